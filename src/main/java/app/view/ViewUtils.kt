/*
 * Static forwards to setVisibleIf and setHiddenIf, so fragments can set visibility in one call.
 * Each method passes its nullable view and flag through unchanged. The exception is setEnabled,
 * which sets isEnabled itself and skips a null view.
 */
package app.view

import android.view.View
import app.ui3.setHiddenIf
import app.ui3.setVisibleIf

/** Visibility helpers of the fragments: each name says what its flag does to the view. */
object ViewUtils {
    /**
     * The show or visible names send the flag to setVisibleIf, while the hide or gone names send
     * it to setHiddenIf. Pick by whether true should mean shown or hidden.
     */
    @JvmStatic
    fun show(view: View?, show: Boolean) = view.setVisibleIf(show)

    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) = view.setVisibleIf(visible)

    @JvmStatic
    fun visibility(view: View?, visible: Boolean) = view.setVisibleIf(visible)

    @JvmStatic
    fun hide(view: View?, hide: Boolean) = view.setHiddenIf(hide)

    @JvmStatic
    fun showOrHide(view: View?, hide: Boolean) = view.setHiddenIf(hide)

    @JvmStatic
    fun setViewVisible(view: View?, visible: Boolean) = view.setVisibleIf(visible)

    @JvmStatic
    fun setButtonVisible(view: View?, visible: Boolean) = view.setVisibleIf(visible)

    @JvmStatic
    fun makeVisible(view: View?, visible: Boolean) = view.setVisibleIf(visible)

    @JvmStatic
    fun showView(view: View?, show: Boolean) = view.setVisibleIf(show)

    @JvmStatic
    fun makeGone(view: View?, gone: Boolean) = view.setHiddenIf(gone)

    @JvmStatic
    fun setEnabled(view: View?, enabled: Boolean) { view?.isEnabled = enabled }

    @JvmStatic
    fun hideView(view: View?, hide: Boolean) = view.setHiddenIf(hide)

    @JvmStatic
    fun showIf(view: View?, show: Boolean) = view.setVisibleIf(show)

    @JvmStatic
    fun hideIf(view: View?, hide: Boolean) = view.setHiddenIf(hide)
}
