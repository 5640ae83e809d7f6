/*
 * Dialog cancel handler that calls startPlayback on the player controller when the dialog is
 * cancelled, for example by the back key or a touch outside it.
 */
package app.player;

import android.content.DialogInterface;

import com.velbevel.devplayer.players.exo.ExoPlayerController;

public final class PlayerCancelListener implements DialogInterface.OnCancelListener {
    public final ExoPlayerController activity;

    public PlayerCancelListener(ExoPlayerController activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        activity.startPlayback();
    }
}
