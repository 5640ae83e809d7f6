/*
 * Whether the request succeeds or fails, a url is loaded on the receiver: the end of the request
 * chain on success, the original request url on failure. The load is posted to the handler's
 * thread.
 */
package app.util

import android.content.Context
import android.os.Handler
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/** Casts a live channel: asks for its url, then loads the url the panel ended on (after redirects) on the receiver. */
class MediaResponseCallback(
    private val metadata: MediaMetadata,
    private val handler: Handler,
    private val client: RemoteMediaClient?,
    private val context: Context
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        // Even on a network failure the receiver still gets the unresolved url.
        load(call.request().url.toString())
    }

    override fun onResponse(call: Call, response: Response) {
        val url = response.request.url.toString()
        // The body is never read, so closing right away frees the connection.
        response.close()
        load(url)
    }

    private fun load(url: String) {
        val mediaInfo = MediaInfo.Builder(url)
            .setStreamType(2)
            .setContentType("video/mp4")
            .setMetadata(metadata)
            .build()
        // OkHttp runs these callbacks on a background thread, so the load is posted to the handler
        // instead of running here.
        handler.post {
            try {
                // Starts playback at position 0; with no client, nothing is loaded.
                client?.load(mediaInfo, true, 0L)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
