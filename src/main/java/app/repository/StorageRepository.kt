/*
 * Declares the cloud storage calls the app makes: listing storage accounts, reading a quota,
 * making folders, uploading a file, starting a sync job, and turning a stored file into a file,
 * link or thumbnail attachment. Where a Long id is taken, it comes before the string accountId.
 * The three attachment factories take only the account and file ids plus optional details.
 */
package app.repository

import com.minonia.messaging.whitelabelmail.entity.Attachment
import com.minonia.messaging.whitelabelmail.entity.StorageAccount2
import com.minonia.messaging.whitelabelmail.entity.StorageFile
import com.minonia.messaging.whitelabelmail.entity.StorageFolder
import com.minonia.messaging.whitelabelmail.entity.StorageQuota2
import com.minonia.messaging.whitelabelmail.entity.StorageTypeFilter

/** The account's cloud storage on the server: accounts, quota, folders, files and attachments made from them. */
interface StorageRepository {
    /**
     * contentType, name and size are nullable, so an attachment can be requested knowing only the
     * account and file ids.
     */
    fun createFileAttachment(accountId: String, fileId: String, contentType: String?, name: String?, size: Long?): Attachment
    fun createFolder(id: Long, accountId: String, parentId: String?, folderName: String): StorageFolder
    fun createThumbnailAttachment(accountId: String, fileId: String, thumbnailFileId: String?): Attachment
    fun getStorageAccounts(id: Long): List<StorageAccount2>
    fun createSyncJob(id: Long, accountId: String, folderId: String?, filter: StorageTypeFilter?): SyncJob
    fun getStorageQuota(id: Long, accountId: String): StorageQuota2
    fun createLinkAttachment(accountId: String, fileId: String, contentType: String?, name: String?, size: Long?): Attachment
    fun uploadFile(id: Long, accountId: String, parentId: String?, attachment: Attachment): StorageFile
}
