/*
 * Sends a stream to a Cast receiver. Live and radio entries build a URL from the stored server
 * credentials and hand an OkHttp request to MediaResponseCallback, with a main-looper handler.
 * Every other type resolves a movie URL through CastMediaHelper behind a progress dialog, then
 * loads it as buffered MP4. Both paths share the same title and optional icon metadata, and
 * nothing happens without a session.
 */
package app.util

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.database.AppPreferences
import app.database.UserPreferences
import android.util.Log
import app.listeners.ItemClickListener
import com.velbevel.devplayer.models.StreamDataModel
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.common.images.WebImage

object CastLauncher {

  fun castStream(context: Context, session: CastSession?, model: StreamDataModel) {
    if (session == null) return
    val imageUrl = model.streamIcon
    val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
    val title = model.name ?: ""
    metadata.putString(MediaMetadata.KEY_TITLE, title)
    if (!imageUrl.isNullOrEmpty()) {
      metadata.addImage(WebImage(Uri.parse(imageUrl)))
    }
    // Only "live" and "radio" take the credential URL path. Any other streamType, including null,
    // is treated as on-demand video.
    if (model.streamType == "live" || model.streamType == "radio") {
      val client = session.remoteMediaClient
      val streamId = model.streamId
      val liveFormat = AppPreferences.prefs?.getString("cast_live_format", ".m3u8") ?: ".m3u8"
      val url: String
      // An empty format preference drops both the "live/" segment and the extension, giving base,
      // user/password/id. Otherwise the format, ".m3u8" by default, is appended right after the
      // id.
      if (liveFormat.isNullOrEmpty()) {
        val baseUrl = UserPreferences.prefs?.getString("url", "") ?: ""
        val username = UserPreferences.prefs?.getString("username", "") ?: ""
        val password = UserPreferences.prefs?.getString("password", "") ?: ""
        url = StreamUtils.encodeSpaces("$baseUrl$username/$password/$streamId")
      } else {
        val baseUrl = UserPreferences.prefs?.getString("url", "") ?: ""
        val username = UserPreferences.prefs?.getString("username", "") ?: ""
        val password = UserPreferences.prefs?.getString("password", "") ?: ""
        url = StreamUtils.encodeSpaces("${baseUrl}live/$username/$password/$streamId$liveFormat")
      }
      Log.d("URL", "url->stream $streamId$liveFormat")
      try {
        okhttp3.OkHttpClient()
            .newCall(okhttp3.Request.Builder().apply { url(url) }.build())
            .enqueue(MediaResponseCallback(metadata, Handler(Looper.getMainLooper()), client, context))
      } catch (e: Exception) {
        e.printStackTrace()
      }
    } else {
      val streamUrl = StreamUtils.buildMovieUrl(model)
      val handler = Handler(Looper.getMainLooper())
      CastStatusChecker.showProgressDialog(context)
      CastMediaHelper.resolveStreamUrl(context, object : ItemClickListener {
        override fun onItemClick(type: String) {
          CastStatusChecker.dismissProgressDialog()
          // A resolved value is used only when it starts with "http". An empty or any other reply
          // falls back to the URL built from the model.
          val finalUrl = if (type.isEmpty() || !type.startsWith("http")) streamUrl else type
          val mediaInfo = MediaInfo.Builder(finalUrl)
              .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
              .setMetadata(metadata)
              .setContentType("video/mp4")
              .build()
          // Posting to the main-looper handler makes the remote load run on the main thread,
          // whatever thread calls the listener.
          handler.post { CastMediaHelper.loadRemoteMedia(mediaInfo, session, context) }
        }
      }, streamUrl)
    }
  }
}
