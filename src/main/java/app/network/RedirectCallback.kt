package app.network

import android.util.Log
import app.callback.ItemClickListener
import rd.f0_2
import rd.f_2
import rd.g_2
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
            response.p -> {
                val redirectedUrl = response.a_5.a_5.i
                Log.e("redirected url","url->$redirectedUrl")
                callback.onResult(redirectedUrl)
            }

            response.d == 301 || response.d == 302 -> {
                val cdnUrl = response.a_5.a_5.i
                helper.resolveStreamUrl(callback, cdnUrl)
            }

            else -> callback.onResult(url)
        }
        response.close()
    }
}
