/*
 * Computes a render view's measured size in onMeasure. Callers set the video size, sample aspect
 * ratio, rotation and aspect mode, call doMeasure() with the view's specs, then read measuredWidth
 * and measuredHeight. It starts from View.getDefaultSize() and, unless the mode is AR_MATCH_PARENT
 * or the video size is still unknown, fits the display aspect ratio into the spec box according to
 * the mode.
 */
package render

import android.view.View

/** Works out a render view's size from the video size, its sample aspect ratio and the aspect mode. */
class MeasureHelper {
    var videoWidth = 0
    var videoHeight = 0
    var videoSarNum = 0
    var videoSarDen = 0
    var videoRotationDegree = 0
    var aspectRatio = IRenderView.AR_ASPECT_FIT_PARENT
    var measuredWidth = 0
        private set
    var measuredHeight = 0
        private set

    fun doMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthSpec = widthMeasureSpec
        var heightSpec = heightMeasureSpec
        // A view turned by 90 or 270 degrees lays its width along the parent's height, so the
        // specs are swapped.
        if (videoRotationDegree == 90 || videoRotationDegree == 270) {
            widthSpec = heightMeasureSpec
            heightSpec = widthMeasureSpec
        }
        // With no video size yet (0), an UNSPECIFIED spec gives 0 here, while AT_MOST and EXACTLY
        // give the spec size.
        var width = View.getDefaultSize(videoWidth, widthSpec)
        var height = View.getDefaultSize(videoHeight, heightSpec)
        if (aspectRatio != IRenderView.AR_MATCH_PARENT && videoWidth > 0 && videoHeight > 0) {
            val specWidth = View.MeasureSpec.getSize(widthSpec)
            val specHeight = View.MeasureSpec.getSize(heightSpec)
            var displayAspect = when (aspectRatio) {
                IRenderView.AR_16_9_FIT_PARENT -> 16f / 9f
                IRenderView.AR_4_3_FIT_PARENT -> 4f / 3f
                else -> {
                    var ratio = videoWidth.toFloat() / videoHeight
                    // Example: 720x576 with a sample aspect ratio of 16/15 gives 1.25 * 16 / 15 ≈
                    // 1.333.
                    if (videoSarNum > 0 && videoSarDen > 0) ratio = ratio * videoSarNum / videoSarDen
                    ratio
                }
            }
            // Inverted so it is compared against the swapped specs: a turned 16:9 video becomes
            // 0.5625.
            if (videoRotationDegree == 90 || videoRotationDegree == 270) displayAspect = 1f / displayAspect
            // A spec height of 0 makes the two ratios equal, so wider is false.
            val viewAspect = if (specHeight > 0) specWidth.toFloat() / specHeight else displayAspect
            val wider = displayAspect > viewAspect
            when (aspectRatio) {
                // Example: 16:9 in a 1080x1080 spec is wider, so height 1080 and width 1920,
                // overflowing the spec to fill it.
                IRenderView.AR_ASPECT_FILL_PARENT -> {
                    if (wider) {
                        height = specHeight
                        width = (height * displayAspect).toInt()
                    } else {
                        width = specWidth
                        height = (width / displayAspect).toInt()
                    }
                }
                IRenderView.AR_ASPECT_WRAP_CONTENT -> {
                    // Never larger than the video: 640x360 in a 1080x400 spec stays 640x360.
                    width = minOf(videoWidth, specWidth)
                    height = (width / displayAspect).toInt()
                    if (height > specHeight) {
                        height = specHeight
                        width = (height * displayAspect).toInt()
                    }
                }
                else -> {
                    // Also covers the 16:9 and 4:3 fit modes. Example: 16:9 in a 1080x1920 spec is
                    // wider, so width 1080 and height 607.
                    if (wider) {
                        width = specWidth
                        height = (width / displayAspect).toInt()
                    } else {
                        height = specHeight
                        width = (height * displayAspect).toInt()
                    }
                }
            }
        }
        measuredWidth = width
        measuredHeight = height
    }
}
