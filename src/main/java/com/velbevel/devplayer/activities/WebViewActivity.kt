/*
 * Shows a web page in a WebView below a header titled with the sport guides string. The address
 * comes from the "url" extra, or a fixed widget address when the extra is absent. The page's
 * browser events go to WebPageChromeClient and WebPageViewClient.
 */
package com.velbevel.devplayer.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.altvmobile.xtream.R
import app.binding.ActivityWebViewBinding
import app.ui.ClickHandler
import app.ui.WebPageChromeClient
import app.ui.WebPageViewClient

class WebViewActivity : AppCompatActivity() {

    lateinit var binding: ActivityWebViewBinding

    var url: String = ""

    companion object {
        const val NO_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.header.apply {
            titleText.text = getString(R.string.sport_guides)

            backIcon.setOnClickListener(ClickHandler(8, this@WebViewActivity))
        }

        url = intent.getStringExtra("url")
            ?: "https://www.tvsportguide.com/widget/YOUR_WIDGET_ID/?heading=Events&border_color=black&autoscroll=0v"

        val webView = binding.webView.apply {
            // Passing true clears the disk cache as well as memory, so each launch fetches the
            // page again.
            clearCache(true)
            webChromeClient = WebPageChromeClient(this@WebViewActivity)
            webViewClient = WebPageViewClient(this@WebViewActivity)
            settings.apply {
                // JavaScript and DOM storage are turned on so that script-driven pages that use
                // localStorage can run.
                javaScriptEnabled = true
                domStorageEnabled = true
            }
            isClickable = false
        }

        webView.loadUrl(url)
    }
}
