/*
 * Builds ActivityYouTubePlayerBinding from the activity_you_tube_player layout. youtubePlayerView
 * is required, and if it is absent a NullPointerException names its resource id.
 */
package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import com.altvmobile.xtream.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import app.binding.ActivityYouTubePlayerBinding

object YouTubePlayerActivityInflater :
    Function1<LayoutInflater, ActivityYouTubePlayerBinding> {

    override fun invoke(inflater: LayoutInflater): ActivityYouTubePlayerBinding {

        val root = inflater.inflate(R.layout.activity_you_tube_player, null, false)

        // This is a nullable cast. An absent view yields null, while a view of another class
        // throws ClassCastException.
        val youtubePlayerView = ViewBindings.findChildViewById<View>(root, R.id.youtubePlayerView) as YouTubePlayerView?

        if (youtubePlayerView == null) {
            val id = R.id.youtubePlayerView
            val name = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $name")
        }

        // The cast to RelativeLayout is not nullable, so a layout whose root is any other type
        // fails here with ClassCastException.
        return ActivityYouTubePlayerBinding(
            root as RelativeLayout,
            youtubePlayerView
        )
    }
}
