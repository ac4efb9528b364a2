/*
 * Each create call takes a repository from the Provider and builds a new fetcher.
 */
package app.attachment

import javax.inject.Provider
import app.repository.AttachmentRepository
import com.minonia.messaging.whitelabelmail.entity.Attachment

/**
 * A factory for AttachmentStreamFetcher
 */
class AttachmentStreamFetcherFactory(private val attachmentRepositoryProvider: Provider<AttachmentRepository>) {

    /**
     * A new fetcher per load keeps its stream field unshared between loads.
     */
    fun create(attachment: Attachment): AttachmentStreamFetcher =
        AttachmentStreamFetcher(attachmentRepositoryProvider.get(), attachment)
}
