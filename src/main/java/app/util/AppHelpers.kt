package app.util

import android.content.Context
import android.content.Intent
import app.database.AppPreferences
import app.database.UserPreferences

/** True when the signed-in profile is an M3U playlist (login_type "xtream code m3u"). */
fun isM3uLogin(): Boolean =
    AppPreferences.getStringPref("login_type", "xtream code api") == "xtream code m3u"

fun String?.parseIntSafe(): Int = this?.trim()?.toIntOrNull() ?: 0

fun String?.parseLongSafe(): Long = this?.trim()?.toLongOrNull() ?: 0L

/** Signs out: forgets the current account and starts the app again at its first screen. */
fun logout(context: Context?) {
    AppPreferences.setUserLogin(false)
    UserPreferences.editor?.clear()?.apply()
    context ?: return
    context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(it)
    }
}

@JvmName("logoutFrom")
fun Context?.logout() = logout(this)
