package folders

import android.app.AlertDialog
import android.content.Context
import app.listeners.PositionListener
import app.prefs.Prefs
import app.util.AppUtils
import com.altvmobile.xtream.R

/**
 * Sort choice of the local media lists: 0 = default order, 1 = name A to Z, 2 = name Z to A
 * (FolderNameAsc/DescComparator, VideoDetailAdapter's comparators). The listener gets the choice.
 */
fun AppUtils.showSortDialog(context: Context, selected: Int, listener: PositionListener) {
    val options = arrayOf(
        context.getString(R.string.binding_sort_default),
        context.getString(R.string.binding_sort_a_to_z),
        context.getString(R.string.binding_sort_z_to_a)
    )
    AlertDialog.Builder(context)
        .setSingleChoiceItems(options, selected.coerceIn(0, options.size - 1)) { dialog, which ->
            listener.onPositionChanged(which)
            dialog.dismiss()
        }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}

/** The same, with the current choice read from the local player's preference [prefKey]. */
fun AppUtils.showSortDialog(context: Context, prefKey: String, defaultValue: Int, listener: PositionListener) =
    showSortDialog(context, Prefs.preferences?.getInt(prefKey, defaultValue) ?: defaultValue, listener)
