/*
 * Builds a settings screen whose views come from FilterDialogBinding and whose state lives in
 * AppPreferences. setupViews sets the header title and back action and hides a few views.
 * setupListeners reads each stored value, puts it into the matching check box, radio group or
 * spinner, and only then attaches a listener built with an integer index, the activity or the
 * binding. Some sections are hidden depending on the device, the login type, the live TV
 * preference and the trailer flags. onResume hides two layouts and refreshes the header clock each
 * time the screen comes back.
 */
package com.velbevel.devplayer.activities

import android.view.View
import android.widget.ArrayAdapter

import androidx.biometric.BiometricManager

import com.altvmobile.xtream.R

import app.binding.FilterDialogBinding

import app.util.ButtonFocusListener
import app.util.DateUtils
import app.util.FocusScaleListener
import app.util.isM3uLogin
import app.util.isTablet

import app.database.AppPreferences

import app.util.setHidden
import app.util.setVisible

import app.ui.ActionClickListener
import app.ui.BaseBindingActivity
import app.ui.CastTypeListener
import app.ui.ClickDispatcher
import app.ui.DialogActionListener
import app.ui.EpgTimeShiftSelectListener
import app.ui.PreferenceToggleListener
import app.ui.SeriesTrailerToggleListener
import app.ui.SettingMovieSwitchListener
import app.ui.SettingSwitchListener
import app.ui.SettingSwitchListener2
import app.ui.SettingsRadioListener
import app.ui.SettingsToggleListener
import app.ui.TimeFormatRadioListener
import app.ui.TrailerToggleListener
import app.ui.ViewModeRadioListener

/**
 * Activity driven by the base class's setup hooks; the binding's inflate function reference is
 * passed up so the base class can create the binding.
 */
class SettingActivity : BaseBindingActivity<FilterDialogBinding>(
    FilterDialogBinding::inflate
) {
    @JvmField
    val focusScale = 1.05f
    companion object {
        /**
         * Used as the default string "0" for epg_time_shift. "0" selects spinner position 12 (no
         * shift), not position 0.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Fills the shared header and hides the user-agent row and the three content-type check boxes.
     * Their stored values are still loaded in setupListeners.
     */
    override fun setupViews() {
        binding.includeBinding.apply {
            titleText.text = getString(R.string.settings)
            // Index 9 together with the activity tells ActionClickListener what to do when the
            // back icon is clicked.
            backIcon.setOnClickListener(ActionClickListener(9, this@SettingActivity))
        }
        binding.apply {
            userAgentLayout.setVisible(false)
            useUserAgentCheckBox.setVisible(false)
            liveTypeCheckBox.setHidden(true)
            movieTypeCheckBox.setHidden(true)
            seriesTypeCheckBox.setHidden(true)
        }

    }

    /**
     * Runs on every return to the screen, so the header time and date are refreshed instead of
     * keeping the value from first creation.
     */
    override fun onResume() {
        super.onResume()
        binding.apply {
            hideLayouts(backgroundView, mainLayout)
            includeBinding.apply {
                // Safe calls because the header binding declares timeText and dateText as
                // nullable, so a layout without them is skipped.
                timeText?.text = DateUtils.getCurrentTime()
                dateText?.text = DateUtils.getCurrentDate()
            }
        }
    }

    /**
     * Nothing is observed; this screen reads its state directly from AppPreferences in
     * setupListeners.
     */
    override fun setupObservers() {}

    /**
     * Each control is set from its preference before its listener is attached. A CompoundButton or
     * RadioGroup listener fires synchronously when isChecked changes, so attaching it first would
     * run it for the initial values as well.
     */
    override fun setupListeners() {
        binding.apply {
            // The fallback string applies both when the key is missing and when
            // AppPreferences.prefs is null. The field is filled even though setupViews hides the
            // user-agent row.
            userAgentEditText.setText(AppPreferences.prefs?.getString("userAgent", "SamplePlayer") ?: "SamplePlayer")
            // Radio buttons get FocusScaleListener instances built with focusScale. The reset and
            // apply buttons use ButtonFocusListener instead.
            val focusScale3 = FocusScaleListener(liveFormatDefaultRadio, focusScale, null)
            castFormatDefaultRadio.onFocusChangeListener = focusScale3
            castFormatTsRadio.onFocusChangeListener = FocusScaleListener(liveFormatDefaultRadio, focusScale, null)
            castFormatM3u8Radio.onFocusChangeListener = FocusScaleListener(liveFormatDefaultRadio, focusScale, null)
            liveFormatDefaultRadio.onFocusChangeListener = FocusScaleListener(liveFormatDefaultRadio, focusScale, null)
            liveFormatTsRadio.onFocusChangeListener = FocusScaleListener(liveFormatTsRadio, focusScale, null)
            liveFormatM3u8Radio.onFocusChangeListener = FocusScaleListener(liveFormatM3u8Radio, focusScale, null)
            timeFormat12Radio.onFocusChangeListener = FocusScaleListener(timeFormat12Radio, focusScale, null)
            timeFormat24Radio.onFocusChangeListener = FocusScaleListener(timeFormat24Radio, focusScale, null)
            decoderEnabledRadio.onFocusChangeListener = FocusScaleListener(decoderEnabledRadio, focusScale, null)
            decoderDisabledRadio.onFocusChangeListener = FocusScaleListener(decoderEnabledRadio, focusScale, null)
            resetButton.onFocusChangeListener = ButtonFocusListener(resetButton, this@SettingActivity, false)
            // this@apply is the FilterDialogBinding, so the reset action receives the views as
            // well as the activity.
            resetButton.setOnClickListener(DialogActionListener(0, this@SettingActivity, this@apply))
            // The when below selects by index into this array. Changing the array's order or
            // length changes which entry each stored offset highlights.
            val data: Array<String> = resources.getStringArray(R.array.epg_time_shift_array)
            val adapter = ArrayAdapter(this@SettingActivity, android.R.layout.simple_spinner_item, data)
            adapter.setDropDownViewResource(android.R.layout.simple_list_item_1)
            spinner.adapter = adapter
            // Spinner positions run from -12 hours (0) through 0 (12) to +12 hours (24)
            when (AppPreferences.prefs?.getString("epg_time_shift", DEFAULT_INDEX.toString())) {
                "-12" -> spinner.setSelection(0)
                "-11" -> spinner.setSelection(1)
                "-10" -> spinner.setSelection(2)
                "-9" -> spinner.setSelection(3)
                "-8" -> spinner.setSelection(4)
                "-7" -> spinner.setSelection(5)
                "-6" -> spinner.setSelection(6)
                "-5" -> spinner.setSelection(7)
                "-4" -> spinner.setSelection(8)
                "-3" -> spinner.setSelection(9)
                "-2" -> spinner.setSelection(10)
                "-1" -> spinner.setSelection(11)
                "0" -> spinner.setSelection(12)
                "+1" -> spinner.setSelection(13)
                "+2" -> spinner.setSelection(14)
                "+3" -> spinner.setSelection(15)
                "+4" -> spinner.setSelection(16)
                "+5" -> spinner.setSelection(17)
                "+6" -> spinner.setSelection(18)
                "+7" -> spinner.setSelection(19)
                "+8" -> spinner.setSelection(20)
                "+9" -> spinner.setSelection(21)
                "+10" -> spinner.setSelection(22)
                "+11" -> spinner.setSelection(23)
                "+12" -> spinner.setSelection(24)
                else -> spinner.setSelection(12)
            }
            // The listener gets the binding, so it can read the spinner and related views when the
            // user picks an offset.
            spinner.onItemSelectedListener = EpgTimeShiftSelectListener(this@apply)
            // Only the exact string "HH:mm" checks the 24-hour radio. The default "hh:mm a", or
            // any other stored pattern, checks the 12-hour radio.
            val id3 = AppPreferences.prefs?.getString("time_format", "hh:mm a")
            if (id3 == "HH:mm") {
                timeFormat24Radio.isChecked = true
            } else {
                timeFormat12Radio.isChecked = true
            }
            // The same listener class is used later for the movie dashboard group, with index 0
            // instead of 1.
            timeFormatRadioGroup.setOnCheckedChangeListener(TimeFormatRadioListener(1))
            val autoBootEnale = AppPreferences.getBooleanPref("autoBootEnable", true)
            autoBootCheckBox.isChecked = autoBootEnale
            autoBootCheckBox.setOnCheckedChangeListener(PreferenceToggleListener(3))
            val hideParentalCat = AppPreferences.getBooleanPref("hideParentalLockedCat", true)
            hideParentalCatCheckBox.isChecked = hideParentalCat
            hideParentalCatCheckBox.setOnCheckedChangeListener(SettingSwitchListener(2))
            val allTimeRefreshDate = AppPreferences.getBooleanPref("autoDataUpdateEnable", true)
            autoDataUpdateCheckBox.isChecked = allTimeRefreshDate
            autoDataUpdateCheckBox.setOnCheckedChangeListener(SettingMovieSwitchListener(3))
            val hideItemCount = AppPreferences.getBooleanPref("hideItemCounts", false)
            hideItemCountsCheckBox.isChecked = hideItemCount
            hideItemCountsCheckBox.setOnCheckedChangeListener(SettingSwitchListener2(2))
            val lockLol2 = AppPreferences.getBooleanPref("lockLol", true)
            // The fingerprint option needs lockLol to be true and a non-tablet device. On a phone
            // where canAuthenticate() does not return BIOMETRIC_SUCCESS, the check box is not
            // shown but still gets its state and listener.
            if (lockLol2 && !this@SettingActivity.isTablet()) {
                fingerprintLockCheckBox.setVisible(BiometricManager.from(this@SettingActivity).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS)

                fingerprintLockCheckBox?.isChecked = AppPreferences.getBooleanPref("appFingerprintLock", false)
                fingerprintLockCheckBox?.setOnCheckedChangeListener(SettingsToggleListener(2))
            } else {
                // On tablets, or when lockLol is false, the check box is hidden and no listener is
                // attached.
                fingerprintLockCheckBox?.setHidden(true)
            }
            // Read here but applied to hideEpgCheckBox only after the EPG source radios are set
            // up.
            val hideEpg = AppPreferences.prefs?.getBoolean("hideEpg", true) ?: true
            // Each radio label is built by joining two string resources with a space.
            epgInternalRadio.text = getString(R.string.epg) + " " + getString(R.string.internal)
            epgExternalRadio.text = getString(R.string.epg) + " " + getString(R.string.external)
            val externalEPG = AppPreferences.prefs?.getBoolean("external_epg", true) ?: true
            // Both radios are set explicitly. external_epg defaults to true, so a fresh install
            // shows the external source as checked.
            if (externalEPG) {
                epgInternalRadio.isChecked = false
                epgExternalRadio.isChecked = true
            } else {
                epgInternalRadio.isChecked = true
                epgExternalRadio.isChecked = false
            }
            epgSourceRadioGroup.setOnCheckedChangeListener(ViewModeRadioListener(0))
            hideEpgCheckBox.isChecked = hideEpg
            hideEpgCheckBox.setOnCheckedChangeListener(PreferenceToggleListener(1))
            val hideEpgProgressbar = AppPreferences.prefs?.getBoolean("hideEpgProgressbar", true) ?: true
            hideEpgProgressbarCheckBox.isChecked = hideEpgProgressbar
            hideEpgProgressbarCheckBox.setOnCheckedChangeListener(SettingSwitchListener(0))
            epgUrlEditText.setText(AppPreferences.prefs?.getString("epg_url", "") ?: "")
            applyButton.onFocusChangeListener = ButtonFocusListener(applyButton, this@SettingActivity, false)
            // The click listener for the apply button, the footer and the EPG URL field exist only
            // for M3U logins. Otherwise the apply button keeps its focus effect but has no click
            // action.
            if (isM3uLogin()) {
                applyButton.setOnClickListener(ClickDispatcher(0, this@apply, this@SettingActivity))
                footerText.setVisible(true)
                epgUrlLayout.setVisible(true)
            } else {
                footerText.setHidden(true)
                epgUrlLayout.setHidden(true)
            }
            val resumeEnable = AppPreferences.prefs?.getBoolean("resumeEnable", true) ?: true
            resumeCheckBox.isChecked = resumeEnable
            resumeCheckBox.setOnCheckedChangeListener(SettingsToggleListener(4))
            // The cast format defaults to ".m3u8". A stored value outside the three listed
            // extensions, for example ".mkv", checks the default radio.
            when (AppPreferences.prefs?.getString("cast_live_format", ".m3u8") ?: ".m3u8") {
                ".m3u8" -> castFormatM3u8Radio.isChecked = true

                ".mpd" -> castFormatMpdRadio?.isChecked = true

                ".ts" -> castFormatTsRadio.isChecked = true

                else -> castFormatDefaultRadio.isChecked = true
            }
            castFormatRadioGroup.setOnCheckedChangeListener(CastLiveFormatListener())

            // Both radios read the same castType key, so exactly one of them starts checked. When
            // the key is absent, the primary radio is chosen.
            castTypePrimaryRadio?.isChecked = AppPreferences.prefs?.getBoolean("castType", true) ?: true
            castTypeSecondaryRadio?.isChecked = !(AppPreferences.prefs?.getBoolean("castType", true) ?: true)
            castTypeRadioGroup?.setOnCheckedChangeListener(CastTypeListener())

            // The cast type title and group are set to GONE after being populated, so their state
            // and listener are set up but not shown.
            castTypeTitle?.visibility = View.GONE
            castTypeRadioGroup?.visibility = View.GONE

            // Shown unconditionally here, then hidden again further down when live TV is marked
            // hidden. That later step must stay after this one.
            liveFormatLayout.setVisible(true)
            // The live format defaults to ".ts", unlike the cast format's ".m3u8". Unknown values
            // check the default radio.
            when (AppPreferences.prefs?.getString("live_format", ".ts") ?: ".ts") {
                ".m3u8" -> liveFormatM3u8Radio.isChecked = true

                ".mpd" -> liveFormatMpdRadio.isChecked = true

                ".ts" -> liveFormatTsRadio.isChecked = true

                else -> liveFormatDefaultRadio.isChecked = true
            }
            liveFormatRadioGroup.setOnCheckedChangeListener(SettingsRadioListener(0))
            redirectionCastCheckBox.isChecked = AppPreferences.getBooleanPref("isRedirectionCastEnable", true)
            redirectionCastCheckBox.setOnCheckedChangeListener(SettingSwitchListener2(3))
            openSlesCheckBox.isChecked = AppPreferences.getBooleanPref("OpenSLES", true)
            openSlesCheckBox.setOnCheckedChangeListener(SettingsToggleListener(3))
            openGlPixelFormatCheckBox.isChecked = AppPreferences.getBooleanPref("openGLPixelFormat", true)
            openGlPixelFormatCheckBox.setOnCheckedChangeListener(PreferenceToggleListener(4))
            subtitleCheckBox.isChecked = AppPreferences.getBooleanPref("subTitleEnable", true)
            subtitleCheckBox.setOnCheckedChangeListener(SettingSwitchListener(3))
            useUserAgentCheckBox.isChecked = AppPreferences.getBooleanPref("useUserAgent", false)
            useUserAgentCheckBox.setOnCheckedChangeListener(SettingMovieSwitchListener(4))
            // decoder defaults to true, so the enabled radio is checked unless the preference was
            // saved as false.
            val decoder = AppPreferences.getBooleanPref("decoder", true)
            if (decoder) {
                decoderEnabledRadio.isChecked = true
            } else {
                decoderDisabledRadio.isChecked = true
            }
            decoderRadioGroup.setOnCheckedChangeListener(SettingsRadioListener(1))
            liveTypeCheckBox.isChecked = AppPreferences.getBooleanPref("live_type", false)
            // The same isLiveTvHidden() value later decides whether the live format, live options
            // and live dashboard layouts are hidden.
            val isLiveTVHide = AppPreferences.isLiveTvHidden()
            hideLiveTvCheckBox.isChecked = isLiveTVHide
            hideAllLiveCatCheckBox.isChecked = AppPreferences.getBooleanPref("hideAllLiveCat", false)
            hideUncategorizedLiveCheckBox.isChecked = AppPreferences.getBooleanPref("hideUnCategoryLiveEnable", false)
            autoPlayLiveCheckBox.isChecked = AppPreferences.getBooleanPref("auto_play_live_channel", false)
            hideRecentLiveCheckBox.isChecked = AppPreferences.getBooleanPref("hideRecentWatchLive", false)
            hideFavLiveCheckBox.isChecked = AppPreferences.getBooleanPref("hideFavLive", false)
            hideLiveNameCheckBox.isChecked = AppPreferences.getBooleanPref("isHideLiveName", false)
            // Listeners are attached only after all seven live check boxes have their stored
            // values.
            hideFavLiveCheckBox.setOnCheckedChangeListener(SettingSwitchListener(6))
            hideUncategorizedLiveCheckBox.setOnCheckedChangeListener(SettingMovieSwitchListener(7))
            hideRecentLiveCheckBox.setOnCheckedChangeListener(SettingSwitchListener2(5))
            liveTypeCheckBox.setOnCheckedChangeListener(SettingsToggleListener(6))
            autoPlayLiveCheckBox.setOnCheckedChangeListener(PreferenceToggleListener(8))
            hideAllLiveCatCheckBox.setOnCheckedChangeListener(SettingSwitchListener(7))
            hideLiveTvCheckBox.setOnCheckedChangeListener(SettingMovieSwitchListener(8))
            hideLiveNameCheckBox.setOnCheckedChangeListener(SettingSwitchListener2(6))
            // Stored values 2 and 3 pick their matching radio. Anything else, including 1 or 0,
            // picks the first view radio. With no saved value, the default 2 checks view 2.
            when (AppPreferences.getIntPref("liveDashboardView", 2)) {
                2 -> liveDashboardView2Radio.isChecked = true
                3 -> liveDashboardView3Radio.isChecked = true
                else -> liveDashboardView1Radio.isChecked = true
            }
            liveDashboardRadioGroup.setOnCheckedChangeListener(ViewModeRadioListener(1))
            // Hiding these layouts leaves their controls populated and listening. Only their
            // visibility changes.
            if (AppPreferences.isLiveTvHidden()) {
                liveFormatLayout.setHidden(true)
                liveOptionsLayout.setHidden(true)
                liveDashboardLayout.setHidden(true)
            }
            // The series type check box is filled here even though setupViews hides it.
            val isDevice = AppPreferences.getBooleanPref("seriesType", false)
            seriesTypeCheckBox.isChecked = isDevice
            val hideAllSeries = AppPreferences.getBooleanPref("hideAllSeriesCat", false)
            hideAllSeriesCatCheckBox.isChecked = hideAllSeries
            val hideUncategory = AppPreferences.getBooleanPref("hideUnCategorySeriesEnable", false)
            hideUncategorizedSeriesCheckBox.isChecked = hideUncategory
            val hideRecentWatchSeries = AppPreferences.getBooleanPref("hideRecentWatchSeries", false)
            hideRecentSeriesCheckBox.isChecked = hideRecentWatchSeries
            hideFavSeriesCheckBox.isChecked = AppPreferences.getBooleanPref("hideFavSeries", false)
            hideSeriesNameCheckBox.isChecked = AppPreferences.getBooleanPref("isHideSeriesName", false)
            autoPlayNextSeriesCheckBox.isChecked = AppPreferences.getBooleanPref("auto_play_next_series", true)
            hideFavSeriesCheckBox.setOnCheckedChangeListener(PreferenceToggleListener(5))
            hideUncategorizedSeriesCheckBox.setOnCheckedChangeListener(SettingMovieSwitchListener(5))
            hideRecentSeriesCheckBox.setOnCheckedChangeListener(SettingSwitchListener2(4))
            seriesTypeCheckBox.setOnCheckedChangeListener(SettingsToggleListener(5))
            hideAllSeriesCatCheckBox.setOnCheckedChangeListener(PreferenceToggleListener(6))
            hideSeriesNameCheckBox.setOnCheckedChangeListener(SettingSwitchListener(5))
            autoPlayNextSeriesCheckBox.setOnCheckedChangeListener(SettingMovieSwitchListener(6))
            // Uses the same mapping as the live dashboard: 2 and 3 map directly, and any other
            // value selects view 1.
            when (AppPreferences.getIntPref("seriesDashboardContentView", 2)) {
                2 -> seriesDashboardView2Radio.isChecked = true
                3 -> seriesDashboardView3Radio.isChecked = true
                else -> seriesDashboardView1Radio.isChecked = true
            }
            seriesDashboardRadioGroup.setOnCheckedChangeListener(SettingsRadioListener(2))
            AppPreferences.getBooleanPref("lockLol", true)
            // The series trailer section is hidden, but its check boxes are still filled and given
            // listeners below.
            seriesTrailerLayout.setVisible(false)
            enableSeriesTrailerCheckBox?.isChecked = AppPreferences.getBooleanPref("enableSeriesTrailer", false)
            // The auto-play and controls check boxes are visible only when series trailers are
            // enabled. For example, with enableSeriesTrailer false, both stay hidden regardless of
            // their own stored values.
            val enableTrailer = AppPreferences.getBooleanPref("enableSeriesTrailer", false)
            autoPlaySeriesTrailerCheckBox.setVisible(enableTrailer)
            seriesTrailerControlsCheckBox.setVisible(enableTrailer)
            // This toggle gets the activity instead of an index, so it can reach other views when
            // the trailer switch changes.
            enableSeriesTrailerCheckBox?.setOnCheckedChangeListener(SeriesTrailerToggleListener(this@SettingActivity))
            autoPlaySeriesTrailerCheckBox?.isChecked = AppPreferences.getBooleanPref("autoPlaySeriesTrailer", false)
            autoPlaySeriesTrailerCheckBox?.setOnCheckedChangeListener(PreferenceToggleListener(7))
            seriesTrailerControlsCheckBox?.isChecked = AppPreferences.getBooleanPref("showSeriesTrailerControls", false)
            seriesTrailerControlsCheckBox?.setOnCheckedChangeListener(SettingSwitchListener(4))
            // The movie type check box is filled here even though setupViews hides it.
            val isMovies = AppPreferences.getBooleanPref("movieType", false)
            movieTypeCheckBox.isChecked = isMovies
            val hideAllCategory = AppPreferences.getBooleanPref("hideAllMovieCat", false)
            hideAllMovieCatCheckBox.isChecked = hideAllCategory
            val hideRecentWatchMovies = AppPreferences.getBooleanPref("hideRecentWatchMovie", false)
            hideRecentMovieCheckBox.isChecked = hideRecentWatchMovies
            val hideUnCategoryMovies = AppPreferences.getBooleanPref("hideUnCategoryMovieEnable", false)
            hideUncategorizedMovieCheckBox.isChecked = hideUnCategoryMovies
            val hideFavouriteMovies = AppPreferences.getBooleanPref("hideFavMovie", false)
            hideFavMovieCheckBox.isChecked = hideFavouriteMovies
            val hideMovieNameTitle = AppPreferences.getBooleanPref("isHideMovieName", false)
            hideMovieNameCheckBox.isChecked = hideMovieNameTitle
            hideFavMovieCheckBox.setOnCheckedChangeListener(SettingMovieSwitchListener(0))
            hideUncategorizedMovieCheckBox.setOnCheckedChangeListener(SettingsToggleListener(0))
            hideRecentMovieCheckBox.setOnCheckedChangeListener(PreferenceToggleListener(2))
            movieTypeCheckBox.setOnCheckedChangeListener(SettingSwitchListener(1))
            hideAllMovieCatCheckBox.setOnCheckedChangeListener(SettingMovieSwitchListener(1))
            hideMovieNameCheckBox.setOnCheckedChangeListener(SettingSwitchListener2(1))
            val autoPlayNextMovies = AppPreferences.getBooleanPref("auto_play_next_movies", false)
            autoPlayNextMovieCheckBox.isChecked = autoPlayNextMovies
            autoPlayNextMovieCheckBox.setOnCheckedChangeListener(SettingsToggleListener(1))
            // Same 2/3/else mapping as the other dashboards. The group's listener is
            // TimeFormatRadioListener with index 0.
            when (AppPreferences.getIntPref("movieDashboardContentView", 2)) {
                2 -> movieDashboardView2Radio.isChecked = true
                3 -> movieDashboardView3Radio.isChecked = true
                else -> movieDashboardView1Radio.isChecked = true
            }
            movieDashboardRadioGroup.setOnCheckedChangeListener(TimeFormatRadioListener(0))
            AppPreferences.getBooleanPref("lockLol", true)
            // The movie trailer section is hidden, but its check boxes are still set up. Their
            // visibility follows enableMovieTrailer, as in the series trailer section.
            movieTrailerLayout.setVisible(false)
            enableMovieTrailerCheckBox?.isChecked = AppPreferences.getBooleanPref("enableMovieTrailer", false)
            val enableTrailer2 = AppPreferences.getBooleanPref("enableMovieTrailer", false)
            autoPlayMovieTrailerCheckBox?.setVisible(enableTrailer2)
            movieTrailerControlsCheckBox?.setVisible(enableTrailer2)
            // The movie trailer toggle is a TrailerToggleListener built with the activity and
            // index 0, rather than the series-specific listener class.
            enableMovieTrailerCheckBox?.setOnCheckedChangeListener(TrailerToggleListener(this@SettingActivity, 0))
            autoPlayMovieTrailerCheckBox?.isChecked = AppPreferences.getBooleanPref("autoPlayMovieTrailer", false)
            autoPlayMovieTrailerCheckBox?.setOnCheckedChangeListener(SettingMovieSwitchListener(2))
            movieTrailerControlsCheckBox?.isChecked = AppPreferences.getBooleanPref("showMovieTrailerControls", false)
            movieTrailerControlsCheckBox?.setOnCheckedChangeListener(SettingSwitchListener2(0))
        }

    }
}
