/*
 * Reacts to biometric prompt outcomes for the parental control screen: success closes its dialog
 * and builds its tabs, errors are reported, and a failed match shows a toast.
 */
package app.ui

import androidx.biometric.BiometricPrompt
import app.util.CustomToast
import app.util.reportError
import com.altvmobile.xtream.R
import com.velbevel.devplayer.activities.ParentalControlActivity

class ParentalAuthCallback(val activity: ParentalControlActivity) : BiometricPrompt.AuthenticationCallback() {

        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            reportError("Authentication Error $errorCode $errString")
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            // Dismisses the dialog only when it exists and is showing, then sets up the tabs.
            activity.dialog?.takeIf { it.isShowing }?.dismiss()
            activity.setupTabs()
        }

        override fun onAuthenticationFailed() {
            val message = activity.getString(R.string.authentication_failed)
            // Skips the toast when the string resource is empty.
            if (message.isNotEmpty()) {
                CustomToast.ToastFactory.makeToast(3000, 3, activity, message).show()
            }
        }

    }
