/*
 * Injection hook for the stream player: a context callback calls injectActivity. Guarded by
 * injected3, it casts the generated component to StreamActivityInjector and injects this activity
 * once.
 */
package app.player;

import com.velbevel.devplayer.players.exo.BaseExoPlayerActivity;
import com.velbevel.devplayer.players.exo.StreamExoIJKPlayerActivity;

public abstract class StreamActivityBase extends BaseExoPlayerActivity {

    public boolean injected3 = false;

    public StreamActivityBase() {
        addOnContextAvailableListener(new StreamActivityCallback(this));
    }

    @Override
    public final void injectActivity() {
        if (!injected3) {
            injected3 = true;
            ((StreamActivityInjector) generatedComponent()).inject((StreamExoIJKPlayerActivity) this);
        }
    }
}
