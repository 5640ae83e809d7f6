/*
 * Opens a rename dialog for a playlist category with its current name filled in. The positive
 * button hands the text field, category, error reporter, a refresh callback and the dialog itself
 * to RenamePlaylistClickListener. The refresh callback only sets the loading flag. With a null
 * context nothing is shown, and any exception while building the dialog is printed, leaving the
 * dialog unshown.
 */
package app.viewmodel.jobs

import kotlinx.coroutines.CoroutineScope
import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.EditText
import app.util.DismissDialogListener
import app.epg.DialogHelper
import app.epg.RenamePlaylistClickListener
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import app.interfaces.RefreshListener

internal class RenamePlaylistDialogTask(
    private val viewModel: StreamCatViewModel,
    private val context: Context?,
    private val category: CategoryModel
) : suspend (CoroutineScope) -> Unit {
    private class RenamePlaylistCallback(
        private val viewModel: StreamCatViewModel
    ) : RefreshListener {
        override fun onRefresh() {
            viewModel.loadingLiveData.value = true
        }
    }

    override suspend fun invoke(scope: CoroutineScope) = run()

    fun run() {
        // Passed to the rename click listener along with the callback.
        val helper = viewModel.errorReporter
        val callback = RenamePlaylistCallback(viewModel)
        val cat = category
        context?.let { ctx ->
            try {
                val dialog: Dialog = DialogHelper.createDialog(ctx, R.layout.rename_playlist_layout)
                dialog.setCanceledOnTouchOutside(false)
                // A null category name shows as an empty field.
                val name = cat.categoryName ?: ""
                val editText =
                    dialog.findViewById<EditText>(R.id.et_rename_playlist)
                editText?.setText(name)
                // Names of length three or more get the cursor before their last character: for
                // "Rock" (length 4) the selection is 3, between "c" and "k"; shorter names keep
                // the default cursor.
                if (name.length > 2) {
                    try {
                        // setSelection failures are caught here so the rest of the dialog is still
                        // built.
                        val selPosition = name.length - 1
                        editText.setSelection(selPosition)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                val btnPositive =
                    dialog.findViewById<Button>(R.id.buttonPositive)
                // The label is set in code, overriding whatever text the layout gives the button.
                btnPositive?.text = ctx.getString(R.string.rename)
                btnPositive.setOnClickListener(
                    RenamePlaylistClickListener(editText, ctx, cat, helper, callback, dialog)
                )
                val btnNegative =
                    dialog.findViewById<Button>(R.id.buttonNegative)
                btnNegative?.text = ctx.getString(R.string.cancel)
                // Cancel only dismisses the dialog; no callback is invoked.
                btnNegative.setOnClickListener(DismissDialogListener(dialog, 3))
                DialogHelper.setButtonFocusHighlight(btnPositive, ctx)
                DialogHelper.setButtonFocusHighlight(btnNegative, ctx)
                dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
