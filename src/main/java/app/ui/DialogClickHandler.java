/*
 * Turns a dialog click into one of three actions, chosen by the integer action and applied to the
 * single captured object. Actions 0 and 1 close an external-player activity, and any other value
 * turns off audio tracks on an ExoPlayer controller's track selector and then dismisses the
 * dialog. The object is stored untyped and cast in each branch, so the action and the object's
 * type must match or the cast throws ClassCastException.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import com.velbevel.devplayer.activities.ExternalPlayerActivity;
import com.velbevel.devplayer.activities.PlayExternalPlayerActivity;
import com.velbevel.devplayer.players.exo.ExoPlayerController;
import com.google.android.exoplayer2.C;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    private final int action;
    /**
     * Captured target, whose runtime type depends on action: ExternalPlayerActivity for 0,
     * PlayExternalPlayerActivity for 1, ExoPlayerController otherwise.
     */
    public final /* synthetic */ Object f$0;

    public /* synthetic */ DialogClickHandler(int i, Object obj) {
        this.action = i;
        this.f$0 = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.action;
        Object obj = this.f$0;
        switch (i2) {
            case 0:
                ExternalPlayerActivity externalPlayerActivity = (ExternalPlayerActivity) obj;
                Intrinsics.checkNotNullParameter(externalPlayerActivity, "this$0");
                externalPlayerActivity.finish();
                return;
            case 1:
                PlayExternalPlayerActivity playExternalPlayerActivity = (PlayExternalPlayerActivity) obj;
                Intrinsics.checkNotNullParameter(playExternalPlayerActivity, "this$0");
                playExternalPlayerActivity.finish();
                return;
            // Covers every action other than 0 and 1, for example 2 or -1.
            default:
                ExoPlayerController exoPlayerController = (ExoPlayerController) obj;
                Intrinsics.checkNotNullParameter(exoPlayerController, "this$0");
                DefaultTrackSelector trackSelector = exoPlayerController.trackSelector;
                // A null selector means the controller has not set it up yet, so the helper throws
                // and the next line is never reached.
                if (trackSelector == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("trackSelector");
                    throw null;
                }
                DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
                // buildUpon starts from the current parameters, so all other selection settings
                // are kept and only the audio flag changes.
                DefaultTrackSelector.Parameters.Builder builder = parameters.buildUpon();
                builder.setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, true);
                trackSelector.setParameters(builder.build());
                // The dialog is dismissed only in this branch.
                dialogInterface.dismiss();
                return;
        }
    }
}
