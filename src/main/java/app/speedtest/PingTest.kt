package app.speedtest

import java.net.HttpURLConnection
import java.net.URL

/**
 * The ping part of the speed test (app.runnables.ActionRunnable 3): [count] HTTP requests to the host,
 * one after the other, each timed from sending to the answer's status line.
 * [instantRtt] is the last round-trip time, [avgRtt] the mean of those answered (0 when none was), in ms.
 */
class PingTest(private val url: String, private val count: Int) : Thread() {
    @Volatile
    var instantRtt = 0.0

    @Volatile
    var avgRtt = 0.0

    @Volatile
    var isFinished = false

    override fun run() {
        var total = 0.0
        var answered = 0
        for (i in 0 until count) {
            try {
                val start = System.nanoTime()
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.connectTimeout = TIMEOUT_MS
                connection.readTimeout = TIMEOUT_MS
                connection.useCaches = false
                // Sends the request and waits for the status line, so the time includes the name
                // lookup and the connect.
                connection.responseCode
                val rtt = (System.nanoTime() - start) / 1_000_000.0
                connection.disconnect()
                instantRtt = rtt
                total += rtt
                answered++
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // 200 ms between requests and none after the last: 5 requests sleep 800 ms in all.
            if (i < count - 1) sleep(INTERVAL_MS)
        }
        avgRtt = if (answered > 0) total / answered else 0.0
        // Written after avgRtt, so a thread that sees isFinished true also sees the average.
        isFinished = true
    }

    companion object {
        const val TIMEOUT_MS = 5000
        const val INTERVAL_MS = 200L
    }
}
