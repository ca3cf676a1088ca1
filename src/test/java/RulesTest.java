/*
 * Checks the game's rules one step at a time: hit zones per zombie kind, trash can and wall damage
 * by day, what a wave releases, zombie respawn and how high-score times compare. Most tests pause
 * day 1 with * so its loop stands still, make a single zombie with the game's own spawnZombie and
 * set private fields by reflection. They then call one private step, checkCollisions or
 * applyDamage, and read what it changed.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordComparator;

import org.junit.Test;

public class RulesTest {

	@Test
	public void eachZombieKindIsToldByItsFrameAndHasItsOwnHeadShot() throws Exception {
		GameScreen game = paused();
		// Offsets run from the zombie's top-left: kind 1 dies to a body hit at (20, 40), while
		// kind 2 needs the head at (20, 5).
		assertTrue("kind 1 dies at any hit", kills(game, 1, 20, 40));
		assertTrue("kind 2: head", kills(game, 2, 20, 5));
		assertFalse("kind 2: body", kills(game, 2, 20, 40));
		assertTrue("kind 0: low and left", kills(game, 0, 10, 30));
		assertFalse("kind 0: high", kills(game, 0, 10, 5));
		assertFalse("kind 0: right", kills(game, 0, 34, 30));
		assertTrue("kind 3: low", kills(game, 3, 20, 35));
		assertFalse("kind 3: high", kills(game, 3, 20, 5));
		assertTrue("kind 4, the wide one: top", kills(game, 4, 20, 5));
		assertFalse("kind 4: body", kills(game, 4, 20, 30));
		// kills() zeroes hitCount before each shot, so this 1 comes from the last shot, a body hit
		// on kind 4 that did not kill.
		assertEquals("a body hit counts toward the kill", 1, Phone.get(game, "hitCount"));
	}

	@Test
	public void theTrashCanLosesHealthByTheDayAndTheWallByItsAttackers() throws Exception {
		GameScreen game = paused();
		// Each call uses two trash-can attackers and attack tick 2: day 1 takes 4, day 2 takes 2,
		// day 5 takes 10. Day 6 takes nothing with damage timer 2 but 2 with timer 4. On day 7,
		// kind 1 takes 4 and kind 0 takes none. wallHealth is reset to 30 each call, so 29 comes
		// from the last call.
		assertEquals(4, damage(game, 1, 1, 2));
		assertEquals(2, damage(game, 2, 1, 2));
		assertEquals(10, damage(game, 5, 1, 2));
		assertEquals("day 6 waits longer", 0, damage(game, 6, 1, 2));
		assertEquals(2, damage(game, 6, 1, 4));
		assertEquals(4, damage(game, 7, 1, 2));
		assertEquals("the wall's attackers leave the trash can", 0, damage(game, 7, 0, 2));
		assertEquals(29, Phone.get(game, "wallHealth"));
	}

	@Test
	public void theWaveReleasesTheAttackersItKills() throws Exception {
		GameScreen game = paused();
		// A wave that kills the only attacker lowers its counter from 1 to 0: the trash can's on
		// day 4 with kind 1, the wall's on day 7 with kind 0.
		assertEquals("the trash can's", 0, waved(game, 4, 1, "trashcanAttackers"));
		assertEquals("the wall's", 0, waved(game, 7, 0, "wallAttackers"));
	}

	@Test
	public void aDeadZombieComesBackAfterTheDelayTillTheDaysZombiesAreOut() throws Exception {
		// A shot zombie returns within 4 s at or past the right edge on frame 0, and
		// spawnedZombies grows by one.
		GameScreen game = Phone.dayOne();
		Sprite zombie = Phone.target();
		int i = game.zombies.indexOf(zombie);
		int spawned = ((Integer) Phone.get(game, "spawnedZombies")).intValue();
		Phone.shoot(zombie, 20, 30);
		assertFalse(game.zombieAlive[i]);
		Phone.waitFor("the zombie comes back", 4000, () -> game.zombieAlive[i]);
		assertTrue("it comes back off the right edge", zombie.getX() >= game.getWidth() && zombie.getFrame() == 0);
		assertEquals(spawned + 1, Phone.get(game, "spawnedZombies"));

		// Past spawnLimit no zombie returns: 2.5 s after the kill it is still dead and hidden.
		Phone.set(game, "spawnedZombies", Integer.valueOf(game.spawnLimit + 1));
		Sprite last = Phone.target();
		int j = game.zombies.indexOf(last);
		Phone.shoot(last, 20, 30);
		Thread.sleep(2500);
		assertFalse(game.zombieAlive[j]);
		assertFalse(last.isVisible());
	}

	@Test
	public void scoresCompareAsTextSoTheShortestTimeComesFirst() {
		// Times of the fixed HH:MM:SS form sort as text in the same order as by length, so
		// 00:00:09 precedes 00:01:00.
		StringRecordComparator comparator = new StringRecordComparator();
		assertEquals(RecordComparator.PRECEDES, comparator.compare("00:00:09".getBytes(), "00:01:00".getBytes()));
		assertEquals(RecordComparator.FOLLOWS, comparator.compare("01:00:00".getBytes(), "00:59:59".getBytes()));
		assertEquals(RecordComparator.EQUIVALENT, comparator.compare("00:01:00".getBytes(), "00:01:00".getBytes()));
	}

	/** A day-1 game paused with *: its loop and timers stand still while a test runs its steps. */
	private static GameScreen paused() throws Exception {
		GameScreen game = Phone.dayOne();
		game.keyPressed(Canvas.KEY_STAR);
		Thread.sleep(300); // the loop ends the step it was in, which may check shots
		return game;
	}

	/** One zombie of a kind, made by the game, alone on the screen at (80, 60). */
	private static Sprite alone(GameScreen game, int kind) throws Exception {
		// A fresh vector makes the spawned zombie index 0; zombieImageIndex chooses the kind
		// spawnZombie builds.
		game.zombies = new Vector();
		Phone.set(game, "zombieImageIndex", Integer.valueOf(kind));
		Phone.call(game, "spawnZombie", Integer.valueOf(0));
		Sprite zombie = (Sprite) game.zombies.elementAt(0);
		zombie.setPosition(80, 60);
		game.zombieAlive[0] = true;
		return zombie;
	}

	/** Whether one shot at (dx, dy) into a fresh zombie of a kind kills it. */
	private static boolean kills(GameScreen game, int kind, int dx, int dy) throws Exception {
		Sprite zombie = alone(game, kind);
		((boolean[]) Phone.get(game, "zombieAttacking"))[0] = false;
		((Sprite) Phone.get(game, "gunpointSprite")).setPosition(zombie.getX() + dx, zombie.getY() + dy);
		// shooting and shootDuration are set as a fired shot leaves them; checkCollisions must
		// clear shooting, and a kill shows as zombiesLeft going from 10 to 9.
		Phone.set(game, "hitCount", Integer.valueOf(0));
		game.zombiesLeft = 10;
		game.shooting = true;
		game.shootDuration = 3;
		Phone.call(game, "checkCollisions");
		assertFalse(game.shooting);
		return game.zombiesLeft == 9;
	}

	/** The attackers of a kind still counted after a wave on a day kills the one attacking zombie. */
	private static int waved(GameScreen game, int level, int kind, String attackers) throws Exception {
		// loadSprites is run with the new level before the zombie is made.
		game.level = level;
		Phone.call(game, "loadSprites");
		alone(game, kind);
		((boolean[]) Phone.get(game, "zombieAttacking"))[0] = true;
		Phone.set(game, attackers, Integer.valueOf(1));
		game.waveActive = true;
		Phone.call(game, "checkCollisions");
		assertFalse(game.zombieAlive[0]);
		return ((Integer) Phone.get(game, attackers)).intValue();
	}

	/** The trash can health that one step of two attackers of a kind takes on a day. */
	private static int damage(GameScreen game, int level, int kind, int timer) throws Exception {
		// Two trash-can attackers and one wall attacker, with both the attack tick and the wall
		// timer at 2; the result is the health lost from 100.
		alone(game, kind);
		((boolean[]) Phone.get(game, "zombieAttacking"))[0] = true;
		Phone.set(game, "trashcanAttackers", Integer.valueOf(2));
		Phone.set(game, "wallAttackers", Integer.valueOf(1));
		Phone.set(game, "wallHealth", Integer.valueOf(30));
		Phone.set(game, "health", Integer.valueOf(100));
		game.level = level;
		game.attackTick = 2;
		game.damageTimer = timer;
		game.wallDamageTimer = 2;
		Phone.call(game, "applyDamage");
		return 100 - ((Integer) Phone.get(game, "health")).intValue();
	}
}
