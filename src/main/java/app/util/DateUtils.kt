/*
 * Formats the current time and given instants into display strings, parses guide timestamps back
 * to epoch milliseconds, and decodes Base64 into text. Each method builds a new SimpleDateFormat
 * per call. Any exception becomes an empty string or 0, so callers get a value instead of a throw.
 * The time-of-day methods read the user's pattern from the "time_format" preference and fall back
 * to "hh:mm a" when the preferences or the key are missing.
 */
package app.util

import android.util.Base64
import app.database.AppPreferences
import java.nio.charset.StandardCharsets
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {

    /**
     * Invalid Base64 makes decode throw IllegalArgumentException, which is caught and returns "";
     * decoded bytes that are not valid UTF-8 become replacement characters instead of failing.
     */
    fun decodeBase64(encodedString : String): String {
        return try {
            String(
                Base64.decode(encodedString, Base64.DEFAULT), StandardCharsets.UTF_8
            )
        }catch (e : Exception){
            e.printStackTrace()
            ""
        }
    }

    fun getCurrentDate(): String {
        // The month is the short name in the device locale, so the output text changes with the
        // device language.
        val dateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
        return try {
            val calendar: java.util.Calendar = java.util.Calendar.getInstance()
            dateFormat.format(calendar.time)
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
    }

    fun getTimestamp() : String{
        return try {
            val calendar: java.util.Calendar = java.util.Calendar.getInstance()
            // Two digits per field from year down to second, giving a 12-character string that
            // sorts in time order.
            val formatter = SimpleDateFormat("yyMMddHHmmss", Locale.getDefault())
            val date = formatter.format(calendar.time)
            date
        }catch (e : Exception){
            e.printStackTrace()
            ""
        }
    }

    fun getCurrentTime(): String {
        // A pattern the formatter rejects throws IllegalArgumentException inside the try below, so
        // the method returns "" rather than crashing.
        val timeFormat = AppPreferences.prefs?.getString("time_format", "hh:mm a") ?: "hh:mm a"
        return try {
            val sdf = SimpleDateFormat(timeFormat, Locale.getDefault())
            sdf.format(java.util.Calendar.getInstance().time) // "03:45 PM"
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Reads a yyyy-MM-dd string and writes it as day, short month name and year; text that does
     * not start in that form returns "".
     */
    fun reformatDate(date: String): String {
        return try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val outputFormat = SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault())
            val parsedDate = inputFormat.parse(date)
            outputFormat.format(parsedDate!!)
        } catch (e: Exception) {
            ""
        }
    }

    fun parseDateTimeToMillis(str: String?): Long {
        // Null or empty input returns 0 without the shift, and an unparseable string also returns
        // 0 through the catch.
        if (str.isNullOrEmpty()) return 0L
        return try {
            // The result is in the device's default time zone, since none is set on the formatter,
            // and is then shifted by getEpgTimeShiftMillis().
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            (sdf.parse(str)?.time ?: 0L) + getEpgTimeShiftMillis()
        } catch (e: Exception) {
            0L
        }
    }

    fun getTodayDate(): String {
        return try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            dateFormat.format(java.util.Calendar.getInstance().time)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * No time zone is set, so the instant is shown in the device's default zone using the user's
     * pattern; for example, "hh:mm a" gives "03:45 PM".
     */
    fun getUtcTime(millis: Long): String {
        val pattern = AppPreferences.prefs?.getString("time_format", "hh:mm a") ?: "hh:mm a"
        return try {
            val timeFormat = SimpleDateFormat(pattern, Locale.US)
            timeFormat.format(Date(millis))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun getUtcTimeNew(millis: Long): String {
        val pattern = AppPreferences.prefs?.getString("time_format", "hh:mm a") ?: "hh:mm a"
        return try {
            val timeFormat = SimpleDateFormat(pattern, Locale.US)
            timeFormat.format(Date(millis))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /** A programme time for the guide, in the user's time format (callers' names for [getUtcTime]/[getUtcTimeNew]). */
    fun formatTime(millis: Long): String = getUtcTime(millis)

    /**
     * getUtcTimeNew has the same body as getUtcTime, so all three formatting aliases return the
     * same text for the same millis.
     */
    fun formatTimeMillis(millis: Long): String = getUtcTimeNew(millis)

    fun formatTimeMillisAlt(millis: Long): String = getUtcTimeNew(millis)
}
