import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/** Test helper: starts EMidlet in headless MicroEmulator (in-memory record stores) and waits on its GameScreen. */
final class Phone {

	interface Condition {
		boolean holds() throws Exception;
	}

	static GameScreen game;

	/** The running game at its menu: started if there is none, else brought back from where it is. */
	static GameScreen menu() throws Exception {
		if (game == null)
			game = start();
		else if (game.screenState == 2)
			game.keyPressed(Canvas.KEY_NUM5);
		if (game.screenState == 15)
			game.keyPressed(Canvas.KEY_POUND);
		else if (game.screenState != 9)
			game.keyPressed(Canvas.KEY_NUM5);
		waitFor("the menu", 6000, () -> game.screenState == 9);
		return game;
	}

	/** Selects a menu item with DOWN and FIRE, as a player does. */
	static void select(int item) throws Exception {
		menu();
		while (((Integer) get(game, "menuSelection")).intValue() != item)
			game.keyPressed(Canvas.KEY_NUM8);
		game.keyPressed(Canvas.KEY_NUM5);
	}

	/** New game, then FIRE on the instructions: day 1 runs, its opening animation over. */
	static GameScreen dayOne() throws Exception {
		select(2);
		waitFor("the instructions", 2000, () -> game.screenState == 2);
		game.keyPressed(Canvas.KEY_NUM5);
		waitFor("day 1 runs", 3000, () -> game.screenState == 15 && ((Integer) get(game, "introState")).intValue() == 1);
		return game;
	}

	/** Starts the MIDlet as the host does: the host boots once per JVM, later starts run the MIDlet anew in it. */
	static GameScreen start() throws Exception {
		if (MIDletBridge.getMicroEmulator() == null)
			Headless.main(new String[] {"--usesystemclassloader", "EMidlet"});
		else
			((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		Displayable[] shown = new Displayable[1];
		waitFor("the MIDlet shows its screen", 5000,
				() -> (shown[0] = Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent()) != null);
		return (GameScreen) shown[0];
	}

	static void waitFor(String what, long millis, Condition condition) throws Exception {
		for (long end = System.currentTimeMillis() + millis; !condition.holds(); Thread.sleep(5))
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting until " + what);
	}

	/** A field of the game that it keeps private. */
	static Object get(GameScreen game, String name) throws Exception {
		Field field = GameScreen.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(game);
	}
}
