/*
 * Plays days 1 and 2 through the Phone helper and checks the starting values, shooting and
 * reloading, and lives lost at the trash can. It also checks the pause and save keys, the day
 * clock's rate and the crosshair's movement under a held key.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

public class PlayTest {

	@Test
	public void newGameShowsTheInstructionsThenDayOne() throws Exception {
		// Day 1 opens with 25 zombies, 15 bullets and 3 lives.
		GameScreen game = Phone.dayOne();
		assertEquals(1, game.level);
		assertEquals(25, game.zombiesLeft);
		assertEquals(15, Phone.get(game, "bullets"));
		assertEquals(3, Phone.get(game, "life"));
	}

	@Test
	public void shotsKillZombiesAndAnEmptyGunReloadsWithZero() throws Exception {
		GameScreen game = Phone.dayOne();
		// Each shot goes at a zombie found by target(): 25 - 2 = 23 zombies and 15 - 2 = 13
		// bullets.
		Phone.shoot(Phone.target(), 20, 30);
		Phone.shoot(Phone.target(), 20, 30);
		assertEquals(23, game.zombiesLeft);
		assertEquals(13, Phone.get(game, "bullets"));

		// Key 0 reloads only an empty gun.
		game.keyPressed(Canvas.KEY_NUM0);
		assertFalse("no reload while bullets are left", game.reloading);
		// With bullets forced to 0, the game plays its reload sound on its own; waiting for it
		// shows the game has seen the empty gun.
		Phone.set(game, "bullets", Integer.valueOf(0));
		Player reloadSound = (Player) Phone.get(game, "reloadPlayer");
		Phone.waitFor("the empty gun calls for a reload", 2000, () -> reloadSound.getState() == Player.STARTED);
		// With no bullets, FIRE starts no shot; 0 then reloads to 15 and clears reloading within 4
		// s.
		game.keyPressed(Canvas.KEY_NUM5);
		assertFalse("an empty gun does not shoot", game.shooting);
		game.keyPressed(Canvas.KEY_NUM0);
		assertTrue(game.reloading);
		Phone.waitFor("the gun is full again", 4000, () -> Phone.get(game, "bullets").equals(15));
		assertFalse(game.reloading);
	}

	@Test
	public void losingTheTrashCanCostsALifeThenTheGame() throws Exception {
		GameScreen game = Phone.dayOne();
		// Health 30 puts the trash can near its end; once an attack starts, health 4 lets it reach
		// zero and take the last life. At life 0 the day restarts with health 50 and 25 zombies.
		Phone.set(game, "life", Integer.valueOf(1));
		Phone.set(game, "health", Integer.valueOf(30));
		Phone.waitFor("a zombie reaches the damaged trash can", 12000, () -> !Phone.get(game, "trashcanAttackers").equals(0));
		Phone.waitFor("it attacks", 4000, () -> ((Integer) Phone.get(game, "health")).intValue() < 30);
		Phone.set(game, "health", Integer.valueOf(4));
		Phone.waitFor("it wears the trash can down", 8000, () -> Phone.get(game, "life").equals(0));
		Phone.waitFor("the day starts again", 3000, () -> Phone.get(game, "health").equals(50) && game.zombiesLeft == 25);
		assertEquals(15, game.screenState);

		// Another loss with no life left ends the game and resets day 1 and 3 lives.
		Phone.set(game, "health", Integer.valueOf(0));
		Phone.waitFor("game over returns to the menu", 4000, () -> game.screenState == 9);
		assertEquals(1, game.level);
		assertEquals(3, Phone.get(game, "life"));
	}

	@Test
	public void starPausesAndResumesAndPoundSavesFromDayTwo() throws Exception {
		GameScreen game = Phone.dayOne();
		// # on day 1 opens the menu but writes no save.
		game.keyPressed(Canvas.KEY_POUND);
		assertEquals(9, game.screenState);
		assertTrue("day 1 is not saved", Phone.records("SampleGame").isEmpty());

		// A fresh day 1 is started so clearDay has a running day to win.
		Phone.dayOne();
		Phone.clearDay();
		// * pauses and stops the clock for 1.5 s; a second * resumes it and it advances again.
		game.keyPressed(Canvas.KEY_STAR);
		assertTrue(game.paused && game.suspended);
		int clock = game.secondsElapsed;
		Thread.sleep(1500);
		assertEquals(clock, game.secondsElapsed);
		game.keyPressed(Canvas.KEY_STAR);
		assertFalse(game.paused || game.suspended);
		Phone.waitFor("the clock runs again", 2500, () -> game.secondsElapsed > clock);

		game.keyPressed(Canvas.KEY_POUND);
		assertEquals(9, game.screenState);
		// From day 2, # saves level 2, life 3 and coins 0.
		assertEquals(Arrays.asList("2", "3", "0"), Phone.records("SampleGame"));
	}

	@Test
	public void theDayClockTicksOnceASecond() throws Exception {
		// Four seconds should give four ticks; 3 to 5 allows for where the first tick falls and
		// timer delay.
		GameScreen game = Phone.dayOne();
		int before = game.secondsElapsed;
		Thread.sleep(4000);
		int ticks = game.secondsElapsed - before;
		assertTrue(ticks + " ticks in 4 s", ticks >= 3 && ticks <= 5);
	}

	@Test
	public void aHeldKeyMovesTheCrosshairSteadily() throws Exception {
		GameScreen game = Phone.dayOne();
		Sprite crosshair = (Sprite) Phone.get(game, "gunpointSprite");
		int x = crosshair.getX();
		// Pressing through DisplayAccess lets the game see the key held; 300 ms must move the
		// crosshair more than 3 px but less than 40.
		DisplayAccess keys = MIDletBridge.getMIDletAccess().getDisplayAccess();
		int right = game.getKeyCode(Canvas.RIGHT);
		keys.keyPressed(right);
		Thread.sleep(300);
		keys.keyReleased(right);
		int moved = crosshair.getX() - x;
		assertTrue("moved " + moved + " px", moved > 3 && moved < 40);
	}
}
