/*
 * Refreshes the stored user's account info and turns the response into login and expiry state on
 * the log view model. The user is loaded on the cache store's IO dispatcher, and the job returns
 * silently if none is found. Loading is set only after that lookup and is cleared on both success
 * and error.
 */
package app.viewmodel.jobs

import kotlinx.coroutines.CoroutineScope
import app.database.AppPreferences
import app.network.ApiResult
import app.repository.LogRepositoryImp
import com.altvmobile.xtream.R
import com.velbevel.devplayer.viewmodels.LogViewModel
import kotlinx.coroutines.withContext

class RefreshAccountInfoJob(
    private val viewModel: LogViewModel,
    private val toast: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

    // Missing preferences or a missing key both fall back to "-1".
    val userId = AppPreferences.prefs?.getString("userId", "-1") ?: "-1"

    val repo = viewModel.repository as LogRepositoryImp

    val dbUser = withContext(repo.cacheStore.io) { repo.getUser(userId) }
        ?: return

    viewModel.isLoading.value = true

    when (val result = repo.refreshAccountInfo(dbUser)) {

        is ApiResult.Success -> {

            val info = result.data.userInfo

            // auth must equal 1; a null userInfo goes to the else branch.
            if (info?.auth == 1) {

                if (info.status.equals("Active", ignoreCase = true)) {

                    viewModel.loginSuccess.value = true

                    if (info.expDate.isNullOrEmpty()) {
                        // An empty or missing expiry date sets timestamp to 365.
                        viewModel.timestamp.value = 365L
                    }

                    if (toast) {
                        viewModel.toast.showSuccess(R.string.Refreshed)
                    }

                } else {
                    viewModel.timestamp.value = -1L
                    // This message is shown even when toast is false, unlike the other messages.
                    viewModel.toast.showError(R.string.account_expire_message)
                }

            } else {

                if (toast) {
                    viewModel.toast.showError(R.string.validation_un_pw_error)
                }

                viewModel.timestamp.value = -1L
            }

            viewModel.isLoading.value = false
        }

        is ApiResult.Error -> {

            viewModel.loginSuccess.value = false

            viewModel.isLoading.value = false

            if (toast) {
                viewModel.toast.showError(repo.errorMessageRes(result.error))
            }
        }

        else -> {}
    }
}
}
