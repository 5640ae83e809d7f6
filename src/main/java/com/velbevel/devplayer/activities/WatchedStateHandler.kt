/*
 * Fills the movie detail screen's bottom list with related streams when they arrive, or hides the
 * list when none came.
 */
package com.velbevel.devplayer.activities

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui2.StreamListAdapter
import app.util.hide
import app.util.show
import com.velbevel.devplayer.models.StreamDataModel

/** [MovieDetailActivity]: the related movies of the same category (view model `seriesStreams`) in the bottom list. */
class WatchedStateHandler(val activity: MovieDetailActivity) : (ArrayList<StreamDataModel>?) -> Unit {
    override fun invoke(streams: ArrayList<StreamDataModel>?) {
        val binding = activity.binding
        binding.progressBarRelatedVideos.hide()
        // The progress bar is hidden before this check, so loading stops whether or not anything
        // is shown.
        if (streams.isNullOrEmpty()) {
            binding.recyclerView.hide()
            return
        }
        // Each delivery installs a new horizontal layout manager and adapter, replacing whatever
        // the list showed before.
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = StreamListAdapter(
            streams,
            activity,
            activity.type,
            activity.categoryId,
            false,
            null,
            activity.optionsMenu
        )
        // The list is made visible only after its adapter is set, so it never appears empty
        // between the two steps.
        binding.recyclerView.show()
    }
}
