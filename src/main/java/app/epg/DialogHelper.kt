/*
 * Builds and shows the app's modal dialogs: a refresh confirmation, a picker that adds a stream to
 * an existing playlist category, and a form for creating a new playlist. Each method loads a
 * layout into a title-less Dialog with a transparent window background, wires its buttons to
 * listener objects and then shows it. The nested listeners receive the helper itself and use its
 * database and toastMaker when the user acts. In the create form, one Ref.ObjectRef holds the
 * chosen stream type, so the spinner listener and the save listener share a single mutable value.
 */
package app.epg

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.interfaces.ChannelEventListener
import app.callbacks.DashboardActionListener
import app.database.StreamDatabase
import app.util.DismissDialogListener
import app.ui2.PlaylistCategoryAdapter
import app.util.ButtonFocusListener

import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel

import kotlin.jvm.internal.Ref

/**
 * Both fields are public so listeners holding this helper, such as PlaylistSelectListener, can
 * reach the database and toast helper directly.
 */
class DialogHelper(
    @JvmField val database: StreamDatabase,
    @JvmField val toastMaker: ToastMaker
) {

    companion object {
        @JvmStatic
        fun createDialog(context: Context, layoutId: Int): Dialog {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(layoutId)
            // If the dialog has no window, none of the styling below is applied, but the dialog is
            // still returned.
            dialog.window?.let { window ->
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                // A transparent window background lets the layout's own drawn shape show instead
                // of the default dialog frame.
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.attributes?.windowAnimations = R.style.DialogAnimationBottomToTop
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            return dialog
        }

        @JvmStatic
        fun setButtonFocusHighlight(button: Button?, context: Context) {
            // The !! means a null button throws NullPointerException instead of being skipped.
            button!!.onFocusChangeListener = ButtonFocusListener(button, context, false)
        }

        @JvmStatic
        fun showRefreshDialog(this_: DialogHelper, context: Context?, type: String) {
            // With no context there is nothing to build the dialog from, so it returns quietly.
            if (context == null) return
            try {
                val dialog = Dialog(context)
                dialog.window?.attributes?.windowAnimations = R.style.DialogAnimationBottomToTop
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.refresh_data_alert)
                val window = dialog.window
                // Touching outside does not cancel the dialog, so it closes only through its own
                // buttons.
                dialog.setCanceledOnTouchOutside(false)
                if (window != null) {
                    val btnYes = dialog.findViewById<Button>(R.id.btn_yes)
                    val tvDes = dialog.findViewById<TextView>(R.id.tvDescription)

                    btnYes.setOnClickListener(
                        RefreshDataClickListener(
                            null,
                            context,
                            type,
                            this_,
                            dialog
                        )
                    )

                    val btnNo = dialog.findViewById<Button>(R.id.btn_no)
                    btnNo.setOnClickListener(DismissDialogListener(dialog, 2))

                    tvDes?.let {
                        // Each type and its category variant share one message; for example
                        // "movie_category" gives do_you_want_refresh_movies, and any unknown type
                        // gets the generic do_you_want_to_refresh.
                        val text = when (type) {
                            "live", "live_category" -> context.getString(R.string.do_you_want_to_refresh_live)
                            "movie", "movie_category" -> context.getString(R.string.do_you_want_refresh_movies)
                            "series", "series_category" -> context.getString(R.string.do_you_want_to_refresh_series)
                            else -> context.getString(R.string.do_you_want_to_refresh)
                        }
                        it.text = text
                    }

                    setButtonFocusHighlight(btnYes, context)
                    setButtonFocusHighlight(btnNo, context)
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.show()
                }
            } catch (e: Exception) {
                // Any failure while building the dialog is only logged, so the user sees no dialog
                // rather than a crash.
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows a form with a name field and a type spinner that is preselected from the model's
     * stream type.
     */
    fun showCreatePlaylistDialog(
        context: Context,
        streamDataModelClass: StreamDataModel,
        dashboardActionListener: DashboardActionListener?,
        channelEventListener: ChannelEventListener?
    ) {
        // A mutable holder, so a type changed by the spinner is visible to the save listener that
        // holds the same reference.
        val selectedType = Ref.ObjectRef<String?>()
        selectedType.element = streamDataModelClass.streamType

        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.create_new_playlist_alertbox)

        // Without a window the method returns and never shows the dialog.
        val window = dialog.window ?: return

        val btnCreate = dialog.findViewById<Button>(R.id.btn_create)
        val btnCancel = dialog.findViewById<Button>(R.id.btn_cancel)
        val etCreatePlaylist = dialog.findViewById<EditText>(R.id.et_create_playlist)
        val spinner = dialog.findViewById<Spinner>(R.id.spinner)

        // The order here must match the position mapping in TypeSpinnerListener and the
        // preselection below: 0 movie, 1 series, 2 live.
        val typeList = arrayListOf(
            context.getString(R.string.movies),
            context.getString(R.string.series),
            context.getString(R.string.live)
        )

        val adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, typeList)
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_1)
        spinner.adapter = adapter

        // Set initial selection based on current model
        when (selectedType.element) {
            "movie" -> spinner.setSelection(0)
            "series" -> spinner.setSelection(1)
            "live" -> spinner.setSelection(2)
        }

        // Attached after the preselection; any other stream type leaves the spinner on its first
        // item while the holder keeps the original value until the user picks.
        spinner.onItemSelectedListener = TypeSpinnerListener(selectedType)
        btnCancel.setOnClickListener(DismissDialogListener(dialog, 4))
        // Receives the same selectedType holder the spinner writes to, so at click time it holds
        // the last chosen type.
        btnCreate.setOnClickListener(
            SavePlaylistClickListener(
                etCreatePlaylist,
                context,
                this,
                dialog,
                streamDataModelClass,
                selectedType,
                dashboardActionListener,
                channelEventListener
            )
        )

        btnCreate.onFocusChangeListener = ButtonFocusListener(btnCreate, context, false)
        btnCancel.onFocusChangeListener = ButtonFocusListener(btnCancel, context, false)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    /**
     * Lists the saved playlist categories for the model's stream type and adds the model to
     * whichever one the user picks.
     */
    fun showPlaylistDialog(
        context: Context,
        streamDataModelClass: StreamDataModel,
        dashboardActionListener: DashboardActionListener?,
        channelEventListener: ChannelEventListener?
    ) {
        val dialog = createDialog(context, R.layout.fragment_playlist_dialog)

        val recyclerView = dialog.findViewById<RecyclerView>(R.id.playlistRecyclerView)
        val tvNewPlaylist = dialog.findViewById<TextView>(R.id.tvNewPlaylist)
        val ivCreatePlaylist = dialog.findViewById<ImageView>(R.id.ivCreatePlaylist)

        // A RecyclerView draws no rows without a layout manager, so this must be set before the
        // adapter can show anything.
        recyclerView?.layoutManager = LinearLayoutManager(context)

        // The text and the icon get separate listener instances built from identical arguments, so
        // either one triggers the same action.
        tvNewPlaylist?.setOnClickListener(
            CreatePlaylistClickListener(dialog, this, context, streamDataModelClass, dashboardActionListener, channelEventListener)
        )

        ivCreatePlaylist?.setOnClickListener(
            CreatePlaylistClickListener(dialog, this, context, streamDataModelClass, dashboardActionListener, channelEventListener)
        )

        val type = streamDataModelClass.streamType
        // Categories are requested for kind "playlist_category", filtered by the model's stream
        // type.
        val list = database.getCategories("playlist_category", type, true)

        val playlistCategoryAdapter = PlaylistCategoryAdapter(
            context,
            list,
            PlaylistSelectListener(
                streamDataModelClass,
                this,
                dialog,
                dashboardActionListener,
                channelEventListener
            )
        )
        recyclerView?.adapter = playlistCategoryAdapter

        dialog.show()
    }

    /**
     * Turns the spinner position back into a stream type string; a position outside 0 to 2 falls
     * back to "movie".
     */
    class TypeSpinnerListener(private val typeRef: Ref.ObjectRef<String?>) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            typeRef.element = when (position) {
                0 -> "movie"
                1 -> "series"
                2 -> "live"
                else -> "movie"
            }
        }

        /**
         * Clearing the selection leaves the last stored type unchanged.
         */
        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    class PlaylistSelectListener(
        private val model: StreamDataModel,
        private val helper: DialogHelper,
        private val dialog: Dialog,
        private val dashboardActionListener: DashboardActionListener?,
        private val channelEventListener: ChannelEventListener?
    ) : PlaylistCategoryAdapter.PlaylistCategoryListener {
        /**
         * Tags the model with the chosen category, stores it unless it is already in a playlist,
         * reports the outcome and closes the dialog.
         */
        override fun onPlaylistCategorySelected(categoryModel: CategoryModel) {
            // The caller's model is changed in place before the duplicate check, so these fields
            // stay set even if nothing is stored.
            model.categoryName = categoryModel.categoryName
            model.playlistCategoryId = categoryModel.categoryId

            val exists = helper.database.checkIDinPlayList(model)

            if (!exists) {
                val list = ArrayList<StreamDataModel>()
                list.add(model)
                // The model is wrapped in a one-item list to fit the bulk insert; the success
                // toast appears only when the insert reports true, and a false result shows
                // nothing.
                if (helper.database.addAllStreams("playlist", list, false)) {
                    helper.toastMaker.showShortToastRes(R.string.added_to_playlist)
                }
            } else {
                helper.toastMaker.showLongToastRes(R.string.already_added)
            }
            // Dismissal and both callbacks run on every path: added, duplicate or failed insert.
            dialog.dismiss()
            dashboardActionListener?.onActionComplete()
            channelEventListener?.onChannelUpdated()
        }
    }
}
