/*
 * Builds a GameScreen in the constructor and shows it, so startApp has nothing to do; pausing
 * forwards to the screen's hideNotify.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class EMidlet extends MIDlet {

    private Display display = null;
    private GameScreen canvas;

    public EMidlet() {
        display = Display.getDisplay(this);
        this.canvas = new GameScreen(this);
        this.display.setCurrent(canvas);
    }

    protected void startApp() {
    }

    protected void destroyApp(boolean unconditional) {
        System.out.println("destroy app---------------");
        // Tells the application manager that this MIDlet has entered the destroyed state.
        notifyDestroyed();
    }

    protected void pauseApp() {
        canvas.hideNotify();
        System.out.println("pause application");
    }
}
