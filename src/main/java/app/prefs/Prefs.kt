package app.prefs

import android.content.SharedPreferences

/** Settings of the local media player (file `MyPref`, opened in AppActivity): view types, sorts, last played. */
object Prefs {

    @JvmField
    var prefs: SharedPreferences? = null
    @JvmField
    var editor: SharedPreferences.Editor? = null

    val sharedPreferences: SharedPreferences? get() = prefs
    val preferences: SharedPreferences? get() = prefs
}
