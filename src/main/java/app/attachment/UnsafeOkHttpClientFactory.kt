/*
 * Builds an OkHttpClient that makes TLS connections through a "TLSv1.2" SSLContext and checks
 * server certificates with the platform's default trust managers. Any error during setup comes
 * back as an unchecked RuntimeException.
 */
package app.attachment

import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

class UnsafeOkHttpClientFactory {
    fun createClient(): OkHttpClient {
        try {
            // Validate certificate chains against the platform's trusted certificates
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory load the system's default trusted certificates.
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers = trustManagerFactory.trustManagers

            val sslContext = SSLContext.getInstance("TLSv1.2")
            sslContext.init(null, trustManagers, SecureRandom())

            val sslSocketFactory = sslContext.socketFactory
            val builder = OkHttpClient.Builder()
            // OkHttp needs the X509TrustManager that matches the socket factory. The first trust
            // manager is cast to that type.
            builder.sslSocketFactory(sslSocketFactory, trustManagers[0] as X509TrustManager)
            return builder.build()
        } catch (e: Exception) {
            // Wraps the checked errors from setup, and a failed cast, so that callers see one
            // unchecked exception.
            throw RuntimeException(e)
        }
    }
}
