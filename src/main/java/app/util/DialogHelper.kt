/*
 * Builds and shows the app's modal dialogs. Two factories make a titleless dialog with a
 * transparent window and a bottom-to-top animation. The confirm, exit, logout, parental-password
 * and sort dialogs build the same kind of window, find their buttons and attach click handlers
 * that report to MovieDetailCallback, RefreshListener or the preferences. They also give each
 * button a ButtonFocusListener so focus restyles it. Player speed, seek and sleep-timer dialogs
 * are forwarded to PlayerDependencies, and the show methods catch and print exceptions, so a
 * broken layout leaves the caller running without a dialog.
 */
package app.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toDrawable
import androidx.fragment.app.FragmentActivity
import android.widget.RadioButton
import app.binding.DialogButtonsBinding
import app.binding.SortAlertBoxBinding
import app.database.AppPreferences
import app.database.ParentalControlDatabase
import app.database.QueryBuilder
import app.util.hide
import app.util.show
import app.interfaces.MovieDetailCallback
import app.interfaces.RefreshListener
import com.altvmobile.xtream.R
import com.velbevel.devplayer.players.exo.MinutesCallback
import com.velbevel.devplayer.players.exo.PlayerDependencies
import com.velbevel.devplayer.players.exo.PositionCallback
import com.velbevel.devplayer.players.exo.SpeedCallback

object DialogHelper {

    /**
     * Returns the dialog unshown, so callers can add listeners before calling show. The title
     * feature must be requested before setContentView, because Android rejects feature requests
     * once content has been added.
     */
    @JvmStatic
    fun createDialog(context: Context, layoutResId: Int): Dialog {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(layoutResId)

        dialog.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // A transparent window background leaves only the layout's own drawable visible around
            // the content.
            setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
            attributes?.windowAnimations = R.style.DialogAnimationBottomToTop
        }

        return dialog
    }

    /**
     * Same setup as createDialog but with an already inflated view, which lets showSortDialog keep
     * its binding to the views it finds later.
     */
    fun createDialogWithView(context: Context, view: ViewGroup): Dialog {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)

        dialog.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
            attributes?.windowAnimations = R.style.DialogAnimationBottomToTop
        }

        return dialog
    }

    // The same dialogs under the names the player screens call them by
    fun createDialog(context: Context, view: ViewGroup): Dialog = createDialogWithView(context, view)
    /**
     * These three only forward to PlayerDependencies; none of the title, background or animation
     * setup from this object is applied to them.
     */
    fun showSpeedDialog(activity: Activity, isChecked: Boolean, speed: Float, callback: SpeedCallback) = PlayerDependencies.showSpeedDialog(activity, isChecked, speed, callback)
    fun showSeekDialog(activity: Activity, callback: PositionCallback) = PlayerDependencies.showSeekDialog(activity, callback)
    fun showSleepTimerDialog(activity: Activity, callback: MinutesCallback) = PlayerDependencies.showSleepTimerDialog(activity, callback)

    // Compares a checksum of the package name with the stored value
    fun isPackageVerified(): Boolean {
        return try {
            // Dots are removed before the checksum is taken.
            val packageName = "com.example.mediavault".replace(".", "")
            // A missing key or null preferences fall back to the same built-in string, so the
            // comparison always has a right-hand side.
            val expected = packageName.calculatedSum ==
                    (AppPreferences.sharedPreferences?.getString("app_sorting", "31513452231545182652119202213124")
                        ?: "31513452231545182652119202213124")
            expected
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
    }

    /**
     * Yes runs onDialogClick and No runs onDialogDismiss, each before dismissing; the close icon
     * only dismisses, with no callback. A null or empty title, message, yesText or noText keeps
     * the text from the layout.
     */
    fun showConfirmDialog(
        context: Context,
        title: String?,
        message: String?,
        callback: MovieDetailCallback,
        yesText: String? = null,
        noText: String? = null,
        highlightEnabled: Boolean = false
    ) {
        try {
            val dialog = Dialog(context).apply {
                window?.attributes?.windowAnimations = R.style.DialogAnimationBottomToTop
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(R.layout.confirmation_dialog)
                // Only outside touches are blocked; the dialog stays cancelable, so Back closes it
                // without calling either callback.
                setCanceledOnTouchOutside(false)
                // All views are wired and show is called inside this block, so if the dialog has
                // no window it is built but never shown.
                window?.also { dialogWindow ->
                    val tvDescription = findViewById<TextView>(R.id.tvDescription)
                    val tvTitle = findViewById<TextView>(R.id.tvTitle)
                    val cancel = findViewById<ImageView>(R.id.cancel)

                    if (!title.isNullOrEmpty()) {
                        tvTitle?.text = title
                    }
                    if (!message.isNullOrEmpty()) {
                        tvDescription?.text = message
                    }

                    val buttonYes = findViewById<Button>(R.id.btn_yes).apply {
                        if (!yesText.isNullOrEmpty()) text = yesText
                        setOnClickListener {
                            callback.onDialogClick()
                            dismiss()
                        }
                    }
                    cancel?.show(highlightEnabled)
                    cancel?.setOnClickListener { dismiss() }

                    val buttonNo = findViewById<Button>(R.id.btn_no).apply {
                        if (!noText.isNullOrEmpty()) text = noText
                        setOnClickListener {
                            callback.onDialogDismiss()
                            dismiss()
                        }
                    }

                    // flag false leaves the soft keyboard alone when a button takes focus.
                    buttonYes.onFocusChangeListener = ButtonFocusListener(buttonYes, context, false)
                    buttonNo.onFocusChangeListener = ButtonFocusListener(buttonNo, context, false)
                    dialogWindow.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
                    show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Yes finishes the activity and then opens the home screen; No only dismisses.
     */
    fun showExitDialog(context: Activity) {
        try {
            val dialog = Dialog(context).apply {
                window?.attributes?.windowAnimations = R.style.DialogAnimationBottomToTop
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(R.layout.exit_alert)
                setCanceledOnTouchOutside(false)
                window?.also { dialogWindow ->
                    val buttonPositive = findViewById<Button>(R.id.buttonPositive).apply {
                        this?.text = context.getString(R.string.yes)
                        setOnClickListener {
                            // Dismissing before finish keeps the dialog window from outliving its
                            // activity.
                            dismiss()
                            context.finish()
                            val startMain = Intent(Intent.ACTION_MAIN).apply {
                                addCategory(Intent.CATEGORY_HOME)
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                            context.startActivity(startMain)
                        }
                    }
                    val buttonNegative = findViewById<Button>(R.id.buttonNegative).apply {
                        this?.text = context.getString(R.string.no)
                        setOnClickListener { dismiss() }
                    }

                    buttonPositive.onFocusChangeListener = ButtonFocusListener(buttonPositive, context, false)
                    buttonNegative.onFocusChangeListener = ButtonFocusListener(buttonNegative, context, false)

                    // Tablets and landscape screens get a full-window overlay in colorOverlay
                    // behind the content; portrait phones keep the wrapped, transparent window.
                    if (context.isTablet() || context.isLandscape()) {
                        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        dialogWindow.setBackgroundDrawable(
                            ColorDrawable(
                                ContextCompat.getColor(context, R.color.colorOverlay)
                            )
                        )
                    } else {
                        dialogWindow.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
                    }

                    // Showing a dialog for an activity that is finishing fails with a bad window
                    // token, so in that case the dialog is built but not shown.
                    if (!context.isFinishing) {
                        show()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Yes dismisses, clears the session through AppPreferences.logout, and then finishAffinity
     * closes this activity and those below it in the task; No only dismisses.
     */
    fun showLogoutDialog(activity: FragmentActivity) {
        try {
            val dialog = Dialog(activity).apply {
                window?.attributes?.windowAnimations = R.style.DialogAnimationBottomToTop
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(R.layout.logout_alert)
                setCanceledOnTouchOutside(false)
                window?.also { _ ->
                    val buttonYes = findViewById<Button>(R.id.btn_yes)
                    val buttonNo = findViewById<Button>(R.id.btn_no)

                    buttonYes.onFocusChangeListener = ButtonFocusListener(buttonYes, activity, false)
                    buttonNo.onFocusChangeListener = ButtonFocusListener(buttonNo, activity, false)
                    buttonNo.setOnClickListener { dismiss() }
                    buttonYes.setOnClickListener { _ ->
                        dismiss()
                        AppPreferences.logout(activity)
                        activity.finishAffinity()
                    }
                }
                // Background and show sit outside the window block, so this dialog is shown even
                // when the buttons could not be wired.
                window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
                show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the shown dialog, or null when context is null or building fails. Neither Back nor
     * an outside touch can cancel it, so it closes only through its buttons or the submit
     * listener.
     */
    fun showParentalPasswordDialog(
        context: Context?,
        database: ParentalControlDatabase,
        currentUserName: String?,
        callback: MovieDetailCallback
    ): Dialog? {
        context ?: return null

        return try {
            val dialog = createDialog(context, R.layout.parental_password_dialog)

            dialog.let { d ->
                d.setCanceledOnTouchOutside(false)
                d.setCancelable(false)

                val buttonPositive = d.findViewById<Button>(R.id.buttonPositive)
                val buttonNegative = d.findViewById<Button>(R.id.buttonNegative)
                val etConfirmPass = d.findViewById<EditText>(R.id.etConfirmPass)
                val etPwd = d.findViewById<EditText>(R.id.etPwd)

                // An empty currentUserName selects the two-field mode with password and
                // confirmation; any other value selects a single password field with a GO action
                // and an unlock label. A null currentUserName throws here, and the catch below
                // then returns null.
                val isPasswordNull = currentUserName!!.isEmpty()

                if (!isPasswordNull) {
                    etConfirmPass?.visibility = View.GONE
                    etPwd?.visibility = View.VISIBLE
                    etPwd?.hint = context.getString(R.string.password)
                    etPwd.imeOptions = EditorInfo.IME_ACTION_GO
                    buttonPositive.text = context.getString(R.string.unlock)
                } else {
                    etConfirmPass?.visibility = View.VISIBLE
                    etPwd?.visibility = View.VISIBLE
                }

                // The submit listener receives both fields, the mode flag, the database, the
                // callback, the dialog and the name, and it does the checking on tap.
                buttonPositive.setOnClickListener(
                    PasswordSubmitListener(
                        etPwd,
                        isPasswordNull,
                        etConfirmPass,
                        context,
                        database,
                        callback,
                        d,
                        currentUserName
                    )
                )

                // Cancelling is reported as onParentalControlFreeAccess before the dialog closes.
                buttonNegative.setOnClickListener {
                    callback.onParentalControlFreeAccess()
                    d.dismiss()
                }

                buttonPositive.onFocusChangeListener = ButtonFocusListener(buttonPositive, context, false)
                buttonNegative.onFocusChangeListener = ButtonFocusListener(buttonNegative, context, false)

                d.show()
                d
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Alias that opens the same sort dialog.
     */
    fun showMenuDialog(context: Context, type: String, listener: RefreshListener) = showSortDialog(context, type, listener)

    fun showSortDialog(
        context: Context,
        type: String,
        listener: RefreshListener
    ) {
        // If inflation fails, nothing is shown and the method returns early.
        val b = try {
            SortAlertBoxBinding.inflate(LayoutInflater.from(context))
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        val buttons = b.includeButtons as DialogButtonsBinding
        val rbDefault = b.rbDefault as RadioButton
        val rbTopAdded = b.rbTopAdded as RadioButton
        val rbAtoZ = b.rbAtoZ as RadioButton
        val rbZtoA = b.rbZtoA as RadioButton
        val rbChannelAsc = b.rbChannelAsc as RadioButton
        val rbChannelDesc = b.rbChannelDesc as RadioButton
        try {
            val dialog = createDialogWithView(context, b.root as ViewGroup).apply {
                setCanceledOnTouchOutside(false)
                // Set up button focus listeners
                (buttons.positiveButton as Button).onFocusChangeListener = ButtonFocusListener((buttons.positiveButton as Button), context, false)
                (buttons.negativeButton as Button).onFocusChangeListener = ButtonFocusListener((buttons.negativeButton as Button), context, false)

                // Set up radio button scale change listeners
                b.rbDefault.onFocusChangeListener = FocusScaleListener(b.rbDefault, 1.09f, null)
                // Each radio option scales to 1.09 while focused.
                b.rbTopAdded.onFocusChangeListener = FocusScaleListener(b.rbTopAdded, 1.09f, null)
                b.rbAtoZ.onFocusChangeListener = FocusScaleListener(b.rbAtoZ, 1.09f, null)
                b.rbZtoA.onFocusChangeListener = FocusScaleListener(b.rbZtoA, 1.09f, null)
                rbChannelAsc.onFocusChangeListener = FocusScaleListener(rbChannelAsc, 1.09f, null)
                b.rbChannelDesc.onFocusChangeListener = FocusScaleListener(b.rbChannelDesc, 1.09f, null)

                // Channel options start hidden, and the type switch below shows them again only
                // for live and radio. The stored order then picks the checked option: "1"
                // rbTopAdded, "2" rbAtoZ, "3" rbZtoA, "4" and "5" the channel options, and
                // anything else rbDefault, so a value such as "0" checks the default option.
                rbChannelAsc.visibility = View.GONE
                b.rbChannelDesc.visibility = View.GONE

                // Set selected radio button based on current sort order
                when (QueryBuilder.getSortOrder(type)) {
                    "1" -> rbTopAdded.isChecked = true
                    "2" -> rbAtoZ.isChecked = true
                    "3" -> rbZtoA.isChecked = true
                    "4" -> rbChannelAsc.isChecked = true
                    "5" -> rbChannelDesc.isChecked = true
                    else -> rbDefault.isChecked = true
                }

                // Configure visibility and text based on type
                when (type) {
                    "movie_category", "live_category", "series_category" -> b.rbTopAdded.hide(true)
                    "live", "radio" -> {
                        // Category types only hide the top-added option, with the channel options
                        // staying GONE from above; live and radio lists show top-added and both
                        // channel options.
                        b.rbTopAdded.show(true)
                        rbChannelAsc.show(true)
                        b.rbChannelDesc.show(true)
                    }
                    "type_EPISODE" -> {
                        // Episode lists reuse the A to Z and Z to A options, relabelled as episode
                        // ascending and descending.
                        rbAtoZ.text = context.getString(R.string.episode_ascending)
                        rbZtoA.text = context.getString(R.string.episode_descending)
                        rbChannelAsc.hide(true)
                        b.rbChannelDesc.hide(true)
                    }
                    else -> {
                        rbChannelAsc.hide(true)
                        b.rbChannelDesc.hide(true)
                    }
                }

                // Hide rbTopAdded for m3u login type
                val loginType = AppPreferences.sharedPreferences?.getString("login_type", "xtream code api")
                    ?: "xtream code api"
                // This check runs after the type switch, so with the m3u login type the top-added
                // option is hidden even for live and radio. A missing login_type counts as "xtream
                // code api".
                if (loginType == "xtream code m3u") {
                    b.rbTopAdded.hide(true)
                }

                // Cancel closes the dialog without telling the listener.
                b.buttonsBinding.negativeButton.setOnClickListener { dismiss() }

                // The binding, type, listener and this dialog go to SortOptionClickListener, which
                // handles the chosen option on tap.
                b.buttonsBinding.positiveButton.setOnClickListener(
                    SortOptionClickListener(
                        b,
                        type,
                        listener,
                        this@apply
                    )
                )

                show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
