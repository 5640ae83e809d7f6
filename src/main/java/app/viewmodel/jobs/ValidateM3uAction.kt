/*
 * Validates an M3U playlist profile and, if it is valid, makes it the active login. It checks the
 * url on the cacheStore io dispatcher and, in login or sync flows, saves the profile. It then
 * rewrites UserPreferences and AppPreferences before signalling either loginSuccess or
 * deleteSuccess. An invalid url instead shows a toast and sets loginSuccess to false.
 */
package app.viewmodel.jobs

import app.database.AppPreferences
import app.database.UserPreferences
import app.repository.LogRepositoryImp
import app.repository.ValidateM3uTask
import app.repository.SaveM3uProfileAction
import app.util.resetApiStatuses
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.viewmodels.MultiUserViewModel
import kotlinx.coroutines.withContext

suspend fun validateM3uAction(
    viewModel: MultiUserViewModel,
    dbModel: MultiUserDBModel,
    isLoginFlow: Boolean,
    isSyncFlow: Boolean
) {
    // updateSuccess stays true for the whole run; the last line sets it back to false on both
    // branches.
    viewModel.updateSuccess.value = true
    val url = dbModel.p3
    val playlistName = dbModel.name
    val logRepository = viewModel.repository as LogRepositoryImp

    val isValid = withContext(logRepository.cacheStore.io) {
        ValidateM3uTask(logRepository, url)()
    }

    if (isValid) {
        // When both flags are false the profile is not saved, but the login preferences below are
        // still rewritten.
        if (isLoginFlow || isSyncFlow) {
            withContext(logRepository.cacheStore.io) {
                SaveM3uProfileAction(logRepository, url, playlistName)()
            }
        }

        resetApiStatuses()
        // Store the validated playlist as the active login
        if (url.isNotEmpty()) {
            // Clearing first removes every earlier login key, so UserPreferences ends up holding
            // only the four keys written next.
            UserPreferences.editor?.clear()
            UserPreferences.editor?.apply()

            // An empty username or password is stored as the word playlist.
            UserPreferences.editor?.putString("username", dbModel.p1.ifEmpty { "playlist" }); UserPreferences.editor?.apply()
            UserPreferences.editor?.putString("password", dbModel.p2.ifEmpty { "playlist" }); UserPreferences.editor?.apply()
            UserPreferences.editor?.putString("url", url); UserPreferences.editor?.apply()
            UserPreferences.editor?.putString("name", dbModel.name); UserPreferences.editor?.apply()

            // The sort setting for each of the three sections is reset to 0 for the new login.
            AppPreferences.editor?.putString("LiveSort", "0")?.apply()
            AppPreferences.editor?.putString("VODSort", "0")?.apply()
            AppPreferences.editor?.putString("SeriesSort", "0")?.apply()

            // A null userid is stored as an empty string, and epg_url is emptied.
            AppPreferences.putStringPref("userId", dbModel.userid ?: "")
            AppPreferences.putStringPref("epg_url", "")
            AppPreferences.putBooleanPref("userLogin", true)
            AppPreferences.putStringPref("login_type", "xtream code m3u")
        }

        // Outside the login flow, a successful validation is reported through deleteSuccess
        // instead.
        if (isLoginFlow) {
            viewModel.loginSuccess.value = true
        } else {
            viewModel.deleteSuccess.value = true
        }

    } else {
        viewModel.toast.showLongToastRes(R.string.url_not_valid)
        viewModel.loginSuccess.value = false
    }
    viewModel.updateSuccess.value = false
}
