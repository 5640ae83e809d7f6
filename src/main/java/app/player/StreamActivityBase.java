package app.player;

import com.velbevel.devplayer.players.exo.BaseExoPlayerActivity;
import com.velbevel.devplayer.players.exo.StreamExoIJKPlayerActivity;

public abstract class StreamActivityBase extends BaseExoPlayerActivity {

    public boolean injected3 = false;

    public StreamActivityBase() {
        b0(new StreamActivityCallback(this));
    }

    @Override
    public final void injectActivity() {
        if (!injected3) {
            injected3 = true;
            ((StreamActivityInjector) g()).inject((StreamExoIJKPlayerActivity) this);
        }
    }
}
