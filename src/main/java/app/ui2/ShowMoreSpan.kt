/*
 * Handles a tap on the span by replacing the description with text followed by a clickable,
 * accent-coloured "show less" link. Tapping that link puts fullText back into the description
 * view.
 */
package app.ui2

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.altvmobile.xtream.R

class ShowMoreSpan(
    val text: String,
    val owner: EpgAdapter,
    val holder: EpgAdapter.EpgViewHolder,
    val fullText: SpannableString
) : ClickableSpan() {

    override fun onClick(textView: View) {
        val showLessText = buildString {
            append(text)
            append("show less")
        }
        val showLessSpan = SpannableString(showLessText)
        showLessSpan.setSpan(
            object : ClickableSpan() {
                override fun onClick(view: View) {
                    // Restores the saved fullText; setting LinkMovementMethod again keeps the
                    // clickable spans in that text responding to taps.
                    holder.descriptionView?.text = fullText
                    holder.descriptionView?.movementMethod =  LinkMovementMethod.getInstance()
                }
            }, text.length, showLessSpan.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        showLessSpan.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(owner.context, R.color.colorAccent)),
            text.length, showLessSpan.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        holder.descriptionView?.text = showLessSpan
        holder.descriptionView?.movementMethod =LinkMovementMethod.getInstance()
    }
}
