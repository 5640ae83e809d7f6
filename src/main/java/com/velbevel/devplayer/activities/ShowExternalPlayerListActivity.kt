/*
 * Lists the video players installed on the device so the user can pick one to add. Opening the
 * screen shows a progress indicator and queries the package manager on the IO dispatcher. The
 * result is stored in the view model's installedApps LiveData, whose observer hides the progress
 * and fills the list. A tapped row reaches onAppSelected, which asks for confirmation and leaves
 * the adding to ExternalPlayerLaunchCallback with the chosen package and name.
 */
package com.velbevel.devplayer.activities

import android.content.pm.ApplicationInfo
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivitySelectExternalPlayerBinding
import app.repository.GetInstalledPlayerJob
import app.ui.ExternalPlayerLaunchCallback
import app.ui.ExternalPlayerListActivityBase
import app.ui2.InstalledAppsAdapter
import app.util.DialogHelper
import app.util.hideIf
import app.util.showIf
import com.altvmobile.xtream.R
import com.velbevel.devplayer.players.viewmodels.ExternalPlayerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The video players installed on the device: picking one adds it to the external players. */
class ShowExternalPlayerListActivity :
    ExternalPlayerListActivityBase<ActivitySelectExternalPlayerBinding>(ActivitySelectExternalPlayerBinding::inflate),
    InstalledAppsAdapter.AppSelectedListener {

    /**
     * The view model is scoped to the activity, so the list it holds outlives a configuration
     * change, and a newly registered observer receives the last value at once.
     */
    val viewModel: ExternalPlayerViewModel by viewModels()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun setupViews() {
        binding.includeAppBar.titleText.text = getString(R.string.add_external_player)
        binding.includeAppBar.addLayout.hideIf(true)
        binding.addPlayerView.hideIf(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.includeProgressBar.secondGroup.showIf(true)
        // lifecycleScope cancels the query if the activity is destroyed; the value is assigned
        // back on the main thread after withContext returns, as setting a LiveData value requires.
        lifecycleScope.launch {
            val apps = withContext(Dispatchers.IO) { GetInstalledPlayerJob(packageManager).run() }
            viewModel.installedApps.value = apps
        }
    }

    override fun setupListeners() {
        binding.includeAppBar.backIcon.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    override fun setupObservers() {
        viewModel.installedApps.observe(this) { apps: ArrayList<ApplicationInfo>? ->
            binding.includeProgressBar.secondGroup.hideIf(true)
            // A null list and an empty list both hide the list, and the progress is already
            // hidden, so the screen is left blank instead of loading forever.
            val hasApps = !apps.isNullOrEmpty()
            binding.recyclerView.showIf(hasApps)
            if (hasApps) {
                // The !! cannot throw here because hasApps is false for null; a new adapter
                // replaces the old one on every delivery.
                binding.recyclerView.adapter = InstalledAppsAdapter(this, apps!!, this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The ad containers are hidden on every return to the foreground, not only when the screen
        // is created.
        hideLayouts(binding.rlAds, binding.rlAds2)
    }

    override fun onAppSelected(appName: String, packageName: String) {
        DialogHelper.showConfirmDialog(
            context = this,
            title = getString(R.string.add_external_player),
            message = getString(R.string.add_player_confirmation, appName),
            callback = ExternalPlayerLaunchCallback(this, packageName, appName)
        )
    }
}
