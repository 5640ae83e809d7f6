/*
 * Binds the parental password form: a checkbox, three EditTexts, and an included button row.
 * inflate builds the tree and bind checks each id through nested null checks. It builds the
 * binding only when all five are found and otherwise throws a NullPointerException naming the last
 * id tried. @JvmField exposes every property as a public field to Java callers, and the three
 * Input properties alias the same EditText objects as the et ones.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.altvmobile.xtream.R

/**
 * The change-parental-password screen (fragment_update_parental_password_fragment).
 * Written in Kotlin because its inflater (ChangePasswordFragment) passes named arguments.
 */
class ChangePasswordBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val checkboxFingerPrintLock: CheckBox,
    @JvmField val etConfirmPassword: EditText,
    @JvmField val etNewPassword: EditText,
    @JvmField val etOldPassword: EditText,
    @JvmField val includeButton: DialogButtonsBinding
) : ViewBinding {

    /**
     * Refers to the same EditText instance as etConfirmPassword, so reads and writes through
     * either property touch one view.
     */
    @JvmField val confirmPasswordInput: EditText = etConfirmPassword

    @JvmField val newPasswordInput: EditText = etNewPassword

    @JvmField val oldPasswordInput: EditText = etOldPassword

    /**
     * Exposes the LinearLayout type to Kotlin callers, where the Java binding interface promises
     * only a View.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ChangePasswordBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ChangePasswordBinding {
            val root = inflater.inflate(R.layout.fragment_update_parental_password_fragment, parent, false)
            if (attachToParent) {
                // The !! throws a NullPointerException when attachToParent is true but parent is
                // null.
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ChangePasswordBinding {
            // id is a var reassigned before each lookup, so when the nesting falls through, it
            // holds the id whose lookup returned null.
            var id = R.id.checkboxFingerPrintLock
            val checkboxFingerPrintLock = ViewBindings.findChildViewById<CheckBox>(rootView, id)
            if (checkboxFingerPrintLock != null) {
                id = R.id.etConfirmPassword
                val etConfirmPassword = ViewBindings.findChildViewById<EditText>(rootView, id)
                if (etConfirmPassword != null) {
                    id = R.id.etNewPassword
                    val etNewPassword = ViewBindings.findChildViewById<EditText>(rootView, id)
                    if (etNewPassword != null) {
                        id = R.id.etOldPassword
                        val etOldPassword = ViewBindings.findChildViewById<EditText>(rootView, id)
                        if (etOldPassword != null) {
                            id = R.id.includeButton
                            val includeButton = ViewBindings.findChildViewById<View>(rootView, id)
                            if (includeButton != null) {
                                // DialogButtonsBinding.bind runs only after all five lookups
                                // succeed, unlike the Java bindings, which bind each include as
                                // soon as it is found.
                                return ChangePasswordBinding(
                                    rootView as LinearLayout, checkboxFingerPrintLock, etConfirmPassword,
                                    etNewPassword, etOldPassword, DialogButtonsBinding.bind(includeButton)
                                )
                            }
                        }
                    }
                }
            }
            // Reached whenever any nested check fails. For example, if etNewPassword is absent, id
            // is R.id.etNewPassword and its resource name appears in the message.
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
    }
}
