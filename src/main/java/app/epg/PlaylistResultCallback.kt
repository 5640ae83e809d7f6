/*
 * Reports every removal result to the listener as a playlist change, whatever the success flag.
 */
package app.epg

import app.interfaces.ChannelEventListener
import app.interfaces.ResultCallback

class PlaylistResultCallback(private val callback: ChannelEventListener) : ResultCallback {
    override fun onResult(success: Boolean) {
       callback.onPlaylistChanged()
    }

}
