/*
 * Carries out storage operations on the server: creating folders, uploading files, listing
 * accounts, reading quota and paged listing of items. Each blocking call gets an auth token for
 * the local account id and then calls the service. The three attachment builders make no calls;
 * all use resolver "Storage" and differ in type and in which fields they fill. createSyncJob wraps
 * a paging query in a SyncJob whose progress, state, cancel and retry all follow the paging source
 * that is current at the time.
 */
package com.minonia.messaging.whitelabelmail.repository.impl

import androidx.lifecycle.switchMap
import com.minonia.messaging.whitelabelmail.entity.Attachment
import com.minonia.messaging.whitelabelmail.entity.StorageAccount2
import com.minonia.messaging.whitelabelmail.entity.StorageFile
import com.minonia.messaging.whitelabelmail.entity.StorageFolder
import com.minonia.messaging.whitelabelmail.entity.StorageQuota2
import com.minonia.messaging.whitelabelmail.entity.StorageTypeFilter
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.dradavel.DradavelException
import com.minonia.dradavel.service.StorageAccountService
import com.minonia.dradavel.service.StorageFileService
import com.minonia.dradavel.service.StorageFolderService
import app.log.LogDispatcher
import app.repository.AuthenticationRepository
import app.repository.StorageRepository
import app.repository.SyncJob
import threading.ThreadGuard

/**
 * Storage operations against the server. Blocking calls check the thread and wrap DradavelException,
 * and a null conversion result, in RepositoryException.
 */
class StorageRepositoryImpl(
  threadUtils: ThreadGuard,
  log: LogDispatcher,
  dradavelConverter: EntityMapper,
  authenticationRepository: AuthenticationRepository,
  private val storageAccountService: StorageAccountService,
  private val storageFolderService: StorageFolderService,
  private val storageFileService: StorageFileService,
  private val storageItemPagingSourceFactoryFactory: StorageQueryFactory
) : BaseRepository(threadUtils, log, dradavelConverter, authenticationRepository), StorageRepository {

  /**
   * Only the attachment is built, with no server call. The size fills both estimatedSize and size,
   * so a null size leaves both null.
   */
  override fun createFileAttachment(
    accountId: String,
    fileId: String,
    contentType: String?,
    name: String?,
    size: Long?
  ): Attachment {
    return Attachment.newBuilder()
        .resolver("Storage")
        .accountId(accountId)
        .fileId(fileId)
        .contentType(contentType)
        .setName(name)
        .estimatedSize(size)
        .size(size)
        .type("file")
        .build()
  }

  override fun createFolder(
    id: Long,
    accountId: String,
    parentId: String?,
    folderName: String
  ): StorageFolder {
    checkThreading()
    try {
      // A null parentId is sent as an empty string.
      val createdFolder = storageFolderService.createFolder(
          getAuthToken(id), StorageFolderService.StorageFolderCreateParams.newBuilder()
          .accountId(accountId)
          .parentId(parentId.orEmpty())
          .name(folderName)
          .build()
      )
      return dradavelConverter.convertStorageFolder(createdFolder)
          ?: throw RepositoryException("Failed to create folder")
    } catch (e: DradavelException) {
      throw RepositoryException("Failed to create folder", e)
    }
  }

  /**
   * The thumbnail file id is used when present, otherwise the file itself. For example,
   * thumbnailFileId null and fileId "f1" give fileId "f1".
   */
  override fun createThumbnailAttachment(
    accountId: String,
    fileId: String,
    thumbnailFileId: String?
  ): Attachment {
    return Attachment.newBuilder()
        .resolver("Storage")
        .accountId(accountId)
        .fileId(thumbnailFileId ?: fileId)
        .type("thumbnail")
        .build()
  }

  override fun getStorageAccounts(id: Long): List<StorageAccount2> {
    checkThreading()
    try {
      val accountListParams = StorageAccountService.StorageAccountListParams.newBuilder().build()
      val accounts = storageAccountService.listAccounts(getAuthToken(id), accountListParams)
      return dradavelConverter.convertStorageAccounts(accounts)
          ?: throw RepositoryException("Failed to list accounts")
    } catch (e: DradavelException) {
      throw RepositoryException("Failed to list accounts", e)
    }
  }

  /**
   * There is no checkThreading here, but getAuthToken still runs on the calling thread. Progress
   * and state switch to the new source's loadState and appendState each time sourceLiveData emits
   * one, so they follow invalidations.
   */
  override fun createSyncJob(id: Long, accountId: String, folderId: String?, filter: StorageTypeFilter?): SyncJob {
    val source = storageItemPagingSourceFactoryFactory.query(getAuthToken(id), accountId, folderId, filter)
    return SyncJob.newBuilder()
        .setSource(source)
        .setProgress(source.sourceLiveData.switchMap { it.loadState })
        .setState(source.sourceLiveData.switchMap { it.appendState })
        .setCancelAction {
          // Cancel invalidates the current paging source; with no source yet, both cancel and
          // retry do nothing.
          val pagingSource = source.sourceLiveData.value as StorageItemPagingSource?
          pagingSource?.invalidate()
        }
        .setRetryAction {
          val pagingSource = source.sourceLiveData.value as StorageItemPagingSource?
          pagingSource?.retry()
        }
        .build()
  }

  /**
   * The quota is read for one storage account, and a null conversion becomes a
   * RepositoryException.
   */
  override fun getStorageQuota(id: Long, accountId: String): StorageQuota2 {
    checkThreading()
    try {
      val quotaParams = StorageAccountService.StorageAccountGetQuotaParams.newBuilder()
          .accountId(accountId)
          .build()
      val quota = storageAccountService.getQuota(getAuthToken(id), quotaParams)
      return dradavelConverter.convertStorageQuota(quota)
          ?: throw RepositoryException("Failed to get account quota")
    } catch (e: DradavelException) {
      throw RepositoryException("Failed to get account quota", e)
    }
  }

  /**
   * The fields match createFileAttachment; only the type is "link".
   */
  override fun createLinkAttachment(
    accountId: String,
    fileId: String,
    contentType: String?,
    name: String?,
    size: Long?
  ): Attachment {
    return Attachment.newBuilder()
        .resolver("Storage")
        .accountId(accountId)
        .fileId(fileId)
        .contentType(contentType)
        .setName(name)
        .estimatedSize(size)
        .size(size)
        .type("link")
        .build()
  }

  override fun uploadFile(
    id: Long,
    accountId: String,
    parentId: String?,
    attachment: Attachment
  ): StorageFile {
    checkThreading()
    try {
      // As with folders, a null parentId is sent as an empty string. If the converter gives no
      // resource descriptor, !! throws NullPointerException, which is outside the
      // DradavelException catch and so is not wrapped.
      val fileCreateParams = StorageFileService.StorageFileCreateParams.newBuilder()
        .accountId(accountId)
        .parentId(parentId.orEmpty())
        .setResource(dradavelConverter.toResourceDescriptor(attachment)!!)
        .build()
      val result = storageFileService.createFile(getAuthToken(id), fileCreateParams)
      return dradavelConverter.convertStorageFile(result)
        ?: throw RepositoryException("Failed to create file")
    } catch (e: DradavelException) {
      throw RepositoryException("Failed to create file", e)
    }
  }
}
