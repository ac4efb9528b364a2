/*
 * initialize must run before messages is read. It chooses the thread source or the single-message
 * source, maps each loaded Message to a card on the background executor, and starts an observer on
 * the account's mail settings that is not tied to a lifecycle; onCleared removes that observer.
 * Each settings emission triggers a check on the IO executor, and a positive result is posted to
 * events. The account id stored by initialize is used for every folder id, address, avatar and tag
 * lookup while cards are built.
 */
package app.message.detail

import account.preferences.AccountPreferences
import account.preferences.Event2
import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import androidx.lifecycle.map
import androidx.paging.map
import androidx.lifecycle.viewModelScope
import app.analytics.AppRating
import app.attachment.GlideCacheManager
import app.common.AddressFormatter
import app.concurrency.ExecutorProvider
import app.log.LogDispatcher
import app.message.list.Result2
import app.repository.AttachmentRepository
import app.repository.ExternalAccountRepository
import app.repository.FolderRepository
import app.repository.TagRepository
import app.repository.UserInfoRepository
import com.google.common.collect.ImmutableList
import com.minonia.messaging.whitelabelmail.entity.Email
import com.minonia.messaging.whitelabelmail.entity.Folder
import com.minonia.messaging.whitelabelmail.entity.MailSettings
import com.minonia.messaging.whitelabelmail.entity.Message
import com.minonia.messaging.whitelabelmail.repository.MessageRepository
import com.minonia.messaging.whitelabelmail.ui.common.AccountId
import com.minonia.messaging.whitelabelmail.ui.common.BaseViewModel
import com.minonia.messaging.whitelabelmail.ui.common.date.DateUtils
import com.minonia.messaging.whitelabelmail.ui.folder.FolderId
import com.minonia.messaging.whitelabelmail.ui.message.viewholder.MessageOperations
import com.minonia.messaging.whitelabelmail.ui.settings.tag.TagItem
import contacts.RecipientInfoProvider
import html.TextUtils2
import java.util.Date

/**
 * The details page of one message, or of its whole thread in thread mode: the messages as
 * MessageDetailsItem cards, paged from the local database. A change of the account's mail settings
 * that changes the user's own address posts PROFILE_NAME_CHANGED, so the page re-subscribes.
 */
class MessageListViewModel(
    application: Application,
    log: LogDispatcher,
    appExecutors: ExecutorProvider,
    private val settings: AccountPreferences,
    private val messageRepository: MessageRepository,
    private val attachmentRepository: AttachmentRepository,
    private val dateUtils: DateUtils,
    private val recipientInfoProvider: RecipientInfoProvider,
    private val resources: Resources,
    private val textUtils: TextUtils2,
    private val folderRepository: FolderRepository,
    private val addressFormatter: AddressFormatter,
    private val appRating: AppRating,
    private val externalAccountRepository: ExternalAccountRepository,
    private val userInfoRepository: UserInfoRepository,
    private val glideCacheManager: GlideCacheManager,
    private val tagRepository: TagRepository,
) : BaseViewModel(application, log, appExecutors) {
    /**
     * Written by initialize, then read on background and IO threads by toItem, tagItems and
     * checkProfileNameChanged.
     */
    private var accountId = 0L
    private var markAsRead = false
    private val events = MutableLiveData<Event2<Result2<*>>>()
    private var settingsLiveData: LiveData<MailSettings?>? = null
    /**
     * Registered with observeForever, so it is not bound to any lifecycle. Each emission hands
     * checkProfileNameChanged to the IO executor instead of running it in the callback.
     */
    private val settingsObserver = Observer<MailSettings?> {
        appExecutors.getIoExecutor().execute { checkProfileNameChanged() }
    }
    /**
     * Because this is lateinit, reading it before initialize throws
     * UninitializedPropertyAccessException.
     */
    lateinit var messages: LiveData<PagingData<MessageDetailsItem>>
        private set

    fun initialize(accountId: Long, messageId: Long, threadMode: Boolean, markAsRead: Boolean) {
        this.accountId = accountId
        this.markAsRead = markAsRead
        val source = if (threadMode) messageRepository.getThreadMessages(messageId)
        else messageRepository.getSingleMessage(messageId)
        // Pages hold PAGE_SIZE (10) messages. source is passed as the paging source factory, so
        // Paging asks it for a fresh source each time the data is invalidated.
        val pages = Pager(PagingConfig(PAGE_SIZE), pagingSourceFactory = source).liveData
        // The mapping to cards runs on appExecutors.background() because toItem reads
        // repositories. cachedIn keeps the loaded pages in viewModelScope, so a page that
        // subscribes again gets them without mapping them again.
        messages = pages.map { data -> data.map(appExecutors.background()) { toItem(it) } }.cachedIn(viewModelScope)
        // The LiveData is kept so that onCleared can detach this same observer from it.
        settingsLiveData = userInfoRepository.observeMailSettings(accountId).also { it.observeForever(settingsObserver) }
    }

    /** Whether opening a card marks its message read; handed to the page's adapter. */
    fun getAdapterCallback(): Boolean = markAsRead

    fun getEvents(): LiveData<Event2<Result2<*>>> = events

    private fun checkProfileNameChanged() {
        // An event is posted only when updateEmailAddress returns true. postValue is used because
        // this runs on the IO executor.
        if (addressFormatter.updateEmailAddress(accountId)) {
            // The operation is carried as its enum ordinal in the result code, so a reader must
            // compare the code with PROFILE_NAME_CHANGED.ordinal.
            events.postValue(Event2(Result2.builder<Any>().setSuccess(true)
                .code(MessageOperations.PROFILE_NAME_CHANGED.ordinal).build()))
        }
    }

    /** Runs on the background executor: it reads the folder, attachments and tags. */
    private fun toItem(message: Message): MessageDetailsItem {
        val folder = folderRepository.getFolder(message.folderId)
        val email = message as? Email
        val from = message.from
        // The sent time is preferred over the received time. A message with neither time gives
        // null, and that null goes to both date formatters.
        val date = message.sentTime ?: message.receivedTime
        // The card's AccountId uses the page's account id as both userId and serviceId and is
        // marked as the default.
        val builder = MessageDetailsItem.builder()
            .setMessageId(message.id)
            .setFolder(folder)
            .setFolderId(FolderId.newBuilder().setFolderKey(message.folderId).setType(folder.type)
                .setAccountId(AccountId.builder().userId(accountId).serviceId(accountId).isDefault(true).build()).build())
            .subject(message.subject)
            .setFromAddress(addressFormatter.normalizeAddress(accountId, from))
            .setReplyToAddress(message.replyTo)
            .setToAddresses(addressFormatter.normalizeAddresses(accountId, message.to))
            .setGroupedAddresses(addressFormatter.normalizeAddresses(accountId, message.cc))
            .setBccAddresses(addressFormatter.normalizeAddresses(accountId, message.bcc))
            .setCollapsedDisplayName(addressFormatter.formatAddress(accountId, from))
            .setDisplayDate(dateUtils.formatFullDateTime(date?.let { Date(it) }))
            .setReceivedDate(dateUtils.formatRelative(date?.let { Date(it) }))
            .setSnippet(message.snippet)
            .setBodyString(message.bodyText)
            .setFlags(message.folder)
            .setPriority(message.priority)
            .setJunk(folder.type == Folder.Type.JUNK)
            .setShowAvatar(settings.isShowAvatar(accountId))
            .attachments(ImmutableList.copyOf(attachmentRepository.getAttachmentList(message.id)))
            .setTagList(tagItems(message.labels))
        // A message with no sender gets no avatar.
        if (from != null) builder.setAvatar(recipientInfoProvider.create(accountId, from, true))
        // Pinned state and category are set only for Email messages, which the safe cast above
        // detects.
        if (email != null) builder.setPinned(email.isPinned).setCategory(email.category)
        return builder.build()
    }

    /** The message's tag ids as the account's tags; ids the account no longer has are left out. */
    private fun tagItems(tagIds: List<String>?): ImmutableList<TagItem> {
        // A null or empty id list skips the tag lookup.
        if (tagIds.isNullOrEmpty()) return ImmutableList.of()
        // Tags are matched by name. For example, ids ["work"] against account tags work and home
        // give one TagItem for work, and a null color or description becomes an empty string.
        return ImmutableList.copyOf(tagRepository.getTags(accountId)
            .filter { it.name in tagIds }
            .map { TagItem(it.name.orEmpty(), it.color.orEmpty(), it.description.orEmpty()) })
    }

    /**
     * Detaches the observer added with observeForever; without this, the settings LiveData would
     * keep a reference to this view model after it is cleared.
     */
    override fun onCleared() {
        settingsLiveData?.removeObserver(settingsObserver)
        super.onCleared()
    }

    private companion object {
        const val PAGE_SIZE = 10
    }
}
