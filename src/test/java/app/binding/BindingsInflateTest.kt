package app.binding

import android.view.LayoutInflater
import android.view.ContextThemeWrapper
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Each binding finds every view it needs in its own layout, and names given twice point at one view. */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {

    private lateinit var inflater: LayoutInflater

    @Before
    fun setUp() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat)
        inflater = LayoutInflater.from(context)
    }

    @Test
    fun screensInflate() {
        assertNotNull(ActivityMainBinding.inflate(inflater).navigation.videoView)
        assertNotNull(ActivitySpeedTestBinding.inflate(inflater).startButton)
        assertNotNull(ActivityWelcomeBinding.inflate(inflater).tvLoginWithXtreamCodeApi)
        assertNotNull(Check123Binding.inflate(inflater).tvAppLink)
        assertNotNull(FragmentProfileBinding.inflate(inflater).recyclerView)
        assertNotNull(LiveCatDialogBinding.inflate(inflater).includeProgressBar.llProgressBar)
        assertNotNull(SubtitleLayoutBinding.inflate(inflater).spinnerSubtitleFontSize)
        assertNotNull(ProfileFragmentAdapterBinding.inflate(inflater).tvCount)
        assertNotNull(MovieCategoryBinding.inflate(inflater).tvNoItemsFound)
        assertNotNull(PersonDetailsBinding.inflate(inflater).tvGender)
        assertNotNull(MovieTopDetailsBinding.inflate(inflater).indicator)
        assertNotNull(IjkControlsBinding.inflate(inflater).seekBar)
    }

    @Test
    fun homeUsesItsShortNames() {
        val home = FragmentHomeBinding.inflate(inflater)
        assertSame(home.c.errorImage, home.c.b)
        assertNotNull(home.r)
        assertNotNull(home.h)
    }

    @Test
    fun dashboardNamesShareViews() {
        val dashboard = ContentDashboardBinding.inflate(inflater)
        assertSame(dashboard.appBar, dashboard.toolbarLayout)
        assertSame(dashboard.bottomBar, dashboard.tabBar)
        assertSame(dashboard.appBar.toolbar, dashboard.appBar.root)
        assertSame(dashboard.bottomBar.playlistIcon, dashboard.bottomBar.ivTabPlaylist)
        assertNotNull(dashboard.drawerLayout)
        assertNotNull(dashboard.drawerContainer)
    }

    @Test
    fun progressNamesAreItsRoot() {
        val progress = ProgressBinding.inflate(inflater)
        assertSame(progress.root, progress.llProgressBar)
        assertSame(progress.root, progress.contentLayout)
    }

    @Test
    fun descriptionNamesShareViews() {
        val description = DescriptionBinding.inflate(inflater)
        assertSame(description.tvDescription, description.descriptionText)
        assertSame(description.llCast, description.castLayout)
        assertNotNull(description.progressBarDetailsLoading)
    }

    @Test
    fun playerLayoutInflates() {
        val player = PlayerLayoutBinding.inflate(inflater)
        assertNotNull(player.playerView)
        assertNotNull(player.lockButton)
    }

    @Test
    fun youTubePlayerInflates() {
        assertNotNull(ActivityYouTubePlayerBinding.inflate(inflater).player)
    }
}
