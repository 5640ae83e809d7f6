package app.database

import android.content.SharedPreferences

public object AppPreferences {

    var prefs: SharedPreferences? = null
    var editor: SharedPreferences.Editor? = null

    fun getBooleanPref(key: String, defaultValue: Boolean): Boolean {
        return prefs?.getBoolean(key, defaultValue) ?: defaultValue
    }

    fun isLiveTvHidden(): Boolean {
        return getBooleanPref("hideLiveTv", false)
    }


    fun getIntPref(key: String, defaultValue: Int): Int {
        return prefs?.getInt(key, defaultValue) ?: defaultValue
    }

    fun getStringPref(key: String, defaultValue: String): String {
        return prefs?.getString(key, defaultValue) ?: defaultValue
    }

    fun putBooleanPref(key: String, value: Boolean) {
        editor?.let {
            it.putBoolean(key, value)
            it.apply()
        }
    }

    fun putStringPref(key: String, value: String)  {
        editor?.let {
            it.putString(key, value)
            it.apply()
        }
    }


}
