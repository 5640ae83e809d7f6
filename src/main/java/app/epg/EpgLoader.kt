/*
 * Builds the now/next programme guide for a stream from two sources and pushes it into UI
 * callbacks. Imported programmes come from EpgDatabase, with their compact time strings turned
 * into epoch milliseconds by parseEpgTime, and queryListings picks the entry on air plus those
 * after it. The short EPG is fetched through ResponseMapper and carries Base64 titles and
 * DateUtils time strings. loadProgram picks a source by a stored preference for a
 * ProgressCallback, while the bind methods fill the now or next row of an EpgCallback.
 */
package app.epg

import android.util.Base64
import app.callback.EpgCallback
import app.callback.EpgLoadCallback
import app.callback.ProgressCallback
import app.database.AppPreferences
import app.database.EpgDatabase
import app.database.UserPreferences
import app.network.ResponseMapper
import app.model.EpgProgramme
import app.api.ApiService
import app.util.DateUtils
import app.util.extractBaseUrl
import app.util.extractFileName
import app.util.getEpgTimeShiftMillis
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.EpgListing
import com.velbevel.devplayer.models.SingleEPGModel
import com.velbevel.devplayer.models.StreamDataModel
import org.joda.time.LocalDateTime
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class EpgLoader(
    private val database: EpgDatabase,
    private val responseMapper: ResponseMapper,
    private val toaster: ToastMaker,
    private val remoteEpg: ApiService
) {
    // The argument order the view-model factory uses
    constructor(database: EpgDatabase, remoteEpg: ApiService, toaster: ToastMaker, responseMapper: ResponseMapper) : this(database, responseMapper, toaster, remoteEpg)

    companion object {
        // Reads the first 14 characters as a yyyyMMddHHmmss time in UTC, then subtracts an
        // optional offset whose sign sits at index 15, hours at 16–17 and minutes from 18 on. For
        // a string ending in " +0130", the hours give 60 and the minutes 30, so 90 minutes
        // (5,400,000 ms) are taken off. Null, empty or unparsable input returns 0.
        fun parseEpgTime(timeString: String?): Long {
            if (timeString.isNullOrEmpty()) return 0
            return try {
                var timeZoneOffsetInMinutes = 0
                if (timeString.length >= 18) {
                    val sign = timeString[15]
                    // With '+' the sign is skipped; any other character stays in the substring, so
                    // toInt sees it as part of the hour text.
                    val hours = timeString.substring(if (sign == '+') 16 else 15, 18).toInt()
                    timeZoneOffsetInMinutes += hours * 60
                }
                if (timeString.length >= 19) {
                    // Everything from index 18 on is parsed as minutes and added as is; trailing
                    // non-digits throw NumberFormatException and the result is 0.
                    timeZoneOffsetInMinutes += timeString.substring(18).toInt()
                }
                val format = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }
                val date = format.parse(timeString.substring(0, 14))
                var timestamp = date?.time ?: 0L
                timestamp -= (timeZoneOffsetInMinutes * 60 * 1000).toLong()
                timestamp
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                0
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        }

        // Copies the raw start/stop strings and the millisecond stamps, which must already be set
        // on the programme, as queryListings does before calling this.
        fun toEpgListing(programme: EpgProgramme): EpgListing {
            val listing = EpgListing()
            listing.setStart(programme.start)
            listing.setEnd(programme.stop)
            listing.setExternalStartTimeStamp(programme.startTime)
            listing.setExternalStopTimeStamp(programme.stopTime)
            listing.setExternalEpg(true)
            listing.setTitle(programme.title)
            listing.setDescription(programme.description)
            return listing
        }

        // Remaining share of the programme in percent, using the shifted EPG clock; 100 before start, 0 after end
        fun progressPercentWithOffset(start: Long, stop: Long): Int {
            try {
                val now = LocalDateTime.now().toDateTime().millis + getEpgTimeShiftMillis()
                if (start < stop && now < stop) {
                    // Example: start 0, stop 1000 and now 250 give (750 × 100) / 1000 = 75 percent
                    // remaining. A range with start >= stop falls through to 0.
                    return if (now > start) ((stop - now) * 100 / (stop - start)).toInt() else 100
                }
            } catch (e: Exception) {
            }
            return 0
        }

        // Remaining share of the programme in percent, using the device clock; 100 before start, 0 after end
        fun progressPercent(start: Long, stop: Long): Int {
            try {
                val currentTimeMillis = System.currentTimeMillis()
                if (start < stop && currentTimeMillis < stop) {
                    // Same arithmetic as progressPercentWithOffset, but on the unshifted device
                    // clock; it is used for short-EPG times parsed by DateUtils.
                    return if (currentTimeMillis > start) ((stop - currentTimeMillis) * 100 / (stop - start)).toInt() else 100
                }
            } catch (e: Exception) {
            }
            return 0
        }
    }

    /**
     * Returns null when the database has nothing for the channel, and an empty list when no entry
     * covers the current shifted time. The on-air entry is added first. The entries after it
     * follow in database order until limit is reached or the list runs out, and each one has its
     * millisecond stamps set on the way.
     */
    fun queryListings(limit: Int, stream: StreamDataModel): ArrayList<EpgListing>? {
        // Falls back to the stream name when no EPG channel id is set.
        val channelId = if (!stream.epgChannelId.isNullOrEmpty()) stream.epgChannelId else stream.name
        val chId = channelId ?: ""
        
        val programmeList = database.getEpgListings(chId)
        if (programmeList.isEmpty()) return null
        
        val listings = ArrayList<EpgListing>()

        for (i in programmeList.indices) {
            val prog = programmeList[i]
            val startMs = parseEpgTime(prog.start)
            val stopMs = parseEpgTime(prog.stop)
            // Shifted the same way as progressPercentWithOffset, so the on-air test and the
            // progress bar use one clock.
            val nowUtcMs = (LocalDateTime.now().toDateTime().millis + getEpgTimeShiftMillis())
            
            // Both ends are inclusive; an entry whose stop failed to parse has stop 0 and never
            // matches.
            if (startMs <= nowUtcMs && nowUtcMs <= stopMs) {
                prog.startTime = startMs
                prog.stopTime = stopMs
                listings.add(toEpgListing(prog))
                
                // A limit of 1 or less returns just the on-air entry, which is what
                // loadLocalProgram asks for.
                if (limit <= 1) return listings
                for (j in (i + 1) until programmeList.size) {
                    val next = programmeList[j]
                    next.startTime = parseEpgTime(next.start)
                    next.stopTime = parseEpgTime(next.stop)
                    listings.add(toEpgListing(next))
                    if (listings.size >= limit) return listings
                }
            }
        }
        return listings
    }

    /** The guide of [stream] from the imported XMLTV data, from the programme on air on ([limit] entries at most). */
    fun getExternalEpg(limit: Int, stream: StreamDataModel): ArrayList<EpgListing>? = queryListings(limit, stream)

    fun updateEpg(stream: StreamDataModel, callback: ProgressCallback) = loadProgram(stream, callback)

    /**
     * The external_epg preference selects the database path when it is true. It also defaults to
     * true when unset or when preferences are unavailable. False selects the network short EPG,
     * and an exception from either path resets the callback to the no-programme state.
     */
    fun loadProgram(stream: StreamDataModel, callback: ProgressCallback) {
        try {
            val isExternal = AppPreferences.preferences?.getBoolean("external_epg", true) ?: true
            if (isExternal) loadLocalProgram(stream, callback)
            else loadExternalProgram(stream, callback)
        } catch (e: Exception) {
            e.printStackTrace()
            notifyNoProgress(callback)
        }
    }

    fun notifyNoProgress(callback: ProgressCallback?) {
        callback?.setTitle(toaster.getString(R.string.no_program_found))
        callback?.setProgress(0)
    }

    fun loadLocalProgram(stream: StreamDataModel, callback: ProgressCallback?) {
        val listings = queryListings(1, stream)
        if (listings.isNullOrEmpty()) {
            notifyNoProgress(callback)
            return
        }
        
        try {
            val listing = listings[0]
            var title = listing.getTitle()
            if (title.isNullOrEmpty()) title = toaster.getString(R.string.no_program_found)
            callback?.setTitle(title)

            val start = listing.getExternalStartTimeStamp()
            val stop = listing.getExternalStopTimeStamp()
            if (start > 0 && stop > 0) {
                var progress = progressPercentWithOffset(start, stop)
                // The helper reports the share remaining, so it is flipped to elapsed. 0 stays 0
                // because it means ended or invalid, and 100 before start becomes 0; 75 remaining
                // shows as 25.
                if (progress != 0) progress = 100 - progress
                callback?.setProgress(progress)
            } else {
                callback?.setProgress(0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            notifyNoProgress(callback)
        }
    }

    /**
     * Resolves the server address and stream id from stored login data, then requests the short
     * EPG asynchronously, with results arriving through the EpgLoadCallback below. When either
     * value is empty, no request is made and the callback is never updated.
     */
    fun loadExternalProgram(stream: StreamDataModel, callback: ProgressCallback?) {
        val loginType = AppPreferences.preferences?.getString("login_type", "xtream code api") ?: "xtream code api"
        val isM3u = (loginType == "xtream code m3u")
        val rawUrl = UserPreferences.preferences?.getString("url", "") ?: ""
        // For the m3u login type the stored url is cut down by extractBaseUrl and the stream id by
        // extractFileName; other login types use both as stored.
        val baseUrl = if (isM3u) rawUrl.extractBaseUrl() else rawUrl
        val streamId = if (isM3u) stream.streamId.extractFileName() else stream.streamId

        if (baseUrl.isNotEmpty() && !streamId.isNullOrEmpty()) {
            val epgCallback = object : EpgLoadCallback {
                override fun onError() = notifyNoProgress(callback)
                override fun onLoaded(epgModel: SingleEPGModel?) {
                    val listings = epgModel?.epgListings
                    if (listings.isNullOrEmpty()) {
                        notifyNoProgress(callback)
                        return
                    }
                    val listing = listings[0]
                    // A null first element leaves the callback unchanged instead of reporting no
                    // programme.
                    if (listing == null) return
                    try {
                        var titleText = toaster.getString(R.string.no_program_found)
                        val title = listing.getTitle()
                        if (!title.isNullOrEmpty()) {
                            // Titles arrive Base64-encoded; a decode failure shows an empty title,
                            // not the fallback text.
                            titleText = try { String(Base64.decode(title, Base64.DEFAULT)) } catch (e: Exception) { 
                                e.printStackTrace()
                                "" 
                            }
                        }
                        callback?.setTitle(titleText)

                        val start = listing.getStart()
                        val end = listing.getEnd()
                        if (!start.isNullOrEmpty() && !end.isNullOrEmpty()) {
                            // These times use the unshifted device clock, unlike the database
                            // path.
                            var progress = progressPercent(DateUtils.parseDateTimeToMillis(start), DateUtils.parseDateTimeToMillis(end))
                            if (progress != 0) progress = 100 - progress
                            callback?.setProgress(progress)
                        } else {
                            callback?.setProgress(0)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        notifyNoProgress(callback)
                    }
                }
            }
            responseMapper.fetchShortEpg(baseUrl, streamId, true, epgCallback)
        }
    }

    /**
     * Fills the now or next row from a database-derived listing, and only the now row updates
     * progress. A null listing or any exception clears both rows through showNoProgress.
     */
    fun bindExternalListing(isNext: Boolean, listing: EpgListing?, callback: EpgCallback) {
        try {
            if (listing == null) {
                showNoProgress(callback)
                return
            }
            var titleStr = listing.getTitle()
            if (titleStr.isNullOrEmpty()) {
                titleStr = toaster.getString(R.string.no_program_found)
            }
            val prefix = toaster.getString(if (isNext) R.string.next else R.string.now)
            val finalTitle = "$prefix: $titleStr"
            
            if (isNext) {
                callback.setNextTitle(finalTitle)
            } else {
                callback.setNowTitle(finalTitle)
            }

            val start = listing.getExternalStartTimeStamp()
            val stop = listing.getExternalStopTimeStamp()
            
            // A stamp of 0 means its time string failed to parse, so the time text is blanked
            // instead of showing a range.
            if (start > 0 && stop > 0) {
                if (!isNext) {
                    var progress = progressPercentWithOffset(start, stop)
                    if (progress != 0) progress = 100 - progress
                    callback.setProgress(progress)
                }
                
                val timeText = DateUtils.formatTimeMillis(start) + "-" + DateUtils.formatTimeMillis(stop)
                if (isNext) {
                    callback.setNextTime(timeText)
                } else {
                    callback.setNowTime(timeText)
                }
            } else {
                if (isNext) {
                    callback.setNextTime("")
                } else {
                    callback.setNowTime("")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showNoProgress(callback)
        }
    }

    /**
     * Short-EPG counterpart of bindExternalListing, which Base64-decodes titles and reads times as
     * DateUtils strings. Unlike bindExternalListing, a null listing returns without touching the
     * callback.
     */
    fun bindListing(isNext: Boolean, listing: EpgListing?, callback: EpgCallback) {
        if (listing == null) return
        try {
            val title = listing.getTitle()
            val prefix = toaster.getString(if (isNext) R.string.next else R.string.now)
            val decodedTitle = if (title.isNullOrEmpty()) {
                toaster.getString(R.string.no_program_found)
            } else {
                try { String(Base64.decode(title, Base64.DEFAULT)) } catch (e: Exception) { 
                    e.printStackTrace()
                    "" 
                }
            }
            val display = "$prefix: $decodedTitle"
            if (isNext) callback.setNextTitle(display) else callback.setNowTitle(display)

            val start = listing.getStart()
            val end = listing.getEnd()
            if (!start.isNullOrEmpty() && !end.isNullOrEmpty()) {
                val startMs = DateUtils.parseDateTimeToMillis(start)
                val endMs = DateUtils.parseDateTimeToMillis(end)
                var progress = progressPercent(startMs, endMs)
                if (progress != 0) progress = 100 - progress
                if (!isNext) callback.setProgress(progress)

                val timeRange = DateUtils.formatTime(startMs) + "-" + DateUtils.formatTime(endMs)
                if (isNext) callback.setNextTime(timeRange) else callback.setNowTime(timeRange)
            } else {
                if (isNext) callback.setNextTime("") else callback.setNowTime("")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showNoProgress(callback)
        }
    }

    /**
     * Resets both rows and the progress bar together, so after a failure neither row keeps earlier
     * text.
     */
    fun showNoProgress(callback: EpgCallback) {
        val noProgram = toaster.getString(R.string.no_program_found)
        callback.setNowTitle(noProgram)
        callback.setNowTime("")
        callback.setNextTitle(noProgram)
        callback.setNextTime("")
        callback.setProgress(0)
    }
}
