package com.minonia.dradavel.impl

import I6.e_2
import I6.f_2
import I6.h_2
import I6.n_2
import I6.w_2

import okhttp3.MediaType
import okhttp3.RequestBody

internal class ProgressRequestBody(private val delegate: RequestBody, private val listener: ProgressListener?) : RequestBody() {
    override fun b(): MediaType? {
        return delegate.b()
    }

    /**
     * The listener gets the running total of bytes written so far. For example, writes of 8192 and
     * then 100 bytes report 8192 and then 8292.
     */
    override fun writeTo(sink: f_2) {
        val countingSink = CountingSink(sink)
        val bufferedSink = n_2.a(countingSink)
        delegate.writeTo(bufferedSink)
        // Without this flush, buffered bytes would never reach the counting sink and the final
        // progress report would be lost.
        bufferedSink.flush()
    }

    private inner class CountingSink(delegate: w_2) : h_2(delegate) {
        private var bytesWritten: Long = 0
        override fun y(source: e_2, byteCount: Long) {
            super.y(source, byteCount)
            bytesWritten += byteCount
            // With no listener, bytes are still counted but nothing is reported.
            if (listener != null) {
                listener.onProgress(bytesWritten)
            }
        }

    }
}
