package app.category

import app.util.isNetworkAvailable

/** The checks LoginFragment makes before it starts a login. */
object AppChecks {
    /** A login needs the network; the user is told when it is offline. */
    fun canLogin(): Boolean = isNetworkAvailable(true)
}
