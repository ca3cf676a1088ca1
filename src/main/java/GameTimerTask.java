import java.util.TimerTask;

public final class GameTimerTask extends TimerTask {

    private final GameScreen canvas;

    public GameTimerTask(GameScreen canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        if (canvas.screenState == 15 && !canvas.paused) {
            canvas.shotPending++;
            if (canvas.zombiesLeft == canvas.goldThreshold + 1 && canvas.level != 1 && canvas.level < 6) {
                canvas.arrowTicks++;
            }
            if (canvas.aiming) {
                canvas.shootTick++;
            }
            if (canvas.level >= 4 & canvas.firing) {
                canvas.animTick++;
            }
            if (canvas.level >= 5) {
                canvas.thunderTicks++;
            }
            canvas.burnTicks++;
            for (int i = 0; i < canvas.zombies.size(); i++) {
                if (!canvas.zombieAlive[i] && canvas.actionTimer > 0) {
                    canvas.actionTimer--;
                }
            }
        }
    }
}
