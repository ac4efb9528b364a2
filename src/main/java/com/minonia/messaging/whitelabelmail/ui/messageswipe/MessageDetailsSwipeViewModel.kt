/*
 * Backs a message screen that is paged by swiping. It chooses which repository stream of message
 * ids to observe, reports whether the app-rating prompt and the swipe hint should show, records
 * the swipe analytics event at most once, and refreshes one message's content on a background
 * executor. The two flags make trackSwipeToMessage skip its first call, so only a later call,
 * taken as a real swipe, is counted.
 */
package com.minonia.messaging.whitelabelmail.ui.messageswipe

import android.app.Application
import android.content.res.Resources

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.mail.di.MessageAnalyticsDelegate
import app.concurrency.BoolRes
import app.concurrency.ExecutorProvider
import app.log.LogDispatcher
import app.messaging.LoadingState
import app.analytics.AppRating

import com.minonia.messaging.whitelabelmail.repository.CategoryFilter
import com.minonia.messaging.whitelabelmail.repository.MessageFilter
import com.minonia.messaging.whitelabelmail.repository.MessageRepository
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.messaging.whitelabelmail.ui.common.BaseViewModel
import com.minonia.messaging.whitelabelmail.ui.message.viewholder.MessageOperations

class MessageDetailsSwipeViewModel(
    application: Application,
    log: LogDispatcher,
    appExecutors: ExecutorProvider,
    private val messageRepository: MessageRepository,
    private val appRatingScore: AppRating,
    private val messageAnalyticsDelegate: MessageAnalyticsDelegate,
    private val liveMultiSelect: LoadingState,
    private val resources: Resources
): BaseViewModel(application, log, appExecutors) {

    private var swipeTracked = false
    private var isFirstLoad = true

    /**
     * True for null and for every filter except UNREAD, so isNotUnread(MessageFilter.UNREAD) is
     * the only false case.
     */
    fun isNotUnread(messageFilter: MessageFilter?) = messageFilter == null || MessageFilter.UNREAD != messageFilter

    /**
     * Returns the LoadingState's own MutableLiveData, so callers can both observe and set the
     * multi-select flag.
     */
    fun observeMultiSelect(): MutableLiveData<Boolean> = liveMultiSelect.loadingLiveData

    fun loadMessageIds(folderId: Long, filter: MessageFilter?, categoryFilter: CategoryFilter?, isFiltered: Boolean, searchTerm: String?): LiveData<List<Long>?> {
        // Branch order sets precedence. Any non-null search term wins and drops the filter,
        // isFiltered ignores the category, and the category is used only after both fail. Example:
        // searchTerm "a", filter UNREAD and isFiltered true give observeMessageIds(folderId,
        // null).
        return when {
            searchTerm != null -> messageRepository.observeMessageIds(folderId, null)
            isFiltered -> messageRepository.observeFilteredMessageIds(folderId, filter)
            categoryFilter != null -> messageRepository.observeMessageIdsByCategory(folderId, filter, categoryFilter)
            else -> messageRepository.observeMessageIds(folderId, filter)
        }
    }

    fun shouldShowAppRating(): Boolean = appRatingScore.shouldShowRating()

    fun shouldShowSwipeHint(): Boolean = !resources.getBoolean(BoolRes.disableSwipeHint)

    fun trackSwipeToMessage() {
        // Trace: the first call only clears isFirstLoad. The second call tracks the swipe and sets
        // swipeTracked. Every call after that does nothing.
        if (!swipeTracked && !isFirstLoad) {
            messageAnalyticsDelegate.track(MessageOperations.SWIPE_TO_MESSAGE)
            swipeTracked = true
        }
        isFirstLoad = false
    }

    fun syncMessage(messageId: Long) {
        // Runs off the calling thread. Content is synced before the message is refreshed. A
        // RepositoryException from either step is logged and not rethrown, and the refresh is
        // skipped when the sync throws.
        appExecutors.background().execute {
            try {
                messageRepository.syncMessageContent(messageId)
                messageRepository.refreshMessage(messageId)
            } catch (e: RepositoryException) {
                log.logSevereWithThrowable(TAG, "Failed to sync message content", e)
            }
        }
    }

    companion object {
        private const val TAG = "MessageDetailsSwipeViewModel"
    }
}
