/*
 * Runs the EPG import screen: it shows the EPG status row and starts ImportEpgSyncJob on the view
 * model's scope. It then reacts to two view model signals. Any isLoading emission stores today's
 * date as the EPG load date and moves on to the dashboard. A hasError emission switches the status
 * text to the saving state.
 */
package com.velbevel.devplayer.activities

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.altvmobile.xtream.R
import app.binding.ImportStatusBinding
import com.velbevel.devplayer.viewmodels.ImportViewModel
import app.util.CoroutineLauncher
import app.database.AppPreferences
import app.viewmodel.jobs.ImportEpgSyncJob
import app.ui.EpgBaseActivity
import app.util.DateUtils

class ImportEPGActivity : EpgBaseActivity<ImportStatusBinding>(ImportStatusBinding::inflate) {

    private val viewModel by viewModels<ImportViewModel>()

    override fun setupListeners() = Unit

    override fun setupObservers() {

        // The emitted value is not checked, so even a false value stores the date and leaves for
        // the dashboard.
        viewModel.isLoading.observe(this) {
            val date = DateUtils.getTodayDate()
            AppPreferences.editor?.let { editor ->
                editor.putString("epgLoadDate", date)
                editor.apply()
            }

            startActivity(Intent(this, DashboardActivity::class.java))
            finish()
        }

        // Any hasError emission, whatever its value, switches the texts to the saving state and
        // keeps the screen open.
        viewModel.hasError.observe(this) {
            binding.adsLayout?.visibility = View.GONE
            binding.epgStatusText.text = getString(R.string.saving)

            val msg =
                "${getString(R.string.now)} ${getString(R.string.epg)} ${getString(R.string.saving)} \n${getString(R.string.please_wait)}"
            binding.importingText.text = msg
        }
    }

    override fun setupViews() {
        binding.importingText.text = resources.getString(R.string.downloading_tv_guide)

        binding.adsLayout?.visibility = View.GONE

        // Initial UI state
        binding.epgStatusText.text = getString(R.string.updating)
        binding.importingText.text =
            "${getString(R.string.now_update)} ${getString(R.string.epg)}. \n${getString(R.string.please_wait)}"

        binding.apply {
            statusBarLayout.visibility = View.GONE
            epgView.visibility = View.VISIBLE
        }

        // The job is tied to viewModelScope, so it is cancelled when the view model is cleared,
        // not when the activity is recreated.
        CoroutineLauncher.launch(viewModel.viewModelScope, ImportEpgSyncJob(viewModel, null))
    }
}
