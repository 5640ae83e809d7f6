/*
 * Implements X509TrustManager with empty client and server check methods, so neither method ever
 * throws and no certificate chain is rejected.
 */
package app.util

import java.security.cert.X509Certificate

import javax.net.ssl.X509TrustManager

class TrustAllCertsManager : X509TrustManager {
    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
    override fun getAcceptedIssuers() = arrayOf<X509Certificate>()
}
