/*
 * Lets the user pick which player handles live, movie, series and catch-up playback, using one
 * spinner per content type. setupViews first makes sure the external-player database holds MX
 * Player and VLC entries. Each onResume then reads that database again, puts two built-in entries
 * in front, and feeds the same name list to all four spinners. Each spinner's selection is
 * restored from its own saved package-name preference before its select listener is attached.
 */
package com.velbevel.devplayer.activities

import android.widget.ArrayAdapter
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.ExternalPlayerModelClass
import dagger.hilt.android.AndroidEntryPoint
import app.database.AppPreferences
import app.database.ExternalPlayerDatabase
import app.binding.PlayerSelectionBinding
import app.util.goneOrVisible
import app.util.visibleOrGone
import javax.inject.Inject
import app.ui.ActionClickListener
import app.ui.CatchupPlayerSelectListener
import app.ui.ClickListenerBack
import app.ui.ClickListenerNext
import app.ui.HiltBindingActivity
import app.ui.LivePlayerSelectListener
import app.ui.MoviePlayerSelectListener
import app.ui.SeriesPlayerSelectListener

@AndroidEntryPoint
class PlayerSelectionActivity : HiltBindingActivity<PlayerSelectionBinding>(PlayerSelectionBinding::inflate) {
    companion object {
        const val REQUEST_CODE = 0
    }

    @Inject
    lateinit var externalPlayerDataBase: ExternalPlayerDatabase
    /**
     * Rebuilt on every onResume, so its indexes line up with the spinner positions.
     */
    var players = ArrayList<ExternalPlayerModelClass>()

    override fun setupViews() {
        binding.apply {
            hideLayouts(rlAds, rlAds2)

            // --- Initialize MX Player if missing ---
            if (!externalPlayerDataBase.hasPackage("com.mxtech.videoplayer.ad")) {
                externalPlayerDataBase.addPlayer("MX Player", "com.mxtech.videoplayer.ad")
            }

            // --- Initialize VLC Player if missing ---
            if (!externalPlayerDataBase.hasPackage("org.videolan.vlc")) {
                externalPlayerDataBase.addPlayer("VLC Player", "org.videolan.vlc")
            }
        }
    }

    override fun setupObservers() = Unit

    override fun setupListeners() {
        binding.apply {
            // --- Toolbar setup ---
            includeAppBar.apply {
                titleText.text = getString(R.string.player_selection)
                backIcon.setOnClickListener(ActionClickListener(7, this@PlayerSelectionActivity))
                addLayout.visibleOrGone(true)
                addLayout.setOnClickListener(ClickListenerBack(7, this@PlayerSelectionActivity))
                addIcon.setOnClickListener(
                    ClickListenerNext(
                        6,
                        this@PlayerSelectionActivity
                    )
                )
            }

            // --- Catchup spinner visibility for M3U logins ---
            if (AppPreferences.prefs?.getString("login_type", "xtream code api") == "xtream code m3u"
            ) {
                catchupSpinnerView.goneOrVisible(true)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Load or initialize players list
        players = externalPlayerDataBase.getExternalPlayers()
        if (players.isEmpty()) players = ArrayList()

        // Add default internal players to the top
        players.add(0, ExternalPlayerModelClass("Default Player", "Default Player"))
        // Both inserts go to index 0, so the order becomes Native Player (0), Default Player (1),
        // then the stored players.
        players.add(0, ExternalPlayerModelClass("Native Player", "Native Player"))

        // Get app names for spinner
        val appNames = players.map { it.appName }

        // All four spinners share this one adapter, so they always list the same players in the
        // same order.
        val adapter = ArrayAdapter(
            this, android.R.layout.simple_spinner_item, appNames
        )
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_1)

        binding.apply {
            spinnerLive.adapter = adapter
            spinnerMovie.adapter = adapter
            spinnerSeries.adapter = adapter
            spinnerCatchUp.adapter = adapter

            // --- Restore previous user selections ---
            var livePlayerId = 0
            var movieId = 0
            var seriesPlayerId = 0
            var catchupPlayerId = 0

            // If several entries share a package name, the last match wins. If nothing matches,
            // the index stays 0, which is Native Player, the same as the preference default.
            players.forEachIndexed { index, player ->
                if (player.packageName == AppPreferences.getStringPref("live_player_package_name", "Native Player")) livePlayerId = index
                if (player.packageName == AppPreferences.getStringPref("Movie_player_package_name", "Native Player")) movieId = index
                if (player.packageName == AppPreferences.getStringPref("series_player_package_name", "Native Player")) seriesPlayerId = index
                if (player.packageName == AppPreferences.getStringPref("catchup_player_package_name", "Native Player")) catchupPlayerId = index
            }

            // Apply saved selections
            try {
                spinnerLive.setSelection(livePlayerId)
                spinnerMovie.setSelection(movieId)
                spinnerSeries.setSelection(seriesPlayerId)
                spinnerCatchUp.setSelection(catchupPlayerId)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // --- Set listeners for each player type ---
            spinnerLive.onItemSelectedListener = LivePlayerSelectListener(this@PlayerSelectionActivity)
            spinnerMovie.onItemSelectedListener = MoviePlayerSelectListener(this@PlayerSelectionActivity)
            spinnerSeries.onItemSelectedListener = SeriesPlayerSelectListener(this@PlayerSelectionActivity)
            spinnerCatchUp.onItemSelectedListener = CatchupPlayerSelectListener(this@PlayerSelectionActivity)
        }
    }
}
