/*
 * Opens the settings, theme and language screens with Robolectric, changes controls the way a user
 * would, and checks both the stored preferences and the values that reading code derives from
 * them. Each test builds its own activity, and preferences written before setup are what the
 * screen shows when it binds. The language test changes the JVM default locale, so the @After
 * method restores the locale captured when the test instance was created.
 */
package com.velbevel.devplayer.activities

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import app.AppTestRunner
import app.cache.LiveCategoryCache
import app.database.AppPreferences
import app.util.DateUtils
import app.util.StreamUtils
import app.util.getEpgTimeShiftMillis
import com.altvmobile.xtream.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/** Settings, theme, language: each choice is stored and what reads it sees it. */
@RunWith(AppTestRunner::class)
class SettingsTest {

    /**
     * JUnit creates a new instance for each test method, so this captures the locale as each test
     * begins.
     */
    private val startLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(startLocale)

    /**
     * The toast uses a custom view, so its message is read from the TextView with id text. The
     * result is null when no toast was shown or that view is missing.
     */
    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text?.toString()

    /**
     * Reads the activity's theme resource id by reflection, calling getThemeResId by name, so
     * tests can compare it with the expected style.
     */
    private fun themeOf(screen: ContextThemeWrapper) = ContextThemeWrapper::class.java.getMethod("getThemeResId").invoke(screen)

    @Test
    fun eachSettingChangesItsPreferenceAndItsReaderSeesIt() {
        // A non-null empty list, so the assertNull below proves that a setting cleared the cache
        // rather than that it was never filled.
        LiveCategoryCache.categories = arrayListOf()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.binding.apply {
            timeFormat24Radio.performClick()
            liveFormatM3u8Radio.performClick()
            liveDashboardView3Radio.performClick()
            movieDashboardView1Radio.performClick()
            epgInternalRadio.performClick()
            decoderDisabledRadio.performClick()
            hideAllLiveCatCheckBox.performClick()
            autoPlayLiveCheckBox.performClick()
            resumeCheckBox.performClick()
            hideLiveTvCheckBox.performClick()
            // The assertion below expects this item to make getEpgTimeShiftMillis return two
            // hours: 2 × 60 × 60 × 1000 = 7,200,000 ms.
            spinner.setSelection(14)
            castFormatTsRadio.performClick()
            castTypeSecondaryRadio.performClick()
        }
        // Idling runs the work that the clicks and the spinner selection posted, so their
        // preferences are written before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        // With the 24-hour radio chosen, the current time must be two digits, a colon, then two
        // digits.
        assertTrue(Regex("\\d\\d:\\d\\d").matches(DateUtils.getCurrentTime()))
        // The m3u8 live format changes the extension that built live URLs end in.
        assertTrue(StreamUtils.buildLiveUrl("7").endsWith("/7.m3u8"))
        assertEquals(3, AppPreferences.getIntPref("liveDashboardView", 2))
        assertEquals(1, AppPreferences.getIntPref("movieDashboardContentView", 2))
        assertFalse(AppPreferences.getBooleanPref("external_epg", true))
        assertFalse(AppPreferences.getBooleanPref("decoder", true))
        assertNull(LiveCategoryCache.categories)
        assertTrue(AppPreferences.getBooleanPref("hideAllLiveCat", false))
        assertTrue(AppPreferences.getBooleanPref("auto_play_live_channel", false))
        assertFalse(AppPreferences.getBooleanPref("resumeEnable", true))
        assertTrue(AppPreferences.isLiveTvHidden())
        assertEquals(2 * 60 * 60 * 1000L, getEpgTimeShiftMillis())
        assertEquals(".ts", AppPreferences.getStringPref("cast_live_format", ""))
        assertFalse(AppPreferences.getBooleanPref("castType", true))
    }

    @Test
    fun settingsScreenShowsTheStoredChoicesAndHidesLiveOptionsWhenLiveTvIsHidden() {
        // Stored before the screen is built, so these preferences are what it must show as checked
        // or selected.
        AppPreferences.putStringPref("time_format", "HH:mm")
        AppPreferences.putStringPref("epg_time_shift", "-3")
        AppPreferences.putBooleanPref("hideLiveTv", true)
        // Written through the editor as an int, the same type that the series view radio reads.
        AppPreferences.editor!!.putInt("seriesDashboardContentView", 3).apply()

        val binding = Robolectric.buildActivity(SettingActivity::class.java).setup().get().binding
        assertTrue(binding.timeFormat24Radio.isChecked)
        assertEquals("-3", binding.spinner.selectedItem)
        assertTrue(binding.seriesDashboardView3Radio.isChecked)
        assertTrue(binding.hideLiveTvCheckBox.isChecked)
        // With live TV hidden, both the live options and the live dashboard layouts are gone.
        assertEquals(View.GONE, binding.liveOptionsLayout.visibility)
        assertEquals(View.GONE, binding.liveDashboardLayout.visibility)
    }

    @Test
    fun themeChoiceIsStoredAndAppliedToTheNextScreen() {
        val themes = Robolectric.buildActivity(ThemeActivity::class.java).setup().get()
        // With no stored theme, the fourth radio is checked and the screen uses Theme4.
        assertTrue(themes.binding.radioTheme4.isChecked)
        assertEquals(R.style.AppTheme_Theme4, themeOf(themes))

        // One click stores the choice, starts the dashboard and finishes this screen.
        themes.binding.radioTheme2.performClick()

        assertEquals(2, AppPreferences.getIntPref("themes", 4))
        assertEquals(DashboardActivity::class.java.name, shadowOf(themes).nextStartedActivity.component?.className)
        assertTrue(themes.isFinishing)
        // A screen built afterwards picks up the stored theme.
        val next = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals(R.style.AppTheme_Theme2, themeOf(next))
    }

    @Test
    fun languageChoiceIsStoredAndAppliedAndBackGoesToTheDashboard() {
        val languages = Robolectric.buildActivity(AppLanguageActivity::class.java).setup().get()
        val group = languages.binding.radioGroupLanguage
        // With no stored language, the first radio is checked.
        assertTrue((group.getChildAt(0) as RadioButton).isChecked)

        (group.getChildAt(2) as RadioButton).performClick()

        assertEquals("fr", AppPreferences.getStringPref("language", "en"))
        // The toast joins the language name and the language_selected string.
        assertEquals("French " + languages.getString(R.string.language_selected), toast())
        assertEquals("fr", Locale.getDefault().language)
        // The locale change reaches both the JVM default and the activity's own configuration.
        assertEquals("fr", languages.resources.configuration.locales[0].language)
        languages.onBackPressed()
        assertEquals(DashboardActivity::class.java.name, shadowOf(languages).nextStartedActivity.component?.className)
    }
}
