/*
 * Screen that runs an M3U import through ImportViewModel and reports its progress. setupViews
 * shows the status layout, sets up the database and then starts the import. setupObservers passes
 * each non-empty step title to a StatusUpdateRunnable. When the sync completes, it records an m3u
 * login, posts a ShowSuccessToastRunnable and moves on to the dashboard.
 */
package com.velbevel.devplayer.activities

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import app.binding.ImportStatusBinding
import app.database.AppPreferences
import app.ui.ImportM3uBaseActivity
import app.util.ShowSuccessToastRunnable
import com.altvmobile.xtream.R
import com.velbevel.devplayer.viewmodels.ImportViewModel

class ImportM3uActivity : ImportM3uBaseActivity<ImportStatusBinding>(ImportStatusBinding::inflate) {

    private val viewModel: ImportViewModel by viewModels()

    override fun setupViews() {
        hideLayouts(binding.adsLayout, null)

        // The launch action is read but not used
        intent.action

        binding.statusLayout.visibility = View.VISIBLE
        binding.epgView.visibility = View.GONE

        viewModel.setupDatabase()
        binding.loadingText.setText(R.string.downloading_file)
        viewModel.importData()
    }

    override fun setupObservers() {
        // This runs on every emission, whatever the completed value is. finish() removes this
        // screen, so Back does not return to the import.
        viewModel.syncCompleted.observe(this) { completed ->
            AppPreferences.setLoginType("xtream code m3u")
            AppPreferences.setUserLogin(true)
            runOnUiThread(
                ShowSuccessToastRunnable(
                    3000,
                    this
                )
            )
            startActivity(Intent(this, DashboardActivity::class.java))
            finish()
        }

        viewModel.currentStep.observe(this) { stepTitle ->
            if (stepTitle.isNullOrEmpty() == false) {
                runOnUiThread(
                    StatusUpdateRunnable(
                        4,
                        this,
                        stepTitle
                    )
                )
            }
        }
    }

    override fun setupListeners() {
    }
}
