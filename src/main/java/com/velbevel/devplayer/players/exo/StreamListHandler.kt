/*
 * Adopts the loaded list itself as the shared list, falls back to just the current stream when it
 * is empty, then reselects the current stream if it is playable.
 */
package com.velbevel.devplayer.players.exo

import com.velbevel.devplayer.models.StreamDataModel

class StreamListHandler(private val activity: StreamExoIJKPlayerActivity) : Function1<ArrayList<StreamDataModel>, Unit> {
    override fun invoke(streamList: ArrayList<StreamDataModel>) {
        // The old list is emptied only when it is a different object, since clearing the same
        // object would wipe the incoming data.
        if (BaseExoPlayerActivity.streamList !== streamList)
            BaseExoPlayerActivity.streamList.clear()
        BaseExoPlayerActivity.streamList = streamList

        if (BaseExoPlayerActivity.streamList.isNullOrEmpty()) {
            BaseExoPlayerActivity.streamList = ArrayList()
            BaseExoPlayerActivity.currentStream?.let {
                BaseExoPlayerActivity.streamList.add(it)
            }
        }

        if (BaseExoPlayerActivity.currentStream != null && BaseExoPlayerActivity.currentStream?.isPlayable() == true)
            // A null stream id is passed as an empty string.
            activity.selectStreamById(BaseExoPlayerActivity.currentStream?.streamId.orEmpty())
    }
}
