package app.util

import android.util.Log

/** Writes the app's handled errors and notes to the log, tagged with the reporting class. */
object ErrorReporter {

    private fun tagOf(source: Any?): String = when (source) {
        null -> "ErrorReporter"
        is String -> source
        else -> source.javaClass.simpleName
    }

    @JvmStatic
    fun report(source: Any?, message: String?) {
        Log.e(tagOf(source), message ?: "")
    }

    @JvmStatic
    fun reportError(source: Any?, message: String?) = report(source, message)

    @JvmStatic
    fun logError(source: Any?, message: String?) = report(source, message)

    @JvmStatic
    fun log(source: Any?, message: String?) {
        Log.d(tagOf(source), message ?: "")
    }

    @JvmStatic
    fun logMessage(tag: String, message: String?) = log(tag, message)
}
