/*
 * Decides how to play a chosen episode once its offline availability is known. When a downloaded
 * copy exists, it asks the user whether to play offline or online. OfflinePlayCallback, holding
 * the view, activity and episode, carries out that choice. Otherwise it starts playback straight
 * away through playEpisode.
 */
package app.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.altvmobile.xtream.R;
import com.velbevel.devplayer.activities.SeriesDetailActivity;
import com.velbevel.devplayer.models.EpisodeSeasonModel;

import app.util.DialogHelper;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeOfflineObserver implements Observer {
    public final SeriesDetailActivity activity;
    public final View view;
    public final EpisodeSeasonModel episode;

    public EpisodeOfflineObserver(View view, SeriesDetailActivity seriesDetailActivity, EpisodeSeasonModel episodeSeasonModel) {
        this.activity = seriesDetailActivity;
        this.view = view;
        this.episode = episodeSeasonModel;
    }

    @Override
    public final void onChanged(Object object) {
        // Unboxing throws NullPointerException if the observed value is null.
        boolean available = (Boolean) object;
        SeriesDetailActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        View view = this.view;
        Intrinsics.checkNotNullParameter(view, "$view");
        EpisodeSeasonModel episode = this.episode;
        // All three captured objects are checked before branching, so a null one throws even when
        // no dialog would be shown.
        Intrinsics.checkNotNullParameter(episode, "$episodeModel");
        if (available) {
            DialogHelper.INSTANCE.showConfirmDialog(activity, "", activity.getString(R.string.offline_video_available),
                    new OfflinePlayCallback(view, activity, episode), activity.getString(R.string.play_offline),
                    activity.getString(R.string.play_online), true);
        } else {
            activity.playEpisode(episode);
        }
    }
}
