/*
 * Switches the system bars according to orientation for phones only: on landscape it hides the
 * status and navigation bars, and on portrait it shows them again. On API 30+ this goes through
 * the insets controller, and on older versions it uses window and decor view flags. onStart runs
 * first: it sets the status bar colour from colorPrimary and applies showStatusBar. onResume and
 * onConfigurationChanged then reapply the bars, so the portrait path can replace that colour on
 * older versions. applyWindowStyle is a separate helper that sets a translucent status bar and the
 * navigation bar colour.
 */
package app.ui

import android.content.res.Configuration
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat
import app.util.getColorPrimaryDark
import app.util.isTablet
import com.altvmobile.xtream.R

open class ImmersiveBaseActivity : HiltBaseActivity() {
    /**
     * onStart reads this flag: true clears FLAG_FULLSCREEN and false sets it, so it must be set
     * before onStart to take effect.
     */
    @JvmField
    var showStatusBar = true
    /**
     * As a non-open val this is always true, so onResume always reapplies the bars.
     */
    @JvmField
    val applyOnResume = true

    fun applySystemUi(orientation: Int) {

        // Tablets keep their system bars unchanged in every orientation.
        if(isTablet(this)) return

        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            if (Build.VERSION.SDK_INT >= 30) {
                // Hide the system bars through the insets controller
                val controller = ViewCompat.getWindowInsetsController(window.decorView)
                if (controller != null) {
                    controller.systemBarsBehavior = 2
                    controller.hide(7)
                }
            } else {
                // Below API 30 the window gets the fullscreen and translucent status flags, and
                // the decor view then gets the hide-navigation, layout-fullscreen and
                // immersive-sticky flags.
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window?.let {
                    val decorView: View = window.decorView
                    val uiOption = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                    decorView.systemUiVisibility = uiOption
                }
            }
        } else {

            // Returns early when the activity has no window.
            val window = window ?: return

            if (Build.VERSION.SDK_INT >= 30) {
                // Show the system bars again through the insets controller
                val controller = ViewCompat.getWindowInsetsController(window.decorView)
                if (controller != null) {
                    controller.systemBarsBehavior = 0
                    controller.show(7)
                }
            } else {
                window.clearFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                val decorView = window.decorView
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE

                // Replaces the colorPrimary colour set in onStart with the colour from
                // getColorPrimaryDark.
                window.statusBarColor = getColorPrimaryDark(this)

                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }
    }

    /**
     * Clears FLAG_TRANSLUCENT_STATUS and then adds it back after setting the navigation bar
     * colour; an exception is printed and swallowed, which can leave the window only partly
     * styled.
     */
    fun applyWindowStyle() {
        try {
            val window = window ?: return
            val layoutParams: WindowManager.LayoutParams? =
                window?.attributes
            layoutParams?.let {
                layoutParams.flags =
                    layoutParams.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
                window?.attributes = layoutParams
            }

            // Navigation bar color
            window?.apply {
                setNavigationBarColor(getColorPrimaryDark(this@ImmersiveBaseActivity))
            }

            // Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            // Default visibility
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            // This overwrites the VISIBLE value written just above, so the decor view lays out
            // behind the status bar with stable insets.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Android calls this only when the activity handles the configuration change itself rather
     * than being recreated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applySystemUi(newConfig.orientation)
    }

    /**
     * If colorPrimary is not resolved or theme is null, data keeps its default 0, which makes the
     * status bar fully transparent.
     */
    final override fun onStart() {
        super.onStart()
        val window = window
        if (window != null) {
            val colorPrimary = TypedValue()
            theme?.resolveAttribute(R.attr.colorPrimary, colorPrimary, true)
            window.statusBarColor = colorPrimary.data
        }
        if (showStatusBar) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        }
    }

    override fun onResume() {
        super.onResume()
        // A failure while applying the bars is printed and swallowed, so the resume still
        // completes.
        try {
            if (applyOnResume) applySystemUi(resources.configuration.orientation)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
