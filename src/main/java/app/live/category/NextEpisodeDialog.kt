/*
 * Builds the up-next card in code. A coroutine in lifecycleScope counts from 0 to
 * COUNTDOWN_SECONDS, pushing each second into the view model's progressData, which the bar
 * observes. When the count ends it calls the listener and dismisses. The listener comes from the
 * host context when that implements DialogListener; otherwise it has to be set on the field.
 */
package app.live.category

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.ActivityClickListener
import com.bumptech.glide.Glide
import com.velbevel.devplayer.players.viewmodels.AutoPlayViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * "Up next" card shown when a movie or episode has ended (arguments "title" and "backdrop"): it counts
 * down and then plays the next item, unless the user plays it at once or cancels.
 */
class NextEpisodeDialog : DialogFragment() {

    /**
     * onDialogAction has an empty default, so a host only has to implement onPlayPressed.
     */
    interface DialogListener {
        /** Play the next item now. */
        fun onPlayPressed()

        /** The countdown was cancelled. */
        fun onDialogAction() {}
    }

    companion object {
        /**
         * Used both as the bar's max and as the loop's bound. The loop runs 0..10, which is 11
         * steps with a 1 s delay after each, so autoplay fires about 11 s after the dialog is
         * built.
         */
        const val COUNTDOWN_SECONDS = 10
    }

    /**
     * While null, ending the countdown or pressing play only dismisses the card.
     */
    @JvmField var listener: DialogListener? = null

    // The dialog shown, for the cancel button's listener (ActivityClickListener 14)
    @JvmField var dialog: Dialog? = null
    private val autoPlayViewModel: AutoPlayViewModel by viewModels()
    /**
     * Assigned only in onCreateDialog; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var autoPlayJob: Job

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that isn't a DialogListener leaves any listener already set on the field
        // untouched.
        if (context is DialogListener) listener = context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val dialog = Dialog(context)
        this.dialog = dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.gravity = Gravity.CENTER_HORIZONTAL
        column.setPadding(30, 30, 30, 30)

        val backdrop = ImageView(context)
        // Sizes are raw pixels, not dp; 480×270 keeps a 16:9 frame.
        column.addView(backdrop, LinearLayout.LayoutParams(480, 270))
        val backdropUrl = arguments?.getString("backdrop")
        // A missing or empty backdrop leaves the image blank and Glide isn't called.
        if (!backdropUrl.isNullOrEmpty()) {
            Glide.with(context).load(backdropUrl).into(backdrop)
        }

        val title = TextView(context)
        title.text = arguments?.getString("title").orEmpty()
        title.setTextColor(Color.WHITE)
        column.addView(title)

        val progress = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
        // With max 10, each second fills one tenth of the bar, and it is full at second 10.
        progress.max = COUNTDOWN_SECONDS
        column.addView(progress, LinearLayout.LayoutParams(480, LinearLayout.LayoutParams.WRAP_CONTENT))

        val buttons = LinearLayout(context)
        buttons.orientation = LinearLayout.HORIZONTAL
        val play = Button(context)
        play.text = "Play Now"
        play.setOnClickListener {
            // Cancelling first stops the countdown from calling onPlayPressed a second time.
            autoPlayJob.cancel()
            listener?.onPlayPressed()
            dismiss()
        }
        val cancel = Button(context)
        cancel.text = getString(android.R.string.cancel)
        cancel.setOnClickListener(ActivityClickListener(14, this))
        buttons.addView(play)
        buttons.addView(cancel)
        column.addView(buttons)

        dialog.setContentView(column)
        dialog.window?.setBackgroundDrawable(ColorDrawable(-1728053248))

        autoPlayViewModel.progressData.observe(this) { progress.progress = it.toInt() }
        autoPlayJob = lifecycleScope.launch {
            for (second in 0..COUNTDOWN_SECONDS) {
                // lifecycleScope runs on the main thread, which setting a LiveData value requires.
                autoPlayViewModel.progressData.value = second.toFloat()
                delay(1000L)
            }
            listener?.onPlayPressed()
            // This variant doesn't throw if the host's state has already been saved.
            dismissAllowingStateLoss()
        }
        // The card opens with Play Now focused.
        play.requestFocus()
        return dialog
    }
}
