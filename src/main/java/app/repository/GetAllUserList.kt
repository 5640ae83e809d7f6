/*
 * Fetches every multi-user record through the log repository's multiUserDb.
 */
package app.repository

class GetAllUserList(
    private val logRepository: LogRepositoryImp
) {
    suspend fun execute() = logRepository.multiUserDb.getAllUsers()
}
