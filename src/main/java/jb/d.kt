/*
 * Declares the YouTube player events as callbacks, each receiving the player that raised it; a_2
 * implements all of them with empty bodies.
 */
package jb

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

interface d {

    fun onReady(youTubePlayer: YouTubePlayer)

    fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String)

    fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError)

    fun onApiChange(youTubePlayer: YouTubePlayer)

    /**
     * second is the current playback position in seconds.
     */
    fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float)

    fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState)

    fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: PlayerConstants.PlaybackQuality)

    fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlayerConstants.PlaybackRate)

    fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float)

    /**
     * loadedFraction is the share of the video buffered so far, from 0 to 1.
     */
    fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float)

}
