/*
 * Runnable that makes one more download attempt: it bumps RecordingManager's shared retry counter,
 * shows a toast with the new count, and calls downloadRecording again with the same context, file
 * name, duration and URL.
 */
package app.util;

import android.content.Context;

import com.velbevel.devplayer.activities.AppActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DownloadRetryAltTask implements Runnable {
    public final Context context;
    /**
     * Kotlin Ref holder, so run reads whatever file name its element holds at the moment it runs
     * rather than when the task was built.
     */
    public final Ref.ObjectRef fileName;
    public final long durationMillis;
    public final String downloadingUrl;

    public DownloadRetryAltTask(Context context, Ref.ObjectRef fileName, long durationMillis, String downloadingUrl) {
        this.context = context;
        this.fileName = fileName;
        this.durationMillis = durationMillis;
        this.downloadingUrl = downloadingUrl;
    }

    @Override
    public final void run() {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        Ref.ObjectRef fileName = this.fileName;
        Intrinsics.checkNotNullParameter(fileName, "$fileName");
        String downloadingUrl = this.downloadingUrl;
        Intrinsics.checkNotNullParameter(downloadingUrl, "$downLoadingURL");
        // The counter is raised before the message is built, so starting from a count of 0 the
        // toast reads "Retrying (1/5)".
        RecordingManager.INSTANCE.setRetryCount(RecordingManager.INSTANCE.getRetryCount() + 1);
        String message = "Retrying (" + RecordingManager.INSTANCE.getRetryCount() + "/5)";
        boolean isEmpty = false;
        if (message == null || message.length() == 0) {
            isEmpty = true;
        }
        if (!isEmpty) {
            CustomToast.Companion.show(3000, 3, message);
        }
        RecordingManager.INSTANCE.downloadRecording(context, (String) fileName.element, this.durationMillis, downloadingUrl);
    }
}
