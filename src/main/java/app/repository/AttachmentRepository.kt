/*
 * Declares attachment operations keyed by attachment id, message id, folder id or account id.
 * Every call is a plain blocking signature with no LiveData or callback. getFolderAttachments is
 * the only one that returns a paging factory.
 */
package app.repository

import android.net.Uri
import androidx.paging.PagingSource
import com.minonia.messaging.whitelabelmail.entity.Attachment
import java.io.InputStream

/**
 * The attachments' store (implemented by repository.impl.AttachmentRepositoryImpl): their rows,
 * their files on the device and their download from the server. The image loaders (app.attachment)
 * open their content.
 */
interface AttachmentRepository {
    /**
     * The two openers reach the same content, one from an entity the caller already has and one
     * from a row id.
     */
    fun openAttachmentStream(attachment: Attachment): InputStream

    fun openAttachmentStreamById(attachmentId: Long): InputStream

    fun addLocalAttachment(messageId: Long, contentUri: Uri, originalUri: Uri?, media: Boolean, inline: Boolean): Attachment
    fun deleteMessageAttachments(messageIds: List<Long>)
    fun addAttachment(messageId: Long, attachment: Attachment): Attachment
    fun getContentPath(attachment: Attachment): String
    /**
     * Returns a function rather than one source, because Paging needs a new PagingSource each time
     * the previous one is invalidated.
     */
    fun getFolderAttachments(folderId: Long): () -> PagingSource<Int, Attachment>
    fun getAttachment(attachmentId: Long): Attachment
    /**
     * Overloaded below: this form saves a whole entity and returns nothing, while the other takes
     * an id and content URIs and returns the resulting Attachment.
     */
    fun updateAttachment(attachment: Attachment)
    fun getAttachmentList(messageId: Long): List<Attachment>
    fun getAttachmentNames(folderId: Long): List<Attachment>
    fun copyAttachment(messageId: Long, id: Long): Attachment
    fun addMediaAttachment(messageId: Long, fileName: String): Long
    fun addStorageAttachment(attachmentId: Long, hugeMailAccountId: String, fileId: String?, path: String?): Attachment
    fun getMediaAttachments(accountId: Long): List<Attachment>
    fun resendMediaAttachments(attachmentIds: List<Long>): Int
    fun updateAttachment(attachmentId: Long, contentUri: Uri, originalUri: Uri?): Attachment
    fun hasDownloadedContent(attachment: Attachment): Boolean
    fun getLocalPath(attachment: Attachment): String
    fun purgeAttachments(messageId: Long)
    fun replaceAttachments(messageId: Long, attachments: List<Attachment>)
    fun deleteAttachment(attachmentId: Long)
    /**
     * Overloaded by parameter type: a single Long here is an account id, and the list form further
     * down takes folder ids.
     */
    fun deleteAttachments(accountId: Long)
    fun deleteAttachmentsForAccount(accountId: Long)
    fun downloadAttachment(attachment: Attachment)
    fun downloadMediaAttachment(attachment: Attachment, accountId: Long)
    /**
     * The list is read as folder ids, unlike the single-Long overload, which takes an account id.
     */
    fun deleteAttachments(folderIds: List<Long>)
}
