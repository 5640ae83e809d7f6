/*
 * Shows the external players the user has added, and lets them add more or remove one. setupViews,
 * setupListeners and setupObservers override hooks of ExternalPlayerActivityBase. onResume asks
 * the view model to reload. Each playerList emission then either installs a new adapter or shows
 * the empty-state prompt. Removal asks for confirmation, tells the view model, then diffs the
 * adapter's own list so the row is removed from the RecyclerView directly.
 */
package com.velbevel.devplayer.activities

import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.altvmobile.xtream.R
import com.velbevel.devplayer.players.viewmodels.ExternalPlayerViewModel
import app.binding.ActivitySelectExternalPlayerBinding
import app.util.DialogHelper
import app.ui.ExternalPlayerActivityBase
import app.ui2.ExternalPlayerAdapter
import app.ui.diff.ExternalPlayerDiffCallback
import app.view.ViewUtils
import com.velbevel.devplayer.activities.ShowExternalPlayerListActivity
import app.interfaces.MovieDetailCallback

class AddedExternalPlayerActivity :
    ExternalPlayerActivityBase<ActivitySelectExternalPlayerBinding>(ActivitySelectExternalPlayerBinding::inflate),
    ExternalPlayerAdapter.OnAppSelectedListener {

    /**
     * viewModels() scopes the model to this activity, so it survives configuration changes.
     */
    private val viewModel: ExternalPlayerViewModel by viewModels()
    var playerAdapter: ExternalPlayerAdapter? = null

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * The progress group is hidden in every case. hasItems then chooses between the list and
         * the add-player prompt.
         */
        fun updateVisibility(activity: AddedExternalPlayerActivity, hasItems: Boolean) {
            activity.binding.apply {
                ViewUtils.hideIf(includeProgressBar.secondGroup, true)
                ViewUtils.hideIf(addPlayerView, hasItems)
                ViewUtils.showIf(recyclerView, hasItems)
            }
        }
    }

    override fun setupListeners() {
        binding.includeAppBar.apply {
            titleText.text = getString(R.string.external_player)
            ViewUtils.showIf(addLayout, true)
            addLayout.setOnClickListener {
                startActivity(Intent(this@AddedExternalPlayerActivity, ShowExternalPlayerListActivity::class.java))
            }

            addIcon.setOnClickListener {
                startActivity(Intent(this@AddedExternalPlayerActivity, ShowExternalPlayerListActivity::class.java))
            }

            backIcon.setOnClickListener { performBackNavigation() }
        }

        // The prompt stays hidden until the first playerList emission calls updateVisibility.
        ViewUtils.hideIf(binding.addPlayerView, true)
        binding.addPlayerView.setOnClickListener {
            startActivity(Intent(this, ShowExternalPlayerListActivity::class.java))
        }
    }

    override fun setupObservers() {
        viewModel.playerList.observe(this) { players ->
            if (players.isNotEmpty()) {
                updateVisibility(this, true)
                // Each emission replaces the adapter. playerAdapter must point at the current one
                // because onItemSelected edits its list.
                playerAdapter = ExternalPlayerAdapter(this, players, this)
                binding.recyclerView.adapter = playerAdapter
            } else {
                updateVisibility(this, false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        hideLayouts(binding.rlAds, binding.rlAds2)
        // Reloading on every resume shows players added in ShowExternalPlayerListActivity once the
        // user returns here.
        viewModel.loadInstalledApps()
    }

    override fun setupViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    override fun onItemSelected(position: Int, packageName: String) {
        DialogHelper.showConfirmDialog(
            context = this,
            title = "",
            message = getString(R.string.remove_player_confirmation),
            callback = object : MovieDetailCallback {
                override fun onDialogClick() {
                    viewModel.removeInstalledApp(packageName)

                    val adapter = playerAdapter
                    if (adapter != null) {
                        try {
                            // With three items and position 1, updatedList keeps items 0 and 2.
                            val updatedList = ArrayList(adapter.appInfoList)
                            updatedList.removeAt(position)
                            val diffCallback = ExternalPlayerDiffCallback(updatedList, adapter.appInfoList)
                            val diffResult = DiffUtil.calculateDiff(diffCallback)

                            // The backing list is overwritten in place afterwards, so later
                            // positions match what the RecyclerView shows.
                            diffResult.dispatchUpdatesTo(adapter)
                            adapter.appInfoList.run {
                                clear()
                                addAll(updatedList)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onDialogDismiss() {}
            }
        )
    }
}
