/*
 * Records an HTTP stream into a file for a fixed span of time, run as a Callable. The path, file
 * name and opened output stream are passed in Ref holders, so the values chosen here are written
 * back where the caller can read them. Progress and failure are shared through the
 * RecordingManager flags, and failure also sets a "recording_status" preference. A retry appends
 * to the same file, while a fresh run that finds the file already present switches to a
 * timestamped name.
 */
package app.util

import android.os.Environment
import android.util.Log
import app.database.AppPreferences
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref
import app.util.RecordingManager.downloadStarted
import app.util.RecordingManager.retryCount
import app.util.RecordingManager.retrying
import app.util.RecordingManager.timerFinished

class RecordingTask(
    private val downLoadingURL: String,
    private val path: Ref.ObjectRef<String>,
    private val fileName: Ref.ObjectRef<String>,
    private val outputFile: Ref.ObjectRef<Any?>,
    private val durationMillis: Long,
) : Callable<Boolean> {
  override fun call(): Boolean {
    var success = false
    try {
      val url = URL(downLoadingURL)
      val urlConnection = url.openConnection() as HttpURLConnection
      urlConnection.requestMethod = "GET"
      urlConnection.useCaches = false
      urlConnection.connect()
      if (urlConnection.responseCode == HttpURLConnection.HTTP_OK) {
        var dir: File?
        // Create a Recording directory if it doesn't exist
        if (path.element == null || (path.element as String) == "") {
          dir = File(Environment.getExternalStorageDirectory(), "Recording")
          if (!dir!!.exists()) dir.mkdirs()
          path.element = dir.getAbsolutePath()
        }
        var filePath = (path.element as String?) + "/" + (fileName.element as String?)
        dir = File(filePath)
        // While retrying, the existing file is kept so that the append-mode stream below continues
        // it. Otherwise a 14-digit prefix from the current time, down to the second, and an
        // underscore are put in front of the name.
        if (dir.exists() && !retrying) {
          // File already exists, create a new one with timestamp
          val timestamp =
              SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())
          val fileNameWithoutExtension =
              (fileName.element as String?)

          val newFileName = "${timestamp}_$fileNameWithoutExtension"
          fileName.element = newFileName
          filePath = (path.element as String?) + "/" + (fileName.element as String?)
        }
        // Write the downloaded stream to the file
        outputFile.element = FileOutputStream(filePath, true)
        val out = BufferedOutputStream(outputFile.element as OutputStream?)
        val input = BufferedInputStream(urlConnection.inputStream)
        val data = ByteArray(1024)
        val startTime = System.currentTimeMillis()
        val endTime = startTime + durationMillis
        downloadStarted = true
        timerFinished = false
        // Reading stops at end of stream, once durationMillis has passed since startTime, or when
        // timerFinished is set elsewhere. The check comes after the read, so the chunk read at
        // that moment is not written.
        while (true) {
          val count = input.read(data)
          if (count == -1 || System.currentTimeMillis() >= endTime || timerFinished) break
          // Each chunk that is read and written clears the retry state.
          retryCount = 0 // Reset retry count
          retrying = false
          out.write(data, 0, count)
        }
        out.close()
        input.close()
        success = true
      } else {
        // Handle non-successful HTTP responses
        Log.e(
            "Recording",
            "Server returned HTTP " +
                urlConnection.responseCode +
                " " +
                urlConnection.responseMessage,
        )
        // A response other than 200 is handled like the exception below: it is marked for retry
        // and success stays false.
        retrying = true
        downloadStarted = false
        AppPreferences.editor?.apply {
          putBoolean("recording_status", true)
          apply()
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
      retrying = true // Set retrying flag when an exception occurs
      downloadStarted = false
      AppPreferences.editor?.apply {
        putBoolean("recording_status", true)
        apply()
      }
    }
    return success
  }

}
