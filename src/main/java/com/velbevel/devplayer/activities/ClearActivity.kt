/*
 * Shows the combined size of the app's cache directories, a checkbox bound to the isAutoClearCache
 * preference, and a list of six entries built in setupViews. Tapping a row opens a confirmation
 * dialog whose StreamFavouriteCallback gets that row and this activity. The back icon and header
 * text pass their clicks to helper listeners that also get this activity.
 */
package com.velbevel.devplayer.activities

import app.ui2.DeleteAdapter
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui2.ItemActionListener
import com.altvmobile.xtream.R
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import app.database.AppPreferences
import app.binding.ActivityClearBinding
import app.util.click
import app.model.ChannelItem
import app.ui.ActionClickListener
import app.ui.ClearActivityBase
import app.ui.ClearClickHandler
import app.ui.PreferenceToggleListener
import app.ui.StreamFavouriteCallback
import app.util.DialogHelper

class ClearActivity : ClearActivityBase<ActivityClearBinding>(ActivityClearBinding::inflate), ItemActionListener {



    val viewModel: StreamCatViewModel by viewModels()

    companion object {
        // Shown in place of the size when the caches hold less than 1 Kb in total.
        const val DEFAULT_VALUE = 0
    }

    override fun setupListeners() {

    }




    override fun setupObservers() {

    }

    override fun onResume() {
        super.onResume()
        hideLayouts(binding.topLayout, binding.bottomLayout)
    }




    override fun setupViews() {
        updateCacheSize()
        // Stays checked when prefs is null or the key was never written, because both paths fall
        // back to true.
        binding.selectCheckBox.isChecked =
            AppPreferences.prefs?.getBoolean("isAutoClearCache", true) ?: true

        binding.selectCheckBox.setOnCheckedChangeListener(PreferenceToggleListener(0))

        binding.headerText.click(ClearClickHandler(this))

        // Header
        val header = binding.sideMenu
        header.titleText.text = getString(R.string.delete)
        header.backIcon.setOnClickListener(ActionClickListener(4, this))
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // Each tag appears twice, in rows 1–3 and again in rows 4–6, so only sortIndex and the
        // subtitle tell two rows with the same tag apart.
        val list = arrayListOf<ChannelItem>()

        list.add(createItem(sortIndex = 1, tag = "movie", subtitle = getString(R.string.delete_movie_watch)))
        list.add(createItem(sortIndex = 2, tag = "series", subtitle = getString(R.string.delete_series_watch)))
        list.add(createItem(sortIndex = 3, tag = "live", subtitle = getString(R.string.delete_live_watch)))
        list.add(createItem(sortIndex = 4, tag = "movie", subtitle = getString(R.string.delete_movie_fav)))
        list.add(createItem(sortIndex = 5, tag = "series", subtitle = getString(R.string.delete_series_fav)))
        list.add(createItem(sortIndex = 6, tag = "live", subtitle = getString(R.string.delete_live_fav)))
        val adapter = DeleteAdapter(this, list, this)
        binding.recyclerView.adapter = adapter
    }

    override fun onItemClick(item: ChannelItem) {
        // The dialog gets an empty title and null for its third argument; what runs on
        // confirmation is carried by the callback, which holds the clicked row and this activity.
        DialogHelper.showConfirmDialog(this, "", null, StreamFavouriteCallback(item, this))
    }


    fun updateCacheSize() {
        var size: Long = 0
        // Walks the internal cache recursively and, when it exists, the external cache; only files
        // add to the total, so directories count as zero.
        cacheDir.walkTopDown().filter { it.isFile }.forEach { size += it.length() }
        externalCacheDir?.walkTopDown()?.filter { it.isFile }?.forEach { size += it.length() }
        // Integer division truncates at each step: 1,572,864 bytes gives 1536 Kb, which is not
        // below 1024, so the text shows 1 Mb rather than 1.5.
        val sizeInKb = size / 1024
        val sizeInMb = size / 1024 / 1024
        if (sizeInKb > 0) {
            binding.emptyText.text = if (sizeInKb < 1024) {
                "$sizeInKb Kb ${getString(R.string.cache_available)}"
            } else {
                "$sizeInMb Mb ${getString(R.string.cache_available)}"
            }
        } else {
            // Reached when the total is under 1024 bytes, for example 900 bytes gives sizeInKb 0.
            binding.emptyText.text = "$DEFAULT_VALUE Kb ${getString(R.string.cache_available)}"
        }
    }

    fun createItem(
        sortIndex: Int,
        tag: String,
        subtitle: String
    ): ChannelItem {
        val item = ChannelItem()
        item.sortIndex = sortIndex
        item.tag = tag
        item.subtitle = subtitle
        return item
    }
}
