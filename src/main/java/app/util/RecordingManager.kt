/*
 * Runs a live recording and reports its progress and outcome through notifications, toasts and
 * preferences. downloadRecording hands RecordingTask to an IO thread and observes its Boolean
 * result on the main thread. Subscribing first calls startRecording, which posts the ongoing
 * notification under id 12345 and starts the countdown. The result handler then either schedules a
 * retry after 10 seconds or calls onDownloadStatusChanged, which clears the ongoing notification,
 * posts a final one under id 456 and saves the outcome. All state lives in this object's fields,
 * so every recording and RecordingTicker share the same flags, timers and notification objects.
 */
package app.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.CountDownTimer
import android.os.Environment
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import app.database.AppPreferences
import com.altvmobile.xtream.R
import com.velbevel.devplayer.activities.AppActivity
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlin.jvm.internal.Ref

object RecordingManager {
    var notificationManager: NotificationManager? = null
    var downloadNotificationManager: NotificationManager? = null
    var notification: Notification? = null
    var notificationBuilder: NotificationCompat.Builder? = null
    var downloadNotificationBuilder: NotificationCompat.Builder? = null
    var recordingTimer: CountDownTimer? = null
    var progressTimer: CountDownTimer? = null

    var downloadStarted = false
    var downloadCompleted = false
    var timerFinished = false
    var retrying = false
    var retryLimitReached = false
    var retryCount = 0
    /**
     * A one-element array, so RecordingTicker can increment it in place; starting at 1 makes the
     * first tick display 00:00:01.
     */
    val elapsedTicks = longArrayOf(1)

    fun startRecording(context: Context, totalDuration: Long) {
        // Clearing both managers first removes any ongoing or final-status notification left from
        // an earlier recording before the new one is posted.
        notificationManager?.cancelAll()
        downloadNotificationManager?.cancelAll()

        // Retries call this method again, so the toast appears only on the first attempt.
        if (!retrying) {
            CustomToast.makeToast(3000, 1, AppActivity.getInstance(), "Recording Started").show()
        }

        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        notificationBuilder = NotificationCompat.Builder(context)

        // From Android O a notification needs a channel, so the channel is created and the
        // platform builder is used here. The compat builder made above still serves the pre-O
        // branch and RecordingTicker's text updates there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "ksjadf87",
                "Recording...",
                NotificationManager.IMPORTANCE_LOW
            )
            notification = Notification.Builder(context)
                .setContentTitle("Recording")
                .setContentText("Recording...")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setChannelId("ksjadf87")
                .setProgress(100, 0, true)
                .build()
            notificationManager?.createNotificationChannel(notificationChannel)
            notificationManager?.notify(12345, notification)
        } else {
            // Title, indeterminate progress (max 100, current 0), text and small icon
            notificationBuilder!!.apply {
                setContentTitle("Recording")
                setProgress(100, 0, true)
                setContentText("Recording...")
                setSmallIcon(R.drawable.ic_record)
            }
            notificationManager?.notify(12345, notificationBuilder!!.build())
        }

        // Cancelling the previous timer keeps a retry from leaving two countdowns running at once.
        recordingTimer?.cancel()
        recordingTimer = RecordingCountdownTimer(context, totalDuration).start()
    }

    fun listRecordingFiles(paths: String): Array<File>? {
        // "Downloads" selects a StreamVault folder in the public Downloads directory, creating it
        // one level deep if missing; any other value uses the recording directory. listFiles
        // returns null when the path is not a readable directory.
        return if (paths == "Downloads") {
            val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path +
                    File.separator + "StreamVault"
            val file = File(path)
            if (!file.exists()) {
                file.mkdir()
            }
            File(path).listFiles()
        } else {
            File(StorageHelper.getRecordingDirectory()).listFiles()
        }
    }

    fun downloadRecording(
        context: Context,
        originalFileName: String,
        totalDuration: Long,
        url: String
    ) {
        // Ref.ObjectRef holders let RecordingTask and the observer below share and update the same
        // values; finalPath starts at the recording directory and outputFile starts null.
        val outputFile = Ref.ObjectRef<Any?>()
        val finalPath = Ref.ObjectRef<String>()
        finalPath.element = StorageHelper.getRecordingDirectory()
        val outputFileName = Ref.ObjectRef<String>()
        outputFileName.element = originalFileName

        val ioScheduler = Schedulers.io() ?: throw NullPointerException("scheduler is null")
        val mainScheduler = AndroidSchedulers.mainThread() ?: throw NullPointerException("scheduler == null")
        Observable.fromCallable(RecordingTask(url, finalPath, outputFileName, outputFile, totalDuration)).subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe(object : Observer<Boolean> {
                // Runs during subscribe, before the task executes, so the recording flag and the
                // ongoing notification are in place while the work is underway.
                override fun onSubscribe(subscription: Disposable) {
                    AppPreferences.editor?.apply {
                        putBoolean("recording_status", true)
                        apply()
                    }
                    startRecording(context, totalDuration)
                }

                override fun onComplete() {}

                // An exception thrown by the task lands only here; it is logged, and no final
                // notification or status is written.
                override fun onError(throwable: Throwable) {
                    throwable.printStackTrace()
                }

                // With a non-null outputFile, a false "recording_status" preference counts as
                // completed. Otherwise, and only while retrying, the handler gives up once
                // retryCount reaches 5 or schedules DownloadRetryTask in 10 s. With a null
                // outputFile only the retry path applies, using DownloadRetryAltTask. When not
                // retrying and the preference is still true, nothing happens.
                override fun onNext(result: Boolean) {
                    try {
                        if (outputFile.element != null) {
                            if (AppPreferences.prefs?.getBoolean("recording_status", true) == false) {
                                onDownloadStatusChanged(context, "completed")
                            } else if (retrying) {
                                if (retryCount >= 5) {
                                    CustomToast.makeToast(3000, 3, AppActivity.getInstance(), "failed").show()
                                    // Clearing retrying before the call lets
                                    // onDownloadStatusChanged show its own failure toast after
                                    // this one.
                                    retrying = false
                                    retryLimitReached = true
                                    onDownloadStatusChanged(context, "failed")
                                } else {
                                    retrying = true
                                    Handler(Looper.getMainLooper()).postDelayed(
                                        DownloadRetryTask(context, outputFileName, totalDuration, url), 10000
                                    )
                                }
                            }
                        } else if (retrying) {
                            if (retryCount >= 5) {
                                retrying = false
                                retryLimitReached = true
                                onDownloadStatusChanged(context, "failed")
                            } else {
                                retrying = true
                                Handler(Looper.getMainLooper()).postDelayed(
                                    DownloadRetryAltTask(context, outputFileName, totalDuration, url), 10000
                                )
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Any exception while deciding the outcome is treated as a final failure,
                        // with no further retry.
                        retryLimitReached = true
                        onDownloadStatusChanged(context, "failed")
                    }
                }
            })
    }

    /**
     * Ends the ongoing notification and the progress timer, then posts one final notification
     * whose text depends on status. An unrecognised status posts it with only the title and saves
     * nothing.
     */
    fun onDownloadStatusChanged(context: Context, status: String) {
        notificationManager?.cancelAll()
        progressTimer?.cancel()

        downloadNotificationBuilder = NotificationCompat.Builder(context).also {
            it.setSmallIcon(R.mipmap.ic_launcher)
            it.setContentTitle("Live Recording")
        }

        when (status) {
            "completed" -> {
                saveRecordingStatus("completed")
                // RecordingTicker checks this flag on each tick and clears the notifications once
                // it is set.
                downloadCompleted = true
                downloadNotificationBuilder?.setContentText("Download Completed")
                if (!retrying) {
                    CustomToast.makeToast(3000, 1, AppActivity.getInstance(), "Download Completed").show()
                }
            }
            "failed" -> {
                saveRecordingStatus("failed")
                downloadNotificationBuilder?.setContentText("Download Failed")
                if (!retrying) {
                    CustomToast.makeToast(3000, 3, AppActivity.getInstance(), "Downloading Failed").show()
                }
            }
            "stopped" -> {
                saveRecordingStatus("stopped")
                downloadNotificationBuilder?.setContentText("Downloading Stopped")
                if (!retrying) {
                    CustomToast.makeToast(3000, 3, AppActivity.getInstance(), "Downloading Stopped").show()
                }
            }
        }

        downloadNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        downloadNotificationManager?.notify(456, downloadNotificationBuilder?.build())
    }

    /**
     * Treats the value as whole seconds. For example, 3725 gives 3725/3600 = 1 hour, 125/60 = 2
     * minutes and 5 seconds, so "01:02:05". Hours are not capped, so 90000 gives "25:00:00".
     */
    fun formatDuration(durationMillis: Long): String {
        val hours = durationMillis / 3600
        val minutes = (durationMillis % 3600) / 60
        val seconds = durationMillis % 60
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    /**
     * Stores the outcome under "recording_current_status"; RecordingTicker writes "processing" to
     * the same key on every tick.
     */
    fun saveRecordingStatus(status: String) {
        AppPreferences.editor?.apply {
            putString("recording_current_status", status)
            apply()
        }
    }
}
