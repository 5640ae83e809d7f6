/*
 * Wraps the platform's default X509 trust manager and forwards each certificate check and issuer
 * query to it, so callers get the system default's accept or reject decisions.
 */
package app.util

import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory

import javax.net.ssl.X509TrustManager

/** Checks certificates as the platform's default trust manager does, against the device's trusted authorities. */
class TrustAllCertsManager : X509TrustManager {
    /**
     * Initialising with a null KeyStore loads the system's default trust store; first() throws at
     * construction if the factory yields no X509TrustManager.
     */
    private val platform = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        .apply { init(null as KeyStore?) }.trustManagers.filterIsInstance<X509TrustManager>().first()

    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) = platform.checkClientTrusted(chain, authType)
    /**
     * A rejected chain surfaces as the CertificateException thrown by the platform check, which
     * propagates unchanged.
     */
    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) = platform.checkServerTrusted(chain, authType)
    override fun getAcceptedIssuers(): Array<X509Certificate> = platform.acceptedIssuers
}
