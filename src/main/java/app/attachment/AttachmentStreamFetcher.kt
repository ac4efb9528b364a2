/*
 * Opens an attachment's content for Glide: when Glide calls loadData, the repository opens a
 * stream for the stored Attachment and the fetcher passes it to the callback. The stream is kept
 * in a field so that cleanup, which Glide calls after loadData once the data is used or the load
 * ends, can close it.
 */
package app.attachment

import app.repository.AttachmentRepository
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.minonia.messaging.whitelabelmail.entity.Attachment
import java.io.IOException
import java.io.InputStream

/**
 * A [DataFetcher] implementation that fetches an [InputStream] using [AttachmentRepository]
 */
class AttachmentStreamFetcher(
    private val attachmentRepository: AttachmentRepository,
    private val attachment: Attachment
) : DataFetcher<InputStream> {
    /**
     * Stays null until loadData runs, so a cleanup before any load closes nothing.
     */
    private var stream: InputStream? = null
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream?>) {
        stream = attachmentRepository.openAttachmentStream(attachment)
        // The stream goes to Glide unread; Glide decodes from it and must not use it after
        // cleanup.
        callback.onDataReady(stream)
    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    /**
     * Close failures are ignored, since the data has already been handed over.
     */
    override fun cleanup() {
        try {
            if (stream != null) {
                stream!!.close()
            }
        } catch (e: IOException) {
            // No-op
        }
    }

    /**
     * loadData finishes in one synchronous call, so there is no pending work to stop.
     */
    override fun cancel() {
        //No-op
    }

    override fun getDataSource(): DataSource {
        // Tells Glide the bytes count as remote data, which its disk cache strategies weigh when
        // deciding what to store.
        return DataSource.REMOTE
    }
}
