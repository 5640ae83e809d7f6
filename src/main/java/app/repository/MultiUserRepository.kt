package app.repository

import app.network.ApiResult
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.models.UserAuthModelClass

/** A stored profile's account state, fetched again from its panel (LogRepositoryImp). */
interface MultiUserRepository {
    suspend fun refreshAccountInfo(userDetail: MultiUserDBModel): ApiResult<UserAuthModelClass>
}
