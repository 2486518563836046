/*
 * Plays one looping MIDI resource at a time: play ignores a request for the track that is already
 * playing and otherwise closes the old player first. The last path is kept, so resume restarts it
 * after stop, while init forgets it.
 */
package dormerix.system;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class MusicPlayer {
    private Player player;
    private String path;

    public void init() {
        stop();
        path = null;
    }

    public void play(String path) {
        // A failed start leaves the path set but player null, so asking for the same path again
        // retries it.
        if (player != null && path.equals(this.path)) {
            return;
        }
        stop();
        this.path = path;
        try {
            player = Manager.createPlayer(getClass().getResourceAsStream(path), "audio/midi");
            player.setLoopCount(-1);
            player.start();
        } catch (Throwable e) {
            System.out.println("No sound: " + e);
            player = null;
        }
    }

    public void resume() {
        if (path != null) {
            play(path);
        }
    }

    public void stop() {
        if (player != null) {
            try {
                player.close();
            } catch (Throwable e) {
            }
            player = null;
        }
    }
}
