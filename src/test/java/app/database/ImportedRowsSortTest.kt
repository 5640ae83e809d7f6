/*
 * Fills the catalogue store with three live rows and two series rows in category "1", then changes
 * the live list's sort code and reads each list back through getStreams to check the order that
 * code picks. Each row uses one epoch-seconds string as both its added and its last-modified
 * value, and its name doubles as its ids.
 */
package app.database

import app.AppTestRunner
import com.velbevel.devplayer.models.StreamDataModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** The list sort codes (QueryBuilder) on the columns the catalogue import stores: the panel's number, added, last_modified. */
@RunWith(AppTestRunner::class)
class ImportedRowsSortTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun row(name: String, num: Int, added: String, type: String) = StreamDataModel().apply {
        this.name = name; this.num = num; this.added = added; lastModified = added; streamType = type
        streamId = name; seriesId = name; categoryId = "1"
    }

    @Test
    fun newestSortsByWhenAddedAndNumberSortsByThePanelsNumberAsANumber() {
        val streams = StreamDatabase(app, ParentalControlDatabase(app))
        streams.addAllStreams("live", arrayListOf(row("Alpha", 10, "1700000300", "live"),
            row("Bravo", 9, "1700000100", "live"), row("Charlie", 2, "1700000200", "live")), false)
        streams.addAllStreams("series", arrayListOf(row("Old Show", 1, "1600000000", "series"),
            row("New Show", 2, "1700000000", "series")), false)
        fun names(type: String) = streams.getStreams("1", type, type).map { it.name }

        // Code 4 orders by the panel number as a number, giving 2, 9, 10; as text "10" would come
        // before "2".
        AppPreferences.putStringPref("LiveSort", "4")
        assertEquals(listOf("Charlie", "Bravo", "Alpha"), names("live"))
        // Code 5 is the same number order reversed: 10, 9, 2.
        AppPreferences.putStringPref("LiveSort", "5")
        assertEquals(listOf("Alpha", "Bravo", "Charlie"), names("live"))
        // Code 1 puts the newest added first: ...300, then ...200, then ...100.
        AppPreferences.putStringPref("LiveSort", "1")
        assertEquals(listOf("Alpha", "Charlie", "Bravo"), names("live"))
        // Series keeps its own default code "1", newest first, because only LiveSort was changed.
        assertEquals(listOf("New Show", "Old Show"), names("series"))
    }
}
