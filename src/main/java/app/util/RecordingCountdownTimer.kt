package app.util

import android.content.Context
import android.os.CountDownTimer
import android.util.Log

/**
 * Countdown gate used during the warm-up phase before the download starts.
 * Ticks every second for up to 20 s; if the download is signalled as started
 * ([RecordingManager.downloadStarted]) it hands off to a [RecordingTicker] to
 * drive the recording-progress notification. If it finishes without ever
 * starting while no retry is pending and a failure was flagged, the recording
 * is marked failed.
 */
class RecordingCountdownTimer(
    private val context: Context,
    private val totalDuration: Long
) : CountDownTimer(20000, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        Log.e("onTick", "Testing:${millisUntilFinished}")
        if (RecordingManager.downloadStarted) {
            Log.e("download started", "Testing:${millisUntilFinished}")
            cancel()
            RecordingManager.progressTimer = RecordingTicker(context, totalDuration).start()
        }
    }

    override fun onFinish() {
        cancel()
        // Mark as failed only when no retry is pending and a failure was flagged
        if (!RecordingManager.retrying && RecordingManager.retryLimitReached) {
            RecordingManager.onDownloadStatusChanged(context, "failed")
        }
    }
}
