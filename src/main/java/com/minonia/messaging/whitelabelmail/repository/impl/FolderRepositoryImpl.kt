/*
 * Keeps an account's local folder rows in step with the mail server. Create, move, rename, delete
 * and empty first call MailFolderService and then rewrite the matching FolderDao rows, attachments
 * or messages. Folder paths are slash-separated strings and descendants are found by path prefix,
 * so a move or rename rewrites every child path and a delete removes every row under the path.
 * syncFolders ensures the default folders exist, refreshes outbox counts, runs a message account
 * sync, then diffs the server tree against local rows. Create, move, delete and server sync hold
 * the instance lock.
 */
package com.minonia.messaging.whitelabelmail.repository.impl

import androidx.lifecycle.LiveData
import com.google.common.collect.ImmutableList
import com.minonia.messaging.whitelabelmail.entity.AccountSettings
import com.minonia.messaging.whitelabelmail.entity.Folder
import com.minonia.messaging.whitelabelmail.repository.MessageRepository
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.messaging.whitelabelmail.ui.settings.account.Protocol
import com.minonia.dradavel.DradavelException
import com.minonia.dradavel.model.LogLevel
import com.minonia.dradavel.service.LogService
import com.minonia.dradavel.service.MailFolderService
import app.accounts.FolderDao
import app.accounts.MessageDao
import app.log.LogDispatcher
import app.repository.AttachmentRepository
import app.repository.AuthenticationRepository
import app.repository.ExternalAccountRepository
import app.repository.FolderRepository
import threading.ThreadGuard

class FolderRepositoryImpl(
    threadUtils: ThreadGuard,
    log: LogDispatcher,
    dradavelConverter: EntityMapper,
    authenticationRepository: AuthenticationRepository,
    private val externalAccountRepository: ExternalAccountRepository,
    private val folderDao: FolderDao,
    private val messageDao: MessageDao,
    private val mailFolderService: MailFolderService,
    private val logService: LogService,
    private val messageRepository: MessageRepository,
    private val attachmentRepository: AttachmentRepository
) : BaseRepository(threadUtils, log, dradavelConverter, authenticationRepository), FolderRepository {

    /**
     * Pairs each server folder with local remote folders of the same type whose path is null or
     * equal. A match copies the local id and parentId onto the server copy, so the local parentId
     * survives the sync. Server folders with no match are added; matched ones are updated unless
     * some match compares equal after the copy. For example, a local remote INBOX "INBOX" and a
     * server INBOX "INBOX" with a new unread count give one update, and a server "Work" with no
     * local row gives one add.
     */
    private fun collectAddedAndUpdatedFolders(
        serverFolders: List<Folder>,
        localFolders: List<Folder>,
        addedFolders: MutableList<Folder>,
        updatedFolders: MutableList<Folder>
    ) {
        serverFolders.forEach { s ->
            var serverFolder = s
            var matched = false
            var unchanged = false
            // The loop does not stop at the first match: a later match rebuilds from the already
            // adjusted copy, and once unchanged is set it stays set.
            for (localFolder in localFolders) {
                if (localFolder.isRemote &&
                    (localFolder.path == null || serverFolder.path == localFolder.path) &&
                    serverFolder.type == localFolder.type
                ) {
                    // preserve the uid from the existing local version
                    // of the current server folder
                    serverFolder = serverFolder.toBuilder()
                        .setId(localFolder.uid)
                        .setParentId(localFolder.parentId)
                        .build()
                    matched = true
                    // if no data was changed then simply ignore changes
                    if (serverFolder == localFolder) {
                        unchanged = true
                    }
                }
            }
            if (!matched) {
                log.logFiner(FolderRepositoryImpl::class.java.name, "addedFolders.add" + serverFolder.path)
                addedFolders.add(serverFolder)
            } else if (!unchanged) {
                log.logFiner(FolderRepositoryImpl::class.java.name, "updatedFolders.add" + serverFolder.path)
                updatedFolders.add(serverFolder)
            }
        }
    }

    private fun collectRemovedFolders(
        serverFolders: List<Folder>,
        localFolders: List<Folder>,
        removedFolders: MutableList<Folder>
    ) {
        // Only remote local folders can be removed. One is kept when any server folder has its
        // type and, unless its own path is null, the same path. Folders with isRemote false are
        // never collected.
        localFolders.forEach { localFolder ->
            // skip local folders
            if (localFolder.isRemote) {
                val path = localFolder.path
                var found = false
                for (serverFolder in serverFolders) {
                    if (localFolder.type == serverFolder.type &&
                        (path == null || path == serverFolder.path)
                    ) {
                        found = true
                        break
                    }
                }
                if (!found) {
                    removedFolders.add(localFolder)
                }
            }
        }
    }

    /**
     * Returns the path up to and including its last slash: "A/B/C" gives "A/B/", while "C" or null
     * gives "". Appending a new name therefore yields a sibling path.
     */
    private fun parentPath(path: String?): String {
        if (path == null) {
            return ""
        }
        val parentPathEnd = path.lastIndexOf('/') + 1
        return if (parentPathEnd == 0) "" else path.substring(0, parentPathEnd)
    }

    /**
     * Resolves, or creates, the enabled account for the id before reporting; every caller rethrows
     * the error wrapped afterwards.
     */
    private fun handleFolderError(accountId: Long, error: DradavelException) {
        val account = externalAccountRepository.getOrCreateEnabledAccount(accountId)
        handleAccountError(account, error)
    }

    private fun handleAccountError(account: AccountSettings, error: DradavelException) {
        if (!account.isDefaultAccount) {
            // report only non primary accounts
            externalAccountRepository.handleAccountError(account.accountRefId, error)
        }
    }

    private fun isSameOrChildPath(path: String, other: String): Boolean {
        return isSamePath(path, other) || isChildPath(path, other)
    }

    private fun isChildPath(path: String, other: String): Boolean {
        // The trailing slash keeps names that share a prefix apart: "A/B" is a child of "A", but
        // "AB" is not.
        return other.startsWith("$path/")
    }

    private fun isSamePath(path: String, other: String): Boolean {
        return other == path
    }

    /**
     * Fails through getFolderByType when no folder of the type exists. The row is rewritten only
     * when the stored unread count is null or differs from the DAO's message count, and both
     * counts are then set to that number. For example, an unread count of 2 with 5 messages gives
     * 5 and 5.
     */
    private fun updateFolderCounts(accountId: Long, folderType: Folder.Type) {
        val folder = getFolderByType(accountId, folderType)
        val size = messageDao.countInFolder(folder.uid)
        val unreadCount = folder.unreadMessageCount
        if (unreadCount == null || unreadCount != size.toLong()) {
            folderDao.update(
                folder.toBuilder()
                    .messageCount(size.toLong())
                    .unreadMessageCount(size.toLong())
                    .setParentId(folder.parentId)
                    .build()
            )
        }
    }

    /**
     * Collects the folder itself with newPath, plus every folder of the account given by folder.id
     * whose path lies under oldPath, with the prefix swapped. For example, old "A/B" and new "A/C"
     * turn "A/B/D" into "A/C/D". All changes are written in one updateAll call. A folder without a
     * path gets no row of its own, but its children are still scanned.
     */
    private fun renameChildPaths(folder: Folder, oldPath: String, newPath: String) {
        val changedFolders = ArrayList<Folder>()
        if (folder.path != null) {
            changedFolders.add(folder.toBuilder().path(newPath).build())
        }
        for (f in folderDao.findAllByAccount(folder.id)) {
            val path = f.path
            if (path != null && isChildPath(oldPath, path)) {
                changedFolders.add(f.toBuilder().path(newPath + path.substring(oldPath.length)).build())
            }
        }
        folderDao.updateAll(changedFolders)
    }

    private fun deleteAttachments(folders: List<Folder>) {
        attachmentRepository.deleteAttachments(folders.map { it.uid })
    }

    private fun createDefaultFolder(accountId: Long, folderType: Folder.Type) {
        // Inserts only when the account has no folder of this type yet, so repeated calls add
        // nothing once it exists.
        if (folderDao.findByType(accountId, folderType) == null) {
            folderDao.insert(
                Folder.newBuilder()
                    .setUid(accountId)
                    .setType(folderType)
                    .build()
            )
        }
    }

    /**
     * Matches the folder at the path and all its descendants among the account's rows, then
     * removes their attachments before the rows themselves.
     */
    private fun deleteFoldersUnder(accountId: Long, path: String) {
        val deletedFolders = ArrayList<Folder>()
        for (folder in folderDao.findAllByAccount(accountId)) {
            val folderPath = folder.path
            if (folderPath != null && isSameOrChildPath(path, folderPath)) {
                deletedFolders.add(folder)
            }
        }
        attachmentRepository.deleteAttachments(deletedFolders.map { it.uid })
        folderDao.deleteAll(deletedFolders)
    }

    /**
     * Clears the folder's attachments and messages but keeps its row. Descendant rows, found by
     * path prefix, are removed together with their attachments. A folder without a path only loses
     * its own contents.
     */
    private fun deleteFolderAndChildren(folder: Folder) {
        deleteAttachments(listOf(folder))
        messageDao.deleteByFolder(folder.uid)

        val path = folder.path
        if (path != null) {
            val deletedFolders = ArrayList<Folder>()
            folderDao.findAllByAccount(folder.id).forEach { child ->
                val childPath = child.path
                if (childPath != null && isChildPath(path, childPath)) {
                    deletedFolders.add(child)
                }
            }
            deleteAttachments(deletedFolders)
            folderDao.deleteAll(deletedFolders)
        }
    }

    override fun observeFolderByType(accountId: Long, folderType: Folder.Type): LiveData<Folder?> {
        return folderDao.observeByType(accountId, folderType)
    }

    @Synchronized
    override fun moveFolder(folderId: Long, parentFolderId: Long?) {
        checkThreading()
        val folder = getFolder(folderId)
        val newParentPath: String
        // No parent means the root, which is sent to the server as an empty parent path.
        if (parentFolderId == null) {
            newParentPath = ""
        } else {
            val newParent = getFolder(parentFolderId)
            // The parent must belong to the same account, compared through the id field that both
            // folders carry.
            if (folder.id != newParent.id) {
                throw IllegalArgumentException("Account mismatch!")
            }
            newParentPath = getFolder(parentFolderId).path ?: throw IllegalStateException("Parent folder missing path")
        }
        // These checks throw before the try block, so they are not reported as account errors.
        val oldFolderPath = folder.path ?: throw IllegalStateException("Folder to move missing path")
        val accountId = folder.id
        try {
            val account = externalAccountRepository.getOrCreateEnabledAccount(accountId)
            val serverNewFolder = mailFolderService.moveFolders(
                getAuthToken(account.id),
                MailFolderService.MoveParams.newBuilder()
                    .accountId(account.accountSignature.orEmpty())
                    .setNewParentPath(newParentPath)
                    .folderPaths(ImmutableList.of(oldFolderPath))
                    .build()
            )
            // The server answers with a list; only its first entry is used, and an empty or null
            // answer counts as a failure.
            if (serverNewFolder.isNullOrEmpty()) {
                throw RepositoryException("Failed to move folder")
            }
            val newLocalFolder = dradavelConverter.convertMailFolder(folder.id, serverNewFolder[0])
            val newPath = newLocalFolder?.path
            if (newLocalFolder == null || newPath == null) {
                throw RepositoryException("Failed to move folder")
            }
            // Local rows change only after the server move succeeds. The converted folder is given
            // folderId and the local unread count before the path rewrite.
            renameChildPaths(
                newLocalFolder.toBuilder().setId(folderId).unreadMessageCount(folder.unreadMessageCount).build(),
                oldFolderPath,
                newPath
            )
        } catch (e: DradavelException) {
            handleFolderError(accountId, e)
            throw RepositoryException("Failed to move folder", e)
        }
    }

    /**
     * Hiding is local: the folder's row keeps it in its local state (1 = hidden), which a server
     * sync carries over.
     */
    override fun setFolderVisible(folderId: Long, visible: Boolean) {
        checkThreading()
        folderDao.update(getFolder(folderId).toBuilder().setParentId(if (visible) null else 1L).build())
    }

    @Synchronized
    override fun deleteFolder(folderId: Long) {
        checkThreading()
        val folder = getFolder(folderId)
        val path = folder.path
        val accountId = folder.id
        try {
            // A folder without a path throws IllegalStateException, which the DradavelException
            // handler does not catch.
            if (path == null) {
                throw IllegalStateException("Folder missing path")
            }
            val account = externalAccountRepository.getOrCreateEnabledAccount(accountId)
            mailFolderService.deleteFolders(
                getAuthToken(account.id),
                MailFolderService.DeleteParams.newBuilder()
                    .accountId(account.accountSignature.orEmpty())
                    .folderPaths(ImmutableList.of(path))
                    .build()
            )
            // Local cleanup follows only a successful server delete; the folder and everything
            // under its path are removed with their attachments.
            deleteFoldersUnder(folder.id, path)
        } catch (e: DradavelException) {
            handleFolderError(accountId, e)
            throw RepositoryException("Failed to delete folder", e)
        }
    }

    override fun hasFolder(accountId: Long, folderType: Folder.Type): Boolean {
        checkThreading()
        return folderDao.findByType(accountId, folderType) != null
    }

    override fun setUnreadCount(folderId: Long, unreadCount: Long) {
        checkThreading()
        // Overwrites only the unread count; an unknown id throws IllegalArgumentException.
        val folder = folderDao.findById(folderId) ?: throw IllegalArgumentException("Folder not found: $folderId")
        folderDao.update(
            folder.toBuilder()
                .unreadMessageCount(unreadCount)
                .build()
        )
    }

    fun updateOutboxCounts(accountId: Long) {
        updateFolderCounts(accountId, Folder.Type.LOCAL_OUTBOX)
    }

    /**
     * Fetches the whole server tree from the root (empty path, depth -1) and diffs it against the
     * local folders. Storage is untouched when there are no differences. Attachments of removed
     * folders are deleted before their rows. It holds the repository's lock, as create, move and
     * delete do, so a folder changed meanwhile is not diffed against a server list read before.
     */
    @Synchronized
    fun syncServerFolders(account: AccountSettings) {
        try {
            // Path "" with depth -1 asks for the tree from the root. A null answer throws
            // RepositoryException, which the DradavelException handler does not catch.
            val serverFolder = mailFolderService.getFolder(
                getAuthToken(account.id),
                MailFolderService.ListParams.newBuilder()
                    .accountId(account.accountSignature.orEmpty())
                    .folderPath("")
                    .setDepth(-1L)
                    .build()
            ) ?: throw RepositoryException("Failed to list server folders")
            val newServerList: List<Folder> = dradavelConverter.convertMailFolders(
                account.accountRefId,
                serverFolder
            )
            // Local rows are looked up by accountRefId, the same key the server folders were
            // converted with, so both lists describe one account.
            val localAccountFolders = folderDao.findAllByAccount(account.accountRefId)
            // #1 step - find out changes based on differences between local and server data
            val addedFolders = ArrayList<Folder>()
            val deletedFolders = ArrayList<Folder>()
            val updatedFolders = ArrayList<Folder>()
            collectAddedAndUpdatedFolders(newServerList, localAccountFolders, addedFolders, updatedFolders)
            collectRemovedFolders(newServerList, localAccountFolders, deletedFolders)
            // if nothing to do just return
            if (addedFolders.isEmpty() && updatedFolders.isEmpty() && deletedFolders.isEmpty()) {
                return
            }
            // #2 step - delete attachment data for the remote deleted folders
            deleteAttachments(deletedFolders)
            // #3 step - apply changes to the local folder state
            folderDao.applyChanges(addedFolders, updatedFolders, deletedFolders)
        } catch (e: DradavelException) {
            handleAccountError(account, e)
            throw RepositoryException("Failed to list server folders", e)
        }
    }

    override fun syncFolders(accountId: Long) {
        checkThreading()
        // Default folders are created before updateOutboxCounts, which throws when its folder type
        // is missing; the message account sync is executed before the server folder diff.
        val account = externalAccountRepository.getOrCreateEnabledAccount(accountId)
        createDefaultFolders(account)
        updateOutboxCounts(accountId)
        messageRepository.syncAccounts(true).execute()
        // sync remote folders
        syncServerFolders(account)
    }

    override fun getFolder(folderId: Long): Folder {
        checkThreading()
        // A missing id throws IllegalArgumentException instead of returning null; move, rename,
        // delete and empty rely on this lookup.
        return folderDao.findById(folderId) ?: throw IllegalArgumentException("No such folder: $folderId")
    }

    @Synchronized
    override fun createFolder(accountId: Long, parentFolderId: Long?, name: String): Long {
        checkThreading()
        try {
            val parentPath: String?
            if (parentFolderId == null) {
                parentPath = ""
            } else {
                val parent = getFolder(parentFolderId)
                // The parent's id field must equal accountId.
                if (accountId != parent.id) {
                    throw IllegalArgumentException("Account mismatch!")
                }
                parentPath = parent.path
            }
            val account = externalAccountRepository.getOrCreateEnabledAccount(accountId)
            val folder =
                dradavelConverter.convertMailFolder(
                    accountId,
                    mailFolderService.createFolder(
                        getAuthToken(account.id),
                        MailFolderService.CreateParams.newBuilder()
                            .accountId(account.accountSignature.orEmpty())
                            .setParentPath(parentPath.orEmpty())
                            .name(name)
                            .build()
                    )
                )
            val processedFolder: Folder? = folder
            if (processedFolder == null) {
                throw RepositoryException("Failed to create folder")
            }
            // Returns what folderDao.insert gives for the converted server folder. Server errors
            // here are wrapped without the account error reporting that the other operations do.
            return folderDao.insert(processedFolder)
        } catch (e: DradavelException) {
            throw RepositoryException("Failed to create folder", e)
        }
    }

    override fun findFolder(accountId: Long, folderType: Folder.Type, folderName: String): Folder {
        checkThreading()
        return folderDao.findByTypeAndName(accountId, folderType, folderName)
            ?: throw IllegalArgumentException("No such folder: $folderType, $folderName")
    }

    override fun renameFolder(folderId: Long, name: String) {
        checkThreading()
        val folder = getFolder(folderId)
        val path = folder.path
        val accountId = folder.id
        try {
            if (path == null) {
                throw IllegalStateException("Folder missing path")
            }
            val account = externalAccountRepository.getOrCreateEnabledAccount(accountId)
            mailFolderService.renameFolder(
                getAuthToken(account.id),
                MailFolderService.RenameParams.newBuilder()
                    .accountId(account.accountSignature.orEmpty())
                    .folderPath(path)
                    .setNewName(name)
                    .build()
            )
            // The new path keeps the parent prefix: "A/B" renamed to "X" becomes "A/X", and the
            // child "A/B/C" becomes "A/X/C".
            renameChildPaths(folder, path, parentPath(path) + name)
        } catch (e: DradavelException) {
            handleFolderError(accountId, e)
            throw RepositoryException("Failed to rename folder", e)
        }
    }

    override fun observeFolder(folderId: Long): LiveData<Folder?> {
        return folderDao.observeById(folderId)
    }

    override fun getFolders(accountId: Long): List<Folder?> {
        checkThreading()
        return folderDao.findAllByAccount(accountId)
    }

    override fun emptyFolder(folderId: Long, isTrash: Boolean) {
        checkThreading()
        val folder = getFolder(folderId)
        val accountId = folder.id
        try {
            val account = externalAccountRepository.getOrCreateEnabledAccount(accountId)
            val path = folder.path
            // Only remote folders with a path reach the server; other folders go straight to the
            // local cleanup.
            if (folder.isRemote && path != null) {
                val folderType = folder.type
                if (isTrash) {
                    // Emptying the inbox as trash is refused: the attempt is written to the server
                    // log at ERROR level, and the method returns without touching local data.
                    if (folderType == Folder.Type.INBOX) {
                        val msg =
                            "Android: Empty Folder API call aborted for " + path +
                                    " type: " + folderType + ", isPrimaryAccount: " + if (account.isDefaultAccount) "YES" else "NO"
                        logService.writeLog(
                            getAuthToken(account.id),
                            LogService.LogParams.newBuilder().message(msg).setLevel(LogLevel.ERROR).build()
                        )
                        return
                    }
                    // Trash is emptied for the whole account; no folder path is sent.
                    mailFolderService.emptyTrash(
                        getAuthToken(account.id),
                        MailFolderService.EmptyTrashParams.newBuilder().accountId(account.accountSignature.orEmpty()).build()
                    )
                } else if (folderType == Folder.Type.JUNK) {
                    if (path == "INBOX" && folderType == Folder.Type.INBOX) {
                        val msg =
                            "Android: Empty Folder API call aborted for " + path +
                                    ". Type: " + folderType + ", IsPrimaryAccount: " + if (account.isDefaultAccount) "YES" else "NO"
                        logService.writeLog(
                            getAuthToken(account.id),
                            LogService.LogParams.newBuilder().message(msg).setLevel(LogLevel.ERROR).build()
                        )
                        return
                    }
                    // Junk is emptied on the server by its path.
                    mailFolderService.emptyFolder(
                        getAuthToken(account.id),
                        MailFolderService.EmptyParams.newBuilder().accountId(account.accountSignature.orEmpty())
                            .folderPath(path).build()
                    )
                } else {
                    // Other types are only logged, not emptied on the server, yet their local
                    // contents are still deleted below.
                    val msg = "Empty Folder API call aborted for " + path
                    logService.writeLog(
                        getAuthToken(account.id),
                        LogService.LogParams.newBuilder().message(msg).setLevel(LogLevel.ERROR).build()
                    )
                }
            }
            // Runs in every case that did not return early, including folders that are not remote.
            deleteFolderAndChildren(folder)
        } catch (e: DradavelException) {
            handleFolderError(accountId, e)
            throw RepositoryException("Failed to empty folder", e)
        }
    }

    override fun observeFolders(accountId: Long): LiveData<List<Folder?>> {
        return folderDao.observeAllByAccount(accountId) as LiveData<List<Folder?>>
    }

    fun createDefaultFolders(account: AccountSettings) {
        val types =
            if (Protocol.POP.value.equals(account.protocol, ignoreCase = true)) {
                FolderTypeSets.getPrimaryFolderTypes()
            } else {
                FolderTypeSets.getAllFolderTypes()
            }
        for (type in types) {
            createDefaultFolder(account.accountRefId, type)
        }
    }

    override fun getFolderByType(accountId: Long, folderType: Folder.Type): Folder {
        checkThreading()
        // Throws IllegalArgumentException when the account has no folder of this type.
        return folderDao.findByType(accountId, folderType)
            ?: throw IllegalArgumentException("No folder of type: $folderType")
    }
}
