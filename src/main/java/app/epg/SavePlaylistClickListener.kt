/*
 * Checks the typed name, inserts a new playlist category row, then a playlist row for the stream
 * under it, and tells both listeners once the dialog closes.
 */
package app.epg

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText
import app.callbacks.DashboardActionListener
import app.database.AppPreferences
import app.interfaces.ChannelEventListener
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import kotlin.jvm.internal.Ref

/**
 * "Create" of the new-playlist dialog: saves a playlist of the chosen type under the typed name
 * and puts the stream in it.
 */
class SavePlaylistClickListener(
    private val nameInput: EditText,
    private val context: Context,
    private val helper: DialogHelper,
    private val dialog: Dialog,
    private val model: StreamDataModel,
    private val selectedType: Ref.ObjectRef<String?>,
    private val dashboardActionListener: DashboardActionListener?,
    private val channelEventListener: ChannelEventListener?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val name = nameInput.text.toString().trim()
        // With an empty or blank name, the field shows an error, the dialog stays open and nothing
        // is written.
        if (name.isEmpty()) {
            nameInput.error = context.getString(R.string.required)
            nameInput.requestFocus()
            return
        }
        val category = CategoryModel().apply {
            // The id is the current time in milliseconds as text, so it is both unique per click
            // and sortable by creation.
            categoryId = System.currentTimeMillis().toString()
            categoryName = name
            // A null element in the shared holder falls back to the stream's own type.
            categoryType = selectedType.element ?: model.streamType
            // "-1" is used when the preferences are unset or hold no userId.
            userId = AppPreferences.prefs?.getString("userId", "-1") ?: "-1"
        }
        // The stream is only written if the category insert returns true; the model is changed in
        // place, so the caller's object now carries the playlist name and id.
        if (helper.database.addCategories("playlist_category", arrayListOf(category), false)) {
            model.categoryName = category.categoryName
            model.playlistCategoryId = category.categoryId
            if (helper.database.addAllStreams("playlist", arrayListOf(model), false)) {
                helper.toastMaker.showShortToastRes(R.string.added_to_playlist)
            }
        }
        // The dialog closes and both listeners are told even when either insert failed.
        dialog.dismiss()
        dashboardActionListener?.onActionComplete()
        channelEventListener?.onChannelUpdated()
    }
}
