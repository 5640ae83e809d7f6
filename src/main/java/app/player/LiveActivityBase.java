/*
 * Injection hook for the live stream player: a context callback calls injectActivity. Guarded by
 * injected4, it casts the generated component to LiveActivityInjector and injects this activity
 * once.
 */
package app.player;

import com.velbevel.devplayer.players.exo.BaseExoPlayerActivity;
import com.velbevel.devplayer.players.exo.StreamLiveExoIJKPlayerActivity;

public abstract class LiveActivityBase extends BaseExoPlayerActivity {
    public boolean injected4 = false;

    public LiveActivityBase() {
        addOnContextAvailableListener(new LiveActivityCallback2(this));
    }

    @Override
    public final void injectActivity() {
        if (!injected4) {
            injected4 = true;
            ((LiveActivityInjector) generatedComponent()).inject((StreamLiveExoIJKPlayerActivity) this);
        }
    }
}
