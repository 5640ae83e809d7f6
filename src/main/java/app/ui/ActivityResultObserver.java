/*
 * Reacts to LiveData updates for two host screens, and the action code fixed at construction picks
 * the behaviour. Action 0 treats the host as a MovieDetailActivity and the value as an
 * offline-availability flag. It either asks the user to choose offline or online playback, or
 * starts playback directly. Any other action treats the host as a RecordingActivity and the value
 * as its file list.
 */
package app.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.altvmobile.xtream.R;
import com.velbevel.devplayer.activities.MovieDetailActivity;
import com.velbevel.devplayer.activities.RecordingActivity;
import com.velbevel.devplayer.models.StreamDataModel;

import java.util.ArrayList;

import app.binding.ActivityRecordingBinding;
import app.util.DialogHelper;
import app.util.StreamUtils;
import app.util.AppHelpersKt;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 for the movie detail flow, any other value for the
     * recordings flow. It must match the concrete type of host, or the casts throw
     * ClassCastException.
     */
    public final int action;
    public final AppCompatActivity host;

    public ActivityResultObserver(AppCompatActivity appCompatActivity, int action) {
        this.action = action;
        this.host = appCompatActivity;
    }

    @Override
    public final void onChanged(Object object) {
        int action = this.action;
        AppCompatActivity host = this.host;
        switch (action) {
            case 0:
                {
                    MovieDetailActivity activity = (MovieDetailActivity) host;
                    // Unboxing throws NullPointerException if the observed value is null.
                    boolean available = (Boolean) object;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    if (available) {
                        DialogHelper.INSTANCE.showConfirmDialog(activity, "", activity.getString(R.string.offline_video_available),
                                new MovieDetailCallbacks(activity), activity.getString(R.string.play_offline),
                                activity.getString(R.string.play_online), true);
                    } else {
                        // With no offline copy, playback needs a stream model; when it is null,
                        // nothing happens.
                        StreamDataModel model = activity.streamModel;
                        if (model != null) {
                            StreamUtils.INSTANCE.castOrPlay(activity, model, activity.getCategoryId(), activity.getType());
                        }
                    }
                    return;
                }
            default:
                {
                    RecordingActivity activity = (RecordingActivity) host;
                    ArrayList list = (ArrayList) object;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // The list is stored before setupAdapter runs, so the adapter is set up after
                    // the new files are in place.
                    activity.setFiles(list);
                    activity.setupAdapter();
                    // The empty-state view is shown for a null or empty list, such as zero
                    // recordings, and hidden once at least one file exists.
                    AppHelpersKt.show(((ActivityRecordingBinding) activity.getBinding()).emptyState.getRoot(), list == null || list.isEmpty());
                    return;
                }
        }
    }
}
