package app.network

import android.util.Log
import app.listeners.ItemClickListener
import okhttp3.Call as f_2
import okhttp3.Callback as g_2
import okhttp3.Response as f0_2
import java.io.IOException

class RedirectCallback(
    private val callback: ItemClickListener,
    private val url: String,
    private val helper: ResponseMapper
) : g_2 {

    override fun onFailure(call: f_2, e: IOException) {
        e.printStackTrace()
        callback.onResult(url)
        Log.e("chrome cast ====>  ","Unable to cast,please try again")
    }

    override fun onResponse(call: f_2, response: f0_2) {
        when {
            response.isSuccessful -> {
                val redirectedUrl = response.request.url.toString()
                Log.e("redirected url","url->$redirectedUrl")
                callback.onResult(redirectedUrl)
            }

            response.code == 301 || response.code == 302 -> {
                val cdnUrl = response.request.url.toString()
                helper.resolveStreamUrl(callback, cdnUrl)
            }

            else -> callback.onResult(url)
        }
        response.close()
    }
}
