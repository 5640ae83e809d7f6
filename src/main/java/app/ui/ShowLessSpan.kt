/*
 * Builds a tap-to-toggle description. Tapping a ShowLessSpan rewrites the description as the given
 * text plus a "show less" suffix. That suffix carries a ShowMoreSpan, whose tap puts back the
 * SpannableString passed in as fullText. Both spans share one DescriptionBinding, so each tap
 * replaces the text of the same descriptionText view.
 */
package app.ui

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import app.binding.DescriptionBinding
import com.altvmobile.xtream.R
import com.velbevel.devplayer.activities.SeriesDetailActivity

/**
 * Expands the description to the given text followed by a "show less" link.
 */
class ShowLessSpan(
    private val text: String,
    private val activity: SeriesDetailActivity,
    private val binding: DescriptionBinding,
    private val fullText: SpannableString
) : ClickableSpan() {

    override fun onClick(textView: View) {
        val builder: StringBuilder = StringBuilder()
        builder.append(text).append("show less")
        val spannableShortPlot = SpannableString(builder.toString())
        val spannableShowMore = ShowMoreSpan(binding = binding, fullText = fullText)
        val typedVal = TypedValue()
        // The accent color is resolved from the activity theme at each click, not once at
        // construction.
        activity.theme.resolveAttribute(R.attr.colorAccent, typedVal, true)
        val color = typedVal.data
        // The click span and the accent color cover only the suffix, from text.length to the end.
        // A 10-character text gives the range 10 to 19 for the 9 characters of "show less".
        spannableShortPlot.setSpan(
            spannableShowMore,
            text.length,
            spannableShortPlot.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableShortPlot.setSpan(
            ForegroundColorSpan(color),
            text.length,
            spannableShortPlot.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.descriptionText.text = spannableShortPlot
        // LinkMovementMethod is what delivers taps to a ClickableSpan, so it is set again after
        // each text swap.
        binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Restores the previously shown description text when clicked.
     */
    class ShowMoreSpan(
        private val binding: DescriptionBinding,
        private val fullText: SpannableString
    ) : ClickableSpan() {

        override fun onClick(textView: View) {
            binding.descriptionText.text = fullText
            binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
