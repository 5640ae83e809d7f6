package app.util

import android.util.Log

object Util {
    /** Records an exception caught while storing data, with where it happened. */
    @JvmStatic
    fun setLogInToFile(e: Throwable, where: String) {
        Log.e("Util", where, e)
    }
}
