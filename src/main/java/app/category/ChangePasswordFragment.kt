/*
 * Builds and sets up a password-change screen. A private inflater object inflates the layout,
 * looks up each required child view and wraps them in a ChangePasswordBinding, failing with the
 * name of the first missing view. initViews relabels the positive dialog button, gives it focus
 * and click listeners and hides the negative one. On tablets it hides the fingerprint-lock
 * checkbox; elsewhere it presets the checkbox from the stored preference. showFieldError flags an
 * input with an error, shakes it and moves focus to it.
 */
package app.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import app.binding.ChangePasswordBinding
import app.binding.DialogButtonsBinding
import app.database.AppPreferences
import app.ui.ActionClickListener
import app.ui.PreferenceToggleListener
import app.util.ButtonFocusListener
import app.util.isTablet
import com.altvmobile.xtream.R
import com.velbevel.devplayer.activities.ParentalControlActivity
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import app.ui3.setHiddenIf
import app.ui3.setVisibleIf

class ChangePasswordFragment : ViewBindingFragmentE<ChangePasswordBinding>(UpdatePasswordBindingInflater) {

    val viewModel: StreamCatViewModel by viewModels()
    private object UpdatePasswordBindingInflater : (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> ChangePasswordBinding {
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): ChangePasswordBinding {
            // Inflates without attaching, so attachment happens only when attachToParent is true;
            // that path assumes parent is non-null.
            val view = inflater.inflate(
                R.layout.fragment_update_parental_password_fragment,
                parent, false
            )
            if (attachToParent) {
                parent!!.addView(view)
            }
            // Id of the view being looked up, reported if it is missing
            var id = R.id.checkboxFingerPrintLock
            // The lookups are nested, and id is moved forward before each one so the error names
            // the view that was missing; for example, if etNewPassword is absent, id still holds
            // R.id.etNewPassword when control falls out of the chain.
            val checkboxFingerPrintLock =
                ViewBindings.findChildViewById<View>(view, R.id.checkboxFingerPrintLock) as CheckBox?
            if (checkboxFingerPrintLock != null) {
                id = R.id.etConfirmPassword
                val etConfirmPassword = ViewBindings.findChildViewById<View>(view, R.id.etConfirmPassword) as EditText?
                if (etConfirmPassword != null) {
                    id = R.id.etNewPassword
                    val etNewPassword = ViewBindings.findChildViewById<View>(view, R.id.etNewPassword) as EditText?
                    if (etNewPassword != null) {
                        id = R.id.etOldPassword
                        val etOldPassword = ViewBindings.findChildViewById<View>(view, R.id.etOldPassword) as EditText?
                        if (etOldPassword != null) {
                            id = R.id.includeButton
                            val includeButton = ViewBindings.findChildViewById<View>(view, R.id.includeButton)
                            if (includeButton != null) {
                                // The root is cast to LinearLayout, so a layout with a different
                                // root type throws ClassCastException here instead of the
                                // missing-view error; includeButton is bound as a nested
                                // DialogButtonsBinding.
                                return ChangePasswordBinding(
                                    rootView = view as LinearLayout,
                                    checkboxFingerPrintLock,
                                    etConfirmPassword = etConfirmPassword,
                                    etNewPassword = etNewPassword,
                                    etOldPassword = etOldPassword,
                                    includeButton = DialogButtonsBinding.bind(
                                        includeButton
                                    )
                                )
                            }
                        }
                    }
                }
            }
            // Reached only when one of the lookups returned null.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
    }

    override fun initViews() {
        val binding = binding
        val includeButton = binding.includeButton

        (includeButton.positiveButton as Button).text = getString(R.string.update)
        val positiveButton = includeButton.positiveButton as Button
        positiveButton.onFocusChangeListener =
            ButtonFocusListener(positiveButton, requireActivity(), false)
        positiveButton.setOnClickListener(ActionClickListener(12, this))

        val negativeButton = includeButton.negativeButton as Button
        // GONE removes the negative button from the layout, leaving only the positive button in
        // the row.
        negativeButton.visibility = View.GONE

        // With no attached activity, the checkbox keeps the state and visibility it was inflated
        // with.
        val activity = activity
        if (activity != null) {
            val isTab = isTablet(activity)
            val checkboxFingerPrintLock = binding.checkboxFingerPrintLock

            if (!isTab) {
                // Both a missing preference store and a missing key fall back to checked.
                val checkPref = AppPreferences.prefs?.getBoolean("parentalFingerprintLock", true) ?: true
                binding.checkboxFingerPrintLock.isChecked = checkPref
                // The listener is attached after isChecked is preset, so setting the stored value
                // does not fire it.
                binding.checkboxFingerPrintLock.setOnCheckedChangeListener(PreferenceToggleListener(9))

                if (activity is ParentalControlActivity) {
                    // Outside ParentalControlActivity, the checkbox keeps the visibility that the
                    // layout gives it.
                    checkboxFingerPrintLock.setVisibleIf(activity.canUseBiometric)
                }
            } else {
                checkboxFingerPrintLock.setHiddenIf(true)
            }
        }
    }

    override fun setListeners() {
    }

    override fun observeData() {
    }

    /**
     * A null field is ignored. The animation is loaded through requireActivity, which throws
     * IllegalStateException if the fragment is not attached.
     */
    fun showFieldError(field: EditText?, message: String?) {
        field?.apply {
            error = message

            val anim = AnimationUtils.loadAnimation(requireActivity(), R.anim.shake)
            startAnimation(anim)

            requestFocus()
            requestFocusFromTouch()
        }
    }

    companion object {

        private const val DEFAULT_INDEX: Int = 0
    }
}
