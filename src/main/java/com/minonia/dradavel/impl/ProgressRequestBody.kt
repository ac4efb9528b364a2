/*
 * Request body that passes content type and length through to a wrapped body. It counts the bytes
 * that body writes and reports the running total to an optional listener.
 */
package com.minonia.dradavel.impl

import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

import okhttp3.MediaType
import okhttp3.RequestBody

internal class ProgressRequestBody(private val delegate: RequestBody, private val listener: ProgressListener?) : RequestBody() {
    override fun contentType(): MediaType? {
        return delegate.contentType()
    }

    override fun contentLength(): Long {
        return delegate.contentLength()
    }

    override fun writeTo(sink: BufferedSink) {
        val countingSink = CountingSink(sink)
        val bufferedSink = countingSink.buffer()
        delegate.writeTo(bufferedSink)
        // Without this flush, bytes still held in the buffer would never reach the counting sink
        // or the real sink.
        bufferedSink.flush()
    }

    private inner class CountingSink(delegate: Sink) : ForwardingSink(delegate) {
        private var bytesWritten: Long = 0
        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            // The count is cumulative. For example, writes of 8192 and then 100 bytes report 8192
            // and then 8292.
            bytesWritten += byteCount
            if (listener != null) {
                listener.onProgress(bytesWritten)
            }
        }

    }
}
