/*
 * Forwards OkHttp's HTTP log lines to the library's message listener.
 */
package com.minonia.dradavel.impl

import com.minonia.dradavel.MessageListener
import okhttp3.logging.HttpLoggingInterceptor

internal class LoggerAdapter(private val logger: MessageListener) : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        logger.onMessage(message)
    }
}
