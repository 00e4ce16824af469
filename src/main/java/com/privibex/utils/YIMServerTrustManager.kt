/*
 * An X509TrustManager that forwards client and server certificate checks, and the accepted-issuer
 * list, to the platform's default trust manager. That manager is built on first use.
 */
package com.privibex.utils

import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * 证书管理器
 */
class YIMServerTrustManager : X509TrustManager {

    // Checks are delegated to the platform's default trust store
    private val defaultTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory load the system default trust store. first() throws if
        // the factory returns no X509TrustManager.
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    override fun checkClientTrusted(certificates: Array<out X509Certificate>?, s: String?) {
        defaultTrustManager.checkClientTrusted(certificates, s)
    }

    override fun checkServerTrusted(certificates: Array<out X509Certificate>?, s: String?) {
        defaultTrustManager.checkServerTrusted(certificates, s)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return defaultTrustManager.acceptedIssuers
    }

}
