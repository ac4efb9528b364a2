/*
 * Opens attachment content for Glide from an "attachment" scheme Uri. The attachment id is read
 * from the Uri, and the repository opens a stream by that id. The stream is kept in a field so
 * that cleanup can close it after Glide has used the data.
 */
package app.attachment

import android.net.Uri
import app.repository.AttachmentRepository
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import java.io.IOException
import java.io.InputStream

/**
 * A [DataFetcher] implementation that fetches an [InputStream] using [AttachmentRepository]
 */
class AttachmentUriStreamFetcher(
    private val attachmentRepository: AttachmentRepository,
    private val attachmentUri: Uri
) : DataFetcher<InputStream> {
    private var stream: InputStream? = null
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream?>) {
        // Example: "attachment:42" has the scheme-specific part "42", which gives id 42L.
        // Non-numeric text makes toLong throw NumberFormatException out of loadData.
        val attachmentId = attachmentUri.schemeSpecificPart.toLong()
        stream = attachmentRepository.openAttachmentStreamById(attachmentId)
        callback.onDataReady(stream)
    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    /**
     * Does nothing if loadData never ran, and ignores close failures.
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
     * The stream is opened synchronously, so nothing is left to interrupt.
     */
    override fun cancel() {
        //No-op
    }

    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }
}
