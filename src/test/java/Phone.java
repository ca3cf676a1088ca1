import java.lang.reflect.Field;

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
