package app.player.listeners;

import android.view.View;

import com.velbevel.devplayer.players.exo.BaseExoPlayerActivity;
import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper;

import com.velbevel.devplayer.players.exo.PlayerControl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles clicks for two player buttons, picked by mode. Mode 0 restarts playback from the
 * beginning, but only while controls are visible; otherwise the tap just reveals them. Any other
 * mode toggles the screen lock straight away, whether or not the controls are showing. Both paths
 * work on the shared IJKPlayerHelper, and mode 0 also writes the static
 * BaseExoPlayerActivity.seekTime.
 */
public final class PlaybackToggleClickListener implements View.OnClickListener {
    public final int mode;
    public final IJKPlayerHelper playerHelper;

    public PlaybackToggleClickListener(IJKPlayerHelper playerHelper, int mode) {
        this.mode = mode;
        this.playerHelper = playerHelper;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                IJKPlayerHelper this$0 = this.playerHelper;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                if (this$0.isControlsVisible()) {
                    PlayerControl playerControl = this$0.playerControl;
                    if (playerControl != null) {
                        // Seeking is turned off before the rewind; re-enabling it is left to the
                        // PlayerControl side.
                        playerControl.setSeekEnabled(false);
                    }
                    // This static is shared with the Exo player activity, so resetting it here
                    // also affects that player's resume position.
                    BaseExoPlayerActivity.seekTime = 0L;
                    PlayerControl playerControl2 = this$0.playerControl;
                    if (playerControl2 != null) {
                        playerControl2.rewindToStart();
                        return;
                    }
                    return;
                }
                this$0.showControls();
                return;
            default:
                IJKPlayerHelper this$02 = this.playerHelper;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // Runs even when controls are hidden, unlike mode 0.
                this$02.toggleLock();
                return;
        }
    }
}
