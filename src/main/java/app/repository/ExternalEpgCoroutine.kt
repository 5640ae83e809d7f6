package app.repository

import com.velbevel.devplayer.models.StreamDataModel

class ExternalEpgCoroutine(
    private val repository: AppRepositoryImp,
    private val index: Int,
    private val streamModel: StreamDataModel,
) {
    suspend operator fun invoke(): Any? = repository.utils.getExternalEpg(index, streamModel)
}
