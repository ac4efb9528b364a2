/*
 * Builds one fetcher per Uri, with a repository taken from the Provider at that moment.
 */
package app.attachment

import android.net.Uri
import javax.inject.Provider
import app.repository.AttachmentRepository

/**
 * A factory for AttachmentUriStreamFetcher
 */
class AttachmentUriStreamFetcherFactory(private val attachmentRepositoryProvider: Provider<AttachmentRepository>) {

    fun create(attachmentUri: Uri): AttachmentUriStreamFetcher =
        AttachmentUriStreamFetcher(attachmentRepositoryProvider.get(), attachmentUri)
}
