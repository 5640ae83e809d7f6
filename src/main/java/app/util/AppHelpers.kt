@file:JvmName("AppHelpersKt")
@file:JvmMultifileClass

package app.util

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.text.Spanned
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.cache.LiveCategoryCache
import app.cache.MovieCategoryCache
import app.cache.SeriesCategoryCache
import app.database.AppPreferences
import app.database.UserPreferences
import app.ui3.DebouncedClickListener
import app.ui3.setHiddenIf
import app.ui3.setVisibleIf
import com.altvmobile.xtream.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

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

/* ------------------------------------------------------------------
 * Device and screen
 * ------------------------------------------------------------------ */

/** Tablet layouts are used from a smallest screen width of 600dp. */
fun Context?.isTablet(): Boolean = (this?.resources?.configuration?.smallestScreenWidthDp ?: 0) >= 600

@JvmName("isTabletOf")
fun isTablet(context: Context?): Boolean = context.isTablet()

fun Context?.isLandscape(): Boolean =
    this?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

@JvmName("isLandscapeOf")
fun isLandscape(context: Context?): Boolean = context.isLandscape()

/** A TV (leanback) device: remote-control focus instead of touch. */
fun isTvDevice(context: Context?): Boolean {
    context ?: return false
    val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
    return uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION ||
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
}

fun isAndroid13OrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

/** Full screen (no status bar) in landscape, the status bar back in portrait. */
fun setFullscreen(orientation: Int, activity: Activity) {
    val window = activity.window ?: return
    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    } else {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}

fun Context?.hideKeyboard(view: View?) {
    val imm = this?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    imm.hideSoftInputFromWindow(view?.windowToken, 0)
}

@JvmName("hideKeyboardOf")
fun hideKeyboard(context: Context?, view: View?) = context.hideKeyboard(view)

/** The Dashboard's selected side/bottom tab: 0 home, 1 movies, 2 series, 3 live, 4 menu, 5 playlist (kept in UiUtils.retryLimit, which the tab listeners read). */
var selectedLeftPageItem: Int
    get() = UiUtils.retryLimit
    set(value) { UiUtils.retryLimit = value }

/* ------------------------------------------------------------------
 * Theme colours (of the theme the activity applied, see ThemeHelper)
 * ------------------------------------------------------------------ */

private fun Context.themeColor(attr: Int): Int {
    val value = TypedValue()
    if (!theme.resolveAttribute(attr, value, true)) return 0
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}

fun getColorPrimaryDark(context: Context): Int = context.themeColor(android.R.attr.colorPrimaryDark)

fun Context.getColorMainBackground(): Int = themeColor(android.R.attr.colorBackground)

@JvmName("getColorMainBackgroundOf")
fun getColorMainBackground(context: Context): Int = context.getColorMainBackground()

fun getHeaderColor(context: Context): Int = context.themeColor(android.R.attr.colorPrimary)

/* ------------------------------------------------------------------
 * Text and numbers
 * ------------------------------------------------------------------ */

fun String?.parseFloatSafe(): Float = this?.trim()?.replace(",", ".")?.toFloatOrNull() ?: 0f

fun integerToFloat(value: Int): Float = value.toFloat()

fun doubleToFloat(value: Double): Float = value.toFloat()

/** Rounds to one decimal (ratings). */
fun roundToFloat(value: Double): Float = (value * 10).roundToInt() / 10f

fun fromHtml(html: String?): Spanned = HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

fun boldHtml(text: String?): Spanned = fromHtml("<b>${text ?: ""}</b>")

/** A playlist entry's name without line breaks and surrounding blanks. */
fun String?.sanitize(): String = this?.replace("\r", "")?.replace("\n", "")?.trim() ?: ""

/** "http://host:port/get.php?..." -> "http://host:port/" (the panel an M3U playlist comes from). */
fun String?.extractBaseUrl(): String {
    val uri = Uri.parse(this ?: return "")
    val host = uri.host ?: return ""
    val port = if (uri.port != -1) ":${uri.port}" else ""
    return "${uri.scheme ?: "http"}://$host$port/"
}

/** "http://host:port/user/pass/1234.ts" -> "1234" (an M3U stream's id on its panel). */
fun String?.extractFileName(): String =
    (this ?: "").substringBefore("?").substringAfterLast("/").substringBeforeLast(".")

fun Float.formatFileSize(): String {
    if (this <= 0f) return "0 B"
    val units = arrayOf("B", "KB", "MB", "GB", "TB")
    var size = this
    var unit = 0
    while (size >= 1024f && unit < units.size - 1) {
        size /= 1024f
        unit++
    }
    return String.format(Locale.getDefault(), "%.1f %s", size, units[unit])
}

/** Letters as their places in the alphabet, joined ("com" -> "31513"): the package checksum. */
val String.calculatedSum: String
    get() = lowercase(Locale.ROOT).filter { it in 'a'..'z' }.map { it - 'a' + 1 }.joinToString("")

/* ------------------------------------------------------------------
 * Account, preferences, caches
 * ------------------------------------------------------------------ */

/** The account's expiry date (UserPreferences "exp_date", seconds), or "Unlimited". */
fun getExpiryDate(context: Context?): String {
    val expDate = UserPreferences.prefs?.getString("exp_date", "")?.toLongOrNull()
    if (expDate == null || expDate <= 0L) return context?.getString(R.string.utils_unlimited) ?: "Unlimited"
    return SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(Date(expDate * 1000))
}

/** The TV guide shift chosen in the settings (pref "epg_time_shift", hours) in milliseconds. */
fun getEpgTimeShiftMillis(): Long =
    (AppPreferences.prefs?.getString("epg_time_shift", "0")?.trim()?.toLongOrNull() ?: 0L) * 60 * 60 * 1000

/** "movie" -> "movie_category" ...: the type whose sort order QueryBuilder.getSortOrder keeps for a category list. */
fun toCategoryType(type: String?): String {
    val t = type ?: ""
    return if (t.endsWith("_category")) t else "${t}_category"
}

/** Stores a sort code under the key QueryBuilder.getSortOrder reads for that type. */
fun saveSortOrder(type: String, code: String) {
    val key = when (type) {
        "movie" -> "VODSort"
        "series" -> "SeriesSort"
        "live", "tv_archive" -> "LiveSort"
        "type_EPISODE" -> "episodeSort"
        "favourite" -> "favoriteSort"
        "playlist" -> "playListSubCatSort"
        "series_category" -> "seriesCatSort"
        "movie_category" -> "movieCatSort"
        "live_category" -> "liveCatSort"
        "playlist_category" -> "playListCatSort"
        else -> return
    }
    AppPreferences.editor?.putString(key, code)?.apply()
}

/** Forgets the cached category list of one stream type, so that it is read again. */
fun clearCategoryCache(streamType: String?) {
    when (streamType) {
        "live" -> LiveCategoryCache.cache = null
        "movie" -> MovieCategoryCache.cache = null
        "series" -> SeriesCategoryCache.cache = null
    }
}

fun clearCategoryCaches() {
    LiveCategoryCache.cache = null
    MovieCategoryCache.cache = null
    SeriesCategoryCache.cache = null
}

/** Marks every part of the catalogue (and the TV guide) as not yet imported: ImportActivity fetches them again. */
fun resetApiStatuses() {
    AppPreferences.editor?.apply {
        putBoolean("movieCategoryApiStatus", false)
        putBoolean("movieDataApiStatus", false)
        putBoolean("seriesCategoryApiStatus", false)
        putBoolean("seriesDataApiStatus", false)
        putBoolean("liveCategoryApiStatus", false)
        putBoolean("liveDataApiStatus", false)
        putBoolean("backdropApiStatus", false)
        putBoolean("epg_api_status", false)
        apply()
    }
}

/** Empties the app's cache folder; tells the user when [showMessage]. True when all was removed. */
fun Context?.clearCache(showMessage: Boolean): Boolean {
    this ?: return false
    val cleared = try {
        cacheDir.listFiles()?.all { File(it.path).deleteRecursively() } ?: true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
    if (cleared && showMessage) Toast.makeText(this, R.string.utils_cache_cleared, Toast.LENGTH_SHORT).show()
    return cleared
}

@JvmName("clearCacheOf")
fun clearCache(context: Context?, showMessage: Boolean): Boolean = context.clearCache(showMessage)

/** Writes a handled error to the log under the reporter's class name (see ErrorReporter). */
fun Any?.reportError(message: String?) = ErrorReporter.reportError(this, message)

/* ------------------------------------------------------------------
 * Gates
 * ------------------------------------------------------------------ */

/** The "original app" gate before the local player, M3U VOD playback and external players: it checks nothing. */
fun isAlwaysTrue(): Boolean = true

/** Asked before every playback, in the place and form of isAlwaysTrue (followed by the unused "isActive" read). */
fun isPlaybackAllowed(): Boolean = isAlwaysTrue()

/* ------------------------------------------------------------------
 * Store
 * ------------------------------------------------------------------ */

/** Opens this app's page in the Play Store. */
fun openPlayStore(context: Context?) {
    context ?: return
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** Opens the url in a browser (IntentLauncher.openUrl). */
fun openUrl(activity: Activity, url: String) = IntentLauncher.openUrl(activity, url)

/* ------------------------------------------------------------------
 * Views: visibility (as app.ui3.setVisibleIf / setHiddenIf)
 * ------------------------------------------------------------------ */

fun View?.visible(visible: Boolean = true) = setVisibleIf(visible)

@JvmName("visibleView")
fun visible(view: View?, visible: Boolean = true) = view.setVisibleIf(visible)

fun View?.gone(gone: Boolean = true) = setHiddenIf(gone)

@JvmName("goneView")
fun gone(view: View?, gone: Boolean = true) = view.setHiddenIf(gone)

fun View?.show(show: Boolean = true) = setVisibleIf(show)

fun View?.hide(hide: Boolean = true) = setHiddenIf(hide)

@JvmName("hideView")
fun hide(view: View?, hide: Boolean = true) = view.setHiddenIf(hide)

fun View?.setVisible(visible: Boolean) = setVisibleIf(visible)

@JvmName("setVisibleView")
fun setVisible(view: View?, visible: Boolean) = view.setVisibleIf(visible)

fun View?.setHidden(hidden: Boolean) = setHiddenIf(hidden)

fun View?.showIf(show: Boolean) = setVisibleIf(show)

fun View?.hideIf(hide: Boolean) = setHiddenIf(hide)

fun View?.visibleOrGone(visible: Boolean) = setVisibleIf(visible)

fun View?.goneOrVisible(gone: Boolean) = setHiddenIf(gone)

/** Hidden when [hidden] (a "hide this section" setting). */
fun View?.changeSupVisibility(hidden: Boolean) = setHiddenIf(hidden)

/** The favourite mark of a list row: shown only for favourites. */
fun View?.setFavoriteState(isFavorite: Boolean) = setVisibleIf(isFavorite)

/** The favourite button's heart: selected (filled) for favourites. */
fun setFavoriteIcon(icon: View?, isFavorite: Boolean) {
    icon?.isSelected = isFavorite
}

/* ------------------------------------------------------------------
 * Views: clicks, lists, LiveData
 * ------------------------------------------------------------------ */

fun View?.click(action: (View) -> Unit) {
    this?.setOnClickListener { action(it) }
}

fun View?.onClick(action: (View) -> Unit) = click(action)

fun View?.setOnClick(action: (View) -> Unit) = click(action)

fun View?.setClickListener(action: (View) -> Unit) = click(action)

fun View?.setClickAction(action: (View) -> Unit) = click(action)

/** A click that ignores repeats within half a second (as app.ui3.setDebouncedClickListener). */
fun View?.setOnSingleClickListener(action: (View) -> Unit) {
    this?.setOnClickListener(DebouncedClickListener(500L) { action(it) })
}

fun RecyclerView?.setupRecyclerView() {
    this?.setHasFixedSize(true)
}

@JvmName("setupRecyclerViewOf")
fun setupRecyclerView(recyclerView: RecyclerView?) = recyclerView.setupRecyclerView()

fun RecyclerView?.prepare() = setupRecyclerView()

fun <T> LiveData<T>.observeChanges(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)
