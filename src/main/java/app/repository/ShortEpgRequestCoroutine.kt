/*
 * Builds a service for the server URL and requests the short EPG for one stream, using the
 * credentials read from UserPreferences at call time.
 */
package app.repository

import app.database.UserPreferences

class ShortEpgRequestCoroutine(
    private val authenticated: Boolean,
    private val apiRepository: ApiRepositoryImp,
    private val serverUrl: String,
    private val streamId: String?,
) {
    suspend operator fun invoke() = run {
        val service = apiRepository.serviceFactory.create(serverUrl)
        val username = UserPreferences.prefs?.getString("username", "") ?: ""
        val password = UserPreferences.prefs?.getString("password", "") ?: ""
        // When authenticated, the call that also takes a limit is used, here passing 0.
        if (authenticated) {
            service.getShortEpgWithLimit(username, password, streamId, 0, "get_short_epg")
        } else {
            service.getShortEpg(username, password, streamId, "get_short_epg")
        }
    }
}
