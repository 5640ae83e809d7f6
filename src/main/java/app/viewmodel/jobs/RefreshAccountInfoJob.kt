package app.viewmodel.jobs

import app.database.AppPreferences
import app.repository.LogRepositoryImp
import com.altvmobile.xtream.R
import com.velbevel.devplayer.viewmodels.LogViewModel
import kotlinx.coroutines.withContext

suspend fun RefreshAccountInfoJob(viewModel: LogViewModel, toast: Boolean) {

    val userId = AppPreferences.prefs?.getString("userId", "-1") ?: "-1"

    val repo = viewModel.repository as LogRepositoryImp

    val dbUser = withContext(repo.cacheStore.io) { repo.getUser(userId) }
        ?: return

    viewModel.isLoading.j(true)

    when (val result = repo.refreshAccountInfo(dbUser)) {

        is ApiResult.Success -> {

            val info = result.data.userInfo

            if (info?.auth == 1) {

                if (info.status.equals("Active", ignoreCase = true)) {

                    viewModel.loginSuccess.j(true)

                    if (info.expDate.isNullOrEmpty()) {
                        viewModel.timestamp.j(365L)
                    }

                    if (toast) {
                        viewModel.toast.showSuccess(R.string.Refreshed)
                    }

                } else {
                    viewModel.timestamp.j(-1L)
                    viewModel.toast.showError(R.string.account_expire_message)
                }

            } else {

                if (toast) {
                    viewModel.toast.showError(R.string.validation_un_pw_error)
                }

                viewModel.timestamp.j(-1L)
            }

            viewModel.isLoading.j(false)
        }

        is ApiResult.Error -> {

            viewModel.loginSuccess.j(false)

            viewModel.isLoading.j(false)

            if (toast) {
                viewModel.toast.showError(repo.errorMessageRes(result.error))
            }
        }

        else -> {}
    }
}
