package app.epg.parser

import app.model.EpgProgramme
import org.xml.sax.Attributes
import org.xml.sax.helpers.DefaultHandler

/**
 * SAX handler of an XMLTV guide (`xmltv.php` of the panel, or the M3U's `epg_url`): one
 * [EpgProgramme] per `<programme start stop channel>` with its title, desc, category and icon,
 * collected in [result] (HandleEpgCoroutine, then SaveEpgJob stores them).
 */
class EpgParser : DefaultHandler() {
    var url: String? = null

    val result = ArrayList<EpgProgramme>()

    private var current: EpgProgramme? = null
    private val text = StringBuilder()

    override fun startElement(uri: String?, localName: String?, qName: String?, attributes: Attributes) {
        text.setLength(0)
        when (elementName(localName, qName)) {
            "programme" -> current = EpgProgramme().apply {
                start = attributes.getValue("start")
                stop = attributes.getValue("stop")
                channel = attributes.getValue("channel")
            }
            "icon" -> current?.icon = attributes.getValue("src")
        }
    }

    override fun characters(ch: CharArray, start: Int, length: Int) {
        if (current != null) text.append(ch, start, length)
    }

    override fun endElement(uri: String?, localName: String?, qName: String?) {
        val programme = current ?: return
        val value = text.toString().trim()
        when (elementName(localName, qName)) {
            "title" -> if (programme.title == null) programme.title = value
            "desc" -> if (programme.description == null) programme.description = value
            "category" -> if (programme.category == null) programme.category = value
            "programme" -> {
                result.add(programme)
                current = null
            }
        }
        text.setLength(0)
    }

    private fun elementName(localName: String?, qName: String?): String =
        if (!localName.isNullOrEmpty()) localName else qName ?: ""
}
