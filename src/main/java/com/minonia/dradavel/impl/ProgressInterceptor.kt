/*
 * Network interceptor that wraps a request body so upload progress can be reported. It does this
 * only when the request's plain tag is a ProgressListener.
 */
package com.minonia.dradavel.impl

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class ProgressInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()
        val taggedListener = request.tag()
        if (taggedListener != null && taggedListener is ProgressListener) {
            val originalBody = request.body
            if (originalBody != null) {
                // The method is kept and only the body is swapped, so every other part of the
                // request goes out unchanged.
                val progressBody = ProgressRequestBody(originalBody, taggedListener as ProgressListener)
                request = request.newBuilder().method(request.method, progressBody).build()
            }
        }
        return chain.proceed(request)
    }
}
