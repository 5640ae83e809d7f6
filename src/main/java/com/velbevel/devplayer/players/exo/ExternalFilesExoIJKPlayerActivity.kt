/*
 * Starts playback of a single media item that another app hands over through an intent. onCreate
 * picks one of two layouts, observes the view model's live data, and sets playType from the
 * intent's MIME type. It then calls initPlayer, adjusts the controller buttons and branches on the
 * intent action. VIEW plays the data string, switching to live mode for .ts, .m3u8 and .mdp; SEND
 * plays one shared stream after probing its size to pick an orientation; SEND_MULTIPLE plays the
 * first shared stream. Any path that does not reach a play call ends in showUnsupportedFile.
 */
package com.velbevel.devplayer.players.exo

import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import app.util.hide
import app.util.show

public class ExternalFilesExoIJKPlayerActivity : BaseExoPlayerActivity() {

    /**
     * Holds "type_video", "type_audio" or "live", and is copied into streamType each time it
     * changes, so the two are always set together.
     */
    var playType = "type_video"

    override fun updateLiveInfo() {
    }

    override fun onPlayPauseChanged() {
    }

    override fun onPlayerStateChanged() {
    }

    public override fun onChannelAction() {
    }

    override fun showSettings() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding chosen here must match the one used for controls later, because only this
        // root becomes the content view.
        if (isDefaultPlayer()) setContentView(playerBinding.root) else setContentView(exoBinding.root)
        // This is a provisional value; it is overwritten once the MIME type has been read.
        streamType = playType
        playerViewModel.getLiveData().observe(this, ExternalFilesLiveDataObserver(ExternalFilesLiveDataCallback(this)))

        val action = intent.action
        val type = intent.type
        // Without a MIME type no action is examined at all, so even a VIEW intent that carries
        // data is rejected.
        if (type != null) {
            playType = when (type) {
                "audio/*", "audio/mp3" -> "type_audio"
                else -> "type_video"
            }
            streamType = playType

            // initPlayer runs before the controller is queried below, and it is only reached when
            // a MIME type is present.
            initPlayer()

            // Only one item is ever played here, so next and previous are hidden, while subtitle
            // and PiP start out visible.
            playerViewModel.getExoController()?.apply {
                nextButton?.hide(true)
                previousButton?.hide(true)
                subtitleButton?.show(true)
                pipButton?.show(true)
            }

            if (action != null) {
                when (action) {
                    Intent.ACTION_VIEW -> {
                        val scheme = intent.dataString
                        if (!scheme.isNullOrEmpty()) {
                            // The suffix test runs on the whole data string. So "…/index.m3u8?x=1"
                            // ends in "=1" and stays in video or audio mode.
                            if (scheme.endsWith(".ts") ||
                                scheme.endsWith(".m3u8") ||
                                scheme.endsWith(".mdp")
                            ) {
                                playType = "live"
                                streamType = "live"
                                playerViewModel.getExoController()?.setupControls(true)
                            }
                            var name = scheme.substring(scheme.lastIndexOf("/") + 1)
                            if (name.contains(".")) {
                                name = name.substring(0, name.lastIndexOf("."))
                            }

                            setVideoTitle(name.removeSuffix(".*"))

                            castOrPlayUrl(scheme)
                            return
                        } else {
                            showUnsupportedFile()
                        }
                    }

                    Intent.ACTION_SEND -> {
                        when (playType) {
                            "type_audio", "type_video" -> {
                                val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                                if (uri != null) {
                                    try {

                                        shouldResume = false

                                        if (playType == "type_video") {
                                            // Probe the video size to pick the screen orientation
                                            val mediaPlayer = MediaPlayer()
                                            // prepare() is synchronous, so the file's metadata is
                                            // read on this thread before playback. If it throws,
                                            // the exception reaches the outer catch and the file
                                            // is reported as unsupported. The finally block
                                            // releases the probe player whether or not the probe
                                            // succeeds.
                                            val (videoWidth, videoHeight) = try {
                                                mediaPlayer.setDataSource(this, uri)
                                                mediaPlayer.prepare()
                                                mediaPlayer.videoWidth to mediaPlayer.videoHeight
                                            } finally {
                                                mediaPlayer.release()
                                            }
                                            // For example, 1080x1920 is taller than wide, so the
                                            // activity goes portrait and the subtitle and PiP
                                            // buttons are hidden. Sizes like 1920x1080, square
                                            // sizes, or 0x0 when there is no video track go to
                                            // sensor landscape.
                                            if (videoHeight > videoWidth) {

                                                playerViewModel.getExoController()?.subtitleButton?.hide(true)
                                                playerViewModel.getExoController()?.pipButton?.hide(true)
                                                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                            } else {
                                                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                                            }
                                        } else {
                                            playerViewModel.getExoController()?.subtitleButton?.hide(true)
                                            playerViewModel.getExoController()?.pipButton?.hide(true)
                                        }
                                        // Playback goes through playUrl with an empty URL, mode 2
                                        // and the content URI. The VIEW branch uses castOrPlayUrl
                                        // instead.
                                        playUrl("", 2, uri)
                                        return
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        showUnsupportedFile()
                                    }
                                } else {
                                    showUnsupportedFile()
                                }
                            }

                            else -> showUnsupportedFile()
                        }
                    }

                    Intent.ACTION_SEND_MULTIPLE -> {
                        // Only the first URI of the list is played and the rest are ignored.
                        // playType is not checked on this path.
                        val imageUris = intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
                        if (!imageUris.isNullOrEmpty()) {
                            val imageUri = imageUris[0]
                            playUrl("", 2, imageUri)
                            return
                        } else {
                            showUnsupportedFile()
                        }
                    }

                    else -> {
                        showUnsupportedFile()
                    }
                }
            } else {
                showUnsupportedFile()
            }
        } else {
            showUnsupportedFile()
        }
    }


    override fun setAspectRatio2(selectedValue: Int) {
    }

    /**
     * No seek happens here: the position and seek flag are ignored, the players are released and
     * the activity closes.
     */
    override fun seekAndPlay(position: Long, seek: Boolean) {
        releasePlayers()
        finish()
    }


}
