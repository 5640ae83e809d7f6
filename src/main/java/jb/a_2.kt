/*
 * Adapter that implements both the local player-callback interface and the YouTube player listener
 * with empty bodies, so subclasses override only the events they need. Quality, rate, API,
 * duration and loaded-fraction callbacks are final and always ignored; ready, video id, state,
 * error and current-second callbacks stay open.
 */
package jb

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener

abstract class a_2 : d, YouTubePlayerListener {

    /**
     * Both interfaces declare matching signatures, so one body satisfies each.
     */
    override fun onReady(youTubePlayer: YouTubePlayer) {
    }

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
    }

    final override fun onApiChange(youTubePlayer: YouTubePlayer) {
    }

    final override fun onPlaybackQualityChange(
        youTubePlayer: YouTubePlayer,
        playbackQuality: PlayerConstants.PlaybackQuality
    ) {
    }

    final override fun onPlaybackRateChange(
        youTubePlayer: YouTubePlayer,
        playbackRate: PlayerConstants.PlaybackRate
    ) {
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
    }
    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
    }
    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
    }
    final override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
    }

    final override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {
    }
}
