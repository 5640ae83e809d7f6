/*
 * Draws the content description as a centred white caption beneath the image. Space for the
 * caption is reserved in the bottom padding, and the width is widened when it is not fixed.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image button of the layouts that shows its word (its content description) under its image,
 * as the image alone is stand-in art (tools/stand_in_art.py).
 */
class WordImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    /**
     * Sized at 10 scaled pixels, so the caption follows the user's font scale.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = 10 * resources.displayMetrics.scaledDensity
    }

    init {
        scaleType = ScaleType.FIT_CENTER
        // Adding one line's font spacing to the bottom padding keeps the fitted image clear of the
        // caption.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + paint.fontSpacing.toInt())
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val word = contentDescription?.toString() ?: return
        // Only a width that is not exact, such as wrap_content, is widened, to the larger of the
        // image width and the caption width.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(maxOf(measuredWidth, paint.measureText(word).toInt()), measuredHeight)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val word = contentDescription ?: return
        // Placing the baseline one descent above the bottom edge keeps descenders inside the view.
        canvas.drawText(word, 0, word.length, width / 2f, height - paint.descent(), paint)
    }
}
