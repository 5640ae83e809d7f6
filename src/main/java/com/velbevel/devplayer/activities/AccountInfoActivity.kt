/*
 * Shows the stored account details as labelled rows. showAccountInfo builds each row with line
 * from a string label and a value. Most values come from UserPreferences through pref; the expiry
 * date comes from getExpiryDate.
 */
package com.velbevel.devplayer.activities

import app.binding.ActivityAccountInfoBinding
import app.database.UserPreferences
import app.ui.AccountInfoBaseActivity
import app.ui.ActionClickListener
import app.util.getExpiryDate
import com.altvmobile.xtream.R

/** The signed-in Xtream account as the panel reported it at login (UserPreferences user/server info). */
class AccountInfoActivity : AccountInfoBaseActivity<ActivityAccountInfoBinding>(ActivityAccountInfoBinding::inflate) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun setupViews() {
        binding.includeAppBar.titleText.text = getString(R.string.account_info)
        showAccountInfo()
    }

    override fun setupListeners() {
        binding.includeAppBar.backIcon.setOnClickListener(ActionClickListener(1, this))
    }

    override fun setupObservers() {
    }

    override fun onResume() {
        super.onResume()
        hideLayouts(binding.rlAds, binding.rlAds2)
    }

    fun showAccountInfo() {
        binding.apply {
            tvName.text = line(R.string.account_name, pref("name"))
            tvUsername.text = line(R.string.account_username, pref("username"))
            tvStatus.text = line(R.string.account_status, pref("status"))
            // The expiry row takes its text from getExpiryDate, not from a raw preference like the
            // other rows.
            tvExpiryDate.text = line(R.string.account_expiry_date, getExpiryDate(this@AccountInfoActivity))
            tvActiveConnections.text = line(R.string.account_active_connections, pref("active_cons"))
            tvMaxConnections.text = line(R.string.account_max_connections, pref("max_connections"))
            tvCreatedAt.text = line(R.string.account_created_at, pref("created_at"))
            tvIsTrial.text = line(R.string.account_trial, pref("is_trial"))
            tvServerUrl.text = line(R.string.account_server_url, pref("url"))
            tvTimezone.text = line(R.string.account_timezone, pref("timezone"))
        }
    }

    /**
     * Returns an empty string when the preferences are not set up or the key is absent. The row
     * then shows its label with no value.
     */
    fun pref(key: String): String = UserPreferences.prefs?.getString(key, "") ?: ""

    /**
     * Puts the label text and the value into the account_line format string. For example, the name
     * label and "abc" become one formatted row.
     */
    fun line(labelRes: Int, value: String): String = getString(R.string.account_line, getString(labelRes), value)
}
