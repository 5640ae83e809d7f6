/*
 * Fetches the JSON config through jsonPN, replaces the log view model's URL list from its
 * comma-separated DNS field, then calls log. On error it stops loading and shows a long toast.
 */
package app.viewmodel.jobs

import app.network.ApiResult
import app.repository.LogRepositoryImp
import com.altvmobile.xtream.R
import com.velbevel.devplayer.viewmodels.LogViewModel

suspend fun JsonPnUpdateJob(logViewModel: LogViewModel, bl: Boolean) {

    when (val result = (logViewModel.repository as LogRepositoryImp).jsonPN()) {

        is ApiResult.Success -> {

            val item = result.data

            if (!item.getDns().isNullOrEmpty()) {
                // For example, "a,b" gives ["a", "b"]; a null or empty field keeps the existing
                // urls.
                logViewModel.urls = ArrayList(Regex(",").split(item.getDns()!!))
            }
            logViewModel.log(bl)
        }

        is ApiResult.Error -> {
            logViewModel.isLoading.value = false
            logViewModel.toast.showLongToastRes(R.string.something_went_wrong)
        }

        else -> {}
    }
}
