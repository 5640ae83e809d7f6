package app.viewmodel.jobs

import app.database.UserPreferences
import api.ApiResult
import com.altvmobile.xtream.R
import com.velbevel.devplayer.viewmodels.CatchUpViewModel

suspend fun catchUpListAction(viewModel: CatchUpViewModel, categoryId: String) {
    viewModel.isLoading.value = true
    val url = UserPreferences.prefs?.getString("url", "") ?: ""
    val result = viewModel.repository.getCatchUpList(categoryId, url)

    if (result is ApiResult.Success) {
        val data = result.data
        viewModel.isLoading.value = false
        viewModel.catchUpList.value = data
    }
    if (result is ApiResult.Error) {
        viewModel.toast.showLongToastRes(R.string.error_server_internal)
        viewModel.catchUpList.value = null
        viewModel.isLoading.value = false
    }
}
