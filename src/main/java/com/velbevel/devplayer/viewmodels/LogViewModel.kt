/*
 * Logs in to a server by trying a list of candidate urls in order, one at a time. log() takes
 * urls[currentIndex], writes its normalized form into the shared userDbModel, then checks
 * registration for temp users and calls repository.log in viewModelScope. On an auth failure or an
 * ApiResult.Error it increments currentIndex and calls itself again, until a url succeeds or the
 * last one fails. Results reach the screen through isLoading, loginSuccess and toasts.
 */
package com.velbevel.devplayer.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.viewModelScope
import app.database.AppPreferences
import app.epg.ToastMaker
import app.network.ApiResult
import app.repository.LogRepositoryImp
import app.viewmodel.jobs.JsonPnUpdateJob
import app.util.AppUtils
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.MultiUserDBModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LogViewModel(
    repository: LogRepositoryImp,
    val toast: ToastMaker
) : ViewModel(), LifecycleObserver {

    val repository: LogRepositoryImp = repository

    /**
     * A single model reused for every attempt: each call to log overwrites its p3 and type before
     * the request.
     */
    @JvmField
    val userDbModel: MultiUserDBModel = MultiUserDBModel()
    val messageRes = MutableLiveData<Int>()
    val timestamp = MutableLiveData<Long>()
    val loginSuccess = MutableLiveData<Boolean>()
    val isLoading = MutableLiveData<Boolean>()

    /**
     * Candidate server urls, tried in list order.
     */
    var urls: MutableList<String> = ArrayList()

    /**
     * Index into urls of the url now being tried; log increments it after each failed attempt.
     */
    var currentIndex = 0

    /** Expiry signal of the account refresh (RefreshAccountInfoJob): -1 expired/refused, 365 no expiry date. */
    val refreshListener: MutableLiveData<Long> get() = timestamp

    /** Fetches the portal list of the app-config server, then logs in against its portals in turn. */
    suspend fun doOnJsonPnUpdate(isTempUser: Boolean) = JsonPnUpdateJob(this, isTempUser)

    fun log(isTempUser: Boolean) {
        // When urls is empty or currentIndex has passed its end, no request is made. For example,
        // with 2 urls and currentIndex 2, the else branch shows the username/password error.
        if (urls.size > currentIndex) {
            val url = urls[currentIndex]

            val normalized = AppUtils.normalizeUrl(url)
            userDbModel.apply {
                p3 = normalized
                type = "xtream code api"
            }

            viewModelScope.launch {
                // 1) ✅ Check registration
                if (isTempUser) {
                    // The registration check runs on the repository's cache dispatcher. When the
                    // profile is already stored, the network login is skipped.
                    val exists = withContext(repository.cacheStore.dispatcher) {
                        repository.checkRegistration(userDbModel)
                    }
                    if (exists) {
                        toast.showLongToastRes(R.string.profile_exist)
                        isLoading.value = false
                        return@launch
                    }
                }

                // 2) ✅ Network + auth validation
                when (val apiResult = repository.log(userDbModel, isTempUser)) {

                    is ApiResult.Success -> {
                        // A null userInfo fails the auth check below, so it is handled like
                        // refused auth and moves on to the next url.
                        val userInfo = apiResult.value.userInfo

                        // ✅ authentication success
                        if (userInfo?.auth == 1) {

                            // ✅ check expiry/status
                            val isActive = userInfo.status.equals("Active", ignoreCase = true)

                            // An account whose status is not "Active" in any letter case ends the
                            // whole attempt, even when urls remain untried.
                            if (!isActive) {
                                isLoading.value = false
                                toast.showLongToastRes(R.string.account_expire_message)
                                return@launch
                            }

                            // ✅ login success
                            isLoading.value = false
                            // For a non-temp login this posts false, even though the login
                            // succeeded.
                            loginSuccess.value = isTempUser

                            // A temp user is stored as a profile, while any other user only gets
                            // the "userLogin" preference flag set.
                            if (isTempUser) {
                                // ✅ DB write on the cache dispatcher
                                withContext(repository.cacheStore.dispatcher) {
                                    repository.addMultiUsers(userDbModel)
                                }
                            } else {
                                // ✅ Remember the login in SharedPreferences
                                val editor = AppPreferences.editor
                                editor?.putBoolean("userLogin", true)
                                editor?.apply()
                            }

                        } else {
                            // auth failed: try the next url, if any
                            if (urls.size - 1 == currentIndex) {
                                isLoading.value = false
                                toast.showLongToast("Device Not Enabled Contact Your Provider")
                            } else {
                                // The recursive call launches a new coroutine, and this coroutine
                                // then ends.
                                currentIndex++
                                log(isTempUser)
                            }
                        }
                    }

                    is ApiResult.Error -> {
                        val error = apiResult.error
                        if (urls.size - 1 == currentIndex) {
                            isLoading.value = false
                            // The repository maps the error to a string resource, which is shown
                            // only after the last url has failed.
                            val messageId = repository.errorMessageRes(error)
                            toast.showLongToastRes(messageId)
                        } else {
                            currentIndex++
                            log(isTempUser)
                        }
                    }

                    else -> Unit
                }
            }

        } else {
            isLoading.value = false
            toast.showLongToastRes(R.string.validation_un_pw_error)
        }
    }
}
