/*
 * Exposes a root SSO mobile service built on the shared client base, which receives every
 * connection and auth setting.
 */
package com.minonia.dradavel.impl

import com.minonia.dradavel.AuthenticationStore
import com.minonia.dradavel.AvailabilityChecker
import com.minonia.dradavel.MessageListener
import com.minonia.dradavel.RootServiceProvider
import com.minonia.dradavel.service.SsoMobileService
import app.dradavel.rpc.SsoServiceImpl
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

internal class SsoServiceFactoryImpl(
    url: String, userAgent: String, xOwmApplication: String,
    clientId: String, securedConnection: Boolean, logger: MessageListener,
    authenticator: AuthenticationStore, network: AvailabilityChecker,
    sslSocketFactory: SSLSocketFactory?,
    trustManager: X509TrustManager?
) : BaseDradavelClient(
    url, userAgent, xOwmApplication, clientId, securedConnection, logger, authenticator, network,
    sslSocketFactory, trustManager
), RootServiceProvider {

    /**
     * Created on the first getRootService call from the authenticator, the network checker and the
     * base class's api and gson. After that, every call returns the same instance.
     */
    private val ssomobileService: SsoMobileService by lazy {
        SsoServiceImpl(
            authenticator,
            network,
            api,
            gson
        )
    }

    override fun getRootService(): SsoMobileService = ssomobileService
}
