package app.speedtest

import java.net.HttpURLConnection
import java.net.URL

/**
 * The download part of the speed test (app.runnables.ActionRunnable 3): HTTP GET of [fileUrl], read to
 * the end and fetched again, for at most [MAX_PASSES] passes or [DURATION_MS].
 * [instantDownloadRate] is the rate so far, [finalDownloadRate] the rate over the whole test
 * (0 when nothing arrived), in Mbps.
 */
class HttpDownloadTest(private val fileUrl: String) : Thread() {
    @Volatile
    var instantDownloadRate = 0.0

    @Volatile
    var finalDownloadRate = 0.0

    @Volatile
    var isFinished = false

    override fun run() {
        val start = System.nanoTime()
        var bytes = 0L
        try {
            val buffer = ByteArray(16 * 1024)
            var pass = 0
            // Stops after 5 passes or 5000 ms, whichever comes first; a small file is fetched
            // again so the test can fill its time.
            while (pass < MAX_PASSES && elapsedMs(start) < DURATION_MS) {
                val connection = URL(fileUrl).openConnection() as HttpURLConnection
                connection.connectTimeout = PingTest.TIMEOUT_MS
                connection.readTimeout = PingTest.TIMEOUT_MS
                connection.useCaches = false
                try {
                    connection.inputStream.use { input ->
                        while (elapsedMs(start) < DURATION_MS) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            bytes += read
                            // The rate counts from the start of the test, connecting included:
                            // 10,000,000 bytes in 4 s is 10,000,000 × 8 / 4 / 1,000,000 = 20 Mbps.
                            instantDownloadRate = mbps(bytes, start)
                        }
                    }
                } finally {
                    connection.disconnect()
                }
                pass++
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        finalDownloadRate = if (bytes > 0) mbps(bytes, start) else 0.0
        // Written after the final rate, so a thread that sees isFinished true also sees that rate.
        isFinished = true
    }

    companion object {
        const val MAX_PASSES = 5
        const val DURATION_MS = 5000L

        fun elapsedMs(startNanos: Long): Long = (System.nanoTime() - startNanos) / 1_000_000

        /** Megabits per second for [bytes] moved since [startNanos]. */
        fun mbps(bytes: Long, startNanos: Long): Double {
            val seconds = (System.nanoTime() - startNanos) / 1e9
            // Guards against a zero elapsed time right at the start.
            return if (seconds <= 0) 0.0 else bytes * 8 / seconds / 1_000_000
        }
    }
}
