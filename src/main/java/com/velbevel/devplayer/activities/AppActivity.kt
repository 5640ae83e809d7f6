/*
 * Sets up application-wide state when the process starts: it stores itself in a static instance,
 * binds three SharedPreferences files to the static holders AppPreferences, UserPreferences and
 * Prefs with one editor each, then enqueues a chain of three one-time background workers.
 * AppContextHolder and the companion functions hand out the application context taken from that
 * stored instance, so they only work after onCreate has run.
 */
package com.velbevel.devplayer.activities

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.prefs.Prefs
import app.ui.BaseHiltApplication
import app.database.AppPreferences
import app.database.UserPreferences

class AppActivity : BaseHiltApplication() {
    override fun onCreate() {
        super.onCreate()
        // Must be set before anything reads appContext, because AppContextHolder dereferences it
        // with !! and throws if it is still null.
        instance = this
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        if ("com.velbevel.zeustvmax".contains("zeustvmax", false)) {
            val preferences: SharedPreferences? =
                getSharedPreferences(
                    "xtreamplayerPreference_helper",
                    Context.MODE_PRIVATE
                )
            // The editor comes from the same file as prefs, so writes through
            // AppPreferences.editor show up in what AppPreferences.prefs reads.
            AppPreferences.prefs = preferences
            AppPreferences.editor = preferences?.edit()
            val userPreferences: SharedPreferences? =
                getSharedPreferences(
                    "xtreamplayerPreference",
                    Context.MODE_PRIVATE
                )
            UserPreferences.prefs = userPreferences
            UserPreferences.editor = userPreferences?.edit()
            val prefs: SharedPreferences? =
                getSharedPreferences(
                    "MyPref",
                    Context.MODE_PRIVATE
                )
            Prefs.prefs = prefs
            Prefs.editor = prefs?.edit()
        }

        // Run the startup workers one after another
        val p4 = OneTimeWorkRequest.Builder(P4::class.java).build()
        val p3 = OneTimeWorkRequest.Builder(P3::class.java).build()
        val p5 = OneTimeWorkRequest.Builder(P5Json::class.java).build()

        // With beginWith and then, each worker starts only after the previous one succeeds, and a
        // failure cancels the rest of the chain.
        WorkManager.getInstance(this)
            .beginWith(p4)
            .then(p3)
            .then(p5)
            .enqueue()
    }

    object AppContextHolder {
        val appContext: Context
            get() = instance!!.applicationContext
    }

    companion object {
        var instance: AppActivity? = null

        // The name most callers use for AppContextHolder.appContext
        @JvmStatic
        fun getAppContext(): Context = AppContextHolder.appContext

        /**
         * Returns the same context as getAppContext, not the AppActivity object its name suggests.
         */
        fun getInstance(): Context = AppContextHolder.appContext
    }
}
