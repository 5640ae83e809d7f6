package com.velbevel.devplayer.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.n_2
import androidx.lifecycle.viewModelScope
import app.database.AppPreferences
import app.datasource.LogRepositoryApi
import app.epg.ToastMaker
import app.network.ApiResult
import app.repository.LogRepositoryImp
import app.util.AppUtils
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.MultiUserDBModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LogViewModel(
    repository: LogRepositoryImp,
    private val toast: ToastMaker
) : ViewModel(), n_2 {

    private val repository: LogRepositoryApi = repository

    private val userDbModel: MultiUserDBModel = MultiUserDBModel()
    val messageRes = MutableLiveData<Int>()
    val timestamp = MutableLiveData<Long>()
    val loginSuccess = MutableLiveData<Boolean>()
    val isLoading = MutableLiveData<Boolean>()

    private var urls: MutableList<String> = ArrayList()

    private var currentIndex = 0

    fun log(isTempUser: Boolean) {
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
                    val exists = withContext(repository.cacheStore.dispatcher) {
                        repository.checkRegistration(userDbModel)
                    }
                    if (exists) {
                        toast.showLongToastRes(R.string.profile_exist)
                        isLoading.j(false)
                        return@launch
                    }
                }

                // 2) ✅ Network + auth validation
                when (val apiResult = repository.log(userDbModel, isTempUser)) {

                    is ApiResult.Success -> {
                        val userInfo = apiResult.value.userInfo

                        // ✅ authentication success
                        if (userInfo?.auth == 1) {

                            // ✅ check expiry/status
                            val isActive = userInfo.status.equals("Active", ignoreCase = true)

                            if (!isActive) {
                                toast.showLongToastRes(R.string.account_expire_message)
                                return@launch
                            }

                            // ✅ login success
                            isLoading.j(false)
                            loginSuccess.j(isTempUser)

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
                                isLoading.j(false)
                                toast.showLongToast("Device Not Enabled Contact Your Provider")
                            } else {
                                currentIndex++
                                log(isTempUser)
                            }
                        }
                    }

                    is ApiResult.Error -> {
                        val error = apiResult.error
                        if (urls.size - 1 == currentIndex) {
                            isLoading.j(false)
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
            isLoading.j(false)
            toast.showLongToastRes(R.string.validation_un_pw_error)
        }
    }
}
