package app.viewmodel.jobs

import app.repository.LogRepositoryImp
import com.altvmobile.xtream.R
import com.velbevel.devplayer.viewmodels.LogViewModel

suspend fun JsonPnUpdateJob(logViewModel: LogViewModel, bl: Boolean) {

    when (val result = (logViewModel.repository as LogRepositoryImp).jsonPN()) {

        is ApiResult.Success -> {

            val item = result.data

            if (!item.dns.isNullOrEmpty()) {
                logViewModel.urls = ArrayList(Regex(",").split(item.dns!!))
            }
            logViewModel.log(bl)
        }

        is ApiResult.Error -> {
            logViewModel.isLoading.j(false)
            logViewModel.toast.showError(R.string.something_went_wrong)
        }

        else -> {}
    }
}
