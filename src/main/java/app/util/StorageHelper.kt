/*
 * Builds the app's folder tree on external storage and loads images with Glide. getAppDirectory
 * picks the base MediaVault folder by API level and creates it. The backup and recording getters
 * append a child folder to that path and create it, and getBackupFilePath joins a file name onto
 * the backup folder. The two image loaders do nothing on null input and print any Glide exception
 * instead of throwing.
 */
package app.util

import android.content.Context
import android.os.Build
import android.os.Environment
import android.widget.ImageView
import com.altvmobile.xtream.R
import com.bumptech.glide.Glide
import java.io.File

object StorageHelper {

    fun getAppDirectory(): String {
        // From API 30 the folder sits under the public Documents directory; earlier releases place
        // it at the top level of external storage.
        val path = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).path + File.separator + "MediaVault"
        } else {
            Environment.getExternalStorageDirectory().toString() + File.separator + "MediaVault"
        }
        val file = File(path)
        // mkdir creates only the last level, which is why the child getters call getAppDirectory
        // first so the parent folder exists.
        if (!file.exists()) file.mkdir()
        return path
    }

    fun getBackupFilePath(fileName: String?): String {
        // A null or empty name falls back, so getBackupFilePath(null) and getBackupFilePath("")
        // both end in BackUp/backup.dev.
        val name = fileName?.takeIf { it.isNotEmpty() } ?: "backup.dev"
        return getBackupDirectory() + File.separator + name
    }

    fun getBackupDirectory(): String {
        val path = getAppDirectory() + File.separator + "BackUp"
        val file = File(path)
        if (!file.exists()) file.mkdir()
        return path
    }

    fun getRecordingDirectory(): String {
        val path = getAppDirectory() + File.separator + "Recording"
        val file = File(path)
        if (!file.exists()) file.mkdir()
        return path
    }

    fun loadThumbnail(context: Context?, url: String?, imageView: ImageView?) {
        try {
            if (context == null || url.isNullOrEmpty() || imageView == null) return
            // thumbnail(0.2f) shows a copy at a fifth of the size while the full image loads.
            Glide.with(context).load(url).thumbnail(0.2f).into(imageView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadErrorPlaceholder(context: Context?, imageView: ImageView?) {
        if (context == null || imageView == null) return
        try {
            // asGif plays the animated placeholder instead of showing only its first frame.
            Glide.with(context).asGif()
                .load(R.drawable.sorrygif).into(imageView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
