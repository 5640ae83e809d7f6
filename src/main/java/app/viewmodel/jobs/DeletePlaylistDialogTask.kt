/*
 * Shows a confirmation dialog for deleting a playlist category and, once the positive button is
 * used, starts the deletion in the view model's own scope. The task fits a suspend
 * (CoroutineScope) -> Unit but ignores the scope and does all its work synchronously in run. When
 * the context is null, nothing is shown. The positive button's listener receives a confirm
 * callback, and that callback launches DeletePlaylistAction and turns on the loading flag.
 */
package app.viewmodel.jobs

import kotlinx.coroutines.CoroutineScope
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.Button
import androidx.lifecycle.viewModelScope
import app.epg.DeletePlaylistClickListener
import app.epg.DialogHelper
import app.listeners.ConfirmListener
import app.player.listeners.DialogDismissListener
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.launch

internal class DeletePlaylistDialogTask(
    private val viewModel: StreamCatViewModel,
    private val context: Context?,
    private val category: CategoryModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * Confirm callback that launches the delete in viewModelScope, so the work is tied to the view
     * model rather than to this task; a null categoryId is passed on as an empty string.
     */
    private class DeletePlaylistConfirmCallback(
        private val viewModel: StreamCatViewModel,
        private val category: CategoryModel
    ) : ConfirmListener {
        override fun onConfirm() {
            viewModel.viewModelScope.launch {
                DeletePlaylistAction(viewModel, category.categoryId ?: "").invoke(this)
            }
            // Set right after launch returns, so loading is flagged before the deletion has
            // finished.
            viewModel.loadingLiveData.value = true
        }
    }

    override suspend fun invoke(scope: CoroutineScope) = run()

    fun run() {
        val helper = viewModel.errorReporter
        val callback = DeletePlaylistConfirmCallback(viewModel, category)
        context?.let { ctx ->
            val dialog = Dialog(ctx)
            // The window may be null, in which case the safe calls skip the animation.
            dialog.window?.attributes?.windowAnimations = R.style.DialogAnimationBottomToTop
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.delete_conformation_alert)
            dialog.setCanceledOnTouchOutside(false)
            // Buttons are wired and the dialog is shown only when a window exists; without one the
            // dialog is built but never displayed.
            dialog.window?.let { window ->
                val btnPositive =
                    dialog.findViewById<Button>(R.id.buttonPositive)
                val btnNegative =
                    dialog.findViewById<Button>(R.id.buttonNegative)
                btnPositive.text = ctx.getString(R.string.delete)
                btnNegative.setOnClickListener(DialogDismissListener(dialog, 3))
                btnPositive.setOnClickListener(
                    DeletePlaylistClickListener(callback, dialog, 0)
                )
                DialogHelper.setButtonFocusHighlight(btnPositive, ctx)
                DialogHelper.setButtonFocusHighlight(btnNegative, ctx)
                // Replaces the window's default background with a transparent one, so only the
                // inflated layout draws a background.
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.show()
            }
        }
    }
}
