/*
 * Click listener that finishes the given external-player activity.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import com.velbevel.devplayer.activities.ExternalPlayerActivity;

public final class ExternalPlayerCloseHandler implements DialogInterface.OnClickListener {
    public final /* synthetic */ ExternalPlayerActivity activity;

    public ExternalPlayerCloseHandler(ExternalPlayerActivity externalPlayerActivity) {
        this.activity = externalPlayerActivity;
    }

    /**
     * The button index is ignored, so any button in the dialog closes the activity.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ExternalPlayerActivity externalPlayerActivity = this.activity;
        Intrinsics.checkNotNullParameter(externalPlayerActivity, "this$0");
        externalPlayerActivity.finish();
    }
}
