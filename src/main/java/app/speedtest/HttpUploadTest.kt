/*
 * Runs on its own thread and measures upload speed by posting the same random buffer over and over
 * while counting the bytes written. It shares the pass limit, time limit and Mbps formula with
 * HttpDownloadTest and the timeouts with PingTest. Other threads can read the volatile fields
 * while it runs, and the results are final once isFinished is true.
 */
package app.speedtest

import java.net.HttpURLConnection
import java.net.URL
import java.util.Random

/**
 * The upload part of the speed test (app.runnables.ActionRunnable 3): HTTP POSTs of a buffer of random
 * bytes to [url], for at most [HttpDownloadTest.MAX_PASSES] passes or [HttpDownloadTest.DURATION_MS].
 * [instantUploadRate] is the rate so far, [finalUploadRate] the rate over the whole test
 * (0 when nothing was sent), in Mbps.
 */
class HttpUploadTest(private val url: String) : Thread() {
    @Volatile
    var instantUploadRate = 0.0

    @Volatile
    @JvmField
    var finalUploadRate = 0.0

    @Volatile
    var isFinished = false

    override fun run() {
        val start = System.nanoTime()
        var bytes = 0L
        try {
            // The buffer is filled once and then reused for every pass.
            val buffer = ByteArray(BUFFER_SIZE).also { Random().nextBytes(it) }
            val chunk = 16 * 1024
            var pass = 0
            // Both limits are checked only before a pass starts, so a pass begun just under 5 s
            // still sends the full 256 KiB. At most 5 passes × 256 KiB = 1.25 MiB are sent.
            while (pass < HttpDownloadTest.MAX_PASSES && HttpDownloadTest.elapsedMs(start) < HttpDownloadTest.DURATION_MS) {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.connectTimeout = PingTest.TIMEOUT_MS
                connection.readTimeout = PingTest.TIMEOUT_MS
                connection.useCaches = false
                connection.doOutput = true
                connection.requestMethod = "POST"
                connection.setRequestProperty("Content-Type", "application/octet-stream")
                // This declares a Content-Length of 262144, so the body is streamed rather than
                // held in memory first.
                connection.setFixedLengthStreamingMode(buffer.size)
                try {
                    connection.outputStream.use { output ->
                        var offset = 0
                        while (offset < buffer.size) {
                            val length = minOf(chunk, buffer.size - offset)
                            output.write(buffer, offset, length)
                            offset += length
                            bytes += length
                            instantUploadRate = HttpDownloadTest.mbps(bytes, start)
                        }
                    }
                    // Reading the status code waits for the server's answer, so each POST
                    // completes before the next pass opens a connection.
                    connection.responseCode
                } finally {
                    connection.disconnect()
                }
                pass++
            }
        } catch (e: Exception) {
            // Any failure ends all remaining passes, but the bytes counted so far still give the
            // final rate.
            e.printStackTrace()
        }
        // For example, 1 MiB (8,388,608 bits) over 4 s gives 2,097,152 bits/s, about 2.1 Mbps.
        finalUploadRate = if (bytes > 0) HttpDownloadTest.mbps(bytes, start) else 0.0
        isFinished = true
    }

    companion object {
        const val BUFFER_SIZE = 256 * 1024
    }
}
