package app.ui

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import app.database.DownloadsDatabase
import app.epg.ToastMaker
import app.util.StreamUtils
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.StreamDataModel
import java.io.File

/**
 * Downloads a movie or a series episode for offline play (the detail screens' download button):
 * the system DownloadManager fetches the stream url into Download/StreamVault (the Downloads list), and the file is
 * recorded in [DownloadsDatabase] under the stream id, where the detail screens look it up.
 */
class DownloadHelper(
    val downloadsDatabase: DownloadsDatabase,
    val toastMaker: ToastMaker
) {

    fun startDownload(activity: Activity, movie: StreamDataModel?, episode: EpisodeSeasonModel?) {
        val url: String
        val streamId: String?
        val title: String?
        val extension: String?
        if (movie != null) {
            url = StreamUtils.buildMovieUrl(movie)
            streamId = movie.streamId
            title = movie.name
            extension = movie.containerExtension
        } else if (episode != null) {
            url = StreamUtils.buildSeriesUrl(episode)
            streamId = episode.id.toString()
            title = episode.title
            extension = episode.containerExtension
        } else {
            return
        }
        if (url.isEmpty()) {
            toastMaker.showShortToastRes(R.string.download_failed)
            return
        }
        try {
            // the folder the Downloads list reads (RecordingManager.listRecordingFiles("Downloads"))
            val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "StreamVault").apply { mkdirs() }
            val name = (title ?: streamId ?: "video").replace(Regex("[^A-Za-z0-9._ -]"), "_")
            val file = File(folder, "$name.${if (extension.isNullOrEmpty()) "mp4" else extension}")
            val request = DownloadManager.Request(Uri.parse(url))
                .setTitle(title)
                .setDestinationUri(Uri.fromFile(file))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            val manager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            manager.enqueue(request)
            downloadsDatabase.addDownload(file.path, streamId, title)
            toastMaker.showShortToastRes(R.string.download_started)
        } catch (e: Exception) {
            e.printStackTrace()
            toastMaker.showShortToastRes(R.string.download_failed)
        }
    }
}
