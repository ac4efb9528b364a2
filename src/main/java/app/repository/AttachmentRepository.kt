package app.repository

import com.minonia.messaging.whitelabelmail.entity.Attachment
import java.io.InputStream

/**
 * The attachments' store (implemented by repository.impl.AttachmentRepositoryImpl). Here with the
 * members the image loaders (app.attachment) call; the repository's other callers name the rest.
 */
interface AttachmentRepository {
    fun openAttachmentStream(attachment: Attachment): InputStream

    fun openAttachmentStreamById(attachmentId: Long): InputStream
}
