/*
 * Drives the game across days through the Phone helper and checks what carries from one day to the
 * next. It covers the coin count written to the power store, the coin a gold zombie drops, and the
 * wave that a coin buys from day 4. It also covers the day-7 retry when the wall falls, the
 * finishing time added to the high scores, and the save written when the MIDlet is paused. Each
 * test sets and reads private GameScreen fields by reflection and polls with waitFor, so its
 * timings follow the game's own loop and timers.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class DaysTest {

	@Test
	public void winningADayKeepsTheCoinsAndDayFourBringsTheWave() throws Exception {
		// Clearing day 1 leaves 25 zombies for day 2 and writes the coin count, still zero, to the
		// power store.
		GameScreen game = Phone.dayOne();
		Phone.clearDay();
		assertEquals(2, game.level);
		assertEquals(25, game.zombiesLeft);
		assertEquals(Arrays.asList("0"), Phone.records("power"));

		// Setting the remaining count to the game's gold threshold makes the gold coin appear
		// without playing down to it.
		game.zombiesLeft = ((Integer) Phone.get(game, "goldAppearsAt")).intValue();
		Sprite coin = ((Sprite[]) Phone.get(game, "coinSprites"))[0];
		Phone.waitFor("the gold coin shows on a zombie", 3000, coin::isVisible);
		// goldZombieIndex picks the gold zombie's sprite out of the zombies vector; a hit 10 px in
		// and 5 px down earns one coin.
		Sprite gold = (Sprite) game.zombies.elementAt(((Integer) Phone.get(game, "goldZombieIndex")).intValue());
		Phone.shoot(gold, 10, 5);
		assertEquals(1, Phone.get(game, "coins"));

		// The next day's start writes the coin, so the power record now reads 1.
		Phone.clearDay();
		assertEquals(Arrays.asList("1"), Phone.records("power"));
		// On day 3, key 1 starts no wave even with a coin in hand.
		game.keyPressed(Canvas.KEY_NUM1);
		assertFalse("no wave before day 4", game.waveActive);
		// With one zombie left, a single kill ends day 3; day 4 shows its instructions and then
		// runs with no key press here.
		game.zombiesLeft = 1;
		Phone.kill();
		Phone.waitFor("day 4 opens with its instructions", 6000, () -> game.level == 4 && game.screenState == 2);
		Phone.waitFor("day 4 runs", 4000, () -> game.screenState == 15 && Phone.get(game, "introState").equals(1));
		// Day 4 loads 25 bullets, ten more than day 1's 15.
		assertEquals(25, Phone.get(game, "bullets"));
		// target() waits for a zombie wholly on screen, so the count taken next includes one the
		// wave can clear.
		Phone.target();
		int left = game.zombiesLeft;
		// Key 1 spends the one coin on the wave, leaving zero coins.
		game.keyPressed(Canvas.KEY_NUM1);
		assertTrue(game.waveActive);
		assertEquals(0, Phone.get(game, "coins"));
		Phone.waitFor("the wave ends", 3000, () -> !game.waveActive);
		assertTrue("the wave clears the zombies on screen", game.zombiesLeft < left);
		// With no coin left, a second press starts no wave.
		game.keyPressed(Canvas.KEY_NUM1);
		assertFalse("no coin, no wave", game.waveActive);
	}

	/**
	 * Seeds six high scores out of order; finishing adds a seventh, and the five shortest must
	 * come back in ascending text order.
	 */
	@Test
	public void daySevenRetriesWhenTheWallFallsAndFinishingStoresTheTime() throws Exception {
		Phone.menu();
		Phone.store("HighScore", "00:20:00", "01:00:00", "00:00:30", "02:00:00", "00:10:00", "00:05:00");

		// Day 7 begins with 50 zombies.
		GameScreen game = daySeven();
		assertEquals(50, game.zombiesLeft);

		// wallAttackers turns nonzero once a zombie reaches the wall, so the health set next is
		// worn down by a real attack.
		Phone.waitFor("a zombie reaches the wall", 15000, () -> !Phone.get(game, "wallAttackers").equals(0));
		// At health 20 the wall sprite must switch to frame 1.
		Phone.set(game, "wallHealth", Integer.valueOf(20));
		Phone.waitFor("the wall shows its damage", 2000, () -> ((Sprite) Phone.get(game, "wallSprite")).getFrame() == 1);
		// Health 2 lets the attack take it to zero or below; day 7 then restarts with the wall
		// back at 30.
		Phone.set(game, "wallHealth", Integer.valueOf(2));
		Phone.waitFor("the wall falls", 6000, () -> ((Integer) Phone.get(game, "wallHealth")).intValue() <= 0);
		Phone.waitFor("day 7 starts again", 3000, () -> Phone.get(game, "wallHealth").equals(30));
		assertEquals(7, game.level);

		// Winning day 7 ends the game, so the level goes back to 1.
		finish(game, 125);
		assertEquals(1, game.level);

		RecordStoreManager scores = new RecordStoreManager(); // read at the menu: the high-score screen closes this store as it paints
		scores.openStore("HighScore");
		// The six seeded records plus the new time, which is written last.
		assertEquals(7, scores.readRecords().size());
		String time = scores.readRecords().lastElement().toString();
		// 125 s is 00:02:05; the pattern allows up to four more seconds that may pass before the
		// kill lands.
		assertTrue(time, time.matches("00:02:0[5-9]"));
		// Ordered as text, the five shortest are 00:00:30, the new 00:02:0x, 00:05:00, 00:10:00
		// and 00:20:00; the one-hour and two-hour entries fall outside the five.
		assertEquals(Arrays.asList("00:00:30", time, "00:05:00", "00:10:00", "00:20:00"), scores.readTopRecords());
		scores.closeStore();
		// Menu item 6 opens screen state 6, and FIRE returns to the menu, state 9.
		Phone.select(6);
		assertEquals(6, game.screenState);
		game.keyPressed(Canvas.KEY_NUM5);
		assertEquals(9, game.screenState);

		// The second day-7 run is saved and continued before it is won, so a save exists when the
		// game finishes.
		daySeven();
		Phone.saveAndContinue();
		finish(game, 30);
		time = Phone.records("HighScore").lastElement().toString();
		// The stored time must be about 30 s and not carry over the earlier 125 s game.
		assertTrue("a shorter game after a longer one: " + time, time.matches("00:00:3[0-9]"));
		// With the save gone, up from new game wraps to exit (7) instead of stopping at continue
		// (1).
		assertTrue("finishing ends the saved game", Phone.records("SampleGame").isEmpty());
		game.keyPressed(Canvas.KEY_NUM2);
		assertEquals("no continue after the last day", 7, Phone.get(game, "menuSelection"));
	}

	/** A new game taken to day 7 by winning day 6: day 7 runs, its opening over. */
	private static GameScreen daySeven() throws Exception {
		// Level 6 set before the last kill makes that kill win day 6; day 7's instructions then
		// need FIRE, and introState 1 marks its opening as over.
		GameScreen game = Phone.dayOne();
		game.level = 6;
		game.zombiesLeft = 1;
		Phone.kill();
		Phone.waitFor("day 7 opens with its instructions", 6000, () -> game.level == 7 && game.screenState == 2);
		game.keyPressed(Canvas.KEY_NUM5);
		Phone.waitFor("day 7 runs", 3000, () -> game.screenState == 15 && Phone.get(game, "introState").equals(1));
		return game;
	}

	/** Wins day 7 with the day clock at a time: the congratulations, then the menu. */
	private static void finish(GameScreen game, int seconds) throws Exception {
		// secondsElapsed is set only after target() returns, since target() can wait up to 8 s
		// while the clock runs.
		Phone.target();
		game.secondsElapsed = seconds;
		game.zombiesLeft = 1;
		Phone.kill();
		Phone.waitFor("the congratulations, then the menu", 6000, () -> game.screenState == 9);
	}

	/**
	 * After # on a running day, continue resumes that day in memory, so zombiesLeft stays 20.
	 * After a fresh start, continue loads the SampleGame records as level, life and coins and then
	 * deletes them.
	 */
	@Test
	public void continueResumesThePausedDayOrLoadsTheSavedOne() throws Exception {
		GameScreen game = Phone.dayOne();
		game.zombiesLeft = 20;
		Phone.saveAndContinue();
		assertEquals(20, game.zombiesLeft);

		Phone.quit();
		Phone.store("SampleGame", "5", "2", "3");
		GameScreen started = Phone.menu();
		started.keyPressed(Canvas.KEY_NUM2);
		assertEquals(1, Phone.get(started, "menuSelection"));
		started.keyPressed(Canvas.KEY_NUM5);
		Phone.waitFor("the saved day runs", 2000, () -> started.screenState == 15);
		assertEquals(5, started.level);
		assertEquals(2, Phone.get(started, "life"));
		assertEquals(3, Phone.get(started, "coins"));
		// Day 5 starts with 40 zombies.
		assertEquals(40, started.zombiesLeft);
		assertTrue(Phone.records("SampleGame").isEmpty());

		// Saved again, then life and health forced to zero bring game over, which also deletes the
		// save.
		Phone.saveAndContinue();
		Phone.set(started, "life", Integer.valueOf(0));
		Phone.set(started, "health", Integer.valueOf(0));
		Phone.waitFor("game over returns to the menu", 4000, () -> started.screenState == 9);
		assertTrue("game over ends the saved game", Phone.records("SampleGame").isEmpty());
		started.keyPressed(Canvas.KEY_NUM2);
		assertEquals("no continue after game over", 7, Phone.get(started, "menuSelection"));
	}

	/**
	 * pauseApp, as the host calls it on an interruption, suspends and pauses the day, writes the
	 * save (day 2, 3 lives, 0 coins) and raises the exit confirmation.
	 */
	@Test
	public void anInterruptedDayIsSavedAndAsksWhetherToExit() throws Exception {
		GameScreen game = Phone.dayOne();
		Phone.clearDay();
		MIDletBridge.getMIDletAccess().pauseApp();
		assertTrue(game.suspended && game.paused && (Boolean) Phone.get(game, "confirm"));
		assertEquals(Arrays.asList("2", "3", "0"), Phone.records("SampleGame"));
		// The first * dismisses the confirmation but leaves the game paused; the second * resumes
		// it.
		game.keyPressed(Canvas.KEY_STAR);
		assertFalse((Boolean) Phone.get(game, "confirm"));
		assertTrue(game.paused);
		game.keyPressed(Canvas.KEY_STAR);
		assertFalse(game.paused || game.suspended);

		// # at the confirmation destroys the MIDlet and clears secondTimer.
		MIDletBridge.getMIDletAccess().pauseApp();
		game.keyPressed(Canvas.KEY_POUND);
		Phone.waitFor("the MIDlet is destroyed", 2000, () -> MIDletBridge.getCurrentMIDlet() == null);
		assertNull(Phone.get(game, "secondTimer"));
		// Clearing Phone.game makes the next test start the MIDlet anew instead of driving a
		// destroyed one.
		Phone.game = null;
	}
}
