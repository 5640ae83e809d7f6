/*
 * Looks up one live stream by its channel number in table_live_stream, binding the number as a
 * query argument, and converts the row with StreamDatabase.cursorToStreamModel. The read runs
 * inside a transaction that the finally block ends.
 */
package app.repository

import android.database.Cursor
import app.database.StreamDatabase
import app.util.ErrorReporter
import com.velbevel.devplayer.models.StreamDataModel

/**
 *  get the live channel model for a channel number
 */
suspend fun AppRepositoryImp.getChannelModelQuery(streamNum: String): StreamDataModel? {
    var streamDataModel: StreamDataModel? = null
    var cursor: Cursor? = null
    try {
        val query = "SELECT * FROM table_live_stream WHERE num=? AND stream_type='live' LIMIT 1"
        streamDatabase.database = streamDatabase.writableDatabase
        streamDatabase.database?.beginTransaction()
        cursor = streamDatabase.database?.rawQuery(query, arrayOf(streamNum))
        // LIMIT 1 means the loop body runs at most once, and with no match the result stays null.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                streamDataModel = StreamDatabase.cursorToStreamModel(cursor, "live")
            } while (cursor.moveToNext())
        }
        streamDatabase.database?.setTransactionSuccessful()
    } catch (ignored: Exception) {
        ignored.printStackTrace()
        ErrorReporter.reportError(
            streamDatabase,
            ignored.cause.toString()
        )
        // Any failure yields null, the same as a missing channel.
        streamDataModel = null
    } finally {
        cursor?.close()
        streamDatabase.endTransactionSafely()
    }
    return streamDataModel
}
