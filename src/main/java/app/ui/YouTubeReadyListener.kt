/*
 * Starts the activity's trailer once the embedded YouTube player is ready to accept commands.
 */
package app.ui

import com.velbevel.devplayer.activities.YouTubePlayerActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class YouTubeReadyListener(val activity: YouTubePlayerActivity) : AbstractYouTubePlayerListener() {
        override fun onReady(youTubePlayer: YouTubePlayer) {
            // A start time of 0f plays the trailer from the beginning.
            youTubePlayer.loadVideo(activity.trailerId, 0f)
        }
    }
