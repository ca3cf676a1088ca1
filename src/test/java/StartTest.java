/*
 * Starts the MIDlet from scratch and checks it moves from state 8 to the splash (10), then the
 * menu (9), whose music player starts.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.media.Player;

import org.junit.Test;

public class StartTest {

	@Test
	public void logoThenSplashThenMenuWithItsMusic() throws Exception {
		Phone.quit();
		GameScreen game = Phone.start();
		assertEquals(8, game.screenState);
		Phone.waitFor("the splash", 4000, () -> game.screenState == 10);
		Phone.waitFor("the menu", 4000, () -> game.screenState == 9);
		Phone.waitFor("the menu music starts", 2000,
				() -> Phone.get(game, "menuPlayer") != null && ((Player) Phone.get(game, "menuPlayer")).getState() == Player.STARTED);
	}
}
