package app.database

import android.content.SharedPreferences

/**
 * Singleton wrapper whose prefs and editor must be assigned by the caller before use, since every
 * read falls back to its default and every write is skipped while they are null.
 */
public object AppPreferences {

    @JvmField
    var prefs: SharedPreferences? = null
    @JvmField
    var editor: SharedPreferences.Editor? = null

    /**
     * These getters return the same prefs instance as getPrefs.
     */
    val sharedPreferences: SharedPreferences? get() = prefs
    val preferences: SharedPreferences? get() = prefs
    val editorLogin: SharedPreferences.Editor? get() = editor
    /**
     * Reads false when the key is unset or prefs is still null.
     */
    val isCurrentPlaylistActive: Boolean get() = getBooleanPref("isCurrentPlaylistActive", false)

    fun getPrefs(): SharedPreferences? = prefs

    fun logout(context: android.content.Context?) = app.util.logout(context)

    fun setStringPref(key: String, value: String) = putStringPref(key, value)

    fun setLoginType(loginType: String) = putStringPref("login_type", loginType)

    fun setUserLogin(userLogin: Boolean) = putBooleanPref("userLogin", userLogin)

    fun getBooleanPref(key: String, defaultValue: Boolean): Boolean {
        // A null prefs yields defaultValue, so getBooleanPref("hideLiveTv", false) returns false
        // before setup.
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
            // apply commits to memory at once and writes to disk asynchronously, reporting no
            // success result.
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
