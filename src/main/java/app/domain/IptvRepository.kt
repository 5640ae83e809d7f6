package app.domain

import com.velbevel.devplayer.models.StreamDataModel

/** The local catalogue (SQLite) as the view models see it; AppRepositoryImp is the implementation. */
interface IptvRepository {
    suspend fun addAllStreamData(list: ArrayList<StreamDataModel>, streamType: String, deleteExisting: Boolean): Boolean

    suspend fun addRecentWatchItem(model: StreamDataModel?): Long

    suspend fun getAllStreamData(categoryId: String?, streamType: String, query: String?): ArrayList<StreamDataModel>

    suspend fun getRecentAdded(streamType: String): ArrayList<StreamDataModel>

    suspend fun getRecentWatch(type: String): ArrayList<StreamDataModel>

    suspend fun fetchStreamsByCategory(categoryId: String?, streamType: String, streamUrl: String): Any?
}
