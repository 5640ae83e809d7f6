/*
 * Click handler for a record-to-file dialog. It reads a file name and a duration from two inputs
 * and flags the first empty one with an error and focus. Otherwise it hands the name, the duration
 * and a live URL built from the stream id to RecordingManager, then closes the dialog.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.altvmobile.xtream.R;
import com.velbevel.devplayer.models.StreamDataModel;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadFileClickListener implements View.OnClickListener {
    public final EditText fileNameInput;
    public final EditText durationInput;
    public final Context context;
    public final StreamDataModel model;
    public final Dialog dialog;

    public DownloadFileClickListener(EditText fileNameInput, EditText durationInput, Context context, StreamDataModel model, Dialog dialog) {
        this.fileNameInput = fileNameInput;
        this.durationInput = durationInput;
        this.context = context;
        this.model = model;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        StreamDataModel streamDataModel = this.model;
        Intrinsics.checkNotNullParameter(streamDataModel, "$model");
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        EditText fileNameInput = this.fileNameInput;
        String fileName = fileNameInput.getText().toString();
        EditText durationInput = this.durationInput;
        String duration = durationInput.getText().toString();
        // The file name is checked before the duration, so when both are empty only the name field
        // gets the error.
        if (TextUtils.isEmpty(fileName)) {
            fileNameInput.requestFocus();
            fileNameInput.setError(context.getString(R.string.please_enter_file));
        } else if (TextUtils.isEmpty(duration)) {
            durationInput.requestFocus();
            durationInput.setError(context.getString(R.string.enter_duration_validation));
        } else {
            // Duration is entered in minutes
            long durationMillis = AppHelpersKt.parseIntSafe(duration) * 60L * 1000L;
            // With an entry of "5", durationMillis above is 5 × 60 × 1000 = 300000; the 60L
            // literal makes the product a long, so large minute counts do not wrap at int range.
            String downloadUrl = StreamUtils.buildLiveUrl(streamDataModel.streamId);
            // The ".ts" extension is added here, and the dialog closes only after this call
            // returns.
            RecordingManager.INSTANCE.downloadRecording(context, fileName + ".ts", durationMillis, downloadUrl);
            dialog.dismiss();
        }
    }
}
