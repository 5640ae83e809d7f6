/*
 * Hosts the main screen. Once PermissionUtils reports permission, it hides the permission panels,
 * shows a video/audio navigation bar and loads a folder list for the chosen tab into the
 * container. onStart drives the flow through checkRateUsAndLoad, which counts visits in
 * preferences and may open a rate dialog before calling updateTabSelection. updateTabSelection
 * reads the shared selectedTab, swaps in a fresh FoldersFragment and restyles the bar through
 * updateTabColors. Permission results come back through onRequestPermissionsResult and are handed,
 * with permissionLauncher, to PermissionUtils.
 */
package com.velbevel.ndplayer.activities

import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import com.altvmobile.xtream.R
import com.velbevel.devplayer.activities.Check123Activity
import app.binding.ActivityMainBinding
import app.listeners.PermissionResultCallback
import app.ui.ActivityClickListener
import app.ui.ClickHandler
import app.ui.ClickListenerBack
import app.ui.ClickListenerNext
import app.ui.DialogActionListener
import app.util.ButtonFocusListener
import app.util.DismissDialogListener
import app.util.PermissionUtils
import app.util.isAlwaysTrue
import app.util.setFullscreen
import com.velbevel.ndplayer.base.BaseActivity
import folders.FoldersFragment
import app.prefs.Prefs

class MainActivity : BaseActivity<ActivityMainBinding>(MainActivityInflater) {

    companion object {
        const val REQUEST_CODE = 0

        /** The selected tab: 0 = videos, 1 = audio (set by the navigation buttons). */
        @JvmField
        var selectedTab = 0
    }


    /**
     * Registered in a property initializer so it exists before the activity starts, as the
     * Activity Result API requires. It is passed to PermissionUtils in onRequestPermissionsResult,
     * so any activity launched through it reports back to PermissionResultCallback.
     */
    @JvmField
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PermissionResultCallback(2, this))

    override fun initViews() {}

    override fun setupListeners() {
        // The number passed to each listener selects the action it performs
        with(binding) {
            navigation.videoView.setOnClickListener(ClickListenerBack(13, this@MainActivity))
            navigation.audioView.setOnClickListener(ClickListenerNext(15, this@MainActivity))
            buttonGrant.setOnClickListener(ActivityClickListener(16, this@MainActivity))
            buttonOk.setOnClickListener(ClickHandler(19, this@MainActivity))
        }
    }

    override fun initData() {}

    override fun onResume() {
        super.onResume()
        // Reapplied on each resume with the current orientation, and onConfigurationChanged
        // repeats it with the new orientation, so both paths should stay in step.
        setFullscreen(resources.configuration.orientation, this)
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, not only on creation, so checkRateUsAndLoad and its counter
        // advance each time the screen becomes visible again. The else branch opens
        // Check123Activity and finish() removes this screen.
        if (isAlwaysTrue()) {
            checkRateUsAndLoad()
        } else {
            startActivity(Intent(this, Check123Activity::class.java))
            finish()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setFullscreen(newConfig.orientation, this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionUtils.handlePermissionsResult(requestCode, permissions, grantResults, this, permissionLauncher)
    }

    /**
     * Does nothing unless PermissionUtils.checkPermission passes, which leaves the permission
     * panels as the layout set them. On success it reveals the navigation, counts the visit and
     * loads the current tab.
     */
    fun checkRateUsAndLoad() {
        if (PermissionUtils.checkPermission(this)) {
            binding.apply {
                llPermissionRequired.visibility = View.GONE
                llSettingPermission.visibility = View.GONE
                navigation.navigationLayout.visibility = View.VISIBLE
            }

            // A missing preference store reads as 0. Example: the first call reads 0 and stores 1,
            // so the value read first exceeds 80 on the 82nd call. The count is never reset, so
            // the dialog then appears on every later call.
            val rateUs = Prefs.sharedPreferences?.getInt("RateUsCount", 0) ?: 0
            if (rateUs > 80) {
                showRateUsDialog()
            }

            // If editor is null, the write is skipped and the stored count does not advance.
            Prefs.editor?.putInt("RateUsCount", rateUs + 1)?.apply()

            updateTabSelection()
        }
    }

    /**
     * requestWindowFeature must run before setContentView, or Android throws. Touches outside the
     * dialog do not close it.
     */
    private fun showRateUsDialog() {
        val rateDialog = Dialog(this).apply {
            window?.attributes?.windowAnimations = R.style.DialogAnimationBottomToTop
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.app_rateus_alert)
            setCanceledOnTouchOutside(false)
        }

        if (rateDialog.window != null) {
            val yesButton = rateDialog.findViewById<Button>(R.id.buttonPositive)
            yesButton?.text = getString(R.string.ok)
            yesButton.setOnClickListener(DialogActionListener(7, this, rateDialog))

            val noButton = rateDialog.findViewById<Button>(R.id.buttonNegative)
            noButton.setOnClickListener(DismissDialogListener(rateDialog, 2))

            yesButton.onFocusChangeListener = ButtonFocusListener(yesButton, this, false)
            noButton.onFocusChangeListener = ButtonFocusListener(noButton, this, false)

            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            rateDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            rateDialog.show()
        }
    }

    /**
     * Any selectedTab other than 0 or 1 changes nothing. Each call builds a new FoldersFragment
     * whose "type" argument is type_video or type_audio, and replaces whatever the container
     * holds, so repeated calls reload the list.
     */
    fun updateTabSelection() {
        when (selectedTab) {
            0 -> {
                selectedTab = 0
                binding.navigation.apply {
                    ivAudio.setImageResource(R.drawable.ic_audio_unselected)
                    ivVideo.setImageResource(R.drawable.ic_video_selected)
                }
                val fragment = FoldersFragment().apply {
                    arguments = Bundle().apply { putString("type", "type_video") }
                }
                replaceFragment(fragment)
                updateTabColors(true, false)
            }
            1 -> {
                selectedTab = 1
                binding.navigation.apply {
                    ivAudio.setImageResource(R.drawable.ic_audio_selected)
                    ivVideo.setImageResource(R.drawable.ic_video_unselected)
                }
                val fragment = FoldersFragment().apply {
                    arguments = Bundle().apply { putString("type", "type_audio") }
                }
                replaceFragment(fragment)
                updateTabColors(false, true)
            }
        }
    }

    /**
     * The transaction is not added to the back stack, so Back does not return to the previous tab.
     * commit() is asynchronous and throws if called after the activity's state has been saved.
     */
    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.slide_to_right,
                R.anim.slide_from_right,
            )
            replace(R.id.container, fragment)
            commit()
        }
    }

    /**
     * The shown callers pass opposite flags. The selected tab gets white text and the "_sold"
     * background, and the other tab gets accent text and the plain shape. Example: (true, false)
     * makes tvVideo white, tvAudio accent, and videoView use shape_drawer_left_sold.
     */
    private fun updateTabColors(videoSelected: Boolean, audioSelected: Boolean) {
        with(binding.navigation) {
            val white = ContextCompat.getColor(this@MainActivity, R.color.colorWhite)
            val accent = ContextCompat.getColor(this@MainActivity, R.color.colorAccent)

            ivVideo.setImageDrawable(getDrawable(if (videoSelected) R.drawable.ic_video_selected else R.drawable.ic_video_unselected))
            ivAudio.setImageDrawable(getDrawable(if (audioSelected) R.drawable.ic_audio_selected else R.drawable.ic_audio_unselected))
            tvAudio.setTextColor(if (audioSelected.not()) accent else white)
            tvVideo.setTextColor(if (videoSelected.not()) accent else white)

            videoView.background = getDrawable(if (videoSelected) R.drawable.shape_drawer_left_sold else R.drawable.shape_drawer_left)
            audioView.background = if (audioSelected) getDrawable(R.drawable.shape_drawer_right_sold) else getDrawable(R.drawable.shape_drawer_right)
        }
    }
}
