/*
 * Builds an SSLSocketFactory and its X509TrustManager from an optional client key store and
 * optional server CA certificates. The init block turns the certificate streams into trust
 * managers and the key store into key managers. It then wraps the first X509 trust manager in
 * CombinedTrustManager, which checks the platform's default trust store first and falls back to
 * the supplied certificates.
 */
package com.base.net

import java.io.InputStream
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.KeyManager
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * SSL 配置类，用于创建 SSLSocketFactory 和 X509TrustManager。
 * 支持双向 SSL（提供客户端证书）和单向 SSL（仅校验服务器证书）。
 *
 * @property sslSocketFactory 用于建立 SSL 连接的 SSLSocketFactory
 * @property trustManager 用于校验服务器证书的 X509TrustManager
 */
class SslConfig(bksFile: InputStream?, password: String?, vararg certificates: InputStream) {

    /**
     * Always a CombinedTrustManager, the same instance the SSLContext is initialised with.
     */
    val trustManager: X509TrustManager
    val sslSocketFactory: SSLSocketFactory

    /**
     * 创建 SslConfig 实例。
     * @param bksFile 客户端证书输入流，传 null 表示不提供客户端证书
     * @param password 客户端证书密码，传 null 表示不提供客户端证书
     * @param certificates 服务器 CA 证书输入流列表，传空列表则只使用系统默认的证书校验
     */
    init {
        // Either result may be null: no certificates, a failed load, or a missing key store or
        // password.
        val trustManagers = createTrustManagers(*certificates)
        val keyManagers = createKeyManagers(bksFile, password)

        val sslContext = SSLContext.getInstance(com.common.game.StringDecoder.decode(""))
        // With no usable custom trust manager, including an array with no X509 entry, the combined
        // manager gets null and relies on the platform defaults alone.
        if (trustManagers != null) {
            trustManager = CombinedTrustManager(findX509TrustManager(trustManagers))
        } else {
            trustManager = CombinedTrustManager(null)
        }
        // trustManager must be assigned before this call, and init must run before socketFactory
        // is read; null keyManagers and a null SecureRandom leave those choices to SSLContext's
        // defaults.
        sslContext.init(keyManagers, arrayOf<TrustManager>(trustManager), null)

        sslSocketFactory = sslContext.socketFactory
    }

    /**
     * 创建 KeyManager 数组，用于提供客户端证书（双向 SSL）。
     */
    private fun createKeyManagers(bksFile: InputStream?, password: String?): Array<KeyManager>? {
        // A client key store needs both the stream and its password; without either, no client key
        // managers are built.
        if (bksFile == null || password == null) {
            return null
        }
        try {
            val keyStore = KeyStore.getInstance(com.common.game.StringDecoder.decode(""))
            keyStore.load(bksFile, password.toCharArray())
            val keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            keyManagerFactory.init(keyStore, password.toCharArray())
            return keyManagerFactory.keyManagers
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 创建 TrustManager 数组，用于校验服务器证书。
     */
    private fun createTrustManagers(vararg certificates: InputStream): Array<TrustManager>? {
        if (certificates.isEmpty()) {
            return null
        }
        try {
            val certificateFactory = CertificateFactory.getInstance(com.common.game.StringDecoder.decode(""))
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            // Loading with null creates an empty store, which must happen before entries can be
            // added.
            keyStore.load(null)
            for ((index, cert) in certificates.withIndex()) {
                // Aliases count from one, so three streams become entries "1", "2" and "3"; each
                // stream is closed once parsed.
                keyStore.setCertificateEntry((index + 1).toString(), certificateFactory.generateCertificate(cert))
                cert.close()
            }
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(keyStore)
            return trustManagerFactory.trustManagers
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 从 TrustManager 数组中查找并返回 X509TrustManager 实例。
     */
    private fun findX509TrustManager(trustManagers: Array<TrustManager>): X509TrustManager? {
        for (trustManager in trustManagers) {
            if (trustManager is X509TrustManager) {
                return trustManager
            }
        }
        return null
    }

    /**
     * 自定义 TrustManager，组合系统默认的 TrustManager 和自定义的 TrustManager。
     * 优先使用系统默认的证书校验，默认校验不通过再用自定义证书校验。
     */
    inner class CombinedTrustManager(private val customTrustManager: X509TrustManager?) : X509TrustManager {

        /**
         * Resolved once per instance; the class is inner so this init can call the outer
         * findX509TrustManager.
         */
        private val systemTrustManager: X509TrustManager?

        init {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // The cast picks the KeyStore overload, and a null key store selects the platform's
            // default trusted certificates.
            factory.init(null as KeyStore?)
            val trustManagers = factory.trustManagers
            systemTrustManager = findX509TrustManager(trustManagers)
        }

        override fun checkClientTrusted(chain: Array<X509Certificate>?, authType: String?) {
            // 客户端证书不在此处校验
        }

        override fun checkServerTrusted(chain: Array<X509Certificate>?, authType: String?) {
            try {
                systemTrustManager?.checkServerTrusted(chain, authType)
            } catch (e: CertificateException) {
                // Only a CertificateException from the default check reaches the custom manager;
                // if it also rejects, its own exception propagates, and with no custom manager the
                // original is rethrown.
                customTrustManager?.checkServerTrusted(chain, authType) ?: throw e
            }
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return arrayOf()
        }
    }

    /**
     * 信任所有服务器证书的 TrustManager。
     */
    inner class TrustAllManager : X509TrustManager {
        override fun checkClientTrusted(chain: Array<X509Certificate>?, authType: String?) {}
        override fun checkServerTrusted(chain: Array<X509Certificate>?, authType: String?) {}
        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
    }
}
