/*
 * Builds and shows toasts through CustomToast.createToast, from string resources or plain text.
 * Short variants pass 2000 and 1, and long variants pass 3000 and 3.
 */
package app.epg

import android.content.Context
import app.util.CustomToast
import com.altvmobile.xtream.R

class ToastMaker(val context: Context) {

    fun getString(resId: Int): String {
        return context.getString(resId)
    }

    fun showShortToastRes(resId: Int) {
        val message = context.getString(resId)
        val toast = CustomToast.createToast(2000, 1, context, message)
        toast.show()
    }

    fun showSuccess(resId: Int) = showShortToastRes(resId)

    /**
     * Errors get the long toast, and successes get the short one.
     */
    fun showError(resId: Int) = showLongToastRes(resId)

    /**
     * A null or empty message shows nothing.
     */
    fun showLongToast(message: String?) {
        if (!message.isNullOrEmpty()) {
            val toast = CustomToast.createToast(3000, 3, context, message)
            toast.show()
        }

    }

    fun showLongToastRes(resId: Int) {
        val message = context.getString(resId)
        val toast = CustomToast.createToast(3000, 3, context, message)
        toast.show()
    }

    fun showBackupCompletedToast(path: String?) {
        // A null path still leaves the trailing space after the resource text.
        val message = context.getString(R.string.backup_completed) + " " + (path ?: "")
        val toast = CustomToast.createToast(2000, 1, context, message)
        toast.show()
    }

    companion object {
        @JvmStatic
        fun showShortToast(context: Context?, resId: Int) {
            if (context != null) {
                val message = context.getString(resId)
                val toast = CustomToast.createToast(2000, 1, context, message)
                toast.show()
            }
        }

    }
}
