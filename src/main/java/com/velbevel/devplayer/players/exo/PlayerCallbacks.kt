package com.velbevel.devplayer.players.exo

/** The player's dialogs report back through these (PlayerDependencies shows them). */
interface SpeedCallback {
    fun onSpeedSelected(enabled: Boolean, speed: Float)
}

interface PositionCallback {
    fun onPositionSelected(position: Long)
}

interface MinutesCallback {
    fun onMinutesSelected(minutes: Int)
}

interface TrackSelectedCallback {
    fun onTrackSelected(position: Int)
}

/** The ExoPlayer engine's actions offered by its option buttons. */
interface PlayerActionListener {
    fun showSpeedDialog()
    fun onControlsLockClicked()
    fun showTrackSelectionDialog()
    fun enterPictureInPicture()
    fun onSeekClicked()
    fun toggleOrientation()
    fun showAudioTrackDialog()
    fun showSubtitleDialog()
    fun toggleSleepTimer()
}

/** What an engine (ExoPlayerController, IJKPlayerHelper) asks of the player screen. */
interface PlayerControl {
    fun onControllerVisibilityChanged(visibility: Int)
    fun updateVisibility(visibility: Int) = onControllerVisibilityChanged(visibility)
    fun onPlaybackEnded()
    fun handleClick()
    fun setControlsVisible(visible: Boolean)
    fun resetControls()
    fun toggleFullscreen()
    fun setSeekEnabled(enabled: Boolean)
    fun restartFromBeginning()
    fun rewindToStart()
}

/** The IJK engine's actions offered by its option buttons. */
interface PlayerControlsListener {
    fun onSpeedClick()
    fun onLockClick()
    fun onNextClick()
    fun onPreviousClick()
    fun onPipClick()
    fun onSeekClick()
    fun onRotateClick()
    fun onResizeClick()
    fun onEpisodesClick()
}
