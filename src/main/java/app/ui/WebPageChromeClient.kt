/*
 * Hides the web view screen's progress layout once the page reports full progress, and swallows
 * console messages coming from the page.
 */
package app.ui

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.LinearLayout
import app.util.hide
import com.velbevel.devplayer.activities.WebViewActivity

class WebPageChromeClient(val activity: WebViewActivity) : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            if (newProgress == 100) {
                hide(activity.binding.progressLayout.llProgress as LinearLayout, true)
            }
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            // Returning true marks each console message as handled, so the default console logging
            // is skipped.
            return true
        }

    }
