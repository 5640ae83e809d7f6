/*
 * Receives the OkHttp result of a ResponseMapper.resolveStreamUrl request and reports a playable
 * URL to the listener, falling back to the original URL on failure or unexpected status.
 */
package app.network

import android.util.Log
import app.listeners.ItemClickListener
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class RedirectCallback(
    private val callback: ItemClickListener,
    private val url: String,
    private val helper: ResponseMapper
) : Callback {

    /**
     * A network failure still reports the original url so the caller can try it directly.
     */
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        callback.onResult(url)
        Log.e("chrome cast ====>  ","Unable to cast,please try again")
    }

    override fun onResponse(call: Call, response: Response) {
        when {
            response.isSuccessful -> {
                // OkHttp follows redirects by default, so response.request is the last hop and its
                // URL is the resolved stream address.
                val redirectedUrl = response.request.url.toString()
                Log.e("redirected url","url->$redirectedUrl")
                callback.onResult(redirectedUrl)
            }

            // Passes the URL of the request that produced this response back to the helper for
            // another resolution pass.
            response.code == 301 || response.code == 302 -> {
                val cdnUrl = response.request.url.toString()
                helper.resolveStreamUrl(callback, cdnUrl)
            }

            else -> callback.onResult(url)
        }
        // Closing releases the connection and body for every branch, since no branch reads the
        // body.
        response.close()
    }
}
