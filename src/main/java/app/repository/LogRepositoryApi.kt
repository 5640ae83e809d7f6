package app.repository

import app.network.ApiResult
import com.velbevel.devplayer.models.AppUpdateDataModel
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.models.UserAuthModelClass

/** Login against an Xtream panel, and the app-config server's portal list (LogRepositoryImp). */
interface LogRepositoryApi {
    suspend fun jsonPN(): ApiResult<AppUpdateDataModel>

    suspend fun log(userDetail: MultiUserDBModel, isMultiUserLogin: Boolean): ApiResult<UserAuthModelClass>
}
