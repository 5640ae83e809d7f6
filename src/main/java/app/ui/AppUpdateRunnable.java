/*
 * Fills the update screen's title, message and button text, picking the "update available" or the
 * "up to date" texts, and records that choice in the activity's updateInProgress field. It writes
 * to views, so it has to run on the main thread.
 */
package app.ui;

import android.widget.Button;

import app.binding.ActivityAppUpdateBinding;
import com.altvmobile.xtream.R;
import com.velbevel.devplayer.activities.AppUpdateActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AppUpdateRunnable implements Runnable {
    public final AppUpdateActivity activity;
    public final boolean updateAvailable;
    public final String version;

    public AppUpdateRunnable(AppUpdateActivity appUpdateActivity, boolean z10, String str) {
        this.activity = appUpdateActivity;
        this.updateAvailable = z10;
        this.version = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppUpdateActivity appUpdateActivity = this.activity;
        Intrinsics.checkNotNullParameter(appUpdateActivity, "this$0");
        String str = this.version;
        Intrinsics.checkNotNullParameter(str, "$version");
        boolean z10 = this.updateAvailable;
        // This is set before either branch, so updateInProgress always matches the state that gets
        // drawn.
        appUpdateActivity.updateInProgress = z10;
        // When an update is available, the title is "V" plus the version and the update message.
        // For version 3.2 that gives "V3.2 " followed by the message text, and the button is
        // relabelled to update.
        if (z10) {
            ((ActivityAppUpdateBinding) appUpdateActivity.getBinding()).titleText.setText("V" + str + " " + appUpdateActivity.getString(R.string.update_message));
            ((ActivityAppUpdateBinding) appUpdateActivity.getBinding()).messageText.setText(appUpdateActivity.getString(R.string.new_update_available));
            ((Button) ((ActivityAppUpdateBinding) appUpdateActivity.getBinding()).includeButton.positiveButton).setText(appUpdateActivity.getString(R.string.update));
            return;
        }
        // When up to date, "v" plus the version replaces every "vv" in the no-update text, so
        // version 3.2 turns "vv" into "v3.2". Text with no "vv" is shown unchanged.
        String str2 = "v" + str;
        String string = appUpdateActivity.getString(R.string.no_update_message);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_update_message)");
        ((ActivityAppUpdateBinding) appUpdateActivity.getBinding()).titleText.setText(string.replace("vv", str2));
        ((ActivityAppUpdateBinding) appUpdateActivity.getBinding()).messageText.setText(appUpdateActivity.getString(R.string.you_are_up_to_date));
        ((Button) ((ActivityAppUpdateBinding) appUpdateActivity.getBinding()).includeButton.positiveButton).setText(appUpdateActivity.getString(R.string.check_update));
    }
}
