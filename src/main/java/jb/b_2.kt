/*
 * Callback pair for entering fullscreen, given the view and an exit function, and leaving it.
 */
package jb

import android.view.View

interface b_2 {

    fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit)

    fun onExitFullscreen()
}
