/*
 * Maps a three-way choice index to how the current file starts playing: 1 plays from the
 * beginning, 2 resumes from the watch time stored in the local database, and 3 goes back. Other
 * indexes are ignored.
 */
package com.velbevel.devplayer.players.exo

import android.annotation.SuppressLint
import app.listeners.IndexListener

class FileWatchtimeListener(private val activity: FileExoIJKPlayerActivity) : IndexListener {
    @SuppressLint("Range")
    override fun onIndexChanged(index: Int) {
        when (index) {
            1 -> {
                BaseExoPlayerActivity.seekTime = 0
                activity.saveAndPlay()
            }
            2 -> {
                var watchTime = 0L
                val viewModel = activity.viewModel
                val id = FileExoIJKPlayerActivity.currentFile?.id ?: ""
                val readableDatabase = viewModel.repository.dbHelper.readableDatabase
                // If no row matches or the query throws, watchTime stays 0 and playback starts
                // from the beginning.
                try {
                    val cursor = readableDatabase.rawQuery(
                        "SELECT *FROM table_audio_video WHERE id=? LIMIT 1",
                        arrayOf(id)
                    )
                    if (cursor.moveToFirst()) {
                        // LIMIT 1 yields at most one row, so this loop reads the watchtime column
                        // once.
                        do {
                            watchTime = cursor.getLong(cursor.getColumnIndex("watchtime"))
                        } while (cursor.moveToNext())
                    }
                    cursor.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                BaseExoPlayerActivity.seekTime = watchTime
                activity.saveAndPlay()
            }
            3 -> activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
