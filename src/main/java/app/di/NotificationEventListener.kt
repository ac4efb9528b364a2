/*
 * Handles actions from notifications and runs the resulting repository work on the background
 * executor. onNotificationEvent reads the event, message id and account id extras and dispatches
 * to mark-as-read or delete. Each of those runs its repository update off the calling thread and
 * then queues an account sync. Failures inside the background tasks are caught and logged rather
 * than passed on.
 */
package app.di

import android.content.Intent
import android.content.res.Resources
import app.concurrency.BoolRes
import app.concurrency.ExecutorProvider
import app.log.LogDispatcher
import app.notifications.SettingsStore
import app.repository.FolderRepository
import com.google.common.collect.ImmutableList
import com.minonia.messaging.whitelabelmail.entity.Folder
import com.minonia.messaging.whitelabelmail.repository.MessageRepository
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.dradavel.NetworkUnavailableException

class NotificationEventListener(
    private val messageRepository: MessageRepository,
    private val folderRepository: FolderRepository,
    private val appExecutors: ExecutorProvider,
    private val notificationConfig: SettingsStore,
    private val resources: Resources,
    private val log: LogDispatcher
) {
    /**
     * Queues the sync instead of running it, so the background tasks that call this return before
     * the sync starts.
     */
    fun syncAccount(accountId: Long) {
        appExecutors.backgroundExecutor().execute {
            syncToServerInBackground(accountId)
        }
    }

    fun updateNotificationConfig(mode: Int) {
        notificationConfig.setMode(mode)
    }

    fun markMessageRead(accountId: Long, messageId: Long) {
        // Wraps the single id in an immutable list, built on the caller's thread and captured by
        // the task.
        val messages = ImmutableList.copyOf(listOf(messageId))
        appExecutors.backgroundExecutor().execute {
            markMessagesSeenInBackground(messageId, messages, accountId)
        }
    }

    fun deleteMessage(accountId: Long, messageId: Long) {
        val messages = ImmutableList.copyOf(listOf(messageId))
        appExecutors.backgroundExecutor().execute {
            deleteMessageInBackground(accountId, messages)
        }
    }

    /**
     * A null intent makes every value null, and nothing happens. With an intent, a missing id
     * extra reads as 0 rather than null, so the null check passes and the action is dispatched
     * with id 0. Unknown or missing events are only logged.
     */
    fun onNotificationEvent(intent: Intent?) {
        val action = intent?.getStringExtra("event")
        val messageId = intent?.getLongExtra("messageId", 0)
        val accountId = intent?.getLongExtra("accountId", 0)

        if (messageId != null && accountId != null) {
            when (action) {
                "mark_as_read" -> {
                    markMessageRead(accountId, messageId)
                }
                "delete" -> {
                    deleteMessage(accountId, messageId)
                }
                else -> {
                    log.logFiner(TAG, "onNotificationEventReceived :: action not matched")
                }
            }
        }
    }

    /**
     * Moves the messages to the account's trash folder by its uid, then queues a sync. If the
     * trash lookup or the move throws, no sync is queued.
     */
    private fun deleteMessageInBackground(
        accountId: Long,
        messages: ImmutableList<Long>
    ) {
        try {
            val trash = folderRepository
                .getFolderByType(
                    accountId,
                    Folder.Type.TRASH
                )

            messageRepository.addMessagesToThread(messages, trash.uid)
            syncAccount(accountId)
        } catch (e: Exception) {
            log.logSevereWithThrowable(TAG, "Failed to delete message", e)
        }
    }

    /**
     * Syncs all accounts before the folders of the given account. A RepositoryException caused by
     * NetworkUnavailableException is logged a second time with its own message.
     */
    private fun syncToServerInBackground(accountId: Long) {
        try {
            messageRepository.syncAccounts(true)
            folderRepository.syncFolders(accountId)
        } catch (e: Exception) {
            log.logSevereWithThrowable(TAG, "Failed to sync to server", e)

            if (
                e is RepositoryException &&
                e.cause is NetworkUnavailableException
            ) {
                log.logSevereWithThrowable(TAG, "Sync to Server failed due to network unavailability", e)
            }
        }
    }

    /**
     * Unless the disableMarkFolderRead flag is set, calls markFolderRead with the message id
     * before updating the message flag, then queues a sync. Any exception stops the remaining
     * steps.
     */
    private fun markMessagesSeenInBackground(
        messageId: Long,
        messages: ImmutableList<Long>,
        accountId: Long
    ) {
        try {
            if (!resources.getBoolean(BoolRes.disableMarkFolderRead))
                messageRepository.markFolderRead(messageId)

            messageRepository.setMessagesUnread(messages, true)
            syncAccount(accountId)
        } catch (e: Exception) {
            log.logSevereWithThrowable(TAG, "Failed to set messages seen", e)
        }
    }

    companion object {
        private const val TAG = "NotificationEventListener"
    }
}
