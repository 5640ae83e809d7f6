/*
 * Injection hook for the file player activity: the constructor registers a callback that calls
 * injectActivity once a context exists. The injected2 flag makes repeated calls inject only once.
 */
package app.player;

import com.velbevel.devplayer.players.exo.BaseExoPlayerActivity;
import com.velbevel.devplayer.players.exo.FileExoIJKPlayerActivity;

public abstract class FileActivityBase extends BaseExoPlayerActivity {

    public boolean injected2 = false;

    public FileActivityBase() {
        addOnContextAvailableListener(new FileActivityCallback(this));
    }

    @Override
    public final void injectActivity() {
        if (!injected2) {
            injected2 = true;
            ((FileActivityInjector) generatedComponent()).inject((FileExoIJKPlayerActivity) this);
        }
    }
}
