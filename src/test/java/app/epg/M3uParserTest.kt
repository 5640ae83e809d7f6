/*
 * Feeds a five-entry M3U playlist to M3uParser.parseM3u and checks what each entry becomes. It
 * also checks what the header's guide url does to the stored "epg_url" preference. The parser
 * reports progress through an ItemClickListener, which the test ignores, and returns the stream
 * models in playlist order.
 */
package app.epg

import app.AppTestRunner
import app.database.AppPreferences
import app.listeners.ItemClickListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

/** The M3U import's reading of a playlist: each entry's type, category and guide id; the guide url of the header. */
@RunWith(AppTestRunner::class)
class M3uParserTest {

    private val progress = object : ItemClickListener {
        override fun onItemClick(type: String) = Unit
    }

    /**
     * A newline is added after trimIndent so the last url line ends like the others.
     */
    private val playlist = """
        #EXTM3U url-tvg="http://guide.example/epg.xml"
        #EXTINF:-1 tvg-id="one.tv" tvg-name="One TV" tvg-logo="http://img.example/one.png" group-title="News",One TV
        http://host.example/live/u/p/1.ts
        #EXTINF:-1 tvg-name="Heat" tvg-logo="" group-title="Action",Heat
        http://host.example/movie/u/p/2.mkv
        #EXTINF:-1 tvg-name="Show S01 E01" group-title="Drama",Show S01 E01
        http://host.example/series/u/p/3.mp4
        #EXTINF:-1,Plain Clip
        http://cdn.example/clips/clip.mp4
        #EXTINF:0,Zero Clip
        http://cdn.example/clips/zero.mp4
    """.trimIndent() + "\n"

    @Test
    fun entriesGetTheirTypeCategoryAndGuideIdAndTheHeaderGivesTheGuideUrl() {
        val streams = M3uParser.parseM3u(progress, playlist)!!

        assertEquals(listOf("One TV", "Heat", "Show S01 E01", "Plain Clip", "Zero Clip"), streams.map { it.name })
        // The type comes from the live, movie or series part of the url path; the two clip urls
        // have none and come out as movie.
        assertEquals(listOf("live", "movie", "series", "movie", "movie"), streams.map { it.streamType })
        // The stream id is the entry's url.
        assertEquals("http://host.example/live/u/p/1.ts", streams[0].streamId)
        assertEquals("one.tv", streams[0].epgChannelId)
        assertEquals("http://img.example/one.png", streams[0].streamIcon)
        assertEquals(listOf("News", "Action", "Drama"), streams.take(3).map { it.categoryName })
        // A category id is the group title in Base64.
        assertEquals(M3uParser.toBase64("Action"), streams[1].categoryId)
        // An entry with no group title gets no category id.
        assertNull(streams[3].categoryId)
        // The header's url-tvg value is stored when no guide url has been set yet.
        assertEquals("http://guide.example/epg.xml", AppPreferences.getStringPref("epg_url", ""))

        // A guide url the user gave is kept
        AppPreferences.putStringPref("epg_url", "http://mine.example/guide.xml")
        M3uParser.parseM3u(progress, playlist)
        assertEquals("http://mine.example/guide.xml", AppPreferences.getStringPref("epg_url", ""))
    }

    @Test
    fun aPlaylistWithoutEntriesGivesNoStreams() {
        assertEquals(0, M3uParser.parseM3u(progress, "#EXTM3U\n")!!.size)
        // A bare header and empty text both give an empty list rather than null.
        assertEquals(0, M3uParser.parseM3u(progress, "")!!.size)
    }
}
