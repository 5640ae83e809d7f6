/*
 * Ties each of three buttons to a fixed package name, then starts that app if it is installed or
 * passes the name to IntentLauncher.openStore if not. Each click handler calls appInstalledOrNot
 * first and then either openStore or launchApp. launchApp also falls back to openStore when it
 * gets no launch intent, so every tap ends in either a start or an openStore call.
 */
package com.velbevel.devplayer.activities

import android.content.Context
import android.content.pm.PackageManager
import com.altvmobile.xtream.R
import app.binding.ActivityOtherAppBinding
import app.ui.BaseBindingActivity
import app.util.IntentLauncher

class OtherAppActivity : BaseBindingActivity<ActivityOtherAppBinding>(ActivityOtherAppBinding::inflate) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    val ndPlayerPackage = "com.example.mediaplayer"
    @JvmField
    val diaryPackage = "com.example.personaldiary"
    @JvmField
    val targetPackage = diaryPackage

    val zeusPackage = "com.example.zeustvmax"

    override fun setupViews() {
        binding.includeAppBar.run {
            backIcon.setOnClickListener {
                finish()
            }
            titleText.text = getString(R.string.other_application)
        }
    }

    override fun setupListeners() {

        // The three handlers differ only in their package. A package that is missing goes straight
        // to openStore without asking for a launch intent.
        binding.tvInstallMediaPlayer.setOnClickListener {
            if (!appInstalledOrNot(ndPlayerPackage)) {
                openStore(ndPlayerPackage)
            } else {
                launchApp(ndPlayerPackage, this)
            }
        }

        binding.tvInstallDiary.setOnClickListener {
            if (!appInstalledOrNot(diaryPackage)) {
                openStore(diaryPackage)
            } else {
                launchApp(diaryPackage, this)
            }
        }

        binding.tvInstallXtreamPlayer.setOnClickListener {
            if (!appInstalledOrNot(zeusPackage)) {
                openStore(zeusPackage)
            } else {
                launchApp(zeusPackage, this)
            }
        }

    }

    override fun setupObservers() {

    }

    /**
     * This runs each time the screen returns to the foreground, not only when it is first created.
     */
    override fun onResume() {
        super.onResume()
        hideLayouts(binding.rlAds, binding.rlAds2)
    }

    /**
     * Returns true when getPackageInfo finds the package and false when it throws
     * NameNotFoundException. The returned info is discarded.
     */
    fun appInstalledOrNot(packageName: String): Boolean {
        return try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun openStore(packageName: String) = IntentLauncher.openStore(this, packageName)

    /**
     * An installed package with no launcher entry gives a null intent, so it is sent to openStore
     * like an absent package.
     */
    fun launchApp(packageName: String, context: Context) {
        val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
        if (launchIntent != null) {
            context.startActivity(launchIntent)
        } else {
            openStore(packageName)
        }
    }

}
