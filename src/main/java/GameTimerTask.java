/*
 * Advances GameScreen's counters each time a Timer runs this task, but only while screenState is
 * 15 and the game is not paused; beyond moveTick and attackTick, each counter advances only under
 * its own level or flag condition.
 */
import java.util.TimerTask;

public final class GameTimerTask extends TimerTask {

    private final GameScreen canvas;

    public GameTimerTask(GameScreen canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        if (canvas.screenState == 15 && !canvas.paused) {
            canvas.moveTick++;
            // arrowTicks counts only while zombiesLeft is exactly spawnLimit + 1 and level is
            // below 6 but not 1.
            if (canvas.zombiesLeft == canvas.spawnLimit + 1 && canvas.level != 1 && canvas.level < 6) {
                canvas.arrowTicks++;
            }
            if (canvas.shooting) {
                canvas.shootDuration++;
            }
            if (canvas.level >= 4 && canvas.waveActive) {
                canvas.animTick++;
            }
            if (canvas.level >= 5) {
                canvas.thunderTicks++;
            }
            canvas.attackTick++;
            // respawnDelay is shared, so it drops once per dead zombie per tick, e.g. three dead
            // entries subtract 3, stopping at 0; zombieAlive needs at least zombies.size()
            // entries.
            for (int i = 0; i < canvas.zombies.size(); i++) {
                if (!canvas.zombieAlive[i] && canvas.respawnDelay > 0) {
                    canvas.respawnDelay--;
                }
            }
        }
    }
}
