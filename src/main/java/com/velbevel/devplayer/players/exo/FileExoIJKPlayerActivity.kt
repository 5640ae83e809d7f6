/*
 * Plays a file chosen from the library, using the other files of its folder as a wrap-around
 * playlist. onCreate reads the player choice from preferences, takes the "model" extra, filters
 * the cached video or audio list by folderId, finds the start index and calls playSelected.
 * playSelected loads currentFile from currentIndex. For a video that has a saved position it hands
 * off to ResumeHelper; otherwise it calls saveAndPlay, which records the last-played id and folder
 * and calls playUrl. The playlist state lives in the companion object, so every instance shares
 * it, and onDestroy resets it.
 */
package com.velbevel.devplayer.players.exo

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import com.velbevel.ndplayer.models.FileModel
import com.velbevel.ndplayer.viewmodels.PlayerViewModel
import app.database.AppPreferences
import app.cache.MediaCache
import app.util.hide
import app.util.show
import app.player.FileActivityBase
import app.prefs.Prefs
import app.util.ThemeHelper

public class FileExoIJKPlayerActivity : FileActivityBase() {

    /**
     * This view model is separate from the inherited playerViewModel and supplies the file live
     * data, the saved-position repository and watch-time updates.
     */
    val viewModel: PlayerViewModel by viewModels()

    override fun updateLiveInfo() {
    }

    override fun onPlayPauseChanged() {
        // Steps back with wrap-around. With 4 files, index 0 becomes 3 and index 2 becomes 1.
        currentIndex = if (currentIndex == 0) fileList.size - 1 else currentIndex - 1
        playSelected()
    }

    override fun onPlayerStateChanged() {
        // Steps forward with wrap-around. With 4 files, index 3 becomes 0 and index 1 becomes 2.
        currentIndex = if (currentIndex == (fileList.size - 1)) 0 else ++currentIndex
        playSelected()
    }

    public override fun onChannelAction() {
    }

    override fun showSettings() {
    }

    override fun onBackPressed() {
        super.onBackPressed()
        togglePlayerControls()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeHelper.applyTheme(this)

        // A missing preference or any stored value other than "Default Player" is treated as
        // "Native Player". playerName is assigned before isDefaultPlayer is first called.
        var moviePlayer = AppPreferences.sharedPreferences?.getString("movie_player_name", "Native Player") ?: "Native Player"
        playerName = if (moviePlayer == "Default Player") {
            "Default Player"
        } else {
            "Native Player"
        }

        if (isDefaultPlayer()) setContentView(playerBinding.root)
        else setContentView(exoBinding.root)
        viewModel.getFileLiveData().observe(this, FileLiveDataObserver(FileLiveDataCallback(this)))

        // Because currentFile is shared through the companion object, this replaces whatever file
        // an earlier instance left behind.
        currentFile = intent.getParcelableExtra("model")
        val selectedModel = currentFile
        if (selectedModel != null) {
            mediaType = selectedModel.type
            streamType = mediaType
            initPlayer()
            fileList = ArrayList()
            val folderId = selectedModel.folderId
            val list = if (mediaType == "type_video") {
                MediaCache.videoList
            } else {
                MediaCache.audioList
            }
            // A null cache list becomes empty. The filter keeps only files from the selected
            // file's folder and builds a fresh list, so the add below cannot touch MediaCache.
            var fileModels = ArrayList(list?.filter { it.folderId == folderId }.orEmpty())
            fileList = fileModels
            val selectedId = selectedModel.id

            // Navigation buttons appear only when the folder has three or more files; with one or
            // two they are hidden.
            if (fileList.size > 2) {
                if (isDefaultPlayer()) {
                    playerBinding.controls.castButton.show(true)
                    playerBinding.controls.backButton.show(true)
                } else {
                    playerViewModel.getExoController()?.nextButton?.show(true)
                    playerViewModel.getExoController()?.previousButton?.show(true)

                }
            } else {
                if (isDefaultPlayer()) {
                    playerBinding.controls.castButton.hide(true)
                    playerBinding.controls.backButton.hide(true)
                } else {
                    playerViewModel.getExoController()?.nextButton?.hide(true)
                    playerViewModel.getExoController()?.previousButton?.hide(true)
                }
            }

            if (fileList.isNotEmpty()) {
                // Ids are matched ignoring case. If the selected file is not in the folder list,
                // indexOfFirst returns -1 and playback starts at index 0.
                fileList.indexOfFirst { it.id.equals(selectedId, true) }.apply {
                    currentIndex = if (this >= 0) this else 0
                }
                playSelected()
            } else {
                // This branch runs when the cache holds nothing for the folder, so the selected
                // file becomes a one-entry playlist.
                if (currentFile != null) {
                    fileList.add(currentFile!!)
                    playSelected()
                }
            }
        } else {
            onBackPressed()
            finish()
        }
    }


    /**
     * The shared playlist state is reset before the base teardown. This also clears it for any
     * other live instance.
     */
    override fun onDestroy() {
        currentFile = null
        fileList.clear()
        currentIndex = 0
        super.onDestroy()
    }


    override fun setAspectRatio2(selectedValue: Int) {
    }

    override fun seekAndPlay(position: Long, seek: Boolean) {
        // Watch-time saving is forwarded with the current file, the media type, the resume flag
        // and the reported position.
        viewModel.updateWatchTime(currentFile, seek, mediaType, shouldResume, position)
    }


    fun saveAndPlay() {
        currentFile?.let { fileModel ->
            // Reset the speed unless one was picked by the user
            if (!isPlayingSpeed) playerViewModel.exoPlayer?.speedFactor = 1f

            // The id and the folder name of the file about to play are written under fixed keys,
            // with apply called after each put.
            Prefs.editor?.putString("lastplayvideoid", fileModel.id)
            Prefs.editor?.apply()
            Prefs.editor?.putString("lastplayvideofolder", fileModel.folderName)
            Prefs.editor?.apply()
            // Library files are played by path with mode 1.
            playUrl(fileModel.path, 1, null)
        }
    }

    fun playSelected() {
        try {
            shouldResume = false

            if (fileList.isNotEmpty()) {
                // currentIndex must lie in 0 until fileList.size. An out-of-range index throws,
                // and the catch then calls saveAndPlay with the previous currentFile.
                currentFile = fileList[currentIndex]
                val userInput = fileList[currentIndex].name
                val name = currentFile?.name.orEmpty()
                setVideoTitle(name)

                if (mediaType == "type_video") {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // In picture-in-picture the saved-position check is skipped entirely.
                        if (isInPictureInPictureMode) {
                            //pip mode
                            saveAndPlay()
                            return
                        }
                    }
                    val id = currentFile?.id.orEmpty()
                    // Saved positions are looked up by file id. Controls are hidden before
                    // ResumeHelper receives the file name and a listener.
                    if (viewModel.repository.dataSource.hasSavedPosition(id)) {
                        hidePlayerControls()
                        ResumeHelper.resume(this, userInput, FileWatchtimeListener(this@FileExoIJKPlayerActivity))
                    } else {
                        saveAndPlay()
                    }
                } else {
                    saveAndPlay()
                }
            }
        } catch (e: Exception) {
            // Any failure falls back to saveAndPlay with whatever currentFile holds at that point.
            e.printStackTrace()
            saveAndPlay()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig.orientation
        // In exo mode the player view's subtitle button is turned off on every configuration
        // change. Landscape then re-shows the controller's own subtitle button.
        if (!isDefaultPlayer()) exoBinding.playerView.setShowSubtitleButton(false)
        // Portrait hides four controls, and landscape shows two of them while keeping the other
        // two hidden. Other orientations leave the controls as they are.
        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                if (isDefaultPlayer()) {
                    playerBinding.controls.shuffleButton.hide(true)
                    playerBinding.controls.nextButton.hide(true)
                    playerBinding.controls.playPauseButton.hide(true)
                    playerBinding.controls.repeatButton.hide(true)
                } else {
                    playerViewModel.getExoController()?.subtitleButton?.hide(true)
                    playerViewModel.getExoController()?.pipButton?.hide(true)
                    playerViewModel.getExoController()?.muteButton?.hide(true)
                    playerViewModel.getExoController()?.fullscreenButton?.hide(true)
                }
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                if (isDefaultPlayer()) {
                    playerBinding.controls.shuffleButton.show(true)
                    playerBinding.controls.nextButton.show(true)
                    playerBinding.controls.playPauseButton.hide(true)
                    playerBinding.controls.repeatButton.hide(true)
                } else {
                    playerViewModel.getExoController()?.subtitleButton?.show(true)
                    playerViewModel.getExoController()?.pipButton?.show(true)
                    playerViewModel.getExoController()?.muteButton?.hide(true)
                    playerViewModel.getExoController()?.fullscreenButton?.hide(true)
            }
            }
        }
    }

    /**
     * These fields are static for the process, shared by every instance of this activity, and
     * outlive any single activity until onDestroy resets them.
     */
    companion object {

        var currentIndex = 0
        var currentFile: FileModel? = null
        var fileList: ArrayList<FileModel> = ArrayList()
        var mediaType = "type_video"

    }
}
