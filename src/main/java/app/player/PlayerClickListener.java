/*
 * Click listener whose behaviour depends on the type code passed in at construction.
 */
package app.player;

import android.view.View;

import com.velbevel.devplayer.players.exo.PlayerControl;

import com.velbevel.devplayer.players.exo.ExoPlayerController;

public final class PlayerClickListener implements View.OnClickListener  {
    public final int type;
    public final ExoPlayerController activity;

    public PlayerClickListener(ExoPlayerController activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Type 0 hands the click to the controller's overlay helper and does nothing while the
        // helper is null. Any other type, such as 1 or -1, calls onControlClick.
        switch (type) {
            case 0: {
                PlayerControl playerControl = activity.overlayHelper;
                if (playerControl != null) {
                    playerControl.handleClick();
                }
                return;
            }
            default:
                activity.onControlClick();
        }
    }
}
