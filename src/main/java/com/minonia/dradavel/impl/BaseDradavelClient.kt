/*
 * Builds the shared HTTP stack and JSON setup that concrete clients inherit. The constructor
 * registers the auth interceptor as an application interceptor. It registers logging, and optional
 * progress reporting, as network interceptors, and optionally installs a custom TLS socket
 * factory. It then creates one Gson instance with the library's type adapter factories, and hands
 * the built client and that Gson to the JSON-RPC transport stored in api.
 */
package com.minonia.dradavel.impl

import com.dampcake.gson.immutable.ImmutableAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.minonia.dradavel.AuthenticationStore
import com.minonia.dradavel.AvailabilityChecker
import com.minonia.dradavel.MessageListener
import com.minonia.dradavel.DradavelTypeAdapterFactory
import com.minonia.dradavel.model.BaseContact
import com.minonia.dradavel.model.SmartObject
import com.minonia.dradavel.model.StorageItem
import com.minonia.dradavel.model.DradavelResourceDescriptor

import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

abstract class BaseDradavelClient(
        url: String,
        userAgent: String,
        xOwmApplication: String,
        clientId: String,
        withProgress: Boolean,
        logger: MessageListener,
        authenticator: AuthenticationStore,
        network: AvailabilityChecker,
        factory: SSLSocketFactory?,
        manager: X509TrustManager?) {
    protected val authenticator: AuthenticationStore
    protected val network: AvailabilityChecker
    protected val gson: Gson
    protected val api: JsonRpcTransport

    init {
        this.authenticator = authenticator
        this.network = network
        val builder = OkHttpClient.Builder()
        // OkHttp runs application interceptors before network interceptors, so the logging
        // interceptor sees the auth headers already added and the internal userName header already
        // removed.
        builder.addInterceptor(AuthInterceptor(authenticator, userAgent, xOwmApplication, clientId))
        // Five minutes allows long server operations or large transfers.
        builder.readTimeout(300, TimeUnit.SECONDS)
        builder.addNetworkInterceptor(HttpLoggingInterceptor(LoggerAdapter(logger)))
        if (withProgress) {
            builder.addNetworkInterceptor(ProgressInterceptor())
        }
        // A custom TLS setup is applied only when both the factory and trust manager are given.
        // Otherwise OkHttp's default is kept.
        if (factory != null && manager != null) {
            builder.sslSocketFactory(factory, manager)
        }
        // The same Gson is given to the transport, so requests are serialized with these adapters.
        gson = GsonBuilder()
                .registerTypeAdapterFactory(ImmutableAdapterFactory.forGuava())
                .registerTypeAdapterFactory(DradavelTypeAdapterFactory.create())
                .registerTypeAdapterFactory(SmartObject.smartObjectTypeAdapterFactory)
                .registerTypeAdapterFactory(BaseContact.getBaseContactTypeAdapterFactory())
                .registerTypeAdapterFactory(DradavelResourceDescriptor.getDradavelResourceDescriptorTypeAdapterFactory())
                .registerTypeAdapterFactory(StorageItem.storageItemTypeAdapterFactory)
                .create()
        api = DradavelHttpApi(url, builder.build(), gson)
    }
}
