/*
 * Builds a backup as one JSON object and saves it either to a user-chosen content Uri or to a file
 * in the app's backup directory. Each repository helper runs on the repository's IO dispatcher,
 * one after another, and its result is added under a fixed key only when its include flag is set.
 * `run` then serialises the object once and picks the write path based on whether `sourceUri` is
 * null. The outcome is reported through a toast and the boolean written to `model.backupResult`.
 */
package app.viewmodel.jobs

import kotlinx.coroutines.CoroutineScope
import android.net.Uri
import android.os.Build
import android.util.Log
import app.repository.backUpExternalPlayer
import app.repository.BackUpFavorites
import app.repository.BackUpMultiUser
import app.repository.BackUpParentalControl
import app.repository.BackUpPlayListCategoryTask
import app.repository.BackUpPlaylistAction
import app.repository.BackUpRecentMovieLiveTask
import app.repository.BackUpRecentSeriesTask
import app.repository.backUpRepositorySettingBackupCoroutine
import app.util.DateUtils
import app.util.StorageHelper
import com.altvmobile.xtream.R
import com.velbevel.devplayer.viewmodels.BackUpViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.ObjectOutputStream
import kotlinx.coroutines.withContext
import org.json.JSONObject

class BackUpDataTask(
    private val model: BackUpViewModel,
    private val includeFavorites: Boolean,
    private val includePlaylists: Boolean,
    private val includeRecentWatches: Boolean,
    private val includeExternalPlayer: Boolean,
    private val includeParentalControl: Boolean,
    private val includeSettings: Boolean,
    private val sourceUri: Uri?,
    private val continuation: Any? = null
) : suspend (CoroutineScope) -> Unit {
    /**
     * Lets the task itself be passed wherever a `suspend (CoroutineScope) -> Unit` block is
     * expected, for example to `launch`; the scope argument is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val repository = model.repository
        val io = repository.dispatchers.io
        val backup = JSONObject()

        // Multi-user data is added to every backup, whatever the flags say; with org.json, putting
        // a null value removes the key instead of storing null.
        val multiUsers = withContext(io) { BackUpMultiUser(repository).execute() }
        backup.put("multi_users", multiUsers)

        if (includeFavorites) {
            val favorites = withContext(io) { BackUpFavorites(repository).execute() }
            // Optional sections use `let`, so a null helper result simply leaves that key out of
            // the backup.
            favorites?.let { backup.put("table_favorite", it) }
        }

        if (includePlaylists) {
            // Categories and streams are fetched separately, so a backup can hold one table
            // without the other.
            val categories = withContext(io) { BackUpPlayListCategoryTask(repository)() }
            val streams = withContext(io) { BackUpPlaylistAction(repository)() }

            categories?.let { backup.put("table_playlist_categories", it) }
            streams?.let { backup.put("table_playlist_stream", it) }
        }

        if (includeRecentWatches) {
            val recentMovies = withContext(io) { BackUpRecentMovieLiveTask(repository)() }
            val recentSeries = withContext(io) { BackUpRecentSeriesTask(repository)() }

            recentMovies?.let { backup.put("table_recent_watches", it) }
            recentSeries?.let { backup.put("table_series_recent_watch", it) }
        }

        if (includeExternalPlayer) {
            val externalPlayers = withContext(io) { backUpExternalPlayer(repository) }
            externalPlayers?.let { backup.put("table_external_player", it) }
        }

        if (includeParentalControl) {
            val parental = withContext(io) { BackUpParentalControl(repository).execute() }
            parental?.let { backup.put("table_parental_control", it) }
        }

        if (includeSettings) {
            val settings = withContext(io) { backUpRepositorySettingBackupCoroutine (repository) }
            backup.put("settings", settings)
        }

        val backupText = backup.toString()

        // In the Uri branch the JSON text is written as raw bytes, so the file holds readable
        // JSON.
        if (sourceUri != null) {
            var saved = false
            try {
                val descriptor = model.contentResolver.openFileDescriptor(sourceUri, "w")
                // If no descriptor is returned, nothing is written, no toast is shown and `saved`
                // stays false.
                if (descriptor != null) {
                    val output = FileOutputStream(descriptor.fileDescriptor)
                    output.write(backupText.toByteArray())
                    output.close()
                    descriptor.close()
                    model.toast.showBackupCompletedToast(sourceUri.path)
                    saved = true
                }
            } catch (e: Exception) {
                model.toast.showLongToastRes(R.string.backup_error)
                e.printStackTrace()
            }
            model.backupResult.value = saved
        } else {
            // Here `saved` starts as true and is cleared only when the directory is missing or an
            // exception is thrown.
            var saved = true
            try {
                val backupDir = StorageHelper.getBackupDirectory()
                val backupDirFile = File(backupDir)

                if (backupDirFile.exists()) {
                    // On API 30 and above, each backup gets a new file name built from a
                    // timestamp; below that, the fixed path from `getBackupFilePath(null)` is
                    // created before writing.
                    val path = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        StorageHelper.getBackupFilePath("backup" + DateUtils.getTimestamp() + ".dev")
                    } else {
                        val filePath = StorageHelper.getBackupFilePath(null)
                        val f = File(filePath)
                        f.deleteOnExit()
                        f.createNewFile()
                        filePath
                    }

                    val fos = FileOutputStream(path)
                    // `ObjectOutputStream` writes a Java serialisation header and then the
                    // serialised String, so this file is not plain JSON like the Uri branch's
                    // output; `use` also closes `fos`.
                    ObjectOutputStream(fos).use { it.writeObject(backupText) }
                    model.toast.showBackupCompletedToast(path)
                } else {
                    saved = false
                }
            } catch (e: Exception) {
                saved = false
                e.printStackTrace()
            }

            model.backupResult.value = saved
        }

        Log.i("backup file result", "backup->$backup")
    }
}
