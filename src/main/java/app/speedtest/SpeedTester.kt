package app.speedtest

import app.database.UserPreferences

/**
 * Looks up the host the speed test measures against (started as the speed-test screen opens):
 * the signed-in account's server.
 */
class SpeedTester : Thread() {
    @Volatile
    var hostUrl: String? = null

    @Volatile
    var isFinished = false

    override fun run() {
        hostUrl = UserPreferences.prefs?.getString("url", "")
        isFinished = true
    }
}
