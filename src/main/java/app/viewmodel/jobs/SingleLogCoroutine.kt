package app.viewmodel.jobs

import app.database.AppPreferences
import app.network.ApiResult
import app.repository.AddMultiUsersTask
import app.repository.LogRepository
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.models.UserAuthModelClass
import com.velbevel.devplayer.viewmodels.MultiUserViewModel
import kotlinx.coroutines.withContext

class SingleLogCoroutine(private val viewModel: MultiUserViewModel, private val dbModel: MultiUserDBModel, private val rememberMe: Boolean) {
    suspend operator fun invoke() {
        viewModel.updateSuccess.value = true
        val repository = viewModel.repository as LogRepository
        when (val result = repository.log(dbModel, rememberMe)) {
            is ApiResult.Success -> {
                val model = result.data as UserAuthModelClass
                viewModel.updateSuccess.value = false
                val userInfo = model.userInfo
                if (userInfo != null && userInfo.auth == 1) {
                    if (userInfo.status.equals("Active", true)) {
                        viewModel.isLoading.value = rememberMe
                        if (rememberMe) {
                            withContext(repository.dispatchers.io) {
                                AddMultiUsersTask(repository, dbModel).invoke()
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
                val errorMsg = repository.errorMessageRes(error)
                viewModel.toast.showLongToastRes(errorMsg)
            }
            else -> {}
        }
    }
}
