/*
 * Shows catch-up programme listings for one stream, grouped by local calendar day, and starts
 * playback of the programme the user picks. setupViews reads the stream id from the intent, leaves
 * the screen when it is missing, and launches CatchUpListAction on the view model's scope. The
 * listings observer then collects the distinct local dates of the listings' start times and loads
 * the last date collected. loadEpgForDate filters the held listings to that day and binds them to
 * a CatchUpEpgAdapter. The adapter's selection handler builds a timeshift URL and sends it to the
 * player named in preferences. localDateOf does the conversion for both date collection and
 * filtering, so both agree on which day a listing belongs to.
 */
package com.velbevel.devplayer.activities

import android.content.Intent
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityCatchUpBinding
import app.database.AppPreferences
import app.epg.StreamOptionsMenu
import app.ui.CatchUpBaseActivity
import app.ui.ClickListenerBack
import app.ui.ClickListenerNext
import app.ui2.CatchUpEpgAdapter
import app.util.DateUtils
import app.util.StreamUtils
import app.util.hideIf
import app.util.showIf
import app.viewmodel.jobs.CatchUpListAction
import com.velbevel.devplayer.models.EpgListing
import com.velbevel.devplayer.players.exo.BaseExoPlayerActivity
import com.velbevel.devplayer.players.exo.StreamExoIJKPlayerActivity
import com.velbevel.devplayer.viewmodels.CatchUpViewModel
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * The base class builds the view binding through Inflater.
 */
class CatchUpActivity : CatchUpBaseActivity<ActivityCatchUpBinding>(Inflater) {

    companion object {
        const val defaultCode = 0
    }

    /**
     * Set from the "stream_id" extra in setupViews; an empty value makes setupViews leave the
     * screen before anything is requested.
     */
    var streamId: String = ""
    /**
     * Local yyyy-MM-dd strings in the order first met while scanning listings; its last entry is
     * the day loaded after each result.
     */
    val dateList = ArrayList<String>()
    /**
     * Holds the latest result from the view model; loadEpgForDate filters from this list.
     */
    var listings: ArrayList<EpgListing> = arrayListOf()
    /**
     * The day most recently passed to loadEpgForDate.
     */
    var selectedDate: String? = null
    var adapter: CatchUpEpgAdapter? = null
    lateinit var popUpHelper: StreamOptionsMenu
    private val viewModel: CatchUpViewModel by viewModels()

    override fun setupObservers() {
        viewModel.loading.observe(this) {
            binding.includeProgressBar.contentLayout.showIf(it)
        }
        viewModel.listings.observe(this) { listingList ->
            listings.clear()
            // A null or empty result shows the no-data view instead of the list.
            if (!listingList.isNullOrEmpty()) {
                listings = listingList
                listingList.forEach { listing ->
                    listing.start?.let { start ->
                        // Convert the UTC start time to a date in the device's time zone
                        val date = localDateOf(start)
                        // The contains check keeps each day once. A start at 23:30 UTC on a device
                        // at UTC+2 is grouped under the following day.
                        if (!dateList.contains(date)) {
                            dateList.add(date)
                        }
                    }
                }
                // This list is empty only when every listing lacks a start. A start that fails to
                // parse adds an empty string as a date.
                if (dateList.isEmpty()) setContentVisible(false)
                else loadEpgForDate(dateList[dateList.size - 1])
            } else {
                setContentVisible(false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The ads layout is hidden again on every resume.
        hideLayouts(binding.rlAds, null)
    }

    override fun setupViews() {
        binding.includeAppBar.titleText.hideIf(true)
        binding.includeAppBar.searchIcon.hideIf(true)
        binding.includeAppBar.sortIcon.hideIf(true)

        binding.includeAppBar.optionLayout.showIf(true)
        binding.includeAppBar.optionLayout.setOnClickListener(ClickListenerBack(5, this))
        binding.includeAppBar.backIcon.setOnClickListener(ClickListenerNext(3, this))
        streamId = intent.extras?.getString("stream_id") ?: ""
        // With no stream id there is nothing to request. Returning here also skips the load and
        // the RecyclerView setup.
        if (streamId.isEmpty()) {
            onBackPressedDispatcher.onBackPressed()
            return
        }

        // CatchUpListAction runs as the coroutine body; its result reaches this screen through the
        // listings observer.
        viewModel.viewModelScope.launch(block = CatchUpListAction(viewModel, streamId))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    override fun setupListeners() {
    }


    fun loadEpgForDate(date: String) {
        setContentVisible(true)
        val filteredList = ArrayList<EpgListing>()
        selectedDate = date
        // The app bar shows the chosen date as reformatted by DateUtils.
        binding.includeAppBar.categoryText.text = DateUtils.reformatDate(date)
        listings.forEach { listing ->
            if (listing.start?.let { localDateOf(it) } == date) {
                filteredList.add(listing)
            }
        }
        // When no listing matches, the adapter already set on the list stays in place.
        if (filteredList.isNotEmpty()) {
            val listener = object : ListingSelectedHandler {
                override fun onListingSelected(listing: EpgListing) {
                    val catchupUrl = StreamUtils.buildTimeshiftUrl(listing, streamId)
                    // An empty timeshift URL means the tap starts nothing.
                    if (catchupUrl.isNotEmpty()) {
                        val encodedTitle = listing.title ?: ""
                        // The title arrives as Base64 text and is decoded as UTF-8. A decode
                        // failure leaves the title empty, but playback still starts.
                        val title = try {
                            String(Base64.decode(encodedTitle, Base64.DEFAULT), Charsets.UTF_8)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        }
                        // The stored player name picks the route, with "Native Player" used when
                        // nothing is stored.
                        when (AppPreferences.getStringPref("catchup_player_name", "Native Player")) {
                            "Default Player" -> {
                                // Both built-in routes set the static playerName and start the
                                // same player activity. They differ only in the player_type extra
                                // they send.
                                BaseExoPlayerActivity.playerName = "Default Player"
                                val intent = Intent(
                                    this@CatchUpActivity,
                                    StreamExoIJKPlayerActivity::class.java
                                )
                                intent.putExtra("url", catchupUrl)
                                intent.putExtra("title", title)
                                intent.putExtra("player_type", "Default Player")
                                intent.putExtra("type", "timeshift")
                                intent.setAction("timeshift")
                                startActivity(intent)
                            }

                            "Native Player" -> {
                                BaseExoPlayerActivity.playerName = "Native Player"
                                val intent = Intent(
                                    this@CatchUpActivity,
                                    StreamExoIJKPlayerActivity::class.java
                                )
                                intent.putExtra("url", catchupUrl)
                                // The native route sends "Exo Player" as its player_type.
                                intent.putExtra("player_type", "Exo Player")
                                intent.putExtra("title", title)
                                intent.putExtra("type", "timeshift")
                                intent.setAction("timeshift")
                                startActivity(intent)
                            }

                            else -> {
                                // Any other stored name is treated as an external app. Its package
                                // and display name come from preferences, and only the URL is
                                // passed.
                                val playIntent = Intent(
                                    this@CatchUpActivity,
                                    PlayExternalPlayerActivity::class.java
                                )
                                playIntent.putExtra(
                                    "package_name",
                                    AppPreferences.getStringPref(
                                        "catchup_player_package_name",
                                        "Native Player"
                                    )
                                )
                                playIntent.putExtra(
                                    "app_name",
                                    AppPreferences.getStringPref("catchup_player_name", "Native Player")
                                )
                                playIntent.putExtra("url", catchupUrl)
                                startActivity(playIntent)
                            }
                        }
                    }
                }
            }
            // A fresh adapter is built for each selected day, with popUpHelper passed as its
            // epgCache.
            adapter = CatchUpEpgAdapter(
                context = this,
                streamId = streamId,
                listings = filteredList,
                epgCache = popUpHelper,
                listener = listener
            )
            binding.recyclerView.adapter = adapter
        }
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" start as UTC and formats only its calendar day in the device
     * zone. For example, 23:30 UTC becomes 01:30 at UTC+2, so the next day's string is returned.
     * Any parse failure returns an empty string.
     */
    private fun localDateOf(start: String): String = try {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        inputFormat.timeZone = TimeZone.getTimeZone("UTC")
        val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // The output zone is the default zone reported by Calendar.
        outputFormat.timeZone = TimeZone.getTimeZone(Calendar.getInstance().timeZone.id)
        outputFormat.format(inputFormat.parse(start))
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }

    fun setContentVisible(flag: Boolean) {
        // The progress layout is hidden in both cases. A true flag shows the list and option
        // layout and hides the no-data group; false does the reverse.
        binding.includeProgressBar.contentLayout.visibility = View.GONE
        binding.includeNoDataView.secondGroup.hideIf(flag)
        binding.recyclerView.showIf(flag)
        binding.includeAppBar.optionLayout.showIf(flag)
    }

    /** The programme picked in the list: played with the catch-up player. */
    interface ListingSelectedHandler : CatchUpEpgAdapter.NewSelectedItem

    /**
     * Passed to the base class constructor to inflate this screen's binding.
     */
    object Inflater : (LayoutInflater) -> ActivityCatchUpBinding {
        override fun invoke(p1: LayoutInflater) = ActivityCatchUpBinding.inflate(p1)
    }
}
