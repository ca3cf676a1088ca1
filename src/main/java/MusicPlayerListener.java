/*
 * Implements PlayerListener with an empty callback, so every player event it receives is ignored.
 */
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

final class MusicPlayerListener implements PlayerListener {

    MusicPlayerListener() {
    }

    public final void playerUpdate(Player player, String event, Object data) {
    }
}
