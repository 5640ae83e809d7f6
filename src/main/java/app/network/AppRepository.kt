package app.network

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

/**
 * Host name check for an https client: the platform's default one, so a certificate is accepted only
 * for the host it names.
 */
class AppRepository : HostnameVerifier {
    override fun verify(hostname: String?, session: SSLSession?): Boolean = HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
}
