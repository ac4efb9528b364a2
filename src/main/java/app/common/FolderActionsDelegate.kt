/*
 * Runs folder operations (create, delete, show or hide, unsubscribe, move, trash, rename, empty
 * and sync) against FolderRepository on the executor provider's ioExecutor. Each public method
 * only posts a task and returns. The matching private do* helper makes the repository call and
 * then sends Result2.SUCCESS, or logs a severe entry and sends a failed Result2 carrying a
 * localized StringRes message. The helpers take the delegate as a parameter and reach its fields
 * through it. Sync failures are only logged, and unsubscribe queues a sync after it reports.
 */
package app.common

import android.content.res.Resources
import app.concurrency.ExecutorProvider
import app.concurrency.StringRes
import app.log.LogDispatcher
import app.message.list.Result2
import app.message.list.ResultCallback
import app.repository.FolderRepository
import com.minonia.messaging.whitelabelmail.entity.Folder
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.messaging.whitelabelmail.ui.common.AccountId
import com.minonia.messaging.whitelabelmail.ui.folder.FolderId
import com.minonia.dradavel.NetworkUnavailableException
import com.minonia.dradavel.DradavelException

/**
 * Each public action posts its work to the IO executor (the repository refuses the main thread) and reports through the callback from that
 * task. Failures come back as an unsuccessful Result2 carrying a localized message and the
 * throwable.
 */
class FolderActionsDelegate(
    private val appExecutors: ExecutorProvider,
    private val folderRepository: FolderRepository,
    private val resources: Resources,
    private val log: LogDispatcher
) {
    /**
     * The callback runs on the IO thread, not the caller's thread, and parentId goes unchanged to
     * the repository.
     */
    fun createFolderWithParent(accountId: AccountId, parentId: Long?, name: String, callback: ResultCallback) {
        appExecutors.ioExecutor.execute { doCreateFolder(this, accountId, parentId, name, callback) }
    }

    /**
     * Same as createFolderWithParent with a null parentId.
     */
    fun createFolder(accountId: AccountId, name: String, callback: ResultCallback) {
        createFolderWithParent(accountId, null, name, callback)
    }

    fun deleteFolder(folderId: FolderId, callback: ResultCallback) {
        appExecutors.ioExecutor.execute { doDeleteFolder(this, folderId, callback) }
    }

    /**
     * The callback comes before visible here, while the helper takes visible first; keep the two
     * orders straight when changing either.
     */
    fun setFolderVisibility(folderId: FolderId, callback: ResultCallback, visible: Boolean) {
        appExecutors.ioExecutor.execute { doSetFolderVisibility(this, folderId, visible, callback) }
    }

    /**
     * Makes the same repository call as hiding the folder, then also queues a folder sync.
     */
    fun unsubscribeFolder(folderId: FolderId, callback: ResultCallback) {
        appExecutors.ioExecutor.execute { doUnsubscribeFolder(this, folderId, callback) }
    }

    /**
     * A null newParentId reaches the repository as a null parent key through toParentId.
     */
    fun moveFolder(folderId: FolderId, newParentId: FolderId?, callback: ResultCallback) {
        appExecutors.ioExecutor.execute { doMoveFolder(this, folderId, newParentId, callback) }
    }

    fun moveFolderToTrash(folderId: FolderId, callback: ResultCallback) {
        appExecutors.ioExecutor.execute { doMoveFolderToTrash(this, folderId, callback) }
    }

    fun renameFolder(folderId: FolderId, name: String, callback: ResultCallback) {
        appExecutors.ioExecutor.execute { doRenameFolder(this, folderId, name, callback) }
    }

    /**
     * isTrash is passed straight to the repository's emptyFolder.
     */
    fun emptyFolder(folderId: FolderId, callback: ResultCallback, isTrash: Boolean) {
        appExecutors.ioExecutor.execute { doEmptyFolder(this, folderId, isTrash, callback) }
    }

    /**
     * Takes no callback, so the caller never learns whether the sync succeeded.
     */
    fun syncFolders(accountId: AccountId) {
        appExecutors.ioExecutor.execute { doSyncFolders(this, accountId) }
    }

    /**
     * Catches only RepositoryException and IllegalStateException; any other exception ends the
     * executor task.
     */
    private fun doSyncFolders(delegate: FolderActionsDelegate, accountId: AccountId) {
        try {
            delegate.folderRepository.syncFolders(accountId.serviceId)
        } catch (e: RepositoryException) {
            delegate.log.logSevereWithThrowable(TAG, "Folder sync failed", e)
        } catch (e: IllegalStateException) {
            delegate.log.logSevereWithThrowable(TAG, "Folder sync failed", e)
        }
    }

    /**
     * Catches only RepositoryException, whereas most of the other helpers also catch
     * IllegalStateException.
     */
    private fun doCreateFolder(
        delegate: FolderActionsDelegate,
        accountId: AccountId,
        parentId: Long?,
        name: String,
        callback: ResultCallback
    ) {
        try {
            delegate.folderRepository.createFolder(accountId.serviceId, parentId, name)
            callback.onResult(Result2.SUCCESS)
        } catch (e: RepositoryException) {
            // A DradavelException cause selects the server-error text. notifyFailure may still
            // replace it with the network text, but the log keeps the text chosen here because it
            // is written first.
            var message = delegate.resources.getString(StringRes.createFolderFailed)
            if (e.cause is DradavelException) {
                message = delegate.resources.getString(StringRes.createFolderServerError)
            }
            delegate.log.logSevereWithThrowable(TAG, message, e)
            delegate.notifyFailure(callback, e, message)
        }
    }

    /**
     * Both exception types get the same handling: deleteFolderFailed text, logged, then passed
     * through notifyFailure.
     */
    private fun doDeleteFolder(delegate: FolderActionsDelegate, folderId: FolderId, callback: ResultCallback) {
        try {
            delegate.folderRepository.deleteFolder(folderId.folderKey)
            callback.onResult(Result2.SUCCESS)
        } catch (e: RepositoryException) {
            val message = delegate.resources.getString(StringRes.deleteFolderFailed)
            delegate.log.logSevereWithThrowable(TAG, message, e)
            delegate.notifyFailure(callback, e, message)
        } catch (e: IllegalStateException) {
            val message = delegate.resources.getString(StringRes.deleteFolderFailed)
            delegate.log.logSevereWithThrowable(TAG, message, e)
            delegate.notifyFailure(callback, e, message)
        }

    }

    /**
     * Failures in either catch use updateFolderFailed text, and a NetworkUnavailableException
     * cause is swapped for the network text.
     */
    private fun doSetFolderVisibility(
        delegate: FolderActionsDelegate,
        folderId: FolderId,
        visible: Boolean,
        callback: ResultCallback
    ) {
        try {
            delegate.folderRepository.setFolderVisible(folderId.folderKey, visible)
            callback.onResult(Result2.SUCCESS)
        } catch (e: RepositoryException) {
            val message = delegate.resources.getString(StringRes.updateFolderFailed)
            delegate.log.logSevereWithThrowable(TAG, message, e)
            delegate.notifyFailure(callback, e, message)
        } catch (e: IllegalStateException) {
            val message = delegate.resources.getString(StringRes.updateFolderFailed)
            delegate.log.logSevereWithThrowable(TAG, message, e)
            delegate.notifyFailure(callback, e, message)
        }

    }

    /**
     * Builds the failed Result2 directly instead of through notifyFailure, so a
     * NetworkUnavailableException cause keeps the updateFolderFailed text.
     */
    private fun doUnsubscribeFolder(delegate: FolderActionsDelegate, folderId: FolderId, callback: ResultCallback) {
        try {
            delegate.folderRepository.setFolderVisible(folderId.folderKey, false)
            callback.onResult(Result2.SUCCESS)
        } catch (e: RepositoryException) {
            val message = delegate.resources.getString(StringRes.updateFolderFailed)
            delegate.log.logSevereWithThrowable(TAG, message, e)
            callback.onResult(Result2.builder<Any?>().success(false).message(message).throwable(e).build())
        } catch (e: IllegalStateException) {
            val message = delegate.resources.getString(StringRes.updateFolderFailed)
            delegate.log.logSevereWithThrowable(TAG, message, e)
            callback.onResult(Result2.builder<Any?>().success(false).message(message).throwable(e).build())
        }

        // Reached after both success and failure, because the catch blocks do not return. It posts
        // a new IO task rather than syncing inline, so the callback fires before the sync starts.
        delegate.syncFolders(folderId.accountId)
    }

    private fun doMoveFolder(
        delegate: FolderActionsDelegate,
        folderId: FolderId,
        newParentId: FolderId?,
        callback: ResultCallback
    ) {
        // Catches IllegalStateException first; both branches report moveFolderFailed.
        try {
            delegate.folderRepository.moveFolder(folderId.folderKey, delegate.toParentId(newParentId))
            callback.onResult(Result2.SUCCESS)
        } catch (e: IllegalStateException) {
            val message = delegate.resources.getString(StringRes.moveFolderFailed)
            delegate.log.logSevereWithThrowable(TAG, message, e)
            delegate.notifyFailure(callback, e, message)
        } catch (e: RepositoryException) {
            val message = delegate.resources.getString(StringRes.moveFolderFailed)
            delegate.log.logSevereWithThrowable(TAG, message, e)
            delegate.notifyFailure(callback, e, message)
        }

    }

    /**
     * Makes two repository calls: it looks up the same account's trash folder by type, then moves
     * the folder under that folder's uid. A failure in either call reports trashFolderFailed.
     */
    private fun doMoveFolderToTrash(delegate: FolderActionsDelegate, folderId: FolderId, callback: ResultCallback) {
        try {
            val trashFolder = delegate.folderRepository.getFolderByType(folderId.accountId.serviceId, Folder.Type.TRASH)
            delegate.folderRepository.moveFolder(folderId.folderKey, trashFolder.uid)
            callback.onResult(Result2.SUCCESS)
        } catch (e: RepositoryException) {
            val message = delegate.resources.getString(StringRes.trashFolderFailed)
            delegate.log.logSevereWithThrowable(TAG, message, e)
            delegate.notifyFailure(callback, e, message)
        } catch (e: IllegalStateException) {
            val message = delegate.resources.getString(StringRes.trashFolderFailed)
            delegate.log.logSevereWithThrowable(TAG, message, e)
            delegate.notifyFailure(callback, e, message)
        }

    }

    /**
     * Catches IllegalArgumentException here instead of IllegalStateException, so an
     * IllegalStateException thrown by renameFolder escapes this helper.
     */
    private fun doRenameFolder(delegate: FolderActionsDelegate, folderId: FolderId, name: String, callback: ResultCallback) {
        try {
            delegate.folderRepository.renameFolder(folderId.folderKey, name)
            callback.onResult(Result2.SUCCESS)
        } catch (e: RepositoryException) {
            val message = delegate.resources.getString(StringRes.renameFolderFailed)
            delegate.log.logSevereWithThrowable(TAG, message, e)
            delegate.notifyFailure(callback, e, message)
        } catch (e: IllegalArgumentException) {
            val message = delegate.resources.getString(StringRes.renameFolderFailed)
            delegate.log.logSevereWithThrowable(TAG, message, e)
            delegate.notifyFailure(callback, e, message)
        }

    }

    /**
     * Reports with the generic updateFolderFailed text and catches only RepositoryException.
     */
    private fun doEmptyFolder(delegate: FolderActionsDelegate, folderId: FolderId, isTrash: Boolean, callback: ResultCallback) {
        try {
            delegate.folderRepository.emptyFolder(folderId.folderKey, isTrash)
            callback.onResult(Result2.SUCCESS)
        } catch (e: RepositoryException) {
            val message = delegate.resources.getString(StringRes.updateFolderFailed)
            delegate.log.logSevereWithThrowable(TAG, message, e)
            delegate.notifyFailure(callback, e, message)
        }
    }

    /**
     * Example: a RepositoryException whose cause is NetworkUnavailableException turns a
     * deleteFolderFailed message into the networkUnavailable text. An IllegalStateException never
     * matches and keeps the caller's message. The local var shadows the parameter so the message
     * can be reassigned.
     */
    private fun notifyFailure(callback: ResultCallback, e: RuntimeException?, message: String) {
        // If the request failed because of network interruption, set an appropriate message.
        var message = message
        if (e is RepositoryException && e.cause is NetworkUnavailableException) {
            message = resources.getString(StringRes.networkUnavailable)
        }
        callback.onResult(Result2.builder<Any?>().success(false).message(message).throwable(e).build())
    }

    /**
     * Unwraps folderKey; a null id stays null.
     */
    private fun toParentId(id: FolderId?): Long? {
        return if (id != null) {
            id.folderKey
        } else null
    }

    companion object {
        /**
         * Tag used for every log entry written by this class.
         */
        private const val TAG = "FolderActionsDelegate"
    }
}
