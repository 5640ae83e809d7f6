package app.epg

import android.app.Dialog
import android.content.Context
import android.content.ContentValues
import android.view.View
import android.widget.EditText
import app.database.AppPreferences
import app.interfaces.RefreshListener
import app.util.ErrorReporter
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.CategoryModel

/** "Rename" of the rename-playlist dialog: saves the typed name of the user's playlist [category]. */
class RenamePlaylistClickListener(
    private val nameInput: EditText,
    private val context: Context,
    private val category: CategoryModel,
    private val helper: DialogHelper,
    private val callback: RefreshListener,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val name = nameInput.text.toString().trim()
        if (name.isEmpty()) {
            nameInput.error = context.getString(R.string.required)
            nameInput.requestFocus()
            return
        }
        val database = helper.database
        try {
            database.database = database.writableDatabase
            val values = ContentValues().apply { put("category_name", name) }
            val userId = AppPreferences.prefs?.getString("userId", "-1") ?: "-1"
            val updated = database.database?.update(
                "table_playlist_categories", values, "category_id=? AND userid=?",
                arrayOf(category.categoryId, userId)
            ) ?: 0
            // The list reloads the new name (the shown model keeps the old one, so that the list sees the change)
            if (updated > 0) callback.onRefresh()
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.report(database, e.cause.toString())
        }
        dialog.dismiss()
    }
}
