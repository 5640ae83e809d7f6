/*
 * Handles page events for the web view screen: finished pages hide its progress layout,
 * navigations are loaded into the same view, and the history and error callbacks only call the
 * base class.
 */
package app.ui

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import app.util.hide
import com.velbevel.devplayer.activities.WebViewActivity

class WebPageViewClient(val activity: WebViewActivity) : WebViewClient() {

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            hide(activity.binding.progressLayout.llProgress as LinearLayout, true)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val newUrl = request?.url?.toString()
            if (!newUrl.isNullOrEmpty()) {
                // Null or empty request URLs are not loaded; returning false still lets the view
                // handle the navigation itself.
                view?.loadUrl(newUrl)
            }
            return false
        }
      }
