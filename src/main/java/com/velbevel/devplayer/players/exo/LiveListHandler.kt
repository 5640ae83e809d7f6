/*
 * Rebuilds the shared stream list from a loaded live list and picks what to play: the existing
 * current stream if there is one, else the list's first entry, else the activity closes.
 */
package com.velbevel.devplayer.players.exo

import com.velbevel.devplayer.models.StreamDataModel

class LiveListHandler(private val activity: StreamLiveExoIJKPlayerActivity) : Function1<ArrayList<StreamDataModel>?, Unit> {
    override fun invoke(list: ArrayList<StreamDataModel>?) {
        val mutableList = list
        // A new list is assigned rather than the old one cleared, so any earlier reference to the
        // old list keeps its contents.
        BaseExoPlayerActivity.streamList = arrayListOf()

        BaseExoPlayerActivity.currentStream?.also {
            // A null or empty result still leaves the current stream as the only entry.
            if (mutableList.isNullOrEmpty()) {
                BaseExoPlayerActivity.streamList.add(it)
            } else {
                BaseExoPlayerActivity.streamList.addAll(list!!)
            }

            // Selection happens only when the kept stream is playable; otherwise only the list
            // changes.
            if (BaseExoPlayerActivity.currentStream != null && BaseExoPlayerActivity.currentStream?.isPlayable() == true)
                activity.selectStreamById(BaseExoPlayerActivity.currentStream?.streamId)

        } ?: kotlin.run {
            BaseExoPlayerActivity.streamList.clear()
            BaseExoPlayerActivity.streamList.addAll(list.orEmpty())
            if (BaseExoPlayerActivity.streamList.isNotEmpty()) {
                BaseExoPlayerActivity.currentStream = BaseExoPlayerActivity.streamList.first()
                activity.selectStreamById(BaseExoPlayerActivity.currentStream?.streamId)
            } else {
                // With no current stream and nothing loaded, the player is closed before the
                // activity finishes.
                activity.closePlayer()
                activity.finish()
            }
        }
    }
}
