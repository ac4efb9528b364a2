package com.minonia.dradavel.impl

import com.minonia.dradavel.MessageListener

/**
 * Passes every line from the HTTP logging interceptor to the listener unchanged.
 */
internal class LoggerAdapter(private val logger: MessageListener) : HttpLoggingInterceptor.b_2 {
    override fun a(message: String) {
        logger.onMessage(message)
    }
}
