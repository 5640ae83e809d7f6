@file:JvmName("AppHelpersKt")
@file:JvmMultifileClass

package app.util

import android.app.AlertDialog
import android.content.Context
import app.interfaces.RefreshListener
import app.listeners.OnDeleteListener
import com.altvmobile.xtream.R
import com.velbevel.devplayer.activities.AppActivity

/*
 * The part of AppHelpersKt (see AppHelpers.kt) that needs the Application and the app's dialogs.
 */

/** A text of the app's resources, read through the Application. */
fun getStringById(id: Int): String = AppActivity.AppContextHolder.appContext.getString(id)

/** True when the device is online; tells the user it is offline when [showMessage]. */
fun isNetworkAvailable(showMessage: Boolean): Boolean {
    val connected = NetworkUtils.isNetworkConnected()
    if (!connected && showMessage) {
        val context = AppActivity.AppContextHolder.appContext
        CustomToast.ToastFactory.makeToast(3000, 2, context, context.getString(R.string.utils_offline)).show()
    }
    return connected
}

/** The sort dialog of a category list ("movie" -> the "movie_category" order); [onCategoryRefresh] after a choice. */
fun Context.showSortDialog(mContentType: String?, onCategoryRefresh: () -> Unit) =
    DialogHelper.showSortDialog(this, toCategoryType(mContentType), object : RefreshListener {
        override fun onRefresh() = onCategoryRefresh()
    })

/** Asks before deleting a file; [listener] deletes it on yes. */
fun confirmDelete(context: Context, listener: OnDeleteListener) {
    AlertDialog.Builder(context)
        .setMessage(R.string.delete)
        .setPositiveButton(android.R.string.ok) { dialog, _ ->
            listener.deleteFile()
            dialog.dismiss()
        }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
