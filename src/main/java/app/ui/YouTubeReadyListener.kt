package app.ui

import com.velbevel.devplayer.activities.YouTubePlayerActivity

class YouTubeReadyListener(val activity: YouTubePlayerActivity) : jb.a_2() {
        override fun a(youTubePlayer: ib.e_2) {
            youTubePlayer.d(activity.trailerId, 0f)
        }
    }
