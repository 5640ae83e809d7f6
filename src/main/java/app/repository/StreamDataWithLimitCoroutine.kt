package app.repository

class StreamDataWithLimitCoroutine(
    private val repository: AppRepositoryImp,
    private val userName: String,
    private val password: String,
    private val limit: Int,
    private val streamType: String,
) {
    suspend operator fun invoke(): Any? =
        repository.streamDatabase.getStreamsPage(limit, userName, password, streamType)
}
