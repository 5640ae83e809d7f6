/*
 * Plays the YouTube trailer whose id comes from the "youtube_trailer" extra. An empty id closes
 * the screen through the back action. Otherwise the player view is registered with the lifecycle
 * and given a YouTubeReadyListener.
 */
package com.velbevel.devplayer.activities

import app.binding.ActivityYouTubePlayerBinding
import app.ui.BaseBindingActivity
import app.ui.YouTubeReadyListener

class YouTubePlayerActivity : BaseBindingActivity<ActivityYouTubePlayerBinding>(YouTubePlayerActivityInflater) {

    var trailerId = ""

    override fun setupViews() {
        trailerId = intent.getStringExtra("youtube_trailer") ?: ""
        if (trailerId.isEmpty()) {
            onBackPressed()
        } else {
            binding.player.also {
                // As a lifecycle observer, the player view follows this activity's lifecycle.
                lifecycle.addObserver(it)
                it.addYouTubePlayerListener(YouTubeReadyListener(this))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released on destroy even when no id was given and no observer was added.
        binding.player.release()
    }

    override fun setupListeners() {
    }

    override fun setupObservers() {
    }
}
