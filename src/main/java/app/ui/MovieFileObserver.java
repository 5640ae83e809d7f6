/*
 * Opens the file player for a movie file delivered by LiveData, marking the file as video before
 * launch.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.velbevel.devplayer.activities.MovieDetailActivity;
import com.velbevel.devplayer.players.exo.FileExoIJKPlayerActivity;
import com.velbevel.ndplayer.models.FileModel;

import kotlin.jvm.internal.Intrinsics;

public final class MovieFileObserver implements Observer {
    public final MovieDetailActivity activity;

    public MovieFileObserver(MovieDetailActivity movieDetailActivity) {
        this.activity = movieDetailActivity;
    }

    @Override
    public final void onChanged(Object object) {
        FileModel model = (FileModel) object;
        Context context = this.activity;
        Intrinsics.checkNotNullParameter(context, "this$0");
        // A null value is ignored, so no player is started.
        if (model != null) {
            // The type is set before the model goes into the intent, so the player receives the
            // type_video marker.
            model.setType("type_video");
            Intent intent = new Intent(context, FileExoIJKPlayerActivity.class);
            intent.putExtra("model", model);
            context.startActivity(intent);
        }
    }
}
