/*
 * Logs one user in through the repository, raising updateSuccess around the request and then
 * checking the returned account. An authenticated, active account is saved to the multi-user list
 * on the cache store's IO context when rememberMe is set. Otherwise it is marked only by a
 * userLogin preference. Any other outcome shows an error toast.
 */
package app.viewmodel.jobs

import kotlinx.coroutines.CoroutineScope
import app.database.AppPreferences
import app.network.ApiResult
import app.repository.LogRepositoryImp
import app.repository.addMultiUsers
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.models.UserAuthModelClass
import com.velbevel.devplayer.viewmodels.MultiUserViewModel
import kotlinx.coroutines.withContext

class SingleLogCoroutine(private val viewModel: MultiUserViewModel, private val dbModel: MultiUserDBModel, private val rememberMe: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Set true before the request and back to false on Success or Error; any other ApiResult
        // leaves it true.
        viewModel.updateSuccess.value = true
        val repository = viewModel.repository as LogRepositoryImp
        when (val result = repository.log(dbModel, rememberMe)) {
            is ApiResult.Success -> {
                val model = result.data as UserAuthModelClass
                viewModel.updateSuccess.value = false
                val userInfo = model.userInfo
                // Login counts only when auth equals 1; status is then compared with Active
                // ignoring case, so ACTIVE also passes.
                if (userInfo != null && userInfo.auth == 1) {
                    if (userInfo.status.equals("Active", true)) {
                        // isLoading mirrors rememberMe, so it is set false on the preference-only
                        // path.
                        viewModel.isLoading.value = rememberMe
                        if (rememberMe) {
                            withContext(repository.cacheStore.io) {
                                addMultiUsers(repository, dbModel)
                            }
                        } else {
                            val edit = AppPreferences.editor
                            edit?.putBoolean("userLogin", true)
                            edit?.apply()
                        }
                    } else {
                        viewModel.toast.showLongToastRes(R.string.account_expire)
                    }
                } else {
                    viewModel.toast.showLongToastRes(R.string.validation_un_pw_error)
                }
            }
            is ApiResult.Error -> {
                val error = result.error
                viewModel.updateSuccess.value = false
                // The error is mapped to a string resource by the repository, so the toast shows
                // localized text rather than the raw error.
                val errorMsg = repository.errorMessageRes(error)
                viewModel.toast.showLongToastRes(errorMsg)
            }
            else -> {}
        }
    }
}
