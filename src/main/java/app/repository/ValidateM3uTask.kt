package app.repository

import android.util.Log
import java.net.HttpURLConnection
import java.net.URL

class ValidateM3uTask(private val repository: LogRepositoryImp, private val url: String) {

    /**
     * Returns true only when a POST to url answers with a status from 200 to 399 or 405 to 406, so
     * 302 or 405 counts as valid but 404 does not.
     */
    operator fun invoke(): Boolean {
        var isValid = false
        try {
            val obj = URL(url)
            val con = obj.openConnection() as HttpURLConnection
            con.instanceFollowRedirects = true
            // Both timeouts are in milliseconds, so each waits up to 30 seconds.
            con.connectTimeout = 30000
            con.readTimeout = 30000
            con.requestMethod = "POST"
            con.doOutput = true
            con.doInput = true
            con.connect()
            if (con.responseCode in 200..399 || con.responseCode in 405..406) {
                isValid = true
            }
        } catch (e: Exception) {
            // Any failure, such as a malformed url or a timeout, is logged and leaves the result
            // false.
            Log.e(
                "Google",
                "" + e.toString()
            )
        }
        return isValid
    }
}
