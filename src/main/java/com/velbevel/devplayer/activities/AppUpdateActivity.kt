/*
 * Screen that checks whether a newer app version exists and shows the result. Setup starts a fetch
 * and wires the app bar and a two-button bar, where the positive button fetches again and the
 * negative one goes back. fetchLatestVersion shows the progress bar, runs VersionFetcher on an IO
 * thread and hands the emitted values to a VersionObserver built with this activity, which
 * implements VersionCallback. onVersionResult posts an AppUpdateRunnable with the outcome and
 * hides the progress bar.
 */
package com.velbevel.devplayer.activities

import android.view.View
import android.widget.Button

import androidx.activity.viewModels

import app.interfaces.VersionCallback

import app.binding.ActivityAppUpdateBinding

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import app.ui.AppUpdateRunnable
import app.ui.AppUpdateActivityBase

import app.util.ButtonFocusListener
import app.util.DateUtils
import app.util.VersionObserver

import com.altvmobile.xtream.R
import com.velbevel.devplayer.viewmodels.AppUpdateViewModel

class AppUpdateActivity : AppUpdateActivityBase<ActivityAppUpdateBinding>(ActivityAppUpdateBinding::inflate),
    VersionCallback {

    @JvmField
    var updateInProgress = false
    private val appUpdateViewModel by viewModels<AppUpdateViewModel>()

    override fun setupViews() {
        // The check starts as soon as the views are set up, without waiting for a button press.
        fetchLatestVersion()
    }

    override fun setupObservers() {
    }

    override fun setupListeners() {
        binding.includeAppBar.titleText.text = getString(R.string.check_update)

        binding.includeAppBar.backIcon.setOnClickListener {
            onBackPressed()
        }

        binding.includeAppBar.backIcon.setOnClickListener {
            onBackPressed()
        }

        /* Set the back button text */
        (binding.includeButton.negativeButton as Button).text = getString(R.string.back)

        /* Set the check update button text */
        binding.includeButton.positiveButton.text = getString(R.string.check_update)

        /* Set the click Listener */
        binding.includeButton.positiveButton.setOnClickListener {
            fetchLatestVersion()
        }

        binding.includeButton.negativeButton.setOnClickListener {
            onBackPressed()
        }

        binding.includeButton.positiveButton.onFocusChangeListener = ButtonFocusListener(
            binding.includeButton.positiveButton as Button,
            this@AppUpdateActivity,
            false
        )

        binding.includeButton.negativeButton.onFocusChangeListener = ButtonFocusListener(
            binding.includeButton.negativeButton as Button,
            this@AppUpdateActivity,
            false
        )
        runOnUiThread(AppUpdateRunnable(this@AppUpdateActivity, false, "1.5"))
    }

    override fun onResume() {
        super.onResume()
        // The time and date views are nullable, so the safe call skips a layout that lacks them.
        binding.includeAppBar.timeText?.text =
            DateUtils.getCurrentTime()

        binding.includeAppBar.dateText?.text =
            DateUtils.getCurrentDate()
        hideLayouts(binding.rlAds, binding.rlAds2)
    }

    /**
     * Each call, from setup or the positive button, creates a new subscription.
     */
    fun fetchLatestVersion() {
        binding.progressBar.visibility = View.VISIBLE // Show loading progress

        // subscribeOn moves the fetch off the main thread, and observeOn delivers the results on
        // the main thread, where views may be changed.
        Observable.create(VersionFetcher())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(VersionObserver(this@AppUpdateActivity))
    }

    override fun onVersionResult(version: String, updateAvailable: Boolean) {
        runOnUiThread(AppUpdateRunnable(this@AppUpdateActivity, updateAvailable, version))
        binding.progressBar.visibility = View.GONE
    }

    companion object {
        @JvmField
        val DEFAULT_STATE = 0
    }
}
