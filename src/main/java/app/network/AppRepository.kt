package app.network

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession

/**
 * Host name check of ClientFactory's https client: goes with its trust-all certificate manager,
 * so panels reached by IP or under another certificate name are accepted.
 */
class AppRepository : HostnameVerifier {
    /**
     * Answers true for every host name and session, null ones included.
     */
    override fun verify(hostname: String?, session: SSLSession?): Boolean = true
}
