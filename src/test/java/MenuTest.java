/*
 * Checks menu navigation, the screens behind items 3 and 5, the sound screen's volume steps and
 * the exit item, pressing keys on GameScreen and reading its private fields through Phone.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest {

	@Test
	public void upAndDownWrapAndContinueIsOfferedOnlyWithAGameToContinue() throws Exception {
		Phone.menu();
		// The save is deleted and the MIDlet restarted, so neither a saved nor a paused game
		// exists and continue (item 1) is skipped.
		RecordStoreManager.deleteStore("SampleGame");
		Phone.quit();
		GameScreen game = Phone.menu();
		// A fresh menu selects new game, item 2; key 2 moves up and 8 moves down, wrapping between
		// items 2 and 7.
		assertEquals(2, selection(game));
		game.keyPressed(Canvas.KEY_NUM2);
		assertEquals("no continue: up from new game wraps to exit", 7, selection(game));
		game.keyPressed(Canvas.KEY_NUM8);
		assertEquals(2, selection(game));
		game.keyPressed(game.getKeyCode(Canvas.DOWN));
		assertEquals(3, selection(game));

		// Starting a day and leaving it with # leaves a paused day, so up from new game now lands
		// on continue.
		Phone.dayOne();
		game.keyPressed(Canvas.KEY_POUND);
		game.keyPressed(Canvas.KEY_NUM2);
		assertEquals("the paused day can be continued", 1, selection(game));
		// UP from item 1 wraps to exit (7), and 8 from exit wraps back to item 1.
		game.keyPressed(game.getKeyCode(Canvas.UP));
		assertEquals(7, selection(game));
		game.keyPressed(Canvas.KEY_NUM8);
		assertEquals(1, selection(game));
	}

	@Test
	public void helpAndAboutOpenAndReturn() throws Exception {
		GameScreen game = Phone.menu();
		// Item 3's screen closes on FIRE and item 5's on #; both return to state 9.
		Phone.select(3);
		assertEquals(3, game.screenState);
		game.keyPressed(game.getKeyCode(Canvas.FIRE));
		assertEquals(9, game.screenState);
		Phone.select(5);
		assertEquals(5, game.screenState);
		game.keyPressed(Canvas.KEY_POUND);
		assertEquals(9, game.screenState);
	}

	@Test
	public void leftTurnsTheSoundDownAndOffAndRightOnAgain() throws Exception {
		GameScreen game = Phone.menu();
		Phone.select(4);
		assertEquals(4, game.screenState);
		// The player is fetched before the presses so its state can be polled once the sound is
		// off.
		Player music = (Player) Phone.get(game, "menuPlayer");
		// Six LEFT presses must take the volume to 0, which turns the sound off and stops the
		// music.
		for (int press = 0; press < 6; press++)
			game.keyPressed(game.getKeyCode(Canvas.LEFT));
		assertEquals(0, Phone.get(game, "volumeLevel"));
		assertEquals(Boolean.FALSE, Phone.get(game, "soundOn"));
		Phone.waitFor("the music stops", 2000, () -> music.getState() != Player.STARTED);

		// One RIGHT from 0 gives level 1 and sound on again; five more reach 5.
		game.keyPressed(game.getKeyCode(Canvas.RIGHT));
		assertEquals(1, Phone.get(game, "volumeLevel"));
		assertEquals(Boolean.TRUE, Phone.get(game, "soundOn"));
		Phone.waitFor("the music plays again", 2000, () -> music.getState() == Player.STARTED);
		for (int press = 0; press < 5; press++)
			game.keyPressed(game.getKeyCode(Canvas.RIGHT));
		assertEquals(5, Phone.get(game, "volumeLevel"));
		game.keyPressed(game.getKeyCode(Canvas.FIRE));
		assertEquals(9, game.screenState);
	}

	@Test
	public void exitStopsMusicAndTimersAndDestroysTheMidlet() throws Exception {
		// Exit is taken from a running day so its timers are live; afterwards the clock must not
		// move over 1.2 s, longer than one tick.
		GameScreen game = Phone.dayOne();
		Phone.quit();
		assertNull(MIDletBridge.getCurrentMIDlet());
		assertFalse((Boolean) Phone.get(game, "running"));
		assertNull(Phone.get(game, "menuPlayer"));
		assertNull(Phone.get(game, "secondTimer"));
		assertNull(Phone.get(game, "levelTimer"));
		int clock = game.secondsElapsed;
		Thread.sleep(1200);
		assertEquals(clock, game.secondsElapsed);
	}

	private static int selection(GameScreen game) throws Exception {
		return ((Integer) Phone.get(game, "menuSelection")).intValue();
	}
}
