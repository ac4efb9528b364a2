package app.attachment

import android.net.Uri
import app.inject.InstanceSource
import app.repository.AttachmentRepository

/**
 * A factory for AttachmentUriStreamFetcher
 */
class AttachmentUriStreamFetcherFactory(private val attachmentRepositoryProvider: InstanceSource<AttachmentRepository>) {

    /**
     * Asks the provider for a repository each time a fetcher is created.
     */
    fun create(attachmentUri: Uri): AttachmentUriStreamFetcher =
        AttachmentUriStreamFetcher(attachmentRepositoryProvider.get(), attachmentUri)
}
