/*
 * Loads one message by key from the message repository on a background executor and turns it into
 * a MessageDetailsItem that is posted to a LiveData, together with the attachment state built from
 * it and a status result. loadMessage has to run first, because it sets the account id, the folder
 * id and the LiveData, and all of these are read later. The fetched message is kept in a field.
 * The header getters read that field and format its address lists according to two flags.
 * Attachment downloads go through AttachmentOperations. Their callbacks re-code each result with
 * the operation's ordinal, post it to the superclass and then record the operation.
 */
package app.messagedetail

import account.preferences.AccountPreferences
import account.preferences.InlineAttachmentLoader
import app.attachments.AttachmentOperations
import app.common.AddressFormatter
import app.concurrency.ExecutorProvider
import app.concurrency.StringRes
import app.factory.NetworkUtil
import app.log.LogDispatcher
import app.mail.di.MessageActionHandler2
import app.mail.di.MessageAnalyticsDelegate
import app.mail.di.StatusIconResolver
import media.MediaFile
import app.message.detail.MessageDetailsItem
import app.message.list.Result2
import app.messaging.LoadingState
import app.messaging.MessageAttachments
import app.messaging.FolderMessagesListener
import app.messaging.NameIndexResolver
import kotlin.properties.Delegates
import app.repository.AttachmentRepository
import app.repository.AuthenticationRepository
import app.repository.FolderRepository
import app.repository.PhishingChecker
import app.repository.SenderRepository
import app.repository.StorageRepository
import app.repository.TagRepository
import app.repository.UserInfoRepository
import formatting.AddressFormatter as TextFormatter
import app.dradavel.PrintHelper
import android.annotation.SuppressLint
import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import com.minonia.messaging.whitelabelmail.entity.Address
import com.minonia.messaging.whitelabelmail.entity.Attachment
import com.minonia.messaging.whitelabelmail.entity.Email
import com.minonia.messaging.whitelabelmail.entity.Folder
import com.minonia.messaging.whitelabelmail.repository.MessageRepository
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.messaging.whitelabelmail.ui.common.AccountId
import com.minonia.messaging.whitelabelmail.ui.common.date.DateUtils
import com.minonia.messaging.whitelabelmail.ui.folder.FolderId
import com.minonia.messaging.whitelabelmail.ui.message.viewholder.MessageOperations
import com.minonia.messaging.whitelabelmail.ui.message.viewholder.model.MessageDetailViewModel
import contacts.RecipientInfoProvider
import java.util.Date

/**
 * Passes most dependencies on to MessageDetailViewModel and keeps private references to the ones
 * this class reads itself. networkUtil, displayNameUtils, the dradavel pair and avatarUtils are
 * used only here and are not forwarded.
 */
class EmlPreviewViewModel(
    application: Application,
    log: LogDispatcher,
    appExecutors: ExecutorProvider,
    attachmentRepository: AttachmentRepository,
    userInfoRepository: UserInfoRepository,
    resources: Resources,
    messageOperationsDelegate: MessageActionHandler2,
    folderListResolver: FolderMessagesListener,
    settings: AccountPreferences,
    fileTypeIconResolver: NameIndexResolver,
    mediaFile: MediaFile,
    printUtils: PrintHelper,
    attachmentDownloadUtil: AttachmentOperations,
    senderRepository: SenderRepository,
    replyForwardIconResolver: StatusIconResolver,
    authenticationRepository: AuthenticationRepository,
    messageAnalyticsDelegate: MessageAnalyticsDelegate,
    storageRepository: StorageRepository,
    folderRepository: FolderRepository,
    verificationRepository: PhishingChecker,
    liveMultiSelect: LoadingState,
    dateUtils: DateUtils,
    networkUtil: NetworkUtil,
    messageRepository: MessageRepository,
    tagRepository: TagRepository,
    displayNameUtils: AddressFormatter,
    dradavelUrl: String,
    dradavelResourceLoader: InlineAttachmentLoader,
    avatarUtils: RecipientInfoProvider) : MessageDetailViewModel(
    application,
    log,
    appExecutors,
    attachmentRepository,
    resources,
    messageOperationsDelegate,
    folderListResolver,
    settings,
    fileTypeIconResolver,
    mediaFile,
    printUtils,
    attachmentDownloadUtil,
    senderRepository,
    replyForwardIconResolver,
    authenticationRepository,
    messageAnalyticsDelegate,
    storageRepository,
    folderRepository,
    liveMultiSelect,
    dateUtils,
    tagRepository,
    userInfoRepository,
    messageRepository,
    verificationRepository) {
    // Read only by getSenderDisplayText. It is flipped by toggleDisplayNames and forced to true by
    // enableAllDisplayNames.
    private var showFullNames: Boolean = false
    // Chooses between the name-with-address format and the bare display name for the address
    // lists. Only enableAllDisplayNames sets it, and nothing resets it.
    private var headersReady: Boolean = false
    // Assigned on the background thread in fetchEmlMessage and read by the getters. It stays null
    // until a fetch returns, and it becomes null again if the repository returns nothing.
    private var message: Email?=null
    // Created fresh by every loadMessage call. Reading it before the first call throws
    // UninitializedPropertyAccessException. Observers of an earlier instance get no further
    // values.
    lateinit var emlMessageDetailsUI: MutableLiveData<MessageDetailsItem?>
    lateinit var emlFolderId: FolderId
    var attachmentState: MessageAttachments?=null
        private set
    private val attachmentRepository: AttachmentRepository
    private val userInfoRepository: UserInfoRepository
    private val resources: Resources
    private val settings: AccountPreferences
    private val fileTypeIconResolver: NameIndexResolver
    private val mediaFile: MediaFile
    private val attachmentDownloader: AttachmentOperations
    private val dateUtils: DateUtils
    private val networkUtil: NetworkUtil
    private val messageRepository: MessageRepository
    private val tagRepository: TagRepository
    private val displayNameUtils: AddressFormatter
    val dradavelUrl: String
    val dradavelResourceLoader: InlineAttachmentLoader
    private val avatarUtils: RecipientInfoProvider
    // Delegates.notNull throws IllegalStateException if this is read before loadMessage assigns
    // it. That includes isAutoLoadEnabled and shouldBlockImages when called through the getters.
    var emlAuthenticationId: Long by Delegates.notNull()
    // Puts a comma and a newline between entries, with nothing after the last one. For example,
    // ["a", "b", "c"] gives "a,\nb,\nc". A null or empty list gives "", and a null entry is
    // appended as the text null.
    private fun joinLines(items: List<CharSequence?>?): String {
        val builder = StringBuilder()
        if (items != null) {
            var lineIndex = 0
            for (item in items) {
                if (lineIndex > 0) {
                    if (lineIndex < items.size) {
                        builder.append(",")
                    }
                    builder.append("\n")
                }
                builder.append(item)
                lineIndex++
            }
        }
        return builder.toString()
    }
    // A null result from the downloader is dropped, so nothing is posted or recorded for that
    // call.
    private fun onExportAttachmentResult(attachment: Attachment, result: Result2<*>?) {
        if (result == null) {
            return
        }
        this.attachmentOperation(attachment, result, MessageOperations.EXPORT_ATTACHMENT)
    }
    private fun onDownloadImagesResult(result: Result2<*>?) {
        if (result == null) {
            return
        }
        this.emitResult(result, MessageOperations.DOWNLOAD_IMAGES)
    }
    private fun onDownloadRegularResult(attachment: Attachment, result: Result2<*>?) {
        if (result == null) {
            return
        }
        this.attachmentOperation(attachment, result, MessageOperations.DOWNLOAD_REGULAR)
    }
    // Formats only the sender, using the account id passed in, which is emlAuthenticationId at the
    // call site.
    private fun formatDisplayName(accountId: Long, parsedMessage: Email): String {
        return this.displayNameUtils.formatAddress(accountId, parsedMessage.from)
    }
    // A missing or empty name gives the bare address, or "" when the address is also null.
    // Otherwise the name_with_address resource is filled with the name and the formatted address.
    private fun formatAddress(address: Address): String {
        val personalName = address.name
        val value = address.address ?: ""

        return if (personalName == null || personalName.isEmpty()) {
            value
        } else {
            this.resources.getString(
                StringRes.name_with_address,
                personalName,
                TextFormatter.format(value)
            )
        }
    }
    // The sent time takes precedence over the received time. Both are taken as epoch milliseconds
    // for Date. The result is null only when neither is set.
    private fun formatDate(parsedMessage: Email): String? {
        if (parsedMessage.sentTime != null) {
            val sentDate = parsedMessage.sentTime
            return this.dateUtils.formatFullDateTime(Date(sentDate!!))
        }
        if (parsedMessage.receivedTime != null) {
            val receivedDate = parsedMessage.receivedTime
            return this.dateUtils.formatFullDateTime(Date(receivedDate!!))
        }
        return null
    }
    // Keeps the input order and gives an empty list for null or empty input.
    private fun formatAddressList(addresses: List<Address>?): List<String> {
        val formatted: MutableList<String> = ArrayList()
        if (addresses != null && !addresses.isEmpty()) {
            val size = addresses.size
            for (index in 0 until size) {
                formatted.add(this.formatAddress(addresses[index]))
            }
        }
        return formatted
    }
    private fun attachmentOperation(
            attachment: Attachment,
            result: Result2<*>,
            operation: MessageOperations) {
        // The copy keeps the original outcome and carries the attachment as data. The code copied here
        // is replaced by the operation ordinal in emitResult.
        @Suppress("UNCHECKED_CAST")
        val attachResult = (result as Result2<Any>).toBuilder()
                .code(result.code)
                .exception(result.exception)
                .message(result.message)
                .data(attachment)
                .build()
        this.emitResult(attachResult, operation)
    }
    // Falls back to the raw address when the name is null or empty. The entry can still be null if
    // the address is null too.
    private fun getDisplayNames(addresses: List<Address>?): List<CharSequence?> {
        val names: MutableList<CharSequence?> = ArrayList()
        if (addresses != null) {
            for (address in addresses) {
                var name = address.name
                if (name == null || name.isEmpty()) {
                    name = address.address
                }
                names.add(name)
            }
        }
        return names
    }
    // Only the code changes. Success, message, exception and data are carried over from the
    // original result.
    private fun emitResultCode(result: Result2<*>, code: Int) {
        super.postResult(result.toBuilder().code(code)
                .build())
    }
    // Builds a new result with no data. It is used for the network, loaded and failed outcomes,
    // which all share code 1001 and are told apart by the success flag.
    private fun postResult(success: Boolean, code: Int, message: String?) {
        val result = Result2.builder<Any>()
                .success(success)
                .code(code)
                .message(message)
                .build()
        super.postResult(result)
    }
    // The code posted is the operation's ordinal, for example DOWNLOAD_IMAGES.ordinal, so a
    // receiver matches on ordinal values. The operation is recorded after the post.
    private fun emitResult(result: Result2<*>, operation: MessageOperations) {
        this.emitResultCode(result, operation.ordinal)
        this.recordOperation(operation)
    }
    @SuppressLint("NullSafeMutableLiveData")
    private fun loadEmlMessage(accountId: Long, messageKey: String) {
        if (this.networkUtil.isNetworkConnected()) {
            appExecutors.backgroundExecutor().execute { this.fetchEmlMessage(accountId, messageKey) }
        } else {
            this.postResult(
                    false,
                    1001,
                    this.resources.getString(StringRes.no_network_connection))
        }
    }
    // When the repository returns null, only the message field is cleared. No details, attachment
    // state or result are posted. When it returns a message without a sender, a null item is
    // posted and the load is still reported as successful.
    private fun fetchEmlMessage(accountId: Long, messageKey: String) {
        try {
            // Only RepositoryException is caught below. Any other exception escapes into the
            // background executor.
            val recipient = this.messageRepository.getRecipient(accountId, messageKey)
            val parsedMessage = recipient?.sender
            // Assigned before the details are built so that isImagesBlockedForMessage, which is
            // called below for the attachment state, sees this message.
            message = parsedMessage
            if (recipient != null) {
                val messageDetails = if (parsedMessage != null) {
                    // The AccountId below uses emlAuthenticationId for both serviceId and userId.
                    // relativeDate is null when there is no sent date, even though formatDate
                    // falls back to the received date.
                    MessageDetailsItem.builder()
                            .setMessageId(parsedMessage.id)
                            .setDisplayDate(formatDate(parsedMessage))
                            .setFolderId(this.emlFolderId)
                            .setCollapsedDisplayName(formatDisplayName(emlAuthenticationId, parsedMessage))
                            .setFromAddress(this.displayNameUtils.normalizeAddress(emlAuthenticationId, parsedMessage.from))
                            .setReplyToAddress(this.displayNameUtils.normalizeAddress(emlAuthenticationId, parsedMessage.replyTo))
                            .setBccAddresses(this.displayNameUtils.normalizeAddresses(emlAuthenticationId, parsedMessage.bcc))
                            .setGroupedAddresses(this.displayNameUtils.normalizeAddresses(emlAuthenticationId, parsedMessage.cc))
                            .setToAddresses(this.displayNameUtils.normalizeAddresses(emlAuthenticationId, parsedMessage.to))
                            .subject(this.getSubjectOrDefault(parsedMessage.subject))
                            .setReceivedDate(this
                                    .dateUtils.formatRelative(
                                            if ((parsedMessage.sentTime
                                            ) != null) Date(parsedMessage.sentTime!!) else null))
                            .setBodyString(recipient.body)
                            .setPriority(parsedMessage.priority)
                            // replaces the EML folder id set above with the account's inbox
                            .setFolderId(FolderId.newBuilder()
                                    .setFolderKey(1L)
                                    .setType(Folder.Type.INBOX)
                                    .setAccountId(AccountId.builder()
                                            .serviceId(emlAuthenticationId)
                                            .userId(emlAuthenticationId)
                                            .build())
                                    .build())
                            .setShowAvatar(this.isAutoLoadEnabled())
                            .setAvatar(this.avatarUtils
                                    .create(emlAuthenticationId, parsedMessage.from, true))
                            .attachments(recipient.attachments)
                            .build()
                } else {
                    null
                }
                // postValue is used because this runs on the background executor. The superclass
                // state is updated with the same item right after.
                this.emlMessageDetailsUI.postValue(messageDetails)
                super.setMessageState(messageDetails)
                // The attachment state is derived from the item that was just built, so it is
                // cleared whenever the item is null.
                this.attachmentState = if (messageDetails != null) {
                    MessageAttachments.create(
                            messageDetails,
                            this.fileTypeIconResolver,
                            this.mediaFile,
                            isImagesBlockedForMessage())
                } else {
                    null
                }
                this.postResult(
                        true,
                        1001,
                        this.resources.getString(StringRes.eml_loaded))
            }
        } catch (exception: RepositoryException) {
            // The failure is posted before it is logged, so the UI gets it even if logging takes
            // time.
            this.postResult(
                    false,
                    1001,
                    this.resources.getString(StringRes.eml_load_failed))
            log.logSevereWithThrowable(
                    "EmlPreviewViewModel",
                    "Failed to sync EML message content",
                    exception)
        }
    }
    // Treats null like an empty string. The subject default and the sender fallback depend on
    // this.
    private fun isNullOrEmpty(value: String?): Boolean {
        if (value != null) {
            return value.isEmpty()
        }
        return true
    }

    override fun toggleDisplayNames() {
         // Affects only the sender line. The address lists follow headersReady, which this does
         // not touch.
         showFullNames = !showFullNames
    }

    override fun getDefaultLabel(): String {
        return this.resources.getString(StringRes.bcc_label)
    }

    override fun getFormattedRecipients(): String {
        // Reads message.bcc. Before enableAllDisplayNames it shows bare names, and after it shows
        // name-with-address text.
        return if (this.headersReady) {
            this.joinLines(this.formatAddressList(message?.bcc))
        } else {
            this.joinLines(this.getDisplayNames(message?.bcc))
        }
    }

    override fun getPlaceholderText(): String {
        return this.resources.getString(StringRes.cc_label)
    }

    override fun getFormattedCc(): String {
        // Like the bcc getter, this switches formatting on headersReady, but it reads message.cc.
        return if (this.headersReady) {
            this.joinLines(this.formatAddressList(message?.cc))
        } else {
            this.joinLines(this.getDisplayNames(message?.cc))
        }
    }

    // With showFullNames on, a sender named "Ann" at "a@x" is formatted through name_with_address.
    // Otherwise only "Ann" is shown, or "a@x" when the name is empty. The result is null before a
    // message is loaded.
    override fun getSenderDisplayText(): String? {
        val sender = message?.from
        if (sender != null) {
            if (this.showFullNames) {
                return this.formatAddress(sender)
            }
            return if (this.isNullOrEmpty(sender.name)) sender.address else sender.name
        }
        return null
    }

    // A missing list counts as 0, and repeated addresses are counted every time they appear. For
    // example, 2 to, 0 cc and a null bcc give 2.
    override fun getRecipientCount(): Int {
        val toCount = message?.to?.size ?: 0
        val ccCount = message?.cc?.size ?: 0
        val bccSize = message?.bcc?.size ?: 0
        return toCount + ccCount + bccSize
    }

    // Its value is copied into the details item as showAvatar during the fetch, so changing the
    // setting afterwards does not update an item that is already built.
    fun isAutoLoadEnabled(): Boolean {
        return this.settings.isShowAvatar(emlAuthenticationId)
    }

    // The account id and the folder id must be set before loadEmlMessage, because the background
    // fetch reads both. The id is taken from the folder's userId and not from desiredKey.
    fun loadMessage(folderId: FolderId, desiredKey: Long, messageKey: String) {
        this.emlAuthenticationId = folderId.accountId.userId
        this.emlFolderId = folderId
        this.emlMessageDetailsUI = MutableLiveData()
        this.loadEmlMessage(desiredKey, messageKey)
    }

    override fun isImagesBlockedForMessage(): Boolean {
        // Uses the recent flag of the message's folder, and it is false when the message or the
        // folder is null.
        val blockRemoteImages = message?.folder?.isRecent == true

        // the message's own flag only counts while images are blocked for the account
        return if (shouldBlockImages(emlAuthenticationId)) {
            blockRemoteImages
        } else {
            // This branch is reached only when shouldBlockImages was false, so the logged value is
            // always false.
            log.logFiner(
                    "EmlPreviewViewModel",
                    "block globally=" + shouldBlockImages(emlAuthenticationId))
            false
        }
    }

    override fun getSubjectPlaceholder(): String {
        return this.resources.getString(StringRes.to_label)
    }

    fun getSubjectOrDefault(subject: String?): String? {
        // Null and "" are replaced by the no_subject string. Any other subject, including one made
        // only of whitespace, is returned unchanged.
        return if (this.isNullOrEmpty(subject)) this.resources.getString(StringRes.no_subject) else subject
    }

    override fun getFormattedBcc(): String {
        // Reads message.to and follows the same headersReady switch as the other list getters.
        return if (this.headersReady) {
            this.joinLines(this.formatAddressList(message?.to))
        } else {
            this.joinLines(this.getDisplayNames(message?.to))
        }
    }

    // Returns true when either account setting is on. isImagesBlockedForMessage calls this before
    // the message flag can take effect.
    fun shouldBlockImages(id: Long): Boolean {
        return this.settings.isBlockImages(id) ||
                this.settings.isAllowImagesExceptSpam(id)
    }

    override fun enableAllDisplayNames() {
        // Sets both flags together, so after this the sender line and all three address lists use
        // the full format.
        this.showFullNames = true
        this.headersReady = true
    }

    override fun onExportAttachment(attachment: Attachment) {
        // Downloads a one-item list. The callback attaches this attachment to the result and posts
        // it coded as EXPORT_ATTACHMENT.
        this.attachmentDownloader.downloadAttachmentsAt(
                listOf(attachment),
                emlAuthenticationId) { result ->
            this.onExportAttachmentResult(
                    attachment,
                    result)
        }
    }

    override fun shouldShowBlockedImagesBanner(): Boolean {
        // Stays false until a fetch has built attachmentState with file attachments, even when
        // images are blocked.
        return this.isImagesBlockedForMessage() &&
                this.attachmentState?.hasFileAttachments() == true
    }

    override fun onDownloadImagesClicked() {
        // Does nothing before a successful load. Otherwise it downloads every file attachment in
        // one call and posts the result without attachment data.
        val attachments = this.attachmentState
        if (attachments != null) {
            this.attachmentDownloader.downloadAttachmentsAt(attachments.fileAttachments, emlAuthenticationId) { result ->
                this
                        .onDownloadImagesResult(
                                result)
            }
        }
    }

    override fun onDownloadRegularAttachment(attachment: Attachment) {
        // Same flow as export, except the posted code is the DOWNLOAD_REGULAR ordinal.
        this.attachmentDownloader.downloadAttachmentsAt(
                listOf(attachment),
                emlAuthenticationId) { result ->
            this.onDownloadRegularResult(
                    attachment,
                    result)
        }
    }

    // Runs after the superclass constructor. None of these fields are read during construction, so
    // they are all set before any public method can run.
    init {
        this.attachmentRepository = attachmentRepository
        this.userInfoRepository = userInfoRepository
        this.resources = resources
        this.settings = settings
        this.fileTypeIconResolver = fileTypeIconResolver
        this.mediaFile = mediaFile
        this.attachmentDownloader = attachmentDownloadUtil
        this.dateUtils = dateUtils
        this.networkUtil = networkUtil
        this.messageRepository = messageRepository
        this.tagRepository = tagRepository
        this.displayNameUtils = displayNameUtils
        this.dradavelUrl = dradavelUrl
        this.dradavelResourceLoader = dradavelResourceLoader
        this.avatarUtils = avatarUtils
    }
}
