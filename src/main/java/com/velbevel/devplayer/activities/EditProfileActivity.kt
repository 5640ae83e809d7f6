/*
 * Lets the user edit a saved profile passed in through the "model" intent extra, then writes the
 * changes back and returns RESULT_OK. setupListeners loads the model and fills the fields,
 * setupViews labels the two buttons and hides the third field and URL widgets, and onClick
 * validates the input and saves it through EditProfileViewModel.updateData. If no model arrives,
 * the screen closes at once, so the save path relies on model being set before any click. onPause
 * reapplies the stored locale whenever the chosen language is not English.
 */
package com.velbevel.devplayer.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import androidx.activity.viewModels
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.viewmodels.EditProfileViewModel
import app.database.AppPreferences
import app.binding.ActivityNigolBinding
import app.ui.EditProfileActivityBase
import app.ui.ClickListenerNext
import app.util.ButtonFocusListener
import app.util.DialogHelper
import app.util.LocaleHelper

/**
 * Acts as its own click listener for both dialog buttons, so onClick tells them apart by view id.
 */
class EditProfileActivity : EditProfileActivityBase<ActivityNigolBinding>(ActivityNigolBinding::inflate),
    View.OnClickListener {

    /**
     * Obtained through the activity-scoped viewModels delegate; onClick uses it only to persist
     * the edited model.
     */
    private val viewModel by viewModels<EditProfileViewModel>()

    private var isEdited = false
    /**
     * Set in setupListeners from the "model" extra and stays null if that extra is missing, in
     * which case a save does nothing.
     */
    private var model: MultiUserDBModel? = null

    override fun setupViews() {
        binding.apply {

            mutableListOf<Any>()

            (includedButton.negativeButton as Button).apply {
                text = getString(R.string.cancel)
                setOnClickListener(this@EditProfileActivity)
                onFocusChangeListener = ButtonFocusListener(this, this@EditProfileActivity, false)
            }

            (includedButton.positiveButton as Button).apply {
                text = getString(R.string.save)
                setOnClickListener(this@EditProfileActivity)
                onFocusChangeListener = ButtonFocusListener(this, this@EditProfileActivity, false)
            }

            buttonVpn.visibility = View.GONE

            etName.apply {
                // The name field takes initial focus, so input starts on the first required field.
                requestFocus()
                isFocusableInTouchMode = true
            }
            // The third value stays hidden yet is still filled from the model and written back, so
            // its stored value is kept unchanged through the edit.
            etP3.visibility = View.GONE
            textUrl?.visibility = View.GONE
            inputLayoutP3?.visibility = View.GONE
        }

    }

    override fun setupObservers() {
        // No-op
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.buttonPositive -> {
                // Nothing is validated or saved unless DialogHelper.isPackageVerified returns
                // true; otherwise the click has no effect.
                if (DialogHelper.isPackageVerified()) {
                    binding.apply {
                        val p1 = etP1.text.toString()
                        val p2 = etP2.text.toString()
                        val name = etName.text.toString()
                        val p3 = etP3.text.toString()
                        var isValid = true

                        // Name, p1 and p2 are required; p3 is optional
                        when {
                            name.trim { it <= ' ' }.isEmpty() -> {
                                showFieldError(etName)
                                isValid = false
                            }

                            p1.trim { it <= ' ' }.isEmpty() -> {
                                showFieldError(etP1)
                                isValid = false
                            }

                            p2.trim { it <= ' ' }.isEmpty() -> {
                                showFieldError(etP2)
                                isValid = false
                            }
                        }

                        if (isValid) {
                            // The fields are copied onto the same object read from the intent and
                            // handed to updateData. If model is null, validation can pass but
                            // nothing is saved and the screen stays open.
                            model?.let { model ->
                                model.p1 = p1
                                model.p2 = p2
                                model.name = name
                                model.p3 = p3
                                viewModel.updateData(model)
                                // The empty Intent only carries RESULT_OK back to the caller, with
                                // no extras.
                                setResult(Activity.RESULT_OK, Intent())
                                finish()
                            }
                        }
                    }
                }
            }

            R.id.buttonNegative -> {
                // Cancel behaves like the back key, so no result is set and the caller receives
                // the default canceled result.
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Falls back to "en" when prefs are not yet initialised or no language is stored. Any
        // other code, compared without regard to case, triggers LocaleHelper.applyLocale.
        val languageCode = AppPreferences.prefs?.getString("language", "en") ?: "en"
        if (!languageCode.equals("en", ignoreCase = true)) {
            LocaleHelper.applyLocale(this)
        }
    }

    override fun setupListeners() {
        binding.ivEyes?.setOnClickListener(ClickListenerNext(4, this))

        model = intent.getParcelableExtra("model")
        binding.apply {
            // For this type the p1 and p2 inputs are hidden, but their values are still filled
            // below and must be non-empty to pass validation.
            if (model?.type == "xtream code m3u") {
                etP1.visibility = View.GONE
                etP2.visibility = View.GONE
                inputLayoutP1?.visibility = View.GONE
                layoutP2.visibility = View.GONE
            }

            model?.let {
                etName.setText(it.name ?: "")
                etP1.setText(it.p1 ?: "")
                etP2.setText(it.p2 ?: "")
                etP3.setText(it.p3 ?: "")
            } ?: run {
                onBackPressed()
                finish()
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 0
    }

    /**
     * Sets the required error text, plays the shake animation and moves focus to the field; a null
     * field is ignored.
     */
    fun showFieldError(editText: EditText?) {
        editText?.error = getString(R.string.required)
        editText?.let {
            val animation = AnimationUtils.loadAnimation(this, R.anim.shake)
            it.startAnimation(animation)
        }
        editText?.requestFocus()
        // Focus is also requested from touch so it moves even when the device is in touch mode.
        editText?.requestFocusFromTouch()
    }
}
