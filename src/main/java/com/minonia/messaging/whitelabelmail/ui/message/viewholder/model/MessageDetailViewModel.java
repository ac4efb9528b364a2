/*
 * Drives one message card in a message detail view. It keeps the bound MessageDetailsItem, builds
 * the sender and recipient text, label resource ids and feature checks the card shows, and passes
 * user actions (flag, pin, move, delete, block or allow a sender or domain, spam reporting, cloud
 * quick save, attachment downloads) to MessageActionHandler2 and the other collaborators. Most
 * action results pass through emitResult, which stamps the Result2 with the operation's ordinal as
 * its code, posts it and records the operation for analytics. bindMessageState must run before
 * most other methods because they read messageState. Binding also starts background loads of the
 * sender and domain policies, tags and account email, and results from executor work come back
 * only as posted results or LiveData values.
 */
package com.minonia.messaging.whitelabelmail.ui.message.viewholder.model;

import app.attachments.AttachmentOperations;

import formatting.AddressFormatter;

import app.mail.di.MessageActionHandler2;
import app.mail.di.MessageAnalyticsDelegate;
import app.mail.di.StatusIconResolver;

import app.message.detail.MessageDetailsItem;

import app.message.list.Result2;

import android.app.Application;
import android.content.res.Resources;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.base.Splitter;
import com.minonia.messaging.whitelabelmail.entity.Address;
import com.minonia.messaging.whitelabelmail.entity.AiFeatures2;
import com.minonia.messaging.whitelabelmail.entity.Folder;
import com.minonia.messaging.whitelabelmail.entity.Attachment;
import com.minonia.messaging.whitelabelmail.entity.MessageFlags;
import com.minonia.messaging.whitelabelmail.entity.Sender;
import com.minonia.messaging.whitelabelmail.entity.StorageFile;
import com.minonia.messaging.whitelabelmail.entity.Label;
import com.minonia.messaging.whitelabelmail.entity.TagsSettings;
import com.minonia.messaging.whitelabelmail.entity.MailSettings;
import com.minonia.messaging.whitelabelmail.repository.CategoryFilter;
import com.minonia.messaging.whitelabelmail.repository.MessageRepository;
import com.minonia.messaging.whitelabelmail.repository.RepositoryException;
import com.minonia.messaging.whitelabelmail.repository.impl.DraftMessage;
import com.minonia.messaging.whitelabelmail.ui.common.BaseViewModel;
import com.minonia.messaging.whitelabelmail.ui.common.date.DateUtils;
import com.minonia.messaging.whitelabelmail.ui.folder.FolderId;
import com.minonia.messaging.whitelabelmail.ui.message.viewholder.MessageOperations;
import com.minonia.messaging.whitelabelmail.ui.messages.MessageListCallback;
import com.minonia.messaging.whitelabelmail.ui.messages.NamedValueItem;
import com.minonia.dradavel.NetworkUnavailableException;
import com.minonia.dradavel.DradavelError;
import com.minonia.dradavel.DradavelErrorData;
import com.minonia.dradavel.DradavelErrorException;
import com.minonia.dradavel.DradavelErrorMessage;

import app.concurrency.BoolRes;
import app.concurrency.ExecutorProvider;
import app.concurrency.StringRes;

import app.log.LogDispatcher;

import app.messaging.FolderMessagesListener;
import app.messaging.LoadingState;
import app.messaging.MessageAttachments;
import app.messaging.NameIndexResolver;

import account.preferences.AccountPreferences;

import media.MediaFile;

import app.dradavel.PrintHelper;

import app.repository.AttachmentRepository;
import app.repository.AuthenticationRepository;
import app.repository.FolderRepository;
import app.repository.PhishingChecker;
import app.repository.SenderRepository;
import app.repository.StorageRepository;
import app.repository.TagRepository;
import app.repository.UserInfoRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * postResult and log are used here without being declared in this class or imported, so they come
 * from BaseViewModel or a class above it.
 */
public class MessageDetailViewModel extends BaseViewModel {

    private static final String TAG = "com.minonia.messaging.whitelabelmail.ui.message.viewholder.model.W";
    private final Resources resources;
    /**
     * Written by syncTags on an executor thread and null until that finishes, so
     * isSenderInAccountDomain and isSenderAccountAddress return false before then.
     */
    public String accountEmail;
    // Operations
    private final MessageActionHandler2 operations;
    private final FolderMessagesListener messageListLoader;
    private final StorageRepository cloudStorage;
    private final AccountPreferences settings;
    private final NameIndexResolver bodyLoader;
    private final MediaFile attachmentTypes;
    /**
     * Filled by loadSenderPolicy from MailSettings.getNotifications() and left null when no
     * settings are returned, which keeps isSenderPolicyEnabled false.
     */
    private AiFeatures2 senderPolicy;
    /**
     * Filled by loadDomainPolicy from MailSettings.getTags(); while it is null,
     * isDomainPolicyEnabled and therefore isQuickSaveEnabled return false.
     */
    private TagsSettings domainPolicy;
    private final DateUtils dateUtils;
    private final AttachmentOperations actionRunner;
    private final SenderRepository senderListChecker;
    private final StatusIconResolver labelColorResolver;
    private final AuthenticationRepository accountResolver;
    private final PhishingChecker phishingChecker;
    private final FolderRepository folderLookup;
    private final AttachmentRepository attachmentHelper;
    private final PrintHelper printHelper;
    private final ExecutorProvider executorProvider;

    /**
     * Read by getSenderDisplayText; true shows name plus address, false shows only the name, or
     * the address when there is no name.
     */
    private boolean showDisplayNames = false;
    /**
     * Read by the three recipient-list getters; true formats each entry as name with address,
     * false lists display names with the address as fallback.
     */
    private boolean showDisplayNamesInLists = false;

    /**
     * Loaded in the background by syncTags; stays null until that load succeeds, and hasTags
     * treats null as no tags.
     */
    private List<Label> tags;
    private final TagRepository tagRepository;

    private final UserInfoRepository senderStore;
    // State
    private MessageDetailsItem messageState;
    private final MutableLiveData<String> bodyText = new MutableLiveData<>();
    public LiveData<String> body = bodyText;
    /**
     * Cache key for loadBodyWithoutHtml; it is set only after a non-null body has been fetched, so
     * it always matches the value held in bodyText.
     */
    private Long lastBodyMessageId = null;
    /**
     * Built in bindMessageState; shouldShowBlockedImagesBanner and onDownloadImagesClicked
     * dereference it, so they need a bound state first.
     */
    private MessageAttachments messageBundle;
    private final MutableLiveData<MessageAttachments> bundleData = new MutableLiveData<>();
    /**
     * Updated by checkSenderBlocked from the executor through postValue; it has no value until the
     * first check completes.
     */
    private final MutableLiveData<Boolean> senderBlockedState = new MutableLiveData<>();
    /** Set once the sender or domain policy has loaded, so the card decides again what bind time could not. */
    public final MutableLiveData<Boolean> policiesLoaded = new MutableLiveData<>();
    private final LoadingState loadingState;
    private final MessageRepository messageRepository;
    private final MessageAnalyticsDelegate operationTracker;
    /**
     * This card's list: it grows across extractAddresses calls (body, then attached messages) and
     * is emptied only in bindMessageState.
     */
    final ArrayList<String> extractedAddresses = new ArrayList<>();

    public MessageDetailViewModel(Application application, LogDispatcher logger, ExecutorProvider executorService,
                                  AttachmentRepository attachmentHelper, Resources resources, MessageActionHandler2 messageOperations,
                                  FolderMessagesListener messageListLoader, AccountPreferences settings, NameIndexResolver bodyLoader,
                                  MediaFile attachmentTypes, PrintHelper printHelper, AttachmentOperations actionRunner, SenderRepository senderListChecker,
                                  StatusIconResolver labelColorResolver, AuthenticationRepository accountResolver,
                                  MessageAnalyticsDelegate operationTracker, StorageRepository cloudStorage,
                                  FolderRepository folderLookup, LoadingState loadingState, DateUtils dateUtils,
                                  TagRepository tagRepository, UserInfoRepository senderStore,MessageRepository messageRepository,PhishingChecker phishingChecker) {
        // The same executor provider goes to the base class and is also stored below as
        // executorProvider for the background tasks this class starts.
        super(application, logger, executorService);
        this.resources = resources;
        this.operations = messageOperations;
        this.messageListLoader = messageListLoader;
        this.settings = settings;
        this.bodyLoader = bodyLoader;
        this.attachmentTypes = attachmentTypes;
        this.attachmentHelper = attachmentHelper;
        this.printHelper = printHelper;
        this.executorProvider = executorService;
        this.actionRunner = actionRunner;
        this.senderListChecker = senderListChecker;
        this.labelColorResolver = labelColorResolver;
        this.accountResolver = accountResolver;
        this.operationTracker = operationTracker;
        this.cloudStorage = cloudStorage;
        this.folderLookup = folderLookup;
        this.loadingState = loadingState;
        this.dateUtils = dateUtils;
        this.tagRepository = tagRepository;
        this.senderStore = senderStore;
        this.messageRepository=messageRepository;
        this.phishingChecker=phishingChecker;
    }

    /**
     * Runs on the executor after onSpamAndBlockDomainClicked has already started the message
     * operation. An allowed domain gets the allowed error, a domain on neither list goes on to
     * spamAndBlockDomainFlow, and an already blocked domain gets the blocked error. Each error is
     * also recorded.
     */
    private void spamAndBlockDomainChecks() {
        if(isDomainAllowed()) {
            emitErrorAndRecord(resources.getString(StringRes.spam_block_domain_allowed), MessageOperations.SPAM_AND_BLOCK_DOMAIN, null);
        } else if(!isDomainBlocked()) {
            spamAndBlockDomainFlow();
        } else {
            emitErrorAndRecord(resources.getString(StringRes.spam_block_domain_blocked), MessageOperations.SPAM_AND_BLOCK_DOMAIN, null);
        }
    }

    /**
     * Same three-way check as the domain version, applied to the full sender address: allowed
     * gives an error, neither list runs spamAndBlockSenderFlow, already blocked gives an error.
     */
    private void spamAndBlockSenderChecks() {
        if(isSenderAllowed()) {
            emitErrorAndRecord(resources.getString(StringRes.spam_block_sender_allowed), MessageOperations.SPAM_AND_BLOCK_SENDER, null);
        } else if(!isSenderBlocked2()) {
            spamAndBlockSenderFlow();
        } else {
            emitErrorAndRecord(resources.getString(StringRes.spam_block_sender_blocked), MessageOperations.SPAM_AND_BLOCK_SENDER, null);
        }
    }
    private void performSync(Result2 res){
        emitResult(res, MessageOperations.SYNC);
    }

    /**
     * Runs on the executor. It posts policiesLoaded true even when no settings came back, so
     * observers check again whether or not a policy was found.
     */
    private void loadDomainPolicy() {
        MailSettings emailSettings = senderStore.getMailSettings(getAccountId());
        if (emailSettings != null) domainPolicy = emailSettings.getTags();
        policiesLoaded.postValue(true);
    }

    /**
     * The blocked list is checked first, so a sender on both lists gets the blocked error and no
     * operation is sent.
     */
    private void allowSender() {
        if(isSenderBlocked2()) {
            emitErrorAndRecord(resources.getString(StringRes.sender_is_blocked), MessageOperations.SENDER_IS_BLOCKED, null);
        } else if(!isSenderAllowed()) {
            runSenderOperation(MessageOperations.ALLOW_SENDER);
        } else {
            emitErrorAndRecord(resources.getString(StringRes.sender_is_allowed), MessageOperations.SENDER_IS_ALLOWED, null);
        }
    }

    /**
     * The allowed list is checked before the blocked list, so a domain on both lists gets the
     * already-allowed error and no request is made.
     */
    private void allowDomain() {
        if(isDomainAllowed()) {
            emitErrorAndRecord(resources.getString(StringRes.domain_is_allowed), MessageOperations.DOMAIN_IS_ALLOWED, null);
        } else if(isDomainBlocked()) {
            onUnblockDomainClicked();
        } else {
            blockDomainAction();
        }
    }

    /**
     * Works as a toggle for onSenderBlockToggled. An allowed sender is refused with an error, an
     * unlisted sender is blocked, and a blocked sender is unblocked.
     */
    private void blockSenderChecks() {
        if(isSenderAllowed()) {
            emitErrorAndRecord(resources.getString(StringRes.block_sender_allowed), MessageOperations.SENDER_IS_ALLOWED, null);
        } else if(!isSenderBlocked2()) {
            blockSender();
        } else {
            onUnblockSenderClicked();
        }
    }

    /**
     * The policy read is a repository call, so it runs off the caller's thread; the result arrives
     * through policiesLoaded.
     */
    private void loadDomainPolicyAsync() {
        executorProvider.getExecutor().execute(this::loadDomainPolicy);
    }

    private boolean isFeatureEnabledP() {
        return resources.getBoolean(BoolRes.account_feature_enabled);
    }

    private void flagMessage(Result2 res){
        emitResult(res, MessageOperations.FLAG);
    }

    // Join formatted address strings with comma + newline
    private String joinLines(List<String> lines) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (String s : lines) {
            if (i > 0) {
                if (i < lines.size()) sb.append(",");
                sb.append("\n");
            }
            sb.append(s);
            i++;
        }
        return sb.toString();
    }

    private void unflagMessage(Result2 res){
        emitResult(res, MessageOperations.UN_FLAG);
    }

    private void pinMessage(Result2 res){
        emitResult(res, MessageOperations.PIN);
    }

    /**
     * True only for the exact error code string shown, reached through the exception chain that
     * hasDradavelErrorCode checks.
     */
    private boolean isQuotaExceeded(Exception e) {
        return hasDradavelErrorCode(e, "storage.quotaExceeded");
    }

    private void unpinMessage(Result2 res){
        emitResult(res, MessageOperations.UN_PIN);
    }

    // Extract domain part after '@'
    private String extractDomain(String email) {
        if (email != null) {
            // Split using Google Guava Splitter
            List<String> parts = Splitter.on("@").splitToList(email);
            if (parts.size() > 1) return parts.get(1);
        }
        return null;
    }

    /**
     * Looks up the full sender address in the account's ALLOWED list; a null address returns false
     * without a lookup.
     */
    private boolean isSenderAllowed() {
        return isSenderOfType(Sender.Type.ALLOWED, getSenderAddress());
    }

    private void unblockDomain(Result2 res){
        emitResult(res, MessageOperations.UNBLOCK_DOMAIN);
    }

    private boolean isSenderBlocked2() {
        return isSenderOfType(Sender.Type.BLOCKED, getSenderAddress());
    }

    private void unblockSender(Result2 res){
        emitResult(res, MessageOperations.UNBLOCK_SENDER);
    }

    private void unSpamAndSafeSenderChecks() {
        if(isSenderAllowed()) {
            emitErrorAndRecord(resources.getString(StringRes.unspam_sender_allowed), MessageOperations.UN_SPAM_AND_SAFE_SENDER, null);
        } else if(!isSenderBlocked2()) {
            runSenderOperation(MessageOperations.UN_SPAM_AND_SAFE_SENDER);
        } else {
            emitErrorAndRecord(resources.getString(StringRes.unspam_sender_blocked), MessageOperations.UN_SPAM_AND_SAFE_SENDER, null);
        }
    }


    /**
     * Null when the message has no from address or the address has no '@'; the domain checks then
     * return false.
     */
    private String getSenderDomain() {
        return extractDomain(getSenderAddress());
    }

    private String getSenderAddress() {
        Address fromAddress = messageState.fromAddress();
        return (fromAddress != null) ? fromAddress.getAddress() : null;
    }

    // Generic operation runner
    private void runOperationOnMessage(MessageOperations operation) {
        operations.performOperation(
                Collections.singletonList(messageState.messageId()),
                res -> performOperation(operation, res),
                operation
        );
    }

    /**
     * Example: "docs/a.pdf" becomes "/docs/a.pdf", while "/docs/a.pdf", null and "" are returned
     * unchanged.
     */
    private String ensureLeadingSlash(String path) {
        if (isNullOrEmpty(path) || path.startsWith(FORWARD_SLASH)) {
            return path;
        }
        return FORWARD_SLASH + path;
    }

    /**
     * A static final String constant is initialized before any instance method can run, so using
     * it above its declaration is fine.
     */
    private static final String FORWARD_SLASH = "/";


    /**
     * Compares case-insensitively with the domain of the account's user name, so "Example.com"
     * matches "example.com". A null domain gives false because equalsIgnoreCase(null) is false.
     */
    private boolean isAddressInAccountDomain(String domain) {
        long accountId = messageState.folderId().getAccountId().userId();
        String accountEmail = accountResolver.getAuthentication(accountId).getUserName();
        String orgDomain = extractDomain(accountEmail);
        return (orgDomain != null) && orgDomain.equalsIgnoreCase(domain);
    }

    /**
     * Looks the account's user name up fresh instead of using the accountEmail field, so it does
     * not wait for syncTags; a null email gives false.
     */
    private boolean isAccountAddress(String email) {
        long accountId = messageState.folderId().getAccountId().userId();
        String accountEmail = accountResolver.getAuthentication(accountId).getUserName();
        return (email != null) && email.equalsIgnoreCase(accountEmail);
    }

    /**
     * Runs on the executor. Like loadDomainPolicy, it signals policiesLoaded even when no settings
     * were returned.
     */
    private void loadSenderPolicy() {
        MailSettings senderSettings = senderStore.getMailSettings(getAccountId());
        if (senderSettings != null) senderPolicy = senderSettings.getNotifications();
        policiesLoaded.postValue(true);
    }

    private void applyOperation(MessageOperations operation, Result2 res) {
        emitResult(res, operation);
    }

    // Format address with the name when one is present
    private String formatAddress(Address address) {
        String name = address.getName();
        String email = address.getAddress();
        if (name != null && !name.isEmpty()) {
            return resources.getString(StringRes.name_with_address, name, AddressFormatter.format(email));
        }
        return email;
    }

    /**
     * The attachment's resolver string serves as the detail URL for fetching the attached
     * message's content in the background.
     */
    private void loadEmlAttachment(Long messageId, Attachment attachment){
        loadEmlContentAsync(messageId, attachment.getResolver());
    }

    /**
     * Always returns a new list. Null or empty input gives an empty list, which joinLines turns
     * into "".
     */
    private List<String> formatAddressList(List<Address> addresses) {
        List<String> result = new ArrayList<>();
        if (addresses != null && !addresses.isEmpty()) {
            for (int i = 0; i < addresses.size(); i++) {
                result.add(formatAddress(addresses.get(i)));
            }
        }
        return result;
    }

    private void blockDomain(Result2 res){
        emitResult(res, MessageOperations.BLOCK_DOMAIN);
    }

    private void blockImages(Result2 res){
        emitResult(res, MessageOperations.BLOCK_IMAGES);
    }

    private void blockSenderOp(Result2 res){
        emitResult(res, MessageOperations.BLOCK_SENDER);
    }

    /**
     * Runs on the executor. For a read message the server check is skipped and ISIT_PHISHING
     * success is posted. For an unread message that is not phishing, nothing is posted. For an
     * unread phishing message, the message is flagged and then success is posted. It posts
     * directly, so no analytics event is recorded.
     */
    private void checkPhishing(long messageId,List phishingUrls) {
        if (!messageRepository.isMessageRead(messageId)) {
            if (!phishingChecker.isPhishing(getAccountId(), phishingUrls)) {
                return;
            }
            messageRepository.setMessageFlagged(messageId,true);
        }
        postResult(Result2.builder().success(true).code(MessageOperations.ISIT_PHISHING.ordinal()).build());
    }

    /**
     * The attachment replaces whatever data the result carried, so observers can tell which
     * attachment the result is for.
     */
    private void attachmentOperation(Attachment attachment, Result2 res, MessageOperations operation) {
        res = res.toBuilder().data(attachment).build();
        emitResult(res, operation);
    }

    /**
     * Uses the name when it is non-empty and the address otherwise. Null input gives an empty
     * list.
     */
    private List<String> getDisplayNames(List<Address> addresses) {
        List<String> displayNames = new ArrayList<>();
        if (addresses != null) {
            for (Address address : addresses) {
                String name = address.getName();
                displayNames.add((name == null || name.isEmpty()) ? address.getAddress() : name);
            }
        }
        return displayNames;
    }

    private void deleteMessage(Result2 res){
        emitResult(res, MessageOperations.DELETE);
    }

    /**
     * Posts the failure only; emitErrorAndRecord adds the analytics event on top of this.
     */
    private void emitError(String error, int code, Throwable throwable) {
        postResult(Result2.builder().success(false).message(error).throwable(throwable).code(code).build());
    }

    private void loadSenderPolicyAsync() {
        executorProvider.getExecutor().execute(this::loadSenderPolicy);
    }

    private void exportAttachment(Attachment attachment, Result2 res) {
        attachmentOperation(attachment, res, MessageOperations.EXPORT_ATTACHMENT);
    }

    /**
     * The error is posted with the operation's ordinal as its code, matching the codes emitResult
     * uses for successful results of the same operation.
     */
    private void emitErrorAndRecord(String error, MessageOperations operation, Throwable throwable) {
        emitError(error, operation.ordinal(), throwable);
        recordOperation(operation);
    }

    // Post the result with the given operation code
    private void emitResultCode(Result2 res, int code) {
        postResult(res.toBuilder().code(code).build());
    }

    private void downloadImages(Result2 res){
        emitResult(res, MessageOperations.DOWNLOAD_IMAGES);
    }

    /**
     * Builds a fresh result, so only the success flag is kept from res. The user-facing message
     * and the attachment are added, and the code becomes QUICK_SAVE.
     */
    private void quickSave(Result2 res, String msg, Attachment attachment) {
        emitResult(Result2.builder().message(msg).data(attachment).success(res.isSuccess()).build(), MessageOperations.QUICK_SAVE);
    }

    private void downloadAttachment(Attachment attachment, Result2 res) {
        attachmentOperation(attachment, res, MessageOperations.DOWNLOAD_REGULAR);
    }

    /**
     * Runs on the executor. The fetched draft body is scanned for links and may lead to a phishing
     * check. A repository failure is only logged and nothing is posted.
     */
    private void loadEmlContent(long messageId, String detailUrl) {
        try {
            DraftMessage draft = messageRepository.getRecipient(messageId, detailUrl);
            if (draft != null) scanEmlForMessages(messageId, draft.getBody());
        } catch (RepositoryException e) {
            log.logSevereWithThrowable(TAG, "Failed to sync EML message content", e);

        }
    }

    /**
     * The central exit for action results: the code is stamped first, then the analytics event is
     * recorded.
     */
    private void emitResult(Result2 res, MessageOperations operation) {
        emitResultCode(res, operation.ordinal());
        recordOperation(operation);
    }

    /**
     * The code copied from res is replaced by AUTO_MOVE_TRASH inside emitResult, so only the
     * success flag and the supplied message carry through.
     */
    private void autoMoveTrash(String msg, Result2 res){
        emitResult(Result2.builder().code(res.getCode()).message(msg).success(res.isSuccess()).build(), MessageOperations.AUTO_MOVE_TRASH);
    }

    /**
     * Runs on the executor. A non-null body updates the cache key and the LiveData before posting
     * success. A null body posts nothing and leaves the cache as it was. A repository error posts
     * a failure with null data.
     */
    private void fetchBodyWithoutHtml(long messageId) {
        try {
            String body = messageRepository.getMessageTitle(messageId);
            if (body != null) {
                lastBodyMessageId = messageId;
                this.bodyText.postValue(body);
                postResult(Result2.builder().success(true).code(MessageOperations.BODY_WITHOUT_HTML_TAGS.ordinal()).data(body).build());
            }
        } catch (RepositoryException e) {
            log.logSevereWithThrowable("TAG", "Failed to Get bodyWithoutHtmlTagsResponse", e);
            postResult(Result2.builder().success(false).code(MessageOperations.BODY_WITHOUT_HTML_TAGS.ordinal()).data(null).build());
        }
    }

    /**
     * Example: with the block-images setting off, a message whose state reports isJunk, and
     * allow-images-except-spam on, the result is true. With the setting off and the message not
     * junk, it is false.
     */
    private boolean shouldBlockImages(long accountId) {
        return settings.isBlockImages(accountId) || (hasLoadedContent() && settings.isAllowImagesExceptSpam(accountId));
    }

    /**
     * Order matters: a network cause is checked before the quota code, and any other failure gets
     * the generic error text.
     */
    private void handleQuickSaveError(Attachment attachment, Exception e) {
        if (e instanceof RepositoryException && e.getCause() instanceof NetworkUnavailableException) {
            quickSave(Result2.FAILURE, resources.getString(StringRes.quick_save_network_error), attachment);

        } else if (isQuotaExceeded(e)) {
            quickSave(Result2.FAILURE, resources.getString(StringRes.quick_save_quota_error), attachment);
        } else {
            quickSave(Result2.FAILURE, resources.getString(StringRes.quick_save_error), attachment);
        }
    }

    /**
     * Both reads share one try block, so if the account lookup throws, the tags are not loaded
     * either. Both fields are written from the executor thread.
     */
    private void syncTags(MessageDetailsItem messageDetailsItem) {
        try{
            this.accountEmail = accountResolver.getAuthentication(messageDetailsItem.folderId().getAccountId().userId()).getUserName();
            this.tags = tagRepository.getTags(getAccountId());
        }
        catch (Exception exception){
           log.logSevereWithThrowable(TAG, "Failed to Sync Tags", exception);
        }
    }

    /**
     * A null upload result is reported with the generic quick-save error. On success, the
     * attachment name is formatted into the success message.
     */
    private void onQuickSaveComplete(Attachment attachment, StorageFile item) {
        if (item != null) {
            String msg = String.format(resources.getString(StringRes.quick_save_success),
                    AddressFormatter.format(attachment.getName()));
            quickSave(Result2.SUCCESS, msg, attachment);
        } else {
            quickSave(Result2.FAILURE, resources.getString(StringRes.quick_save_error), attachment);
        }
    }

    /**
     * If the lookup throws, the error is logged and nothing is posted, so observers keep the
     * previous value.
     */
    private void checkSenderBlocked() {
        try {
            senderBlockedState.postValue(isSenderEffectivelyBlocked());
        } catch (Exception exception) {
            log.logSevereWithThrowable(TAG, "isSenderBlocked()", exception);
        }
    }

    private void performOperation(MessageOperations optn, Result2 results) {
        emitResult(results, optn);
    }

    /**
     * The match is case-sensitive, so a body using "<IMG" does not count; a null body gives false.
     */
    private boolean containsImageTag() {
        String bodyString = messageState.bodyString();
        return bodyString != null && bodyString.contains("<img");
    }

    /**
     * Used for both full addresses and bare domains. A null value returns false without a
     * repository call.
     */
    private boolean isSenderOfType(Sender.Type type, String address) {
        if (address != null) {
            return senderListChecker.hasSender(
                    messageState.folderId().getAccountId().userId(),
                    address,
                    type
            );
        }
        return false;
    }

    private void reportSpamAndBlockDomain(Result2 output) {
        emitResult(output, MessageOperations.SPAM_AND_BLOCK_DOMAIN);
    }

    private void reportSpamAndBlockSender(Result2 output) {
        emitResult(output, MessageOperations.SPAM_AND_BLOCK_SENDER);
    }

    private void markRead(Result2 r){
        emitResult(r, MessageOperations.MARK_READ);
    }
    private void markReadOnFirstExpansion(Result2 r){
        emitResult(r, MessageOperations.MARK_READ_ON_FIRST_EXPANSION);
    }

    private boolean isFeatureEnabledV() {
        return resources.getBoolean(BoolRes.sender_domain_check_enabled);
    }

    private void markUnread(Result2 v){
        emitResult(v, MessageOperations.MARK_UNREAD);
    }

    private void moveMessage(Result2 v){
        emitResult(v, MessageOperations.MOVE);
    }

    private boolean isDomainAllowed() {
        return isSenderOfType(Sender.Type.ALLOWED, getSenderDomain());
    }

    /**
     * Emits under the same MOVE code as moveMessage, so observers cannot tell a move by key from a
     * move by id.
     */
    private void moveMessageToFolder(Result2 v){
        emitResult(v, MessageOperations.MOVE);
    }

    /**
     * An allowed sender overrides both a blocked sender entry and a blocked domain. Example:
     * domain blocked and sender allowed gives false; domain blocked and sender unlisted gives
     * true. An allowed domain is not considered.
     */
    private boolean isSenderEffectivelyBlocked() {
        return (isSenderBlocked2() || isDomainBlocked()) && !isSenderAllowed();
    }

    private boolean isDomainBlocked() {
        return isSenderOfType(Sender.Type.BLOCKED, getSenderDomain());
    }

    private void moveToTrash(Result2 v){
        emitResult(v, MessageOperations.MOVE_TRASH);
    }

    /**
     * Runs on the executor. A null account id reports the no-account error without uploading. The
     * upload target uses the bound message's account user id together with the given storage
     * account id and a path normalized to start with '/'. Any exception, including one thrown by
     * the upload, is mapped to a user message by handleQuickSaveError.
     */
    private void quickSaveToCloud(String accountId, Attachment attachment, String filePath) {
        try {
            if (accountId == null) {
                log.logSevere(TAG, "quickSaveToCloud  no account id found");
                quickSave(Result2.FAILURE, resources.getString(StringRes.quick_save_no_account), attachment);
                return;
            }
            StorageFile item = cloudStorage.uploadFile(
                    messageState.folderId().getAccountId().userId(),
                    accountId, ensureLeadingSlash(filePath), attachment);
            onQuickSaveComplete(attachment, item);
        } catch (Exception e1) {
            log.logSevere(TAG, "quickSaveToCloud failed: due to exception: " + e1.getMessage());
            handleQuickSaveError(attachment, e1);
        }
    }

    /**
     * Collects the body's web links, the URLs the phishing check verifies with the server.
     * Matches are appended without duplicates, and the card's list itself is returned, not
     * a copy. The result therefore holds every distinct match found since the last
     * bindMessageState, not only matches from emlBody. A null emlBody makes Pattern.matcher throw
     * NullPointerException.
     */
    public ArrayList<String> extractAddresses(String emlBody) {
        // String.valueOf of a Pattern gives its regex source, so this compiles the WEB_URL
        // expression again on every call.
        Pattern pattern = Pattern.compile(String.valueOf(androidx.core.util.PatternsCompat.WEB_URL));
        Matcher matcher = pattern.matcher(emlBody);
        while (matcher.find()) {
            String address = matcher.group();
            // The contains check is a linear scan, so only the first occurrence of each match is
            // kept, in the order found.
            if (!extractedAddresses.contains(address)) {
                extractedAddresses.add(address);
            }
        }
        return extractedAddresses;
    }

    private boolean isNullOrEmpty(String string) {
        return string == null || string.isEmpty();
    }

    /**
     * Copies the repository's isFlagged answer for the account into the terms-accepted preference;
     * a null or false answer stores false. Failures are only logged.
     */
    private void acceptAiTcs(){
        try {
            boolean accepted = Boolean.TRUE.equals(messageRepository.isFlagged(getAccountId()));
            settings.setTermsConditionAccepted(getAccountId(), accepted);
        } catch (RepositoryException e) {
            log.logSevereWithThrowable(TAG, "Failed to Accept AI TCS", e);
        }
    }

    /**
     * True only when a RepositoryException wraps a DradavelErrorException whose nested error, data
     * and message all exist and the code matches exactly. Any missing link gives false.
     */
    private boolean hasDradavelErrorCode(Exception e, String wtError) {
        if (e instanceof RepositoryException && e.getCause() instanceof DradavelErrorException) {
            DradavelErrorException wte = (DradavelErrorException) e.getCause();
            DradavelError wtError2 = wte.getError();
            if (wtError2 != null) {
                DradavelErrorData errorData = wtError2.getData();
                if (errorData != null) {
                    DradavelErrorMessage errorMessage = errorData.getMessage();
                    if (errorMessage != null) {
                        // The expected code is the receiver, so a null code from the server gives
                        // false instead of an exception.
                        return wtError.equals(errorMessage.getCode());
                    }
                }
            }
        }
        return false;
    }

    private void applyShowImages(Result2 v){
        emitResult(v, MessageOperations.SHOW_IMAGES);
    }

    public boolean isAccountOptionSet() {
        return settings.isTermsConditionAccepted(getAccountId());
    }
    /**
     * A null date counts as valid; otherwise the answer comes from dateUtils.isInPast.
     */
    public boolean isAddressValid(String date) {
        if (date != null) {
            return dateUtils.isInPast(date);
        }
        return true;
    }

    /**
     * Depends on domainPolicy, which loads in the background, so this stays false until
     * loadDomainPolicy finishes; policiesLoaded tells the card when to ask again.
     */
    public boolean isQuickSaveEnabled() {
        return isDomainPolicyEnabled() && isAccountCapability();
    }
    /**
     * Bundles the attachment id with whether its content is already downloaded and where it is
     * stored locally.
     */
    public UrlStatus createAttachmentInfo(Attachment attachment) {
        return new UrlStatus(attachment.getId(), attachmentHelper.hasDownloadedContent(attachment), attachmentHelper.getContentPath(attachment));
    }
    public boolean isInboxFolder() {
        Folder folder = messageState.folder();
        return folder != null && folder.getType() == Folder.Type.INBOX;
    }
    /**
     * The message operation starts at once, while the domain list checks run separately on the
     * executor. Both can post results under the same code, and this code does not fix their order.
     */
    public void onSpamAndBlockDomainClicked() {
        runOperationOnMessage(MessageOperations.SPAM_AND_BLOCK_DOMAIN);
        executorProvider.getExecutor().execute(this::spamAndBlockDomainChecks);
    }
    public MessageAttachments getMessageBundle() {
        return messageBundle;
    }

    public boolean isFeatureEnabledG() {
        return resources.getBoolean(BoolRes.detail_feature_enabled);
    }

    public void onSpamAndBlockSenderClicked() {
        runOperationOnMessage(MessageOperations.SPAM_AND_BLOCK_SENDER);
        executorProvider.getExecutor().execute(this::spamAndBlockSenderChecks);
    }

    /**
     * Throws if no state is bound, because it reads messageState's folder id directly.
     */
    public long getAccountId() {
        return messageState.folderId().getAccountId().userId();
    }

    /**
     * Returns the bound message's isJunk value; shouldBlockImages and several label getters rely
     * on it.
     */
    public boolean hasLoadedContent() {
        return messageState.isJunk();
    }
    /**
     * Toggle whether sender display uses full display names or just name/email.
     */
    public void toggleDisplayNames() {
        showDisplayNames = !showDisplayNames;
    }
    public String getDefaultLabel() {
        return resources.getString(StringRes.bcc_label);
    }

    public boolean isSyncOperation(MessageOperations op) {
        return op == MessageOperations.SYNC;
    }
    /**
     * Toggle whether recipient lists use display names or full email formatting.
     */
    public void toggleRecipientNames() {
        showDisplayNamesInLists = !showDisplayNamesInLists;
    }

    /**
     * When showDisplayNamesInLists is true, each entry is formatted as name with address;
     * otherwise display names are used. The entries are joined one per line with commas.
     */
    public String getFormattedRecipients() {
        return showDisplayNamesInLists
                ? joinLines(formatAddressList(messageState.bccAddresses()))
                : joinLines(getDisplayNames(messageState.bccAddresses()));
    }

    public boolean isOutboxFolder() {
        Folder folder = messageState.folder();
        return folder != null && folder.getType() == Folder.Type.LOCAL_OUTBOX;
    }

    /**
     * Uses the single-id form of the operation handler; the result is emitted under SYNC.
     */
    public void onSyncRequested() {
        operations.performOperationOnId(
                messageState.messageId(),
                res -> performSync(res));

    }
    /**
     * Does a list lookup on the calling thread to choose between the unblock and block label.
     */
    public int getDomainBlockLabelRes() {
        return isDomainBlocked() ? StringRes.unblock_domain_label : StringRes.block_domain_label;
    }

    public boolean isFeatureEnabledForAccount() {
        return isFeatureEnabledP() && isAccountCapability();
    }

    public int getSenderBlockLabelRes() {
        return isSenderBlocked2() ? StringRes.unblock_sender_label : StringRes.block_sender_menu_label;
    }
    /**
     * Builds three fixed category entries and removes the one whose label equals the message's
     * category, or the INBOX category label when the message has none. Example: a category equal
     * to the second entry's label leaves the first and third. If no label matches, all three stay.
     */
    public List<NamedValueItem> getCategoryItems() {
        String currentCategory = messageState.category();
        List<NamedValueItem> items = new ArrayList<>();
        items.add(new NamedValueItem(resources.getString(StringRes.category_first_name), resources.getString(StringRes.category_first_value)));
        items.add(new NamedValueItem(resources.getString(StringRes.category_second_name), resources.getString(StringRes.category_second_value)));
        items.add(new NamedValueItem(resources.getString(StringRes.category_third_name), resources.getString(StringRes.category_third_value)));
        if (currentCategory == null) {
            items.removeIf(p -> {
                if (p == null || p.getLabel() == null) {
                    return false;
                }
                return p.getLabel().equals(CategoryFilter.INBOX.getCategory());
            });
        } else {
            items.removeIf(p -> {
                if (p == null || p.getLabel() == null) {
                    return false;
                }
                return p.getLabel().equals(currentCategory);
            });
        }
        return items;
    }
    public boolean isAccountCapability() {
        return messageState.folderId().getAccountId().hasCapability();
    }
    public void onAllowSenderClicked() {
        executorProvider.getExecutor().execute(this::allowSender);
    }
    public String getPlaceholderText() {
        return resources.getString(StringRes.cc_label);
    }

    public boolean isQuickSaveOperation(MessageOperations op) {
        return op == MessageOperations.QUICK_SAVE;
    }

    public void onAllowDomainClicked() {
        executorProvider.getExecutor().execute(this::allowDomain);
    }
    /**
     * Same formatting rule as getFormattedRecipients, applied to the cc addresses.
     */
    public String getFormattedCc() {
        return showDisplayNamesInLists
                ? joinLines(formatAddressList(messageState.ccAddresses()))
                : joinLines(getDisplayNames(messageState.ccAddresses()));
    }
    public void onSenderBlockToggled() {
        executorProvider.getExecutor().execute(this::blockSenderChecks);
    }
    /**
     * Routes to flag or unflag; each result is emitted under its own code, FLAG or UN_FLAG.
     */
    public void setFlagged(boolean flagged) {
        if (flagged) {
            operations.flagMessages(
                    Collections.singletonList(messageState.messageId()),
                    res -> flagMessage(res)
            );
        } else {
            operations.unflagMessages(
                    Collections.singletonList(messageState.messageId()),
                    res -> unflagMessage(res)
            );
        }
    }

    public FolderId getFolderId() {
       return messageState.folderId();
    }

    public void setPinned(boolean pinned) {
        if (pinned) {
            operations.pinMessages(
                    Collections.singletonList(messageState.messageId()),
                    res -> pinMessage(res)
            );
        } else {
            operations.unpinMessages(
                    Collections.singletonList(messageState.messageId()),
                    res -> unpinMessage(res)
            );
        }
    }

    /**
     * Loads the bound folder's message list; results go straight to the callback, not to
     * postResult.
     */
    public void subscribeToMessageList(MessageListCallback callback) {
        messageListLoader.loadMessages(messageState.folderId(), callback);
    }

    /**
     * The argument is cast to Integer, so null gives false and a value of another type throws
     * ClassCastException.
     */
    public boolean isErrorCode5001(Object o) {
        if (o != null) {
            Integer code = (Integer) o;
            if (code.intValue() == 5001) return true;
        }
        return false;
    }

    /**
     * Reads messageState.folder(), not folderId(); a null folder is handled like any non-Trash
     * folder and moves the message to Trash.
     */
    public void onDeleteClicked() {
        // Permanently delete if in Trash; otherwise move to Trash.
        Folder folder = messageState.folder();

        if (folder != null && folder.getType() == Folder.Type.TRASH) {
            permanentlyDelete();
        } else {
            onMoveToTrashClicked();
        }
    }
    /**
     * True only when shouldBlockImages holds for the account and the message has supported
     * attachments or an "<img" tag in its body.
     */
    public boolean isImageLoadingAllowed() {
        return shouldBlockImages(getAccountId()) && hasRemoteImages();
    }

    /**
     * Each call schedules a fresh check and returns the same LiveData at once; the new value
     * arrives later through postValue.
     */
    public LiveData<Boolean> getSenderBlockedState() {
        executorProvider.getExecutor().execute(this::checkSenderBlocked);
        return senderBlockedState;
    }

    /**
     * A sender without a domain part gets an error and no request is sent.
     */
    public void onUnblockDomainClicked() {
        String domain = getSenderDomain();
        if (domain != null) {
            operations.performOperationForIds(
                    Collections.singletonList(domain),
                    res -> unblockDomain(res),
                    MessageOperations.UNBLOCK_DOMAIN
            );
        } else {
            emitErrorAndRecord(resources.getString(StringRes.unblock_domain_error), MessageOperations.UNBLOCK_DOMAIN, null);
        }
    }

    public boolean isFeatureEnabledA() {
        return resources.getBoolean(BoolRes.detail_option_enabled);
    }

    /**
     * The combined spam operations are recorded as two events. Example: SPAM_AND_BLOCK_SENDER
     * records SPAM and then BLOCK_SENDER; every other operation records itself once.
     */
    public void recordOperation(MessageOperations operation) {
        if(operation == MessageOperations.SPAM_AND_BLOCK_SENDER) {
            operationTracker.track(MessageOperations.SPAM);
            operationTracker.track(MessageOperations.BLOCK_SENDER);
        } else if(operation == MessageOperations.SPAM_AND_BLOCK_DOMAIN) {
            operationTracker.track(MessageOperations.SPAM);
            operationTracker.track(MessageOperations.BLOCK_DOMAIN);
        } else {
            operationTracker.track(operation);
        }
    }

    /**
     * A missing from address gets an error; otherwise the full address is unblocked through the
     * id-based handler call.
     */
    public void onUnblockSenderClicked() {
        Address sender = messageState.fromAddress();
        if (sender != null) {
            operations.performOperationForIds(
                    Collections.singletonList(sender.getAddress()),
                    res -> unblockSender(res),
                    MessageOperations.UNBLOCK_SENDER
            );
        } else {
            emitErrorAndRecord(resources.getString(StringRes.unblock_sender_error), MessageOperations.UNBLOCK_SENDER, null);
        }
    }
    public String getSenderDisplayText() {
        Address address = messageState.fromAddress();
        if (address != null) {
            return showDisplayNames
                    ? formatAddress(address)
                    : (isNullOrEmpty(address.getName()) ? address.getAddress() : address.getName());
        }
        return null;
    }

    /**
     * getEnabled() is checked for null before it is unboxed, so a policy with no value counts as
     * disabled.
     */
    public boolean isDomainPolicyEnabled() {
        return resources.getBoolean(BoolRes.tags_enabled)
                && domainPolicy != null
                && domainPolicy.getEnabled() != null
                && domainPolicy.getEnabled();
    }

    public void onUnSpamAndSafeSenderClicked() {
        runOperationOnMessage(MessageOperations.UN_SPAM_AND_SAFE_SENDER);
        executorProvider.getExecutor().execute(this::unSpamAndSafeSenderChecks);
    }

    /**
     * Null input, or a date the formatter cannot reformat, gives null; otherwise the reformatted
     * date is wrapped in the date_text_format resource.
     */
    public String formatDateText(String date) {
        if (date == null) {
            return null;
        }
        String reformatted = dateUtils.reformatDateString(date);
        return reformatted != null
                ? String.format(resources.getString(StringRes.date_text_format), reformatted)
                : null;
    }
    public boolean hasTags() {
        return tags != null && !tags.isEmpty();
    }
    /**
     * Passes true for the domain case, where the sender flow passes false, along with the combined
     * SPAM_AND_BLOCK_DOMAIN code. A null domain is reported as an error.
     */
    public void spamAndBlockDomainFlow() {
        String domain = getSenderDomain();
        if(domain != null) {
            operations.performOperationOnMessage(
                    domain,
                    res -> reportSpamAndBlockDomain(res),
                    true,
                    MessageOperations.SPAM_AND_BLOCK_DOMAIN
            );
        } else {
            emitErrorAndRecord(
                    resources.getString(StringRes.spam_block_domain_error),
                    MessageOperations.SPAM_AND_BLOCK_DOMAIN,
                    null
            );
        }
    }

    public MutableLiveData<Boolean> getLoadingState() {
        return loadingState.getLoadingLiveData();
    }

    /**
     * Tests the type from folderId(), while isInboxFolder and isTrashFolder test
     * messageState.folder().
     */
    public boolean isTrashOrJunkOrOutbox() {
        return (messageState.folderId().getType() == Folder.Type.TRASH)
                || (messageState.folderId().getType() == Folder.Type.JUNK)
                || (messageState.folderId().getType() == Folder.Type.LOCAL_OUTBOX);
    }

    /**
     * Both the from address and its address string must be present; otherwise the combined
     * operation is reported as failed without a request.
     */
    public void spamAndBlockSenderFlow() {
        Address fromAddress = messageState.fromAddress();
        if(fromAddress != null && fromAddress.getAddress() != null) {
            operations.performOperationOnMessage(
                    fromAddress.getAddress(),
                    res -> reportSpamAndBlockSender(res),
                    false,
                    MessageOperations.SPAM_AND_BLOCK_SENDER
            );
        } else {
            emitErrorAndRecord(
                    resources.getString(StringRes.spam_block_sender_error),
                    MessageOperations.SPAM_AND_BLOCK_SENDER,
                    null
            );
        }
    }

    public MessageDetailsItem getMessageState() {
        return this.messageState;
    }

    /**
     * Uses the accountEmail field, so it returns false until syncTags has loaded it.
     */
    public boolean isSenderInAccountDomain() {
        String accountDomain = extractDomain(accountEmail);
        return (accountDomain != null) && accountDomain.equalsIgnoreCase(getSenderDomain());
    }

    public void onMarkReadClicked() {
        operations.markAsRead(
                Collections.singletonList(messageState.messageId()),
                res -> markRead(res)
        );
    }
    /**
     * Example: after message 7's body is loaded, calling this again for 7 without force posts the
     * cached text at once on the caller's thread. Calling it for 8, or with force, fetches again
     * on the executor.
     */
    public void loadBodyWithoutHtml(long messageId, boolean force) {
        boolean cacheValid = !force
                && lastBodyMessageId != null
                && lastBodyMessageId == messageId
                && bodyText.getValue() != null;

        if (cacheValid) {
            postResult(Result2.builder().success(true).code(MessageOperations.BODY_WITHOUT_HTML_TAGS.ordinal()).data(bodyText.getValue()).build());
        } else {
            executorProvider.getExecutor().execute(() -> fetchBodyWithoutHtml(messageId));
        }
    }
    public void onMarkReadOnFirstExpansion() {
        operations.markAsRead(
                Collections.singletonList(messageState.messageId()),
                res -> markReadOnFirstExpansion(res)
        );
    }

    public String getLoadingText() {
        return resources.getString(StringRes.loading_text);
    }

    /**
     * Compares case-insensitively; false until accountEmail is loaded or when the message has no
     * sender address.
     */
    public boolean isSenderAccountAddress() {
        return (accountEmail != null) && accountEmail.equalsIgnoreCase(getSenderAddress());
    }

    /**
     * The three combined spam operations go through their click handlers so the list checks also
     * run; every other operation is sent straight to the handler.
     */
    public void dispatchOperation(MessageOperations operation) {
        if(operation.equals(MessageOperations.SPAM_AND_BLOCK_SENDER)) {
            onSpamAndBlockSenderClicked();
        } else if(operation.equals(MessageOperations.SPAM_AND_BLOCK_DOMAIN)) {
            onSpamAndBlockDomainClicked();
        } else if(operation.equals(MessageOperations.UN_SPAM_AND_SAFE_SENDER)) {
            onUnSpamAndSafeSenderClicked();
        } else {
            runOperationOnMessage(operation);
        }
    }

    public int getLoadingRes() {
        return StringRes.loading_label;
    }

    public void onMarkUnreadClicked() {
        operations.markAsUnread(
                Collections.singletonList(messageState.messageId()),
                res -> markUnread(res)
        );
    }
    public int getErrorRes() {
        return StringRes.error_label;
    }

    /**
     * Asks the folder repository whether the bound account has a JUNK folder.
     */
    public boolean hasJunkFolder() {
        return folderLookup.hasFolder(
                messageState.folderId().getAccountId().userId(),
                Folder.Type.JUNK
        );
    }
    public void onMoveClicked(String destinationFolderKey) {
        operations.moveToFolder(
                Collections.singletonList(messageState.messageId()),
                destinationFolderKey,
                res -> moveMessage(res)
        );
    }
    /**
     * Example: 2 bcc, null cc and 3 to gives 5. Null lists count as zero, and an address in
     * several lists is counted each time.
     */
    public int getRecipientCount() {
        return (messageState.bccAddresses() != null ? messageState.bccAddresses().size() : 0)
                + (messageState.ccAddresses() != null ? messageState.ccAddresses().size() : 0)
                + (messageState.toAddresses() != null ? messageState.toAddresses().size() : 0);
    }
    public void onMoveToFolderClicked(Long destinationFolderId) {
        operations.moveToFolderById(
                Collections.singletonList(messageState.messageId()),
                destinationFolderId,
                res -> moveMessageToFolder(res)
        );
    }

    /**
     * Null flags give null, so callers must handle a missing colour.
     */
    public Integer getLabelColor(MessageFlags flags) {
        return flags != null ? labelColorResolver.resolveIcon(flags) : null;
    }
    public void onMoveToTrashClicked() {
        // Move the message to Trash.
        operations.moveToTrash(
                Collections.singletonList(messageState.messageId()),
                res -> moveToTrash(res)
        );
    }

    public void onDownloadAttachmentClicked() {
        recordOperation(MessageOperations.DOWNLOAD_ATTACHMENT);
    }

    /**
     * true records ERROR_VIEW_REFRESH and false records ERROR_VIEW_RETRY; no operation is
     * performed.
     */
    public void onErrorRefreshClicked(boolean retryRecommended) {
        if(retryRecommended) {
            recordOperation(MessageOperations.ERROR_VIEW_REFRESH);
        } else {
            recordOperation(MessageOperations.ERROR_VIEW_RETRY);
        }
    }

    public int getBlockImagesLabelRes() {
        boolean blocked = isImagesBlockedForMessage();
        return blocked ? StringRes.images_blocked_label : StringRes.images_allowed_label;
    }

    public void onOpenAttachmentClicked() {
        recordOperation(MessageOperations.OPEN_ATTACHMENT);
    }

    public int getMarkReadLabelRes() {
        return hasLoadedContent() ? StringRes.mark_read_junk_label : StringRes.mark_read_label;
    }

    public void onOpenAttachmentTapped() {
        recordOperation(MessageOperations.OPEN_ATTACHMENT);
    }

    /**
     * Asks the operation handler to refresh everything when this view model is cleared.
     */
    @Override
    public void onCleared() {
        operations.refreshAll();
    }

    public int getSomeStringRes() {
        return StringRes.action_label;
    }

    public int getDeleteLabelRes() {
        return StringRes.delete_label;
    }

    public int getMoveLabelRes() {
        return StringRes.move_label;
    }


    /**
     * Sends the full sender address as the single uid, and the result is emitted under whichever
     * operation was requested. A missing from address is reported under that operation.
     */
    public void runSenderOperation(MessageOperations op) {
        Address sender = messageState.fromAddress();
        if (sender != null) {
            operations.performOperationForUids(
                    Collections.singletonList(sender.getAddress()),
                    res -> applyOperation(op, res),
                    op
            );
        } else {
            emitErrorAndRecord(resources.getString(StringRes.sender_operation_error), op, null);
        }
    }

    public int getBlockSenderLabelRes() {
        return StringRes.block_sender_label;
    }

    /**
     * When the account rule blocks images, the message's own flag decides: blocked unless the
     * flags allow images, and null flags count as not blocked. Otherwise the rule is evaluated
     * again, so the answer is false unless settings changed between the two reads.
     */
    public boolean isImagesBlockedForMessage() {
        boolean msgBlocked = messageState.flags() != null && !messageState.flags().isImagesAllowed();
        long accountId = getAccountId();
        boolean accountBlocked = shouldBlockImages(accountId);
        if (accountBlocked) {
            return msgBlocked;
        }
        log.logDebug(TAG, "block globally=" + shouldBlockImages(accountId));
        return shouldBlockImages(accountId);
    }

    public int getImagesLabelRes() {
        return hasLoadedContent() ? StringRes.images_junk_label : StringRes.images_label;
    }

    /**
     * Keeps inline attachments whose content type contains message/rfc822 and not
     * application/octet-stream, ignoring case, and loads each one on the executor. A null bundle
     * does nothing, and a null content type throws from requireNonNull.
     */
    public void loadEmlAttachments(MessageAttachments bundleParam, Long messageId) {
        if (bundleParam != null) {
            bundleParam.getInlineAttachments().stream()
                    .filter(p -> {
                        String folderType = Objects.requireNonNull(p.getContentType());
                        return folderType.toLowerCase().contains("message/rfc822".toLowerCase())
                                && !p.getContentType().toLowerCase().contains("application/octet-stream".toLowerCase());
                    })
                    .forEach(p -> loadEmlAttachment(messageId, p));
        }
    }

    public String getString2(int resId) {
        return resources.getString(resId);
    }
    /**
     * Blocks the sender's domain through the key-based handler call; a sender without a domain
     * part gets an error instead.
     */
    public void blockDomainAction() {
        String domain = getSenderDomain();
        if (domain != null) {
            operations.performOperationForKeys(
                    Collections.singletonList(domain),
                    res -> blockDomain(res),
                    MessageOperations.BLOCK_DOMAIN
            );
        } else {
            emitErrorAndRecord(resources.getString(StringRes.block_domain_error), MessageOperations.BLOCK_DOMAIN, null);
        }
    }
    public String getSubjectPlaceholder() {
        return resources.getString(StringRes.to_label);
    }
    /**
     * Images are included in the printout unless they are blocked for this message; the print is
     * recorded right after it is requested.
     */
    public void onPrintClicked() {
        printHelper.print(messageState, !isImagesBlockedForMessage());
        recordOperation(MessageOperations.PRINT);
    }

    /**
     * Sends BLOCK_IMAGES for the bound message and emits the result under the same code.
     */
    public void blockImagesAction() {
        // Block images for this message.
        operations.performOperation(
                Collections.singletonList(messageState.messageId()),
                res -> blockImages(res),
                MessageOperations.BLOCK_IMAGES
        );
    }
    /**
     * Uses the same display-name rule as the other recipient getters, applied to
     * messageState.toAddresses().
     */
    public String getFormattedBcc() {
        return showDisplayNamesInLists
                ? joinLines(formatAddressList(messageState.toAddresses()))
                : joinLines(getDisplayNames(messageState.toAddresses()));
    }
    /**
     * Argument order changes here: the path and attachment are swapped when passed to
     * quickSaveToCloud.
     */
    public void startQuickSave(String accountId, String destinationFilePath, Attachment attachment) {
        executorProvider.getExecutor().execute(() -> quickSaveToCloud(accountId, attachment, destinationFilePath));
    }

    /**
     * false is passed as the handler's second argument, and the reply is recorded right after it
     * is requested.
     */
    public void onReplyClicked() {
        operations.reply(messageState.messageId(), false);
        recordOperation(MessageOperations.REPLY);
    }

    /**
     * Blocks the full sender address through the key-based handler call; a missing from address
     * gets an error instead.
     */
    public void blockSender() {
        Address sender = messageState.fromAddress();
        if (sender != null) {
            operations.performOperationForKeys(
                    Collections.singletonList(sender.getAddress()),
                    res -> blockSenderOp(res),
                    MessageOperations.BLOCK_SENDER
            );
        } else {
            emitErrorAndRecord(resources.getString(StringRes.block_sender_error), MessageOperations.BLOCK_SENDER, null);
        }
    }

    public void onReplyAllClicked() {
        operations.replyAll(messageState.messageId(), false);
        recordOperation(MessageOperations.REPLY_ALL);
    }

    /**
     * The list handed to the executor is the card's own list, so later scans of its attached
     * messages can still add to it before checkPhishing reads it. When no address has ever been
     * found, no phishing check is scheduled.
     */
    public void scanEmlForMessages(long messageId, String body) {
        // The returned list belongs to the card and may already hold links from earlier scans
        // since the last bind.
        List detailUrl = extractAddresses(body);
        if (!detailUrl.isEmpty()) {
            // The lambda captures the list itself, not a copy, so links added by later scans
            // before checkPhishing runs are included.
            executorProvider.getExecutor().execute(() -> checkPhishing(
                    messageId, detailUrl));
        }

    }

    /**
     * Returns true at the first attachment whose non-null content type the media helper supports;
     * no attachments gives false.
     */
    public boolean hasSupportedAttachments() {
        List<Attachment> attachments = messageState.attachments2();
        if (attachments != null) {
            for (Attachment a : attachments) {
                String type = a.getContentType();
                if (type != null && attachmentTypes.isSupported(type)) return true;
            }
        }
        return false;
    }

    /**
     * Despite its name, it runs acceptAiTcs on the executor, which copies the repository flag into
     * the terms-accepted setting.
     */
    public void onRefreshClicked() {
        executorProvider.getExecutor().execute(this::acceptAiTcs);
    }

    /**
     * Show full name and address formatting for the sender and all recipient lists.
     */
    public void enableAllDisplayNames() {
        showDisplayNames = true;
        showDisplayNamesInLists = true;
    }
    /**
     * True when any attachment has a supported media type or the body contains "<img".
     */
    public boolean hasRemoteImages() {
        return hasSupportedAttachments() || containsImageTag();
    }

    /**
     * Order matters here. The state is set first because isImagesBlockedForMessage and the bundle
     * factory read messageState. The card's address list is cleared next, so the next phishing
     * scan does not see addresses gathered from a previously bound message. setValue is a LiveData
     * main-thread call, so this method must be called on the main thread.
     */
    public void bindMessageState(MessageDetailsItem state) {
        this.messageState = state;
        extractedAddresses.clear();

        // isImagesBlockedForMessage reads the state that was just set, and its answer decides
        // whether the bundle is created with images allowed.
        this.messageBundle = MessageAttachments.create(
                this.messageState,
                bodyLoader,
                attachmentTypes,
                !isImagesBlockedForMessage()
        );

        operations.openFolder(this.messageState.folderId());
        // setValue must be called on the main thread, as the doc comment above notes.
        bundleData.setValue(messageBundle);
        // The three background tasks run in no fixed order, and policiesLoaded may be posted
        // twice, once by each policy load.
        loadSenderPolicyAsync();
        loadDomainPolicyAsync();
        executorProvider.getExecutor().execute(() -> syncTags(state));
    }

    /**
     * Only replaces the state; it does not clear the link list, rebuild the bundle or reload
     * policies and tags as bindMessageState does.
     */
    public MessageDetailsItem setMessageState(MessageDetailsItem currentMessageState) {
        this.messageState = currentMessageState;
        return currentMessageState;
    }

    /**
     * Used by onDeleteClicked for messages in Trash; the result is emitted under DELETE.
     */
    public void permanentlyDelete() {
        operations.performOperation(
                Collections.singletonList(messageState.messageId()),
                res -> deleteMessage(res), MessageOperations.DELETE);
    }

    /**
     * Needs the ai_features_enabled resource flag and a loaded sender policy whose enabled value
     * is non-null and true.
     */
    public boolean isSenderPolicyEnabled() {
        return  isFeatureEnabledC() &&
                senderPolicy != null &&
                senderPolicy.getEnabled() != null &&
                senderPolicy.getEnabled();
    }

    /**
     * Passes the bound message id to the handler's deleteMessage; nothing is posted or recorded
     * here.
     */
    public void cancelPendingOperations() {
        operations.deleteMessage(messageState.messageId());
    }

    /**
     * The result is tagged with the attachment and emitted under EXPORT_ATTACHMENT.
     */
    public void onExportAttachment(Attachment attachment) {
        actionRunner.downloadAttachments(
                Collections.singletonList(attachment),
                res -> exportAttachment(attachment, res)
        );
    }

    public boolean isFeatureEnabledC() {
        return resources.getBoolean(BoolRes.ai_features_enabled);
    }

    /**
     * Also requires the bound bundle to have file attachments, so messageBundle must already be
     * built.
     */
    public boolean shouldShowBlockedImagesBanner() {
        return isImagesBlockedForMessage() && messageBundle.hasFileAttachments();
    }

    /**
     * Downloads every file attachment in the bound bundle as one batch, with the result emitted
     * under DOWNLOAD_IMAGES.
     */
    public void onDownloadImagesClicked() {
        actionRunner.downloadAttachments(
                messageBundle.getFileAttachments(),
                res -> downloadImages(res)
        );
    }

    /**
     * False when the account capability or the sender-domain feature is off. Otherwise the account
     * domain is looked up fresh, and a sender with no domain counts as outside the account domain.
     */
    public boolean isSenderNotInAccountDomain() {
        if(!isAccountAndFeatureOn()) {
            return false;
        } else {
            return !isAddressInAccountDomain(getSenderDomain());
        }
    }

    /**
     * The result is tagged with the attachment and emitted under DOWNLOAD_REGULAR.
     */
    public void onDownloadRegularAttachment(Attachment attachment) {
        actionRunner.downloadAttachments(
                Collections.singletonList(attachment),
                res -> downloadAttachment(attachment, res)
        );
    }
    public boolean isAccountOptionOn() {
        return settings.isShowCategories(getAccountId());
    }
    /**
     * False when the capability or feature is off; otherwise true unless the sender address equals
     * the account's user name, ignoring case.
     */
    public boolean isSenderNotAccountAddress() {
        if(!isAccountAndFeatureOn()) {
            return false;
        } else {
            return !isAccountAddress(getSenderAddress());
        }
    }
    public void loadEmlContentAsync(long messageId, String detailsUrl) {
        executorProvider.getExecutor().execute(() -> loadEmlContent(messageId, detailsUrl));
    }

    /**
     * The caller's description becomes the result message, emitted under AUTO_MOVE_TRASH instead
     * of MOVE_TRASH.
     */
    public void onAutoMoveTrash(String desc) {
        operations.moveToTrash(
                Collections.singletonList(messageState.messageId()),
                res -> autoMoveTrash(desc, res)
        );
    }

    public boolean isAccountAndFeatureOn() {
        return isAccountCapability() && isFeatureEnabledV();
    }
    /**
     * With the feature setting off, any id may sync. With it on, only a non-zero id may: 0 gives
     * false and 42 gives true.
     */
    public boolean canSyncForMessage(long messageId) {
        if (!settings.isFeatureEnabled()) return true;
        return 0L != messageId;
    }
    /**
     * Groups the three attachment download codes so observers can handle their results together.
     */
    public boolean isDownloadOperation(MessageOperations op) {
        return op == MessageOperations.DOWNLOAD_IMAGES
                || op == MessageOperations.DOWNLOAD_REGULAR
                || op == MessageOperations.EXPORT_ATTACHMENT;
    }
    /**
     * True when the currently selected message is loaded in the Trash folder.
     */
    public boolean isTrashFolder() {
        Folder folder = messageState.folder();
        return folder != null && folder.getType() == Folder.Type.TRASH;
    }

    /**
     * Sends SHOW_IMAGES for the bound message and emits the result under the same code.
     */
    public void onShowImagesRequested() {
        operations.performOperation(
                Collections.singletonList(messageState.messageId()),
                res -> applyShowImages(res),
                MessageOperations.SHOW_IMAGES
        );
    }

    /**
     * false is passed as the handler's second argument, as for reply and reply-all, and the
     * forward is recorded right after it is requested.
     */
    public void onForwardClicked() {
        operations.forward(messageState.messageId(), false);
        recordOperation(MessageOperations.FORWARD);
    }
    /**
     * Requires the show-categories preference, the account capability and a bound folder of type
     * INBOX.
     */
    public boolean isSpamReportingAvailable() {
        return isAccountOptionOn() && isAccountCapability() && isInboxFolder();
    }
}
