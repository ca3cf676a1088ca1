import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.game.Sprite;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/** Test helper: starts EMidlet in headless MicroEmulator (in-memory record stores) and plays its GameScreen. */
final class Phone {

	/**
	 * Unlike BooleanSupplier, a condition may throw, so checks can read fields by reflection.
	 */
	interface Condition {
		boolean holds() throws Exception;
	}

	/**
	 * Shared by all tests in the JVM, so each test starts from where the last one left it. It is
	 * null when no MIDlet runs.
	 */
	static GameScreen game;

	/** Starts the MIDlet as the host does: the host boots once per JVM, later starts run the MIDlet anew in it. */
	static GameScreen start() throws Exception {
		// Headless.main boots the emulator only once per JVM. After that, initMIDlet starts the
		// MIDlet again.
		if (MIDletBridge.getMicroEmulator() == null)
			Headless.main(new String[] {"--usesystemclassloader", "EMidlet"});
		else
			((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		// A one-slot array is used because the lambda cannot assign a local.
		Displayable[] shown = new Displayable[1];
		// The MIDlet sets its screen after startup returns, so this waits for it.
		waitFor("the MIDlet shows its screen", 5000,
				() -> (shown[0] = Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent()) != null);
		return game = (GameScreen) shown[0];
	}

	/** The running game at its menu: started if there is none, else brought back from where it is. */
	static GameScreen menu() throws Exception {
		if (game == null)
			start();
		else if (game.screenState == 2)
			game.keyPressed(Canvas.KEY_NUM5);
		if (game.screenState == 15)
			game.keyPressed(Canvas.KEY_POUND);
		else if (game.screenState != 9 && game.screenState != 8 && game.screenState != 10)
			game.keyPressed(Canvas.KEY_NUM5);
		// The timeout is long enough for the logo and the splash.
		waitFor("the menu", 6000, () -> game.screenState == 9);
		return game;
	}

	/** Selects a menu item with DOWN and FIRE, as a player does. */
	static void select(int item) throws Exception {
		menu();
		// 8 moves the selection down and wraps. An item the menu does not offer, such as continue
		// with no game, loops forever.
		while (((Integer) get(game, "menuSelection")).intValue() != item)
			game.keyPressed(Canvas.KEY_NUM8);
		game.keyPressed(Canvas.KEY_NUM5);
	}

	/** # saves the running day and opens the menu, then continue resumes it. */
	static void saveAndContinue() throws Exception {
		game.keyPressed(Canvas.KEY_POUND);
		select(1);
		// The day has resumed only once it is no longer suspended.
		waitFor("the day runs on", 2000, () -> game.screenState == 15 && !game.suspended);
	}

	/** Leaves the running game, if any, through the menu's exit. */
	static void quit() throws Exception {
		if (game == null)
			return;
		select(7);
		waitFor("the MIDlet is destroyed", 3000, () -> MIDletBridge.getCurrentMIDlet() == null);
		game = null;
	}

	/** New game, then FIRE on the instructions: day 1 runs, its opening animation over. */
	static GameScreen dayOne() throws Exception {
		select(2);
		waitFor("the instructions", 2000, () -> game.screenState == 2);
		game.keyPressed(Canvas.KEY_NUM5);
		waitFor("day 1 runs", 3000, () -> game.screenState == 15 && get(game, "introState").equals(1));
		return game;
	}

	/** Ends the running day with one more kill; the next day runs once its opening is over. */
	static void clearDay() throws Exception {
		int next = game.level + 1;
		game.zombiesLeft = 1;
		kill();
		// zombiesLeft > 0 waits until the new day has set its count. 9 s covers the win and the
		// opening.
		waitFor("day " + next, 9000, () -> game.level == next && game.zombiesLeft > 0 && game.screenState == 15 && get(game, "introState").equals(1));
	}

	/** Shoots one zombie until it dies: three hits kill any kind. */
	static void kill() throws Exception {
		int left = game.zombiesLeft;
		Sprite zombie = target();
		// At most five shots are fired, stopping as soon as the count drops.
		for (int shot = 0; shot < 5 && game.zombiesLeft == left; shot++)
			shoot(zombie, 20, 40);
	}

	/** An alive zombie wholly on the screen, away from the trash can. */
	static Sprite target() throws Exception {
		Sprite[] found = new Sprite[1];
		waitFor("a zombie to aim at", 8000, () -> {
			boolean[] attacking = (boolean[]) get(game, "zombieAttacking");
			Vector zombies = game.zombies;
			for (int i = 0; i < zombies.size(); i++) {
				Sprite z = (Sprite) zombies.elementAt(i);
				// Attacking zombies are skipped. The 45-pixel margins at left and bottom keep the
				// target wholly in view and off the trash can.
				if (game.zombieAlive[i] && !attacking[i] && z.isVisible() && z.getX() >= 45 && z.getY() >= 0
						&& z.getX() + z.getWidth() <= game.getWidth() && z.getY() + z.getHeight() < game.getHeight() - 45) {
					found[0] = z;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	/** Puts the crosshair (dx, dy) into the zombie and fires; keeps it there until the shot lands. */
	static void shoot(Sprite zombie, int dx, int dy) throws Exception {
		Sprite crosshair = (Sprite) get(game, "gunpointSprite");
		crosshair.setPosition(zombie.getX() + dx, zombie.getY() + dy);
		game.keyPressed(Canvas.KEY_NUM5);
		waitFor("the shot lands", 2000, () -> {
			// The zombie walks while the shot is checked, so the crosshair follows it on each
			// poll. shooting goes false once the shot is settled.
			crosshair.setPosition(zombie.getX() + dx, zombie.getY() + dy);
			return !game.shooting;
		});
	}

	static Vector records(String store) {
		RecordStoreManager manager = new RecordStoreManager();
		manager.openStore(store);
		Vector records = manager.readRecords();
		manager.closeStore();
		return records;
	}

	/** Replaces a record store's records, as the game writes them. */
	static void store(String store, String... records) {
		// The store is deleted first, so the given records replace the old ones rather than add to
		// them.
		RecordStoreManager.deleteStore(store);
		RecordStoreManager manager = new RecordStoreManager();
		manager.openStore(store);
		for (String record : records)
			manager.writeRecord(record);
		manager.closeStore();
	}

	static void waitFor(String what, long millis, Condition condition) throws Exception {
		// Polls every 5 ms. The condition is tried before the deadline, and an overrun fails the
		// test with its description.
		for (long end = System.currentTimeMillis() + millis; !condition.holds(); Thread.sleep(5))
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting until " + what);
	}

	/** A field of the game that it keeps private. */
	static Object get(GameScreen game, String name) throws Exception {
		return field(name).get(game);
	}

	static void set(GameScreen game, String name, Object value) throws Exception {
		field(name).set(game, value);
	}

	/** Runs one of the game's private steps. */
	static void call(GameScreen game, String name, Object... arguments) throws Exception {
		Class[] types = new Class[arguments.length];
		// Every argument is passed as an int parameter, so only steps taking ints, or none, can be
		// called.
		java.util.Arrays.fill(types, int.class);
		Method method = GameScreen.class.getDeclaredMethod(name, types);
		method.setAccessible(true);
		method.invoke(game, arguments);
	}

	private static Field field(String name) throws Exception {
		Field field = GameScreen.class.getDeclaredField(name);
		// setAccessible lets tests read and write private fields.
		field.setAccessible(true);
		return field;
	}
}
