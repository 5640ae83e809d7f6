/*
 * Serves as an OkHttp callback that turns a response into one string for an ItemClickListener: a
 * successful body is read in full, while transport failures and non-success status codes pass an
 * empty string.
 */
package app.epg

import android.util.Log
import app.listeners.ItemClickListener
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 * Handles redirect responses for casting URL resolution.
 */
class CastResponseCallback(viewModel: ItemClickListener) : Callback {

    private val callback: ItemClickListener? = viewModel

    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        callback?.onResult("")
        Log.e("chrome cast ====>  ", "Unable to cast,please try again")
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        if (response.isSuccessful) {
            val url = response.body?.source()?.inputStream()
            Log.e("redirected url", "url->$url")
            val reader = BufferedReader(InputStreamReader(url))
            var currentLine: String?
            val builder = StringBuilder()
            // Each line is appended with a newline, so a non-empty result always ends in one, and
            // an empty body yields an empty string.
            while ((reader.readLine().also { currentLine = it }) != null) {
                builder.append(currentLine).append("\n")
            }
            callback?.onResult(builder.toString())
        } else {
            response.close()
            callback?.onResult("")
        }
    }
}
