package app.util

import android.content.Context
import android.view.View
import app.cache.LiveCategoryCache
import app.cache.MovieCategoryCache
import app.database.AppPreferences
import app.database.QueryBuilder
import com.velbevel.devplayer.models.CategoryModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The shared helpers' rules: sort orders, import flags, category caches, M3U addresses, the package checksum. */
@RunWith(RobolectricTestRunner::class)
class AppHelpersTest {

    @Before
    fun setUp() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("xtreamplayerPreference_helper", Context.MODE_PRIVATE)
        AppPreferences.prefs = prefs
        AppPreferences.editor = prefs.edit()
    }

    @Test
    fun aSavedSortOrderIsTheOneTheQueriesRead() {
        saveSortOrder("movie", "3")
        saveSortOrder(toCategoryType("live"), "2")

        assertEquals("3", QueryBuilder.getSortOrder("movie"))
        assertEquals("2", QueryBuilder.getSortOrder("live_category"))
        assertEquals("movie_category", toCategoryType("movie_category"))
    }

    @Test
    fun resetApiStatusesMakesTheNextImportFetchEverythingAgain() {
        AppPreferences.putBooleanPref("movieDataApiStatus", true)
        AppPreferences.putBooleanPref("backdropApiStatus", true)

        resetApiStatuses()

        assertFalse(AppPreferences.getBooleanPref("movieDataApiStatus", true))
        assertFalse(AppPreferences.getBooleanPref("backdropApiStatus", true))
    }

    @Test
    fun clearingACategoryCacheForgetsOnlyThatType() {
        LiveCategoryCache.categories = arrayListOf(CategoryModel())
        MovieCategoryCache.categories = arrayListOf(CategoryModel())

        clearCategoryCache("movie")

        assertNull(MovieCategoryCache.cache)
        assertEquals(1, LiveCategoryCache.cache?.size)
        clearCategoryCaches()
        assertNull(LiveCategoryCache.categories)
    }

    @Test
    fun anM3uStreamAddressGivesItsPanelAndStreamId() {
        assertEquals("http://panel.example:8080/", "http://panel.example:8080/get.php?username=a&password=b&type=m3u".extractBaseUrl())
        assertEquals("1234", "http://panel.example:8080/a/b/1234.ts".extractFileName())
    }

    @Test
    fun theEpgShiftIsReadInHours() {
        AppPreferences.putStringPref("epg_time_shift", "-2")
        assertEquals(-2 * 3600_000L, getEpgTimeShiftMillis())
    }

    @Test
    fun thePackageChecksumIsTheLettersPlacesInTheAlphabet() {
        // DialogHelper.isPackageVerified's stored default is the checksum of the maker's package
        assertEquals("31513452231545182652119202213124", "comdevcoderzeustvmax".calculatedSum)
    }

    @Test
    fun visibilityHelpersShowAndHide() {
        val view = View(RuntimeEnvironment.getApplication())
        view.gone()
        assertEquals(View.GONE, view.visibility)
        view.visible(true)
        assertEquals(View.VISIBLE, view.visibility)
        hide(view, true)
        assertEquals(View.GONE, view.visibility)
        assertTrue(isAlwaysTrue())
    }
}
