import java.util.TimerTask;

public final class StatsTimerTask extends TimerTask {

    private final GameScreen canvas;

    public StatsTimerTask(GameScreen canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        if (canvas.screenState == 15 && !canvas.paused) {
            if (canvas.reloading) {
                canvas.reloadTicks++;
            }
            if (canvas.level == 6) {
                canvas.phase++;
            }
            canvas.secondsElapsed++;
            canvas.damageTicks++;
            if (canvas.level > 6) {
                canvas.bossTicks++;
            }
        }
    }
}
