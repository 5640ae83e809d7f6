/*
 * Drives the content import screen. On start it reads per-step completion flags from preferences,
 * then either runs the first unfinished category or stream request through ImportViewModel or
 * marks everything as loaded. The view model reports progress through currentStep, which the
 * activity maps onto the movie, series and live status rows. It signals completion through
 * allDataLoaded, which ends the screen. When loading completes, the activity opens either the EPG
 * import or the dashboard and finishes itself.
 */
package com.velbevel.devplayer.activities

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.altvmobile.xtream.R
import app.binding.ImportStatusBinding
import com.velbevel.devplayer.viewmodels.ImportViewModel
import app.database.AppPreferences
import app.util.changeSupVisibility
import app.ui.ImportBaseActivity
import app.util.CustomToast
import app.util.DateUtils
import app.util.LocaleHelper
import app.util.DialogHelper

class ImportActivity : ImportBaseActivity<ImportStatusBinding>(ImportStatusBinding::inflate) {

    private val viewModel by viewModels<ImportViewModel>()

    // Step codes published by the view model while importing
    val movieCodeStart = "0"
    val movieCodeCategories = "1"
    val seriesCodeStart = "2"
    val seriesCodeCategories = "3"
    val liveCodeStart = "4"
    val liveCodeCategories = "5"
    val movieCodeDone = "6"

    override fun setupListeners() = Unit

    override fun setupObservers() {

        // A false value is ignored, so the screen stays up until the view model posts true.
        viewModel.allDataLoaded.observe(this) { isLoaded ->
            if (isLoaded) {

                // pageIndex is raised only when setupViews starts a request, so the refresh toast
                // appears only if this session actually fetched something. When every flag was
                // already set, it stays 0 and no toast is shown.
                if (viewModel.pageIndex > 0) {
                    val refreshed = getString(R.string.Refreshed)
                    if (refreshed.isNotEmpty()) {
                        CustomToast.makeText(3000, 1, this, refreshed).show()
                    }
                }

                val epgApiStatus = AppPreferences.prefs?.getBoolean("epg_api_status", false) ?: false
                val externalEpg = AppPreferences.prefs?.getBoolean("external_epg", true) ?: true
                val liveTvHidden = AppPreferences.prefs?.getBoolean("hideLiveTv", false) ?: false

                // With nothing stored, the three reads give false, true and false, so the EPG
                // import opens by default. If an EPG flag is already set, external EPG is off, or
                // live TV is hidden, the user goes straight to the dashboard.
                val shouldOpenEpg =
                    !epgApiStatus && externalEpg && !liveTvHidden

                if (shouldOpenEpg) {
                    startActivity(Intent(this, ImportEPGActivity::class.java))
                } else {
                    startActivity(Intent(this, DashboardActivity::class.java))
                }

                // Finishing removes this screen, so back navigation from the next screen does not
                // return to the import.
                finish()
            }
        }

        // Maps each step code onto the three status rows. The row being imported shows updating,
        // earlier rows show completed and later rows show waiting. Null, empty or unrecognised
        // codes leave the screen unchanged.
        viewModel.currentStep.observe(this) { step ->
            if (!step.isNullOrEmpty()) {

                // Movies
                if (step == movieCodeStart || step == movieCodeCategories || step == movieCodeDone) {
                    runOnUiThread { toggleVisibility() }

                    binding.movieStatusText.text = getString(R.string.updating)
                    binding.seriesStatusText.text = getString(R.string.waiting)
                    binding.liveStatusText.text = getString(R.string.waiting)

                    binding.importingText.text =
                        "${getString(R.string.now_update)} ${getString(R.string.movies)}. \n${getString(R.string.please_wait)}"
                }
                // Series
                else if (step == seriesCodeStart || step == seriesCodeCategories) {
                    runOnUiThread { toggleVisibility() }

                    binding.movieStatusText.text = getString(R.string.completed)
                    binding.seriesStatusText.text = getString(R.string.updating)
                    binding.liveStatusText.text = getString(R.string.waiting)

                    binding.importingText.text =
                        "${getString(R.string.now_update)} ${getString(R.string.series)}. \n${getString(R.string.please_wait)}"
                }
                // Live
                else if (step == liveCodeStart || step == liveCodeCategories) {
                    runOnUiThread { toggleVisibility() }

                    binding.movieStatusText.text = getString(R.string.completed)
                    binding.seriesStatusText.text = getString(R.string.completed)
                    binding.liveStatusText.text = getString(R.string.updating)

                    binding.importingText.text =
                        "${getString(R.string.now_update)} ${getString(R.string.live)}. \n${getString(R.string.please_wait)}"
                }
            }
        }
    }

    /** Shows the movies / series / live status rows once a step of the import has started. */
    fun toggleVisibility() {
        binding.statusLayout.visibility = View.VISIBLE
    }

    override fun onPause() {
        super.onPause()
        // A missing language defaults to "en", and in that case the locale is left as it is.
        val language = AppPreferences.prefs?.getString("language", "en") ?: "en"
        if (language != "en") {
            LocaleHelper.applyLocale(this)
        }
    }

    override fun setupViews() {
        binding.liveView.changeSupVisibility(AppPreferences.isLiveTvHidden())
        binding.epgView.visibility = View.GONE

        // Without package verification nothing is requested. Neither observer then fires, and the
        // screen stays on its initial layout.
        if (!DialogHelper.isPackageVerified()) return

        // Reset for each session so the refresh toast reflects only requests started here.
        viewModel.counter = 0
        viewModel.pageIndex = 0

        // Resume the import at the first step that has not completed yet
        when {
            !AppPreferences.getBooleanPref("movieCategoryApiStatus", false) -> {

                // Today's date is stored only when the import starts from the very first step.
                AppPreferences.putStringPref(
                    "date",
                    DateUtils.getTodayDate()
                )

                // Applies the edits pending on the shared preferences editor so the stored date is
                // persisted.
                AppPreferences.editor?.apply()

                viewModel.pageIndex++
                viewModel.currentStep.value = viewModel.stepInit
                viewModel.hitApiCategories("get_vod_categories")
            }

            !AppPreferences.getBooleanPref("movieDataApiStatus", false) -> {

                viewModel.pageIndex++
                viewModel.currentStep.value = viewModel.stepMovieStreams
                viewModel.hitApiStreamData("get_vod_streams")
            }

            !AppPreferences.getBooleanPref("seriesCategoryApiStatus", false) -> {

                viewModel.pageIndex++
                viewModel.currentStep.value = viewModel.stepSeriesCategories
                viewModel.hitApiCategories("get_series_categories")
            }

            !AppPreferences.getBooleanPref("seriesDataApiStatus", false) -> {

                viewModel.pageIndex++
                viewModel.currentStep.value = viewModel.stepSeries
                viewModel.hitSeriesDataApiWithBackdrop()
            }

            // When live TV is hidden, both live steps are skipped. With all other flags set, the
            // else branch then reports completion.
            !AppPreferences.isLiveTvHidden() &&
                    !AppPreferences.getBooleanPref("liveCategoryApiStatus", false) -> {

                viewModel.pageIndex++
                viewModel.currentStep.value = viewModel.stepLiveCategories
                viewModel.hitApiCategories("get_live_categories")
            }

            !AppPreferences.isLiveTvHidden() &&
                    !AppPreferences.getBooleanPref("liveDataApiStatus", false) -> {

                viewModel.pageIndex++
                viewModel.currentStep.value = viewModel.stepLiveStreams
                viewModel.hitApiStreamData("get_live_streams")
            }

            else -> {
                // Nothing is left to import. Setting this triggers the navigation observer with
                // pageIndex still 0, so no refresh toast is shown.
                viewModel.allDataLoaded.value = true
            }
        }
    }
}
