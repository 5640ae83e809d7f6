package app.ui

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import app.util.ThemeHelper
import app.util.getColorMainBackground
import app.util.getColorPrimaryDark
import app.util.isTablet
import com.altvmobile.xtream.R

/**
 * Base activity using ViewBinding, consolidating common UI setup,
 * orientation handling, and lifecycle management for binding-based activities.
 *
 * @param VB The ViewBinding type of the activity layout
 * @property bindingFactory Factory function to inflate the binding
 * @property applyImmersiveOnResume Whether to apply the orientation system UI in onResume() (true)
 * @property statusBarVisible Whether onStart() clears FLAG_FULLSCREEN (true) instead of setting it
 */
abstract class BaseBindingActivity<VB : ViewBinding>(
    val bindingFactory: (LayoutInflater) -> VB
) : AppCompatActivity() {

    @get:JvmName("getViewBinding")
    lateinit var binding: VB
    val applyImmersiveOnResume: Boolean = true

    /**
     * Controls whether status bar should be shown or hidden in onStart().
     * - True: clears FLAG_FULLSCREEN
     * - False: sets FLAG_FULLSCREEN
     */
    val statusBarVisible: Boolean = true

    // The name the screens call it by
    fun getBinding(): VB = binding

    fun performBackNavigation() = onBackPressedDispatcher.onBackPressed()

    /**
     * Called first after setContentView().
     */
    abstract fun setupViews()

    /**
     * Called second after setContentView().
     */
    abstract fun setupListeners()

    /**
     * Called last after setContentView().
     */
    abstract fun setupObservers()

    // The name the Hilt base activities use for addOnContextAvailableListener
    fun addContextListener(listener: androidx.activity.contextaware.OnContextAvailableListener) = addOnContextAvailableListener(listener)

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Apply theme
        ThemeHelper.applyTheme(this)

        binding = bindingFactory(layoutInflater)
        setContentView(binding.root)

        setupViews()

        setupListeners()

        setupObservers()
    }

    override fun onResume() {
        super.onResume()

        // Apply system UI for the current orientation
        if (applyImmersiveOnResume) {
            try {
                setSystemUiForOrientation(resources.configuration.orientation)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        if (window != null) {
            // Restore color primary
            val tv = TypedValue()
            this@BaseBindingActivity.theme.resolveAttribute(
                R.attr.colorPrimary,
                tv,
                true
            )
            window.statusBarColor = tv.data
        }

        if (statusBarVisible) {
            // Show status bar
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            // Keep fullscreen - hide status bar
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)

        // Show/hide system bars for the new orientation
        setSystemUiForOrientation(newConfig.orientation)
    }

    /**
     * Apply system UI changes based on orientation.
     * Uses the window insets controller for API 30+, legacy flags for earlier versions.
     * Does nothing on tablets.
     */
    fun setSystemUiForOrientation(orientation: Int) {
        if (isTablet(this)) {
            return
        } else {
            if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
                // Landscape: hide bars for immersive experience
                // Insets controller path for API 30+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val controller = ViewCompat.getWindowInsetsController(window.decorView)
                    if (controller != null) {
                        controller.systemBarsBehavior = 2
                        controller.hide(7)
                    }
                } else {
                    // Legacy path for API <30
                    window.setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                    )
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    window.decorView.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    )
                }
            } else {
                // Portrait: show bars with theme colors
                if (window != null) {
                    // Insets controller path for API 30+
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val controller = ViewCompat.getWindowInsetsController(window.decorView) ?: return
                        controller.systemBarsBehavior = 0
                        controller.show(7)
                    } else {
                        // Legacy path for API <30
                        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                        window.decorView.systemUiVisibility = 0
                        window.statusBarColor = getColorPrimaryDark(this)
                        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    }
                }
            }
        }
    }

    /**
     * Set bar colors based on theme.
     */
    fun setBarColors() {
        try {
            // Navigation Bar
            if (window != null) {
                window.navigationBarColor = getColorMainBackground(this)
            }

            // Status Bar
            if (window != null) {
                window.statusBarColor = getColorMainBackground(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setTransparentBars() {
        try {
            if (window != null) {
                val winParams: WindowManager.LayoutParams = window.attributes
                winParams.flags = winParams.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
                if (window != null) {
                    window.attributes = winParams
                }

                // Navigation Bar
                if (window != null) {
                    window.navigationBarColor = getColorPrimaryDark(this)
                }

                // Status Bar
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

                window.decorView.systemUiVisibility = 0
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hides both layouts when present.
     */
    fun hideLayouts(firstLayout: RelativeLayout?, secondLayout: RelativeLayout?) {
        firstLayout?.visibility = View.GONE
        secondLayout?.visibility = View.GONE
    }
}
