package com.velbevel.devplayer.activities

import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.binding.ActivitySplashBinding
import app.database.AppPreferences
import app.database.MultiUserDatabase
import app.ui.BaseBindingActivity
import app.util.DateUtils
import app.util.isM3uLogin
import app.util.resetApiStatuses

/**
 * Launcher screen: shows the logo, then opens the first screen.
 * Signed in (pref userLogin): the dashboard, or the import first when the catalogue is incomplete or
 * out of date (setting autoDataUpdateEnable, pref date of the last import). Not signed in: the profile
 * list when MultiUsers.db holds profiles, otherwise the choice of login method.
 */
class SplashActivity : BaseBindingActivity<ActivitySplashBinding>(ActivitySplashBinding::inflate) {

    companion object {
        const val SPLASH_DELAY = 1500L
    }

    val handler = Handler(Looper.getMainLooper())
    val openNext = Runnable { openNextScreen() }

    override fun setupViews() {
        setTransparentBars()
    }

    override fun setupListeners() {
    }

    override fun setupObservers() {
        handler.postDelayed(openNext, SPLASH_DELAY)
    }

    override fun onDestroy() {
        handler.removeCallbacks(openNext)
        super.onDestroy()
    }

    fun openNextScreen() {
        if (isFinishing) return
        startActivity(Intent(this, nextScreen()))
        finish()
    }

    fun nextScreen(): Class<*> {
        if (AppPreferences.getBooleanPref("userLogin", false)) {
            val stale = isDataStale()
            if (isM3uLogin()) {
                return if (stale) ImportM3uActivity::class.java else DashboardActivity::class.java
            }
            if (stale) {
                resetApiStatuses()
                return ImportActivity::class.java
            }
            return if (isImportComplete()) DashboardActivity::class.java else ImportActivity::class.java
        }
        val hasProfiles = try {
            MultiUserDatabase(this).getAllUsers().isNotEmpty()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        return if (hasProfiles) MultiUserActivity::class.java else WelcomeActivity::class.java
    }

    /** The catalogue was last imported on another day and the settings ask for a daily update. */
    fun isDataStale(): Boolean {
        if (!AppPreferences.getBooleanPref("autoDataUpdateEnable", true)) return false
        val lastImport = AppPreferences.getStringPref("date", "")
        return lastImport.isNotEmpty() && lastImport != DateUtils.getTodayDate()
    }

    /** Every part ImportActivity downloads is there (live TV only when it is not hidden). */
    fun isImportComplete(): Boolean {
        val parts = mutableListOf("movieCategoryApiStatus", "movieDataApiStatus", "seriesCategoryApiStatus", "seriesDataApiStatus")
        if (!AppPreferences.isLiveTvHidden()) {
            parts += listOf("liveCategoryApiStatus", "liveDataApiStatus")
        }
        return parts.all { AppPreferences.getBooleanPref(it, false) }
    }
}
