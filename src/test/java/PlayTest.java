import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

public class PlayTest {

	@Test
	public void theDayClockTicksOnceASecond() throws Exception {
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
		DisplayAccess keys = MIDletBridge.getMIDletAccess().getDisplayAccess();
		int right = game.getKeyCode(Canvas.RIGHT);
		keys.keyPressed(right);
		Thread.sleep(300);
		keys.keyReleased(right);
		int moved = crosshair.getX() - x;
		assertTrue("moved " + moved + " px", moved > 3 && moved < 40);
	}
}
