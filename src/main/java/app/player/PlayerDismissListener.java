/*
 * Dialog dismiss handler that sets the controller's trackDialogShown flag back to false. A cancel
 * is also followed by a dismiss, so this runs however the dialog closes.
 */
package app.player;

import android.content.DialogInterface;

import com.velbevel.devplayer.players.exo.ExoPlayerController;

public final class PlayerDismissListener implements DialogInterface.OnDismissListener {
    public final ExoPlayerController activity;

    public PlayerDismissListener(ExoPlayerController activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        activity.trackDialogShown = false;
    }
}
