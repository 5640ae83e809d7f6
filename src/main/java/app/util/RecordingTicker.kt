/*
 * Counts elapsed seconds of a recording and refreshes the ongoing notification once per second,
 * reading and writing RecordingManager's shared fields. It relies on startRecording having set
 * notificationManager, and before Android O also notificationBuilder, which the pre-O branch
 * dereferences with !!. When the countdown runs out, onFinish clears the notifications and sets
 * timerFinished.
 */
package app.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.CountDownTimer

import com.altvmobile.xtream.R
import app.database.AppPreferences

/**
 * Drives the per-second notification update for an active recording.
 * Increments [RecordingManager.elapsedTicks] each second and rebuilds the
 * notification with "Recording.. <elapsed> - <total>".
 */
class RecordingTicker(
    private val context: Context,
    private val totalDuration: Long
) : CountDownTimer(totalDuration, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // The post-increment returns the old value. With the counter at 1, the first tick shows
        // 00:00:01, and a total of 3,600,000 ms shows as 01:00:00.
        val elapsed = RecordingManager.elapsedTicks[0]++

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            RecordingManager.notification = Notification.Builder(context)
                .setContentTitle(
                    "Recording.. " +
                            RecordingManager.formatDuration(elapsed) +
                            " - " + RecordingManager.formatDuration(totalDuration / 1000)
                )
                .setSmallIcon(R.mipmap.ic_launcher)
                .setChannelId("ksjadf87")
                .setSound(null, null)
                .build()
            // Creating a channel with an id that already exists adds no second channel, so
            // repeating this each tick leaves a single channel.
            RecordingManager.notificationManager?.createNotificationChannel(
                NotificationChannel(
                    "ksjadf87",
                    "Recording...",
                    NotificationManager.IMPORTANCE_LOW
                )
            )
            RecordingManager.notificationManager?.notify(12345, RecordingManager.notification)
        } else {
            RecordingManager.notificationBuilder?.setContentText(
                "Recording..." +
                        RecordingManager.formatDuration(elapsed) +
                        " - " + RecordingManager.formatDuration(totalDuration / 1000)
            )
            RecordingManager.notificationManager?.notify(
                12345,
                RecordingManager.notificationBuilder!!.build()
            )
        }

        // Once the download is marked completed, this also removes the notification just posted
        // above.
        if (RecordingManager.downloadCompleted) {
            RecordingManager.notificationManager?.cancelAll()
            RecordingManager.progressTimer?.cancel()
        }

        // Written on every tick, so this key reads "processing" while the countdown runs.
        AppPreferences.editor?.apply {
            putString("recording_current_status", "processing")
            apply()
        }
    }

    override fun onFinish() {
        RecordingManager.notificationManager?.cancelAll()
        RecordingManager.progressTimer?.cancel()
        RecordingManager.timerFinished = true
    }
}
