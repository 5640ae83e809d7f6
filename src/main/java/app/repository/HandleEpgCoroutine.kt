/*
 * Downloads an EPG XML feed and parses it with SAX into a list of EpgProgramme. The URL comes from
 * StreamUtils.buildEpgUrl and is stored on the EpgParser, which is used as the content handler and
 * collects the result. A null or empty URL skips the download, and the parser's result is returned
 * as it stands.
 */
package app.repository

import app.epg.parser.EpgParser
import app.model.EpgProgramme
import app.util.ErrorReporter
import app.util.StreamUtils
import java.net.URL
import javax.xml.parsers.SAXParserFactory
import org.xml.sax.InputSource

class HandleEpgCoroutine {
    operator fun invoke(): ArrayList<EpgProgramme> {
        val epgParser = EpgParser()
        try {
            val url: String? = StreamUtils.buildEpgUrl()
            epgParser.url = (url)
            if (!url.isNullOrEmpty()) {
                val spf = SAXParserFactory.newInstance()
                val sp = spf.newSAXParser()
                val xr = sp.xmlReader
                xr.contentHandler = epgParser
                val connection = URL(url).openStream()
                val `is` = InputSource(connection)
                xr.parse(`is`)
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            ErrorReporter.report(epgParser, "${e.cause}")
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.report(epgParser, "${e.cause}")
        }
        return epgParser.result
    }
}
