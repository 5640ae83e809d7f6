/*
 * Reads a backup, from the content resolver when a Uri is given or from a file path otherwise,
 * keeps the text from the first brace on, and parses it as a JSON object. The multi_users array is
 * restored first on the IO dispatcher. Only when that returns true are the optional tables
 * restored, each gated by its constructor flag and by its key being present. The outcome goes to
 * viewModel.result, and read failures also raise a toast.
 */
package app.viewmodel.jobs

import kotlinx.coroutines.CoroutineScope
import android.net.Uri
import app.repository.restoreExternalPlayerJob
import app.repository.restoreMultiUserJob
import app.repository.RestorePlaylistCategoriesCoroutine
import app.repository.RestoreRecentSeriesCoroutine
import app.repository.RestoreSettingsCoroutine
import com.altvmobile.xtream.R
import com.velbevel.devplayer.viewmodels.BackUpViewModel
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStreamReader
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Each restore flag selects one optional section of the backup; filePath is read only when fileUri
 * is null.
 */
class BackUpRestoreCoroutine(
    private val fileUri: Uri?,
    private val viewModel: BackUpViewModel,
    private val restoreFavourites: Boolean,
    private val restorePlaylists: Boolean,
    private val restoreRecentWatches: Boolean,
    private val restoreExternalPlayer: Boolean,
    private val restoreParentalControl: Boolean,
    private val restoreSettings: Boolean,
    private val filePath: String,
    private val continuation: Any? = null
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {

        // Starts empty rather than null, so a failed read leaves it empty and the check further
        // down reports result false without parsing.
        var backupString: String? = ""
        if (fileUri != null) {
            try {
                val inputStream =
                    viewModel.contentResolver.openInputStream(fileUri)
                // The file is decoded as UTF-8; readLine strips line terminators, so the appended
                // lines are joined with nothing between them.
                val reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
                val builder = StringBuilder()

                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    builder.append(line)
                }
                // Anything before the first brace is dropped: lines v1 and {"a":1} join to
                // v1{"a":1}, the brace sits at index 2, and the result is {"a":1}. With no brace,
                // indexOf returns -1 and substring throws, which the catch below turns into a
                // toast while backupString stays empty.
                val jsonStartIndex = builder.indexOf("{")
                backupString = builder.substring(jsonStartIndex)
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                e.message?.let { error ->

                }
                viewModel.toast.showLongToast("Low Memory")
            } catch (e: Exception) {
                e.printStackTrace()
                viewModel.toast.showLongToastRes(R.string.unable_to_restore)
            }
        } else {
            try {
                // Without a Uri the plain path is opened; a missing file throws into the catch
                // below and leaves backupString empty.
                val fileInputStream = FileInputStream(filePath)
                val inputStreamReader = InputStreamReader(fileInputStream, "UTF-8")
                val bufferedReader = BufferedReader(inputStreamReader)
                val stringBuilder = StringBuilder()

                var text: String?
                while (bufferedReader.readLine().also { text = it } != null) {
                    stringBuilder.append(text)
                }
                val jsonStartIndex = stringBuilder.indexOf("{")
                backupString = stringBuilder.substring(jsonStartIndex)
            } catch (e: Exception) {
                e.printStackTrace()
                viewModel.toast.showLongToastRes(R.string.unable_to_restore)
            }
        }

        if (backupString?.isNotEmpty() == true) {

            try {
                val backupJsonObject = JSONObject(backupString)
                // A backup without multi_users sets result false and restores no table.
                if (backupJsonObject.has("multi_users")) {
                    val multiUserJsonArray: JSONArray? =
                        backupJsonObject.getJSONArray("multi_users")
                    val repository = viewModel.repository
                    // The Boolean returned by the multi-user restore gates everything below; false
                    // skips every optional section and reports result false.
                    if (withContext(repository.dispatchers.io) {
                            repository.restoreMultiUserJob(multiUserJsonArray!!)
                        }) {

                        if (restoreFavourites && backupJsonObject.has("table_favorite")) {
                            val jsonArray =
                                backupJsonObject.getJSONArray("table_favorite")
                            // Favourites have no try of their own, so an exception here reaches
                            // the outer catch, sets result false and skips the remaining sections.
                            repository.restoreStream(
                                jsonArray,
                                "favourite"
                            )
                        }

                        // Playlist categories are only restored together with the playlists
                        if (restorePlaylists) {
                            // Stream entries and categories share one try, so a failure in the
                            // stream restore also skips the category restore.
                            try {
                                if (backupJsonObject.has("table_playlist_stream")) {
                                    val jsonArray =
                                        backupJsonObject.getJSONArray("table_playlist_stream")
                                    repository.restoreStream(
                                        jsonArray,
                                        "playlist"
                                    )
                                }

                                if (backupJsonObject.has("table_playlist_categories")) {
                                    val playlistCategoriesJsonArray =
                                        backupJsonObject.getJSONArray("table_playlist_categories")
                                    withContext(repository.dispatchers.io) {
                                        RestorePlaylistCategoriesCoroutine(
                                            repository,
                                            playlistCategoriesJsonArray,
                                            "table_playlist_categories"
                                        ).invoke()
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // Series recent watches are only restored together with the movie recent watches
                        if (restoreRecentWatches) {

                            // Movie and series recent watches share one try, so an error in the
                            // first skips the second.
                            try {
                                if (backupJsonObject.has("table_recent_watches")) {
                                    val jsonArray =
                                        backupJsonObject.getJSONArray("table_recent_watches")
                                    repository.restoreStream(
                                        jsonArray,
                                        "recent_watch_movie"
                                    )
                                }

                                if (backupJsonObject.has("table_series_recent_watch")) {
                                    val jsonArray = backupJsonObject.getJSONArray(
                                        "table_series_recent_watch"
                                    )
                                    withContext(repository.dispatchers.io) {
                                        RestoreRecentSeriesCoroutine(repository, jsonArray).invoke()
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }

                        if (restoreExternalPlayer && backupJsonObject.has("table_external_player")) {

                            // The remaining sections each have their own try, so a failure is only
                            // printed and later sections still run.
                            try {
                                val jsonArray =
                                    backupJsonObject.getJSONArray("table_external_player")
                                withContext(repository.dispatchers.io) {
                                    repository.restoreExternalPlayerJob(jsonArray)
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        if (restoreParentalControl && backupJsonObject.has("table_parental_control")) {

                            try {
                                val audioTrackJsonArray =
                                    backupJsonObject.getJSONArray("table_parental_control")
                                withContext(repository.dispatchers.io) {
                                    // The parental-control array goes to the same restore
                                    // coroutine as playlist categories, told apart only by the
                                    // table name argument.
                                    RestorePlaylistCategoriesCoroutine(
                                        repository,
                                        audioTrackJsonArray,
                                        "table_parental_control"
                                    ).invoke()
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        if (restoreSettings && backupJsonObject.has("settings")) {
                            try {
                                val jSettingsJsonObject = backupJsonObject.getJSONObject("settings")
                                withContext(repository.dispatchers.io) {
                                    RestoreSettingsCoroutine(repository, jSettingsJsonObject).invoke()
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // Set true once the multi-user restore succeeded, even when an inner catch
                        // swallowed a section's error.
                        viewModel.result.value = true
                    } else {
                        viewModel.result.value = false
                    }

                } else {
                    viewModel.result.value = false
                }

            } catch (e: Exception) {
                // Reached for example on invalid JSON or a favourites failure; each reports result
                // false.
                e.printStackTrace()
                viewModel.result.value = false
            }
        } else {
            // Only reached when reading threw, since a successful read always yields text that
            // starts with a brace.
            viewModel.result.value = false
        }
    }
}
