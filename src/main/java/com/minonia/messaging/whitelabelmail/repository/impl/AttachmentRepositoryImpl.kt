/*
 * Manages attachment rows and the files kept for them on the device. Each attachment gets a
 * directory keyed by its id, which holds a content file and, optionally, an original file; both
 * are named from the attachment name after it is made safe for the file system. Local attachments
 * are read from content or file URIs, written into that directory and recorded through the
 * attachment DAO. Remote ones are streamed from the resource service and saved as content when
 * downloaded. When an add, copy or download step fails with an IOException, the attachment
 * directory is removed (and, for add and copy, the row too) before the error is rethrown as
 * RepositoryException.
 */
package com.minonia.messaging.whitelabelmail.repository.impl

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import androidx.paging.PagingSource
import app.messaging.StringLookup as AttachmentPathResolver
import com.google.auto.value.AutoValue
import com.minonia.messaging.whitelabelmail.entity.Attachment
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.dradavel.DradavelException
import com.minonia.dradavel.service.ResourceService
import app.accounts.AttachmentDao
import app.accounts.AccountDao as ExternalAccountDao
import app.accounts.FolderDao
import app.accounts.MessageDao
import fileio.FileFactory
import files.FileInputStreamFactory
import files.FileOutputStreamFactory
import filecopy.FileCopier as IOUtils
import java.io.IOException
import java.io.InputStream
import app.log.LogDispatcher as Log
import media.MediaFile
import app.repository.AttachmentRepository
import app.repository.AuthenticationRepository
import threading.ThreadGuard as ThreadUtils

/**
 * The first four parameters are handed to BaseRepository and not stored here. dradavelConverter
 * and getAuthToken, which the stream methods use, are therefore reached through the base class.
 */
class AttachmentRepositoryImpl (
        threadUtils: ThreadUtils,
        log: Log,
        dradavelConverter: DradavelConverter,
        authenticationRepository: AuthenticationRepository,
        private val attachmentPathResolver: AttachmentPathResolver,
        private val fileFactory: FileFactory,
        private val fileOutputStreamFactory: FileOutputStreamFactory,
        private val fileInputStreamFactory: FileInputStreamFactory,
        private val resourceService: ResourceService,
        private val attachmentDao: AttachmentDao,
        private val messageDao: MessageDao,
        private val folderDao: FolderDao,
        private val externalAccountDao: ExternalAccountDao,
        private val ioUtils: IOUtils,
        private val contentResolver: ContentResolver,
        private val mediaFile: MediaFile) : BaseRepository (
        threadUtils,
        log,
        dradavelConverter,
        authenticationRepository), AttachmentRepository {
    /**
     * Both URIs are checked up front, so an unsupported scheme fails with IllegalArgumentException
     * before any row or file exists. The row is inserted before the content is written because the
     * content directory is keyed by the id the DAO returns. attachment tracks the latest built or
     * inserted value, so the catch block can remove that value's directory and row.
     */
    override fun addLocalAttachment(messageId: Long, contentUri: Uri, originalUri: Uri?, media: Boolean,
            inline: Boolean): Attachment {
        var attachment: Attachment? = null

        checkThreading()
        assertUris(contentUri, originalUri)

        val added = try {
            val contentData = copyFromUri(contentUri)

            val built = Attachment.newBuilder()
                    .resolver(LOCAL_TYPE)
                    .contentType(contentData.type)
                    .setName(contentData.name)
                    .estimatedSize(contentData.size)
                    .setInline(inline)
                    .build()
            attachment = built

            // addAttachment sets the message id and version, and inserted carries the id from the
            // DAO, which the content path needs.
            val inserted = addAttachment(messageId, built)
            attachment = inserted

            copyToLocalContent(inserted, contentData)
            inserted
        } catch (e : IOException) {
            attachment?.let {
                deleteContent(it)
                attachmentDao.deleteById(it.id)
            }

            throw RepositoryException("Failed to copy attachment content", e)
        }

       // Runs outside the try so its failure is reported with its own message; a null originalUri
       // skips it.
       copyLocalOriginal(originalUri, added)

        return added
    }

    /**
     * Ids are purged one at a time, so a failure partway leaves the earlier messages already
     * purged.
     */
    override fun deleteMessageAttachments(messageIds: List<Long>) {
        checkThreading()

        messageIds.forEach { id -> purgeAttachments(id) }
    }

    /**
     * Version is 0 for inline attachments; otherwise it is the count of rows already stored for
     * the message, so non-inline ones are numbered in insertion order. With two existing rows, the
     * new one gets version 2. The returned copy carries the id that insert returned.
     */
    override fun addAttachment(messageId: Long, attachment: Attachment): Attachment {
        checkThreading()

        val fixed = attachment.toBuilder()
                .setMessageId(messageId)
                .setVersion(if (attachment.isInline) 0 else attachmentDao.countByMessageId(messageId))
                .build()

        return fixed.toBuilder()
                .setId(attachmentDao.insert(fixed))
                .build()
    }

    /**
     * The path depends on both the id and the sanitised name, so renaming an attachment changes
     * where its content is expected.
     */
    override fun getContentPath(attachment: Attachment): String {
        // A name such as a MIME type may contain "/", which is not allowed in a file name
        val fileName: String? = toFileName(attachment.name)

        return attachmentPathResolver.getContentFilePath(attachment.id, fileName)
    }

    /**
     * For example, "image/png" becomes "image-png", "." becomes "-" and ".." becomes "--", so the
     * name cannot point at the current or parent directory. Null stays null and is passed on to
     * the path resolver.
     */
    private fun toFileName(name: String?): String? {
        if (name == null) return null
        val fileName = name.replace("/", "-")
        return if (fileName == "." || fileName == "..") fileName.replace(".", "-") else fileName
    }

    /**
     * True when the original file at getLocalPath exists; copyStoredContent uses this to decide
     * whether there is an original to copy.
     */
    fun isContentStored(attachment: Attachment): Boolean {
        return fileFactory.create(getLocalPath(attachment)).exists()
    }

    /**
     * Returns a factory rather than a source, so each call builds a fresh PagingSource for the
     * folder, which paging requires after a source is invalidated.
     */
    override fun getFolderAttachments(folderId: Long): () -> PagingSource<Int, Attachment> {
        return { attachmentDao.observePagedByFolderId(folderId) }
    }

    /**
     * A missing id becomes IllegalArgumentException with the id in its message.
     */
    override fun getAttachment(attachmentId: Long): Attachment {
        checkThreading()

        return attachmentDao.findById(attachmentId)
                ?: throw IllegalArgumentException("No such attachment: $attachmentId")
    }

    /**
     * Writes the attachment's resolver, part, content type, name and sizes exactly as given.
     */
    override fun updateAttachment(attachment: Attachment) {
        checkThreading()

        attachmentDao.update(attachment.toBuilder()
                .resolver(attachment.resolver)
                .part(attachment.part)
                .contentType(attachment.contentType)
                .setName(attachment.name)
                .estimatedSize(attachment.estimatedSize)
                .size(attachment.size)
                .build())
    }

    override fun getAttachmentList(messageId: Long): List<Attachment> {
        checkThreading()

        return attachmentDao.findByMessageId(messageId)
    }

    /**
     * Summaries are collected per message, in the order getFolderMessageIds returns the ids, and
     * flattened into one list.
     */
    override fun getAttachmentNames(folderId: Long): List<Attachment> {
        checkThreading()

        return messageDao.getFolderMessageIds(folderId).flatMap { attachmentDao.findSummariesByMessageId(it) }
    }

    /**
     * Ids from messageDao.getPartIds are handed to deleteMessageAttachments, which purges each
     * id's files and rows.
     */
    fun clearMessageAttachments(folderId: Long) {
        checkThreading()

        deleteMessageAttachments(messageDao.getPartIds(folderId))
    }

    /**
     * The id is reset to 0 before insert so the DAO stores a new row; the message id changes while
     * version, name and the other fields are kept. Both the downloaded content and the stored
     * original are copied into the new id's directory. If either copy fails, the copy's directory
     * and row are removed.
     */
    override fun copyAttachment(messageId: Long, id: Long): Attachment {
        checkThreading()

        val original = getAttachment(id)

        val attachment = original.toBuilder()
                .setId(0L)
                .setMessageId(messageId)
                .build()

        val inserted = attachment.toBuilder()
                .setId(attachmentDao.insert(attachment))
                .build()

        try {
            copyLocalContent(original, inserted)
            copyStoredContent(original, inserted)
        } catch (e : IOException) {
            deleteContent(inserted)
            attachmentDao.deleteById(inserted.id)

            throw RepositoryException("Failed to copy attachment", e)
        }

        return inserted
    }

    /**
     * Returns only the new row id; the media row is inline, has version 0 and uses the mail
     * resolver.
     */
    override fun addMediaAttachment(messageId: Long, fileName: String): Long {
        checkThreading()

        return attachmentDao.insert(Attachment.newBuilder()
                .setMessageId(messageId)
                .resolver(MAIL_TYPE)
                .setName(fileName)
                .setVersion(0)
                .setInline(true)
                .build())
    }

    override fun addStorageAttachment(attachmentId: Long, hugeMailAccountId: String, fileId: String?,
            path : String?): Attachment {
        checkThreading()

        // The stored attachment becomes a link to a file in storage. Its resolver, account, file
        // id and expiry date (the storage file's, passed as path) are replaced, and its content type becomes generic.
        val attachment = getAttachment(attachmentId)
                .toBuilder()
                .resolver(STORAGE_TYPE)
                .accountId(hugeMailAccountId)
                .fileId(fileId)
                .type("link")
                .contentType("application/octet-stream")
                .setChecksum(path)
                .setDownloaded(true)
                .build()

        // The whole rebuilt attachment is written, and that same value is returned.
        attachmentDao.update(attachment)

        return attachment
    }

    override fun getMediaAttachments(accountId: Long): List<Attachment> {
        checkThreading()

        return attachmentDao.findMediaByAccountId(accountId)
    }

    /**
     * Returns whatever count deleteByIds reports for the given ids.
     */
    override fun resendMediaAttachments(attachmentIds: List<Long>): Int {
        checkThreading()

        return attachmentDao.deleteByIds(attachmentIds)
    }

    /**
     * Only Local attachments may be replaced; any other resolver fails with
     * IllegalArgumentException before a file is touched.
     */
    override fun updateAttachment(attachmentId: Long, contentUri: Uri, originalUri: Uri?): Attachment {
        checkThreading()
        assertUris(contentUri, originalUri)

        val original = getAttachment(attachmentId)

        if (LOCAL_TYPE != original.resolver) {
            throw IllegalArgumentException("Cannot update non-local attachment: $attachmentId")
        }

        val attachmentFolder = attachmentPathResolver.getAttachmentDir(attachmentId)

        // Clears both the content and original files first, so files named after the old name do
        // not remain when the new source brings a different name.
        ioUtils.deleteFolder(attachmentFolder)

        // Id, message id, version and resolver are kept; only the name, content type and estimated
        // size come from the new source.
        val attachment = try {
            val contentData = copyFromUri(contentUri)

            val updated = original.toBuilder()
                    .setName(contentData.name)
                    .contentType(contentData.type)
                    .estimatedSize(contentData.size)
                    .build()

            attachmentDao.update(updated)

            copyToLocalContent(updated, contentData)
            updated
        } catch (e : IOException) {
            // The row is kept here; if the failure happens after update, the row already holds the
            // new name and type.
            throw RepositoryException("Failed to copy attachment content", e)
        }

        // If copying the original fails, copyLocalOriginal deletes this attachment's directory and
        // its row.
        copyLocalOriginal(originalUri, attachment)

        return attachment
    }

    /**
     * Returns an AttachmentContent holding an open stream that the caller must close, which
     * copyStreamToFile does. Content URIs take name and size from the provider query and type from
     * getType, which may be null. File URIs take them from the file itself and from the MIME
     * lookup on its path. Any other scheme, or a missing row, path or file, raises IOException,
     * which callers turn into RepositoryException.
     */
    private fun copyFromUri(uri: Uri): AttachmentContent {
        return when (uri.scheme) {
            "content" -> contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null).use { cursor ->
                val contentData = AttachmentContent.newBuilder()
                // A null cursor and an empty one both mean the URI cannot be read; use closes the
                // cursor even when this throws.
                if (cursor == null || !cursor.moveToFirst()) {
                    throw IOException("Content uri not found: $uri")
                }
                // Column order follows arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE): index 0 is the name and index
                // 1 is the size.
                contentData.name(cursor.getString(0)).setSize(cursor.getLong(1))
                // The stream is opened inside the cursor block but outlives it; use closes only
                // the cursor.
                val inputStream = contentResolver.openInputStream(uri)
                        ?: throw IOException("Could not open input stream for content uri: $uri")
                contentData
                        .type(contentResolver.getType(uri))
                        .inputStream(inputStream)
                        .build()
            }
            "file" -> {
                val path = uri.path ?: throw IOException("No path in URI: $uri")
                val file = fileFactory.create(path)
                // Directories are rejected as well as missing paths, before their length or type
                // is read.
                if (!file.exists() || !file.isFile) throw IOException("File does not exist or is a directory: $file")
                val contentData = AttachmentContent.newBuilder()
                        .name(file.name)
                        .setSize(file.length())
                        .type(mediaFile.getMimeType(file.path))
                contentData
                        .inputStream(fileInputStreamFactory.open(file.path))
                        .build()
            }
            else -> throw IOException("Unsupported uri scheme: $uri")
        }
    }

    /**
     * The content directory for the id must exist before the output stream opens, so ensureFolder
     * runs first; the file name then comes from getContentPath.
     */
    private fun copyToLocalContent(attachment: Attachment, contentData: AttachmentContent) {
        val contentFolder = attachmentPathResolver.getContentPath(attachment.id)

        ensureFolder(contentFolder)

        copyStreamToFile(contentData.inputStream, getContentPath(attachment))
    }

    /**
     * A null uri means there is no original, and nothing is written. On IOException the
     * attachment's whole directory and its row are removed, whether the call came from
     * addLocalAttachment or updateAttachment.
     */
    private fun copyLocalOriginal(uri: Uri?, attachment: Attachment) {
        if (uri != null) {
            try {
                val streamData = copyFromUri(uri)

                ensureFolder(attachmentPathResolver.getOriginalPath(attachment.id))
                copyStreamToFile(streamData.inputStream, getLocalPath(attachment))
            } catch (e : IOException) {
                deleteContent(attachment)
                attachmentDao.deleteById(attachment.id)

                throw RepositoryException("Failed to copy original attachment content", e)
            }
        }
    }

    /**
     * The input stream is closed in finally even when opening the output fails; use closes the
     * output stream after copying.
     */
    private fun copyStreamToFile(stream: InputStream, filePath: String) {
        try {
            fileOutputStreamFactory.open(filePath).use {
                ioUtils.copyStream(stream, it)
            }
        } finally {
            ioUtils.closeQuietly(stream)
        }
    }

    /**
     * Does nothing when the original has no downloaded content file.
     */
    private fun copyLocalContent(original: Attachment, copy: Attachment) {
        if (hasDownloadedContent(original)) {
            fileInputStreamFactory.open(getContentPath(original)).use { srcStream ->
                ensureFolder(attachmentPathResolver.getContentPath(copy.id))
                copyStreamToFile(srcStream, getContentPath(copy))
            }
        }
    }

    /**
     * The stored original lives at getLocalPath, under getOriginalPath, and is copied only if
     * isContentStored finds it.
     */
    private fun copyStoredContent(source: Attachment, target: Attachment) {
        if (isContentStored(source)) {
            fileInputStreamFactory.open(getLocalPath(source)).use { inputStream ->
                ensureFolder(attachmentPathResolver.getOriginalPath(target.id))
                copyStreamToFile(inputStream, getLocalPath(target))
            }
        }
    }

    /**
     * Only checks that the content file exists, not its size or completeness.
     */
    override fun hasDownloadedContent(attachment: Attachment): Boolean {
        return fileFactory.create(getContentPath(attachment)).exists()
    }

    override fun getLocalPath(attachment: Attachment): String {
        return attachmentPathResolver.getFilePath(attachment.id, toFileName(attachment.name))
    }

    /**
     * Removes the whole per-attachment directory, so content and original are deleted together.
     */
    private fun deleteContent(attachment: Attachment) {
        ioUtils.deleteFolder(attachmentPathResolver.getAttachmentDir(attachment.id))
    }

    private fun deleteContents(attachments: List<Attachment>) {
        attachments.forEach { deleteContent(it)}
    }

    /**
     * Inline files are kept per message rather than per attachment, so they are removed by message
     * id.
     */
    private fun deleteMessageContent(messageId: Long) {
        ioUtils.deleteFolder(attachmentPathResolver.getInlinePath(messageId))
    }

    /**
     * Order matters: the rows are read first to find which directories to delete, then the
     * message's inline directory goes, and only then are the rows deleted.
     */
    override fun purgeAttachments(messageId: Long) {
        checkThreading()

        deleteContents(attachmentDao.findAllByMessageId(messageId))

        deleteMessageContent(messageId)

        attachmentDao.deleteByMessageId(messageId)
    }

    /**
     * An existing directory is accepted as it is; an existing non-directory, or a failed mkdirs,
     * raises IOException.
     */
    private fun ensureFolder(path: String) {
        val folder = fileFactory.create(path)

        if (folder.exists() && !folder.isDirectory) {
            throw IOException("File already exists but is not folder: $path")
        }

        if (!folder.exists() && !folder.mkdirs()) {
            throw IOException("Failed to create folder: $path")
        }
    }

    /**
     * The account is looked up from the attachment's message id; a missing link raises
     * IllegalStateException.
     */
    private fun getAccountId(attachment: Attachment): Long {
        return attachmentDao.findAuthenticationId(attachment.messageId)
                ?: throw IllegalStateException("Account not found")
    }

    /**
     * Serves only locally downloaded content, and the caller owns and must close the returned
     * stream.
     */
    override fun openAttachmentStreamById(attachmentId: Long): InputStream {
        checkThreading()

        val attachment = getAttachment(attachmentId)

        if (!hasDownloadedContent(attachment)) {
            throw IllegalStateException("Attachment content not available: $attachmentId")
        }

        return fileInputStreamFactory.open(getContentPath(attachment))
    }

    /**
     * Makes the stored list for the message match attachments; inline entries are rejected before
     * anything changes.
     */
    override fun replaceAttachments(messageId: Long, attachments: List<Attachment>) {
        checkThreading()

        attachments.forEach { attachment ->
            if (attachment.isInline) {
                throw IllegalArgumentException("Attachment is inline: $attachment")
            }
        }

        val deletes = mutableListOf<Attachment>()
        val inserts = mutableListOf<Attachment>()
        val updates = mutableListOf<Attachment>()

        val previous = attachmentDao.findByMessageId(messageId)

        previous.forEach { attachment ->
            if (!containsId(attachments, attachment.id)) deletes.add(attachment)
        }

        // Each entry's version becomes its position in the list and its message id is set. For
        // example, with stored ids 5 and 7 and a new list of id 5 then a new id 0, id 7 goes to
        // deletes, id 5 becomes an update with version 0 and the new entry an insert with version
        // 1.
        val positioned = ArrayList<Attachment>(attachments.size)

        for (index in attachments.indices) {
            positioned.add(attachments[index].toBuilder()
                    .setMessageId(messageId)
                    .setVersion(index)
                    .build())
        }

        // Matching is by id only, so any entry whose id is not among this message's stored rows is
        // inserted.
        positioned.forEach { attachment ->
            if (containsId(previous, attachment.id)) updates.add(attachment) else inserts.add(attachment)
        }

        // Files of removed attachments are deleted before the DAO change; the DAO call is skipped
        // only when all three lists are empty.
        deleteContents(deletes)

        if (!(inserts.isEmpty() && updates.isEmpty() && deletes.isEmpty()))
            attachmentDao.applyChanges(inserts, updates, deletes)
    }

    /**
     * Removes the directory first, then the row, by id alone; there is no check that the
     * attachment exists.
     */
    override fun deleteAttachment(attachmentId: Long) {
        checkThreading()

        ioUtils.deleteFolder(attachmentPathResolver.getAttachmentDir(attachmentId))
        attachmentDao.deleteById(attachmentId)
    }

    /**
     * Clears every folder of the account through clearMessageAttachments.
     */
    override fun deleteAttachments(accountId: Long) {
        checkThreading()

        folderDao.findIdsByAccount(accountId).forEach { clearMessageAttachments(it) }
    }

    /**
     * Each id from findIdsByOwner is passed to deleteAttachments(Long) as an account id.
     */
    override fun deleteAttachmentsForAccount(accountId: Long) {
        checkThreading()

        externalAccountDao.findIdsByOwner(accountId).forEach {
            deleteAttachments(it)
        }
    }

    /**
     * Linear scan; replaceAttachments calls it once per item, so the cost grows with the product
     * of both list sizes.
     */
    private fun containsId(attachments: List<Attachment>, id: Long): Boolean {
        attachments.forEach {
            if (it.id == id) return true
        }

        return false
    }

    /**
     * Refuses to run when the content file already exists. A failure to create the folder throws
     * RepositoryException directly. Both streams are closed by use; on IOException the whole
     * attachment directory, original included, is deleted while the row stays.
     */
    override fun downloadAttachment(attachment: Attachment) {
        checkThreading()

        val contentPath = getContentPath(attachment)

        if (fileFactory.create(contentPath).exists()) {
            throw IllegalArgumentException("Attachment is already downloaded")
        }

        val contentFolder = fileFactory.create(attachmentPathResolver.getContentPath(attachment.id))

        if (!contentFolder.exists() && !contentFolder.mkdirs()) {
            throw RepositoryException("Failed to create attachment content folder: $contentFolder")
        }

        try {
            openAttachmentStream(attachment).use { inputStream ->
                fileOutputStreamFactory.open(contentPath).use {
                    ioUtils.copyStream(inputStream, it)
                }
            }
        } catch (e : IOException) {
            deleteContent(attachment)

            throw RepositoryException("Failed to download attachment", e)
        }
    }

    /**
     * Works like downloadAttachment, but the stream comes from openMediaStream using the caller's
     * accountId instead of the account found from the message.
     */
    override fun downloadMediaAttachment(attachment: Attachment, accountId: Long) {
        checkThreading()

        val path = getContentPath(attachment)

        if (fileFactory.create(path).exists()) {
            throw IllegalArgumentException("Attachment is already downloaded")
        }

        val contentFolder = fileFactory.create(attachmentPathResolver.getContentPath(attachment.id))

        if (!contentFolder.exists() && !contentFolder.mkdirs()) {
            throw RepositoryException("Failed to create attachment content folder: $contentFolder")
        }

        try {
            openMediaStream(attachment, accountId).use { inputStream ->
                fileOutputStreamFactory.open(path).use {
                    ioUtils.copyStream(inputStream, it)
                }
            }
        } catch (e : IOException) {
            deleteContent(attachment)

            throw RepositoryException("Failed to download attachment", e)
        }
    }

    /**
     * A null response or a null stream becomes RepositoryException, and a DradavelException from
     * the service is wrapped the same way; the caller closes the returned stream.
     */
    fun openMediaStream(attachment: Attachment, accountId: Long): InputStream {
        checkThreading()

        try {
            return resourceService.downloadResource(
                    getAuthToken(accountId),
                    ResourceService.ResourceDownloadParams.newBuilder()
                            .setDescriptor(dradavelConverter.toResourceDescriptor(attachment)).build()
            )?.inputStream ?: throw RepositoryException("Failed to download attachment")
        } catch (e : DradavelException) {
            throw RepositoryException("Failed to download attachment", e)
        }
    }

    /**
     * The token is fetched for the account linked to the attachment's message, so an unlinked
     * message raises IllegalStateException from getAccountId rather than RepositoryException.
     */
    override fun openAttachmentStream(attachment: Attachment): InputStream {
        checkThreading()

        try {
            return resourceService.downloadResource(
                    getAuthToken(getAccountId(attachment)),
                    ResourceService.ResourceDownloadParams.newBuilder()
                            .setDescriptor(dradavelConverter.toResourceDescriptor(attachment)).build()
            )?.inputStream ?: throw RepositoryException("Failed to download attachment")
        } catch (e : DradavelException) {
            throw RepositoryException("Failed to download attachment", e)
        }
    }

    /**
     * Null passes because the original URI is optional; only the content and file schemes match
     * what copyFromUri can read.
     */
    private fun assertUri(uri: Uri?) {
        if (uri != null && "content" != uri.scheme && "file" != uri.scheme) {
            throw IllegalArgumentException("Unsupported uri scheme: $uri")
        }
    }

    private fun assertUris(vararg uris: Uri?) {
        for (uri in uris) {
            assertUri(uri)
        }
    }

    /**
     * Applies the same per-folder clearing as the account overload to an explicit list of folder
     * ids.
     */
    override fun deleteAttachments(folderIds: List<Long>) {
        checkThreading()

        folderIds.forEach { clearMessageAttachments(it) }
    }

    /**
     * Resolver values stored on attachments; updateAttachment with URIs accepts only LOCAL_TYPE.
     */
    companion object {
        private val LOCAL_TYPE = "Local"
        private val MAIL_TYPE = "Mail"
        private val STORAGE_TYPE = "Storage"
    }

    /**
     * Carries what copyFromUri read: an open stream plus the name, size and nullable content type.
     * copyToLocalContent writes it out, and copyLocalOriginal writes out its stream.
     */
    @AutoValue
    abstract class AttachmentContent {
        abstract val inputStream: InputStream
        abstract val name: String
        abstract val size: Long
        abstract val type: String?

        @AutoValue.Builder
        interface Builder {
            fun inputStream(inputStream: InputStream): Builder
            fun name(name: String): Builder
            fun setSize(size: Long): Builder
            fun type(type: String?): Builder
            fun build(): AttachmentContent
        }

        companion object {
            fun newBuilder(): Builder {
                return AutoValueAttachmentContent.AttachmentDataBuilder()
            }
        }
    }
}
