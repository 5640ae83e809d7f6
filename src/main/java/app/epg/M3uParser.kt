/*
 * Turns the text of an M3U playlist into a list of StreamDataModel entries, all through companion
 * functions that need no instance. parseM3u reads the whole text with readAll, splits it at each
 * #EXTINF marker and handles each piece on its own. The header piece may yield an EPG address that
 * is stored in AppPreferences. Every other piece yields one entry with its attributes, title,
 * address, licence fields and a type guessed from the address. extractUrl supplies the addresses,
 * and toBase64 derives category ids.
 */
package app.epg

import android.util.Base64
import android.util.Log
import android.util.Patterns
import app.database.AppPreferences
import app.database.MultiUserDatabase
import app.listeners.ItemClickListener
import app.util.CustomToast
import app.util.sanitize
import com.velbevel.devplayer.activities.AppActivity
import com.velbevel.devplayer.models.StreamDataModel
import java.nio.charset.StandardCharsets
import java.util.Scanner

class M3uParser(multiUserDataBase: MultiUserDatabase) {
    val database = multiUserDataBase

    companion object {

        /**
         * Base64.DEFAULT wraps its output every 76 characters, so the newlines are stripped to
         * keep long ids on one line. The same text always gives the same id.
         */
        fun toBase64(value: String): String {
            val bytes = value.toByteArray(StandardCharsets.UTF_8)
            return Base64.encodeToString(bytes, Base64.DEFAULT).replace("\n", "")
        }

        fun readAll(inputStream: String): String {
            try {
                // The \A delimiter matches only at the start of input, so next() returns the whole
                // string in one token. An empty string makes next() throw, which is caught, and
                // the function returns "".
                return Scanner(inputStream).useDelimiter("\\A").next()
            } catch (e: OutOfMemoryError) {
                if ("Out of memory ".isNotEmpty()) {
                    CustomToast.makeToast(3000, 3, AppActivity.AppContextHolder.appContext, "Out of memory ").show()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return ""
        }

        /**
         * Collects every web-address match in the line. It returns the first when priority is true
         * and the last otherwise. It returns "" when nothing matches or matching throws.
         */
        fun extractUrl(line: String, priority: Boolean): String {
            try {
                val allUrls = ArrayList<String>()
                val pattern = Patterns.WEB_URL
                val matcher = pattern.matcher(line)
                while (matcher.find()) {
                    val url = matcher.group()
                    Log.d("url", "URL extracted: $url")
                    allUrls.add(url)
                }
                if (allUrls.isNotEmpty()) {
                    return if (priority){
                        allUrls.first()
                    }else{
                        allUrls.last()
                    }
                }

            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return ""
        }

        /**
         * The list is returned even when empty. Each piece is guarded by its own try, so a piece
         * that throws is left out and the loop goes on.
         */
        fun parseM3u(callBack: ItemClickListener, inputStream: String): ArrayList<StreamDataModel>? {
            val streamDataModels = ArrayList<StreamDataModel>()
            val content = readAll(inputStream)
            // Piece 0 holds whatever precedes the first #EXTINF, normally the #EXTM3U header. Each
            // later piece holds the attribute and title line plus the lines up to the next
            // #EXTINF, including the stream address.
            val streamArr = content.split("#EXTINF").toTypedArray()
            val size = streamArr.size
            var num = 0
            for (i in streamArr.indices) {
                // num counts every piece, including the header and skipped ones. With a header,
                // the first channel therefore gets num 2.
                num++
                callBack.onProgress("Loading: $i/$size")
                val inputLine = streamArr[i]
                val streamDataModel = StreamDataModel()
                try {
                    var epgURL = ""
                    val containsExtM3U = inputLine.contains("#EXTM3U")

                    if (containsExtM3U) {
                        // The first address in the header, such as a guide link, is taken as the
                        // EPG address. It is saved only when it does not end in png and no epg_url
                        // is stored yet.
                        epgURL = extractUrl(inputLine,true)

                        if (!epgURL.endsWith("png")) {
                            val prefs = AppPreferences.prefs
                            var savedEpg = prefs?.getString("epg_url", "") ?: ""
                            if (savedEpg == "") {
                                AppPreferences.editor?.putString("epg_url", epgURL)?.apply()
                            }
                        }
                    }

                    if (!containsExtM3U && inputLine != "" && inputLine != "#") {
                        if (inputLine.contains("tvg-logo") || inputLine.contains("tvg-group") ||
                            inputLine.contains("group-title") || inputLine.contains("tvg-name")) {
                            // Splitting on quotes puts each attribute value right after its key.
                            // For example, tvg-id="abc" group-title="Info",News gives ["tvg-id=",
                            // "abc", " group-title=", "Info", ",News"], so index j+1 holds the
                            // value.
                            val tvg = inputLine.split("\"").toTypedArray()
                            for (j in tvg.indices) {
                                if (tvg[j].contains("tvg-id") || tvg[j].contains("tvg-ID")) {
                                    if (j + 1 < tvg.size) {
                                        streamDataModel.epgChannelId = tvg[j + 1]
                                    } else {
                                        streamDataModel.epgChannelId = ""
                                    }
                                } else if (tvg[j].contains("tvg-name")) {
                                    if (j + 1 < tvg.size) {
                                        // This name is replaced later, when the entry's name is
                                        // set from the title text.
                                        streamDataModel.name = tvg[j + 1]
                                    } else {
                                        streamDataModel.name = ""
                                    }
                                } else if (tvg[j].contains("tvg-logo")) {
                                    if (j + 1 < tvg.size) {
                                        streamDataModel.streamIcon = tvg[j + 1]
                                    } else {
                                        streamDataModel.streamIcon = ""
                                    }
                                } else if (tvg[j].contains("group-title") || tvg[j].contains("tvg-group")) {
                                    if (j + 1 < tvg.size) {
                                        streamDataModel.categoryName = tvg[j + 1]
                                        if (tvg[j + 1] != "") {
                                            streamDataModel.categoryName = tvg[j + 1]
                                            // Only a non-empty group gets a categoryId. Entries
                                            // with the same group text share the same Base64 id.
                                            val cate_id = toBase64(tvg[j + 1])
                                            streamDataModel.categoryId = cate_id
                                        }
                                    } else {
                                        streamDataModel.categoryName = ""
                                    }
                                }
                            }
                        }

                        val streamName = if (inputLine.contains("tvg-logo") || inputLine.contains("group-title") ||
                            inputLine.contains("tvg-group") || inputLine.contains("tvg-name")) {
                            if (inputLine.contains("http://")) {
                                try {
                                    inputLine.substring(inputLine.indexOf("\",") + 2, inputLine.lastIndexOf("http://")).replace("\n", "")
                                } catch (ex: Exception) {
                                    inputLine.substring(inputLine.indexOf("\",") + 2, inputLine.lastIndexOf("\n")).replace("\n", "")
                                }
                            } else if (inputLine.contains("https://")) {
                                try {
                                    inputLine.substring(inputLine.indexOf("\",") + 2, inputLine.lastIndexOf("https://")).replace("\n", "")
                                } catch (ex: Exception) {
                                    inputLine.substring(inputLine.indexOf("\",") + 2, inputLine.lastIndexOf("\n")).replace("\n", "")
                                }
                            } else ""
                        } else {
                            if (inputLine.contains("http://")) {
                                try {
                                    inputLine.substring(inputLine.indexOf(",") + 1, inputLine.lastIndexOf("http://")).replace("\n", "")
                                } catch (ex: Exception) {
                                    ""
                                }
                            } else if (inputLine.contains("https://")) {
                                try {
                                    inputLine.substring(inputLine.indexOf(",") + 1, inputLine.lastIndexOf("https://")).replace("\n", "")
                                } catch (ex: Exception) {
                                    ""
                                }
                            } else ""
                        }

                        var streamUrl =""
                        val containsKodiProp = inputLine.contains("#KODIPROP")
                        if (containsKodiProp){
                            for (layLine in inputLine.split("\n")) {
                                if (layLine.contains("license_type=")) {
                                    // KODIPROP licence lines are kept as text after the first '='.
                                    // license_type goes to extraOne and license_key goes to
                                    // extraTwo.
                                    streamDataModel.extraOne = layLine.substring(layLine.indexOf("=") + 1)
                                }
                                if (layLine.contains("license_key=")) {
                                    streamDataModel.extraTwo = layLine.substring(layLine.indexOf("=") + 1)
                                }
                                if (layLine.startsWith("http")) {
                                    // Only lines that start with http count as the address here.
                                    // If several such lines exist, the last one wins.
                                    val allUrls = extractUrl(layLine, true)
                                    streamUrl = allUrls
                                }
                            }
                        }
                        else{
                            // The last match is taken because attribute addresses such as tvg-logo
                            // come before the stream address in the piece.
                            val allUrls = extractUrl(inputLine, false)
                            streamUrl = allUrls
                        }

                        // Any address text still left in the title is cut away, along with a quote
                        // before it, and the rest is trimmed.
                        val finalStreamName = if (streamName.contains("\"http", ignoreCase = true)) {
                            streamName.substring(0, streamName.indexOf("\"http")).trim()
                        } else if (streamName.contains("http", ignoreCase = true)) {
                            streamName.substring(0, streamName.indexOf("http")).trim()
                        } else {
                            streamName
                        }

                        val streamName_ =
                        if (finalStreamName.contains("#KODIPROP")) {
                            // KODIPROP lines sit between the title and the address, so they fall
                            // inside the title span and are cut off here.
                            finalStreamName.substring(0, finalStreamName.indexOf("#KODIPROP"))
                        } else {
                            finalStreamName
                        }

                        streamDataModel.num = num
                        streamDataModel.name = streamName_.sanitize()
                        streamDataModel.streamId = streamUrl

                        val type = if (streamUrl.contains("/movie/") ||
                            streamUrl.contains("/vod/filme") ||
                            streamUrl.contains("/flim/") ||
                            streamUrl.contains("/flims/") ||
                            streamUrl.contains("/filme/")) {
                            "movie"
                        } else if (streamUrl.contains("/series/") ||
                            streamUrl.contains("/serie/")) {
                            "series"
                        } else if (streamUrl.contains("/live/") ||
                            streamUrl.contains("/aovivo/") ||
                            streamUrl.contains("/radio/")) {
                            "live"
                        } else if (streamUrl.endsWith("mp4")) {
                            "movie"
                        } else if (streamUrl.endsWith("mkv")) {
                            "movie"
                        } else if (streamUrl.endsWith("avi")) {
                            "movie"
                        } else {
                            "live"
                        }

                        streamDataModel.streamType = type
                        streamDataModels.add(streamDataModel)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            return streamDataModels
        }
    }
}
