package app.util

import android.content.Context
import app.epg.ToastMaker
import app.listeners.ItemClickListener
import app.network.ResponseMapper
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.framework.CastSession

/** Sends a stream to the connected Chromecast: follows the stream's redirects, then loads it on the receiver. */
object CastMediaHelper {

    /** Hands [listener] the url [url] redirects to (or [url] itself). */
    fun resolveStreamUrl(context: Context, listener: ItemClickListener, url: String) {
        ResponseMapper(ToastMaker(context)).resolveStreamUrl(listener, url)
    }

    fun loadRemoteMedia(mediaInfo: MediaInfo, session: CastSession?, context: Context) {
        val client = session?.remoteMediaClient ?: return
        try {
            client.load(mediaInfo, true, 0L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
