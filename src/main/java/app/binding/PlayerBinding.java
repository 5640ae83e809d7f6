/*
 * Holds the RelativeLayout root and the YouTubePlayerView inside it, both found by the caller, and
 * exposes the root through getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class PlayerBinding implements ViewBinding {

    public final RelativeLayout root;

    public final YouTubePlayerView player;

    public PlayerBinding(
            final RelativeLayout root,
            final YouTubePlayerView player) {
        this.root = root;
        this.player = player;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
