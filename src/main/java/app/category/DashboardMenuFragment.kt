/*
 * Builds the dashboard side menu and fills the profile header. initViews clears the shared items
 * list, then refills it through addMenuItem, picking entries by login type, device kind and stored
 * flags. It then writes the user's name and expiry date into the header and hands items to a
 * ProfileAdapter whose clicks go to MenuItemClickListener. That listener calls back into
 * viewModel, openEpgUrlDialog and closeDrawer, so those members stay public. items is filled
 * before the adapter is created, so the first layout already has every entry.
 */
package app.category

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ContentDashboardBinding
import app.binding.FragmentProfileBinding
import app.database.AppPreferences
import app.database.UserPreferences
import app.model.ChannelItem
import app.ui.ActivityClickListener
import app.ui.ClickHandler
import app.ui.DialogDismissListener
import app.ui2.ProfileAdapter
import app.util.fromHtml
import app.util.getExpiryDate
import app.util.isLandscape
import app.util.isM3uLogin
import app.util.isTablet
import app.util.ButtonFocusListener
import app.util.DialogHelper
import app.util.SaveEpgUrlListener
import app.util.UiUtils
import com.altvmobile.xtream.R
import com.velbevel.devplayer.activities.DashboardActivity
import com.velbevel.devplayer.activities.ImportEPGActivity
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import dagger.hilt.android.internal.managers.ViewComponentManager

class DashboardMenuFragment :
    ViewBindingFragmentC<FragmentProfileBinding>(FragmentProfileBinding::inflate) {

    companion object {
        const val ZERO_INDEX = 0
    }

    /**
     * Menu entries in display order; each title is one of the key strings that
     * MenuItemClickListener.onItemClick switches on, and each subtitle is the localized label.
     */
    val items = arrayListOf<ChannelItem>()

    /**
     * Scoped to this fragment by viewModels(); MenuItemClickListener uses it to reload category
     * data for the "Refresh Data" entry.
     */
    val viewModel: StreamCatViewModel by viewModels()

    override fun setListeners() {
        binding.tvManageProfile.setOnClickListener(ActivityClickListener(11, this))

        binding.ivNext.setOnClickListener(ClickHandler(13, this))
    }

    override fun observeData() = Unit

    override fun initViews() {
        // The next arrow is hidden for M3U logins
        val loginType = AppPreferences.prefs?.getString("login_type", "xtream code api").orEmpty()
        // A missing preference falls back to "xtream code api", so the arrow stays visible unless
        // an M3U login was stored explicitly.
        if (loginType == "xtream code m3u") {
            binding.ivNext.visibility = View.INVISIBLE
        }

        context?.run {
            // Clearing first keeps a repeated initViews call from appending a second copy of every
            // entry.
            items.clear()

            addMenuItem("sports_guide", getString(R.string.sport_guides), ContextCompat.getDrawable(this, R.drawable.ic_running_man))
            // Catch Up is left out for M3U logins.
            if (!isM3uLogin()) {
                addMenuItem("Catch Up", getString(R.string.catch_up), ContextCompat.getDrawable(this, R.drawable.ic_catch_up))
            }
            addMenuItem("radio", getString(R.string.radio), ContextCompat.getDrawable(this, R.drawable.ic_radio))
            addMenuItem("settings", getString(R.string.settings), ContextCompat.getDrawable(this, R.drawable.ic_data_flow))
            addMenuItem("Refresh Data", getString(R.string.refresh_movie_data), ContextCompat.getDrawable(this, R.drawable.ic_refresh))
            addMenuItem("Refresh Epg", getString(R.string.refresh_epg), ContextCompat.getDrawable(this, R.drawable.ic_refresh))
            addMenuItem("Player Selection", getString(R.string.player_selection), ContextCompat.getDrawable(this, R.drawable.ic_player_setting))
            addMenuItem("Parental Control", getString(R.string.parental_control), ContextCompat.getDrawable(this, R.drawable.ic_password))
            // The local media browser is offered only on non-tablet devices.
            if (!isTablet(this)) {
                addMenuItem("Android Local", getString(R.string.android_local_media), ContextCompat.getDrawable(this, R.drawable.ic_folder_nav))
            }
            // Comparing with != true means a null prefs object or a missing flag both count as
            // false, so Recording is shown in those cases.
            if (AppPreferences.prefs?.getBoolean("hideLiveTv", false) != true) {
                addMenuItem("Recording", getString(R.string.recording), ContextCompat.getDrawable(this, R.drawable.ic_record))
            }
            // Downloads appears only while UiUtils.isLockEnabled is true.
            if (UiUtils.isLockEnabled) {
                addMenuItem("Downloads", getString(R.string.download), ContextCompat.getDrawable(this, R.drawable.ic_download_small))
            }
            addMenuItem("Playlist", getString(R.string.playlist), ContextCompat.getDrawable(this, R.drawable.ic_play_playlist_nav))
            addMenuItem("External Player", getString(R.string.external_player), ContextCompat.getDrawable(this, R.drawable.ic_play_accent))
            addMenuItem("themes", getString(R.string.app_themes), ContextCompat.getDrawable(this, R.drawable.ic_theme))
            addMenuItem("language", getString(R.string.app_language), ContextCompat.getDrawable(this, R.drawable.ic_language))
            addMenuItem("Speed Test", getString(R.string.speed_test), ContextCompat.getDrawable(this, R.drawable.ic_motor))
            addMenuItem("BackUp", getString(R.string.back_up), ContextCompat.getDrawable(this, R.drawable.ic_local_backup))
            getString(R.string.about) // The About entry is resolved but not added to the menu
            ContextCompat.getDrawable(this, R.drawable.ic_information_white)
            addMenuItem("Clear Data", getString(R.string.clear_data), ContextCompat.getDrawable(this, R.drawable.ic_delete_nav))
            addMenuItem("Logout", getString(R.string.logout), ContextCompat.getDrawable(this, R.drawable.ic_logout_gray))
        }

        // The display name falls back to username when "name" is empty or absent, e.g. name "" and
        // username "user1" gives "user1".
        val name = UserPreferences.prefs?.getString("name", "").orEmpty().ifEmpty { UserPreferences.prefs?.getString("username", "").orEmpty() }
        binding.tvName.text = name
        
        val expiryLabel = getString(R.string.account_expiry_date)
        val usernameVal = UserPreferences.prefs?.getString("name", "").orEmpty().ifEmpty { UserPreferences.prefs?.getString("username", "").orEmpty() }
        // The label is wrapped in white bold HTML, and fromHtml turns it into styled text, so the
        // value after it keeps the view's own color.
        val userDetails = "<font color='#ffffff'><b>${getString(R.string.name)}:</b></font> $usernameVal"
        binding.tvUsername.text = fromHtml(userDetails)

        val isM3u = AppPreferences.prefs?.getString("login_type", "xtream code api") == "xtream code m3u"
        // takeIf yields null for non-M3U logins, so the safe call hides the URL line only for M3U
        // logins.
        binding.tvURL.takeIf { isM3u }?.visibility = View.GONE
        
        // The expiry text is written whatever the visibility set just above.
        binding.tvURL.text = fromHtml("<font color='#ffffff'><b>$expiryLabel</b></font> ${getExpiryDate(context)}")

        // Two grid columns on tablets or in landscape, a single vertical list otherwise.
        val layoutManager = if (isTablet(requireContext()) || isLandscape(requireContext())) {
            GridLayoutManager(requireContext(), 2)
        } else {
            LinearLayoutManager(requireContext())
        }
        
        binding.recyclerView.also {
            it.layoutManager = layoutManager
            it.adapter = ProfileAdapter(requireContext(), items, MenuItemClickListener(this))
        }
    }

    /**
     * Appends one entry, so the order of calls in initViews is the order on screen.
     */
    fun addMenuItem(title: String, subtitle: String, icon: Drawable?) {
        items.add(ChannelItem().apply {
            this.title = title
            this.subtitle = subtitle
            this.icon = icon
        })
    }

    /**
     * For an M3U login with no stored epg_url, shows a dialog asking for one; in every other case
     * it opens ImportEPGActivity directly. When there is no context, nothing happens and the call
     * returns null.
     */
    fun openEpgUrlDialog() = context?.run {
        if (isM3uLogin()) {
            val epgUrl = AppPreferences.prefs?.getString("epg_url", "").orEmpty()
            if (epgUrl.isEmpty()) {
                DialogHelper.createDialog(this, R.layout.dialog_epg_url).apply {
                    setCanceledOnTouchOutside(true)
                    // The buttons are looked up and the dialog is shown only when the dialog has a
                    // window.
                    if (window != null) {
                        val buttonYes = findViewById<Button>(R.id.buttonPositive)
                        val buttonNo = findViewById<Button>(R.id.buttonNegative)
                        val etUrl = findViewById<EditText>(R.id.etUrl)

                        buttonNo.setOnClickListener(DialogDismissListener(this, 4))
                        // The context is cast to Hilt's FragmentContextWrapper, so the host must
                        // attach this fragment through Hilt; any other context type throws
                        // ClassCastException here.
                        buttonYes.setOnClickListener(SaveEpgUrlListener(etUrl, this, this@run as ViewComponentManager.FragmentContextWrapper))
                        buttonYes.onFocusChangeListener = ButtonFocusListener(buttonYes, this@run, false)
                        buttonNo.onFocusChangeListener = ButtonFocusListener(buttonNo, this@run, false)

                        // A transparent window background removes the default dialog frame behind
                        // the inflated layout.
                        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                        show()
                    }
                }
            } else {
                startActivity(Intent(this, ImportEPGActivity::class.java))
            }
        } else startActivity(Intent(this, ImportEPGActivity::class.java))
    }

    /**
     * Closes the start drawer only on phones hosted by DashboardActivity, only when it is open,
     * and skips quietly when the binding has no drawerLayout.
     */
    fun closeDrawer() {
        activity?.run {
            if (!isTablet(this) && this is DashboardActivity) {
                (this.binding as ContentDashboardBinding).drawerLayout?.run {
                    if (isDrawerOpen(GravityCompat.START)) {
                        closeDrawers()
                    }
                }
            }
        }
    }

}
