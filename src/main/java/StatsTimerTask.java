/*
 * Increments GameScreen's timers each time a Timer runs this task, only while screenState is 15
 * and not paused; hideTimer counts only at level 6 and wallDamageTimer only above level 6.
 */
import java.util.TimerTask;

public final class StatsTimerTask extends TimerTask {

    private final GameScreen canvas;

    public StatsTimerTask(GameScreen canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        if (canvas.screenState == 15 && !canvas.paused) {
            if (canvas.reloading) {
                canvas.reloadTimer++;
            }
            if (canvas.level == 6) {
                canvas.hideTimer++;
            }
            canvas.secondsElapsed++;
            canvas.damageTimer++;
            if (canvas.level > 6) {
                canvas.wallDamageTimer++;
            }
        }
    }
}
