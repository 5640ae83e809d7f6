/*
 * Dialog dismiss handler that resets the base player activity's isDialogShowing flag to false
 * whenever the dialog closes, including after a cancel.
 */
package app.player;

import android.content.DialogInterface;

import com.velbevel.devplayer.players.exo.BaseExoPlayerActivity;

public final class PlayerDismissListener2 implements DialogInterface.OnDismissListener {
    public final BaseExoPlayerActivity activity;

    public PlayerDismissListener2(BaseExoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        activity.isDialogShowing = false;
    }
}
