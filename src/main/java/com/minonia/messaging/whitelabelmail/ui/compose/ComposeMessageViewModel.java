/*
 * Drives an email composer: it starts an empty draft or builds a reply, reply-all or forward from
 * a referenced message. It keeps regular and inline attachments in LiveData, stores the draft
 * through MessageRepository, and sends it. initialize must run first, because it sets accountId
 * and composeType and creates the attachment LiveData that most other methods read. Repository
 * work runs on appExecutors' background pool. Draft saves and attachment picks are chained one
 * after another through the pendingSave future, and the sync save, send and delete paths wait on
 * that future. Outcomes reach the screen through postResult, with an enum ordinal as the code, and
 * reach analytics through composerEvents.
 */
package com.minonia.messaging.whitelabelmail.ui.compose;

import android.Manifest;
import android.app.Application;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.SettableFuture;
import com.minonia.messaging.whitelabelmail.entity.AccountSettings;
import com.minonia.messaging.whitelabelmail.entity.Address;
import com.minonia.messaging.whitelabelmail.entity.AiFeatures2;
import com.minonia.messaging.whitelabelmail.entity.Attachment;
import com.minonia.messaging.whitelabelmail.entity.Contact;
import com.minonia.messaging.whitelabelmail.entity.Email;
import com.minonia.messaging.whitelabelmail.entity.Folder;
import com.minonia.messaging.whitelabelmail.entity.HugeMailSettings;
import com.minonia.messaging.whitelabelmail.entity.MailSettings;
import com.minonia.messaging.whitelabelmail.entity.MessageReference;
import com.minonia.messaging.whitelabelmail.entity.Priority;
import com.minonia.messaging.whitelabelmail.entity.SendState;
import com.minonia.messaging.whitelabelmail.repository.MessageRepository;
import com.minonia.messaging.whitelabelmail.repository.RepositoryException;
import com.minonia.messaging.whitelabelmail.ui.common.AccountId;
import com.minonia.messaging.whitelabelmail.ui.common.BaseViewModel;
import com.minonia.messaging.whitelabelmail.ui.common.date.DateUtils;
import com.minonia.messaging.whitelabelmail.ui.common.validation.Validator;

import app.contacts2.ContactSearchManager;
import app.contacts2.SearchResultsListener;
import core.Bools;
import core.Drawables;
import app.concurrency.ExecutorProvider;
import core.Strings;
import filecopy.FileCopier;
import app.attachments.FileOpener;
import app.attachments.FileSizeFormatter;
import app.common.AddressFormatter;
import app.bitmap.ImageScaler;
import storage.MockableBitmapFactory;
import app.log.LogDispatcher;
import media.MediaFile;
import app.factory.NetworkUtil;
import paths.PathUtils;
import permission.PermissionRequester;
import account.preferences.AccountPreferences;
import account.preferences.DisplayNameFormatter;
import app.model.ListItem;
import options.PriorityOption;
import app.repository.AddressRepository;
import app.repository.AttachmentRepository;
import app.repository.AuthenticationRepository;
import app.repository.ExternalAccountRepository;
import app.repository.FolderRepository;
import app.repository.UserInfoRepository;
import app.message.list.Result2;
import app.uri.UriFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ComposeMessageViewModel extends BaseViewModel {
    /**
     * The three granular media read permissions. When canUseGranularMedia is true,
     * hasStoragePermission requires all of them; otherwise it checks only READ_EXTERNAL_STORAGE.
     * getMediaPermissions hands out this same array, so callers share it.
     */
    private static final String[] MEDIA_PERMISSIONS =
            new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO};
    /**
     * Maps a compose type to its string resource for getTitleOrDefault. Only the five types put in
     * the static block have a title; any other type falls back to an empty string.
     */
    private static final EnumMap<ComposeMessageType, Integer> TYPE_TITLES = new EnumMap<>(ComposeMessageType.class);
    static {
        TYPE_TITLES.put(ComposeMessageType.NEW, Strings.title_new_message);
        TYPE_TITLES.put(ComposeMessageType.REPLY, Strings.title_reply);
        TYPE_TITLES.put(ComposeMessageType.REPLY_ALL, Strings.title_reply_all);
        TYPE_TITLES.put(ComposeMessageType.FORWARD, Strings.title_forward);
        TYPE_TITLES.put(ComposeMessageType.DRAFT, Strings.title_draft);
    }
    protected final UriFactory uriFactory;
    protected final ExternalAccountRepository accountProvider;
    protected final AttachmentRepository attachmentRepository;
    protected final MessageRepository messageRepository;
    protected final Resources resources;
    private final AddressFormatter addressFormatter;
    private final AccountPreferences accountSettings;
    private final FileOpener fileOpener;
    private final ContactSearchManager contactRepository;
    private final DateUtils dateUtils;
    private final DisplayNameFormatter emailUtils;
    private final FolderRepository folderRepository;
    private final NetworkUtil networkMonitor;
    /**
     * Filled by initTypeReferenceMap. NEW is stored with a null value, so containsKey still
     * succeeds and referenceTypeFor(NEW) returns null instead of throwing. DRAFT has no entry, so
     * referenceTypeFor(DRAFT) throws IllegalArgumentException.
     */
    private final EnumMap<ComposeMessageType, MessageReference.Type> typeToReferenceType = new EnumMap<>(ComposeMessageType.class);
    private final UserInfoRepository accountSettingsProvider;
    /**
     * HTML body that saveDraftToRepository stores with the draft. ensureDraft starts it as "",
     * updateDraftFields overwrites it, and a null value makes saveDraftToRepository skip the save.
     */
    protected String draftBody;
    /**
     * Set by buildDraftState or setReferenceType. While it is null, updateDraftFields writes no
     * MessageReference into the draft.
     */
    MessageReference.Type referenceType;
    protected ComposeMessageType composeType;
    protected AccountId accountId;
    /**
     * Created by initialize. For a reply or forward it follows the referenced message and then its
     * folder. Otherwise it is a MutableLiveData that this class never gives a value.
     */
    protected LiveData<ComposeDraft> draftLiveData;
    protected MutableLiveData<List<Attachment>> attachments;
    protected MutableLiveData<List<Attachment>> inlineAttachments;
    /**
     * Email returned by the repository. It is null until ensureDraft creates it, and each
     * saveDraftToRepository call replaces it with the instance the repository returns.
     */
    protected Email draft;
    protected AiFeatures2 aiInfo;
    /**
     * When true, ensureDraft creates no draft. Every attach, save and send path that checks for a
     * draft then does nothing.
     */
    private boolean draftDisabled = false;
    private String inReplyTo;
    private String references;
    private List<PriorityOption> priorityOptions;
    private boolean syncEnabled;
    private Application application;
    private ErrorReporter errorReporter;
    /**
     * A non-null value marks the message as huge mail. It is written into the draft's extras and
     * makes collectAttachments return only the inline list. Only setHugeMailId assigns it, and it
     * skips null, so once set it stays set.
     */
    private String hugeMailId;
    /**
     * Cached by isHugeMailAllowed from the account's mail settings. validateAttachments compares
     * the attachment total against it, and getHugeMailSizeLabel formats it.
     */
    private Long hugeMailMaxSize;
    /**
     * Future of the job most recently queued by runAfterPendingSave. It completes when that job
     * ends, whether the job succeeded or threw.
     */
    private Future<?> pendingSave;
    // The list the last pick posted, for the saves and picks queued after it while the LiveData still holds null.
    private List<Attachment> pickedAttachments;
    /**
     * Holds the source message's server id, parsed with Long.valueOf, or null when the source has
     * none. updateDraftFields passes it as the reference timestamp.
     */
    private Long folderId;
    /**
     * Path of the folder holding the source message. A MessageReference is built only when this,
     * folderId and referenceType are all non-null.
     */
    private String folderPath;
    private final MockableBitmapFactory bitmapFactory;
    private final CalendarEventService hugeMailHelper;
    private final PermissionRequester permissionRequester;
    private Email sourceMessage;
    private AuthenticationRepository accountRepository;
    /**
     * The small, medium and large options, created once in the constructor. applyAttachmentResize
     * overwrites the label and uri of these same objects for whichever attachment is being
     * resized.
     */
    private List<ComposeAttachment> resizeOptions;
    private MediaFile mediaFile;
    private ComposeAnalytics composerEvents;
    private ImageScaler imageScaler;
    // Email address of the current account
    private String accountAddress;
    private Intent pendingIntent;
    private AttachmentsListener attachmentsListener;
    private AttachmentUpdateListener attachmentUpdateListener;
    /**
     * Processor of the attachment whose resize options are showing. prepareAttachment sets it, and
     * resetState and onAttachmentOptionsDismissed clear it. Resize requests do nothing while it is
     * null.
     */
    private AttachmentImageProcessor currentAttachment;
    // Set when the user chose to send the attachments as huge mail; cleared once the upload is done.
    private boolean cloudAttachmentPending;
    /**
     * From address written into the draft. initialize resets it to an empty Address, and
     * setFromAddress replaces it.
     */
    private Address aliasAddress;
    private AddressRepository aliasProvider;
    /**
     * One image processor per prepared attachment, looked up by attachment id. Entries are reused
     * across prepareAttachment calls and released in bulk by cleanUpAttachments.
     */
    private List<AttachmentImageProcessor> attachmentEntries;
    /**
     * Preferred From address. setReplyToAddress fills it from the forwarded draft's sender, and
     * setFromAddressFor chooses it over the first alias whenever it has an address.
     */
    private Address fromAddress;
    private FileCopier fileCopier;

    /**
     * Only stores the dependencies and builds the lookup tables and option lists that need
     * resources. All account-dependent state waits until initialize is called.
     */
    public ComposeMessageViewModel(Application application, LogDispatcher log,
                            ExecutorProvider executorProvider, MessageRepository messageRepositorys,
                            FolderRepository folderRepository, AttachmentRepository attachmentRepository,
                            Resources resources, ContactSearchManager contactRepository,
                            DateUtils dateUtils, AccountPreferences accountSettings, DisplayNameFormatter emailUtils,
                            MediaFile mediaFile, MockableBitmapFactory bitmapFactory,
                            ImageScaler imageScaler, UriFactory uriFactory, FileCopier fileCopier,
                            CalendarEventService hugeMailHelper, AddressRepository aliasProvider,
                            AuthenticationRepository accountRepository,
                            AddressFormatter addressFormatter, NetworkUtil networkMonitor,
                            ErrorReporter errorReporter,
                            ComposeAnalytics composerEvents,
                            PermissionRequester permissionRequester,
                            FileOpener fileOpener, ExternalAccountRepository accountProvider,
                            UserInfoRepository accountSettingsProvider) {
        super(application, log, executorProvider);
        this.application = application;
        this.messageRepository = messageRepositorys;
        this.folderRepository = folderRepository;
        this.attachmentRepository = attachmentRepository;
        this.resources = resources;
        this.contactRepository = contactRepository;
        this.dateUtils = dateUtils;
        this.accountSettings = accountSettings;
        this.emailUtils = emailUtils;
        this.mediaFile = mediaFile;
        this.bitmapFactory = bitmapFactory;
        this.imageScaler = imageScaler;
        this.uriFactory = uriFactory;
        this.fileCopier = fileCopier;
        this.hugeMailHelper = hugeMailHelper;
        this.aliasProvider = aliasProvider;
        this.accountRepository = accountRepository;
        this.addressFormatter = addressFormatter;
        this.networkMonitor = networkMonitor;
        this.errorReporter = errorReporter;
        this.composerEvents = composerEvents;
        this.permissionRequester = permissionRequester;
        this.fileOpener = fileOpener;
        this.accountProvider = accountProvider;
        this.accountSettingsProvider = accountSettingsProvider;
        initTypeReferenceMap();
        initPriorityOptions();
        initResizeOptions();
        attachmentEntries = new ArrayList<>();
    }

    /**
     * Passes the LiveData's current value as the list to extend. That value is null until the
     * screen has received a post, and in that case appendAttachments starts a new list.
     */
    private void addCopiedAttachments(List<Attachment> attachments) {
        addAttachmentsToList(attachments, this.attachments.getValue());
    }

    /**
     * Runs on the background pool from initialize. The default account takes its address from the
     * authentication user name, and any other account from its settings. dedupeRecipients uses the
     * result to drop the user's own address, and sees null if it runs before this finishes.
     */
    private void updateAccountAddress(AccountId accountId) {
        if (accountId.isDefault()) {
            accountAddress = accountRepository.getAuthentication(accountId.getUserId()).getUserName();
        } else {
            accountAddress = accountProvider.getAccountSettings(accountId.getUserId()).getAccountEmail();
        }

    }

    /**
     * Linear scan of attachmentEntries by attachment id. It returns the first matching processor,
     * or null when none matches.
     */
    private AttachmentImageProcessor findAttachmentEntry(Attachment attachment) {
        if (attachmentEntries != null) {
            for (AttachmentImageProcessor attachmentEntry : attachmentEntries) {
                if (attachmentEntry.getAttachmentId() == attachment.getId()) {
                    return attachmentEntry;
                }
            }
        }
        return null;
    }

    /**
     * Used as the switchMap function. When it returns null, Transformations.switchMap stops
     * following the previous source, so draftLiveData keeps its last value while the message is
     * absent.
     */
    private LiveData createDraftLiveDataOrNull(ComposeMessageType type, Email message) {
        if (message != null) {
            return createDraftLiveData(type, message);
        }
        return null;
    }

    /**
     * Runs on the background pool through chooseFromAddressAsync, so the listener is called off
     * the main thread. The default account picks among its aliases, and the picker is offered only
     * with alias selection on and at least two aliases. Any other account gets a single address
     * built from its settings, with no callback.
     */
    private void chooseFromAddress(AddressChoiceListener addressChoiceListener) {
        if (accountId.isDefault()) {
            List<Address> addresses = aliasProvider.getAliases(accountId.getUserId());
            setFromAddressFor(addresses);
            if (isAliasSelectionEnabled() && addresses.size() > 1) {
                addressChoiceListener.onAddressesLoaded(addresses, indexOfFromAddress(addresses));
            }
        } else {
            AccountSettings account = accountProvider.getAccountSettings(accountId.getUserId());
            setFromAddressFor(ImmutableList.of(Address.builder()
                    .address(account.getAccountEmail())
                    .name(account.getAccountName()).build()));
        }
    }

    private void deleteAttachment(long attachmentId) {
        attachmentRepository.deleteAttachment(attachmentId);
    }

    /**
     * Catches any exception from the save so the queued job ends normally. Only a message is
     * logged, without the throwable.
     */
    private void saveDraftSafely(String to, String cc, String bcc, String subject,
                                 String body, String quoted, Priority priority) {
        try {
            saveDraftSyncInternal(to, cc, bcc, subject, body, quoted, priority);
        } catch (Exception e) {
            log.logSevere("ComposeMessageViewModel", "Save draft failed");
        }
    }

    /**
     * Waits for the last queued save or pick, then folds the quoted text into the body and saves
     * with quoted set to null, so the sent draft carries no separate draftInfo. The order is save,
     * send, analytics, remembering contacts, then an outbox sync that itself queues a folder sync.
     * If no draft exists after the save, nothing is sent or reported, and an exception is only
     * logged.
     */
    private void sendMessageInternal(String to, String cc, String bcc, String subject,
                                     String body, String quoted,
                                     Priority priority) {
        try {
            if (pendingSave != null) {
                pendingSave.get();
            }
            String messageBody = appendQuotedText(body, quoted);
            saveDraftSyncInternal(to, cc, bcc, subject, messageBody, null, priority);
            if (null != draft) {
                messageRepository.sendMessage(draft.getId());
                notifyOperation(ComposeOperations.SEND_MESSAGE);
                if (isHugeMail()) {
                    notifyOperation(ComposeOperations.HUGEMAIL_SENT);
                }
                saveContactsForMessage(draft);
                syncOutboxAsync();
            }
        } catch (Exception e) {
            log.logSevereWithThrowable("ComposeMessageViewModel", "Send message failed", e);
        }
    }

    /**
     * Builds one Contact per address. The display name is copied as is and may be null.
     */
    private void addContacts(ImmutableList.Builder<Contact> contactsBuilder,
                             ImmutableList<Address> addresses) {
        for (Address address : addresses) {
            contactsBuilder.add(Contact.builder()
                    .email(address.getAddress())
                    .displayName(address.getName())
                    .build());
        }
    }

    /**
     * A null reply from the server counts as not accepted, and that false is still stored. On
     * RepositoryException nothing is stored.
     */
    private void acceptAiTcs() {
        try {
            Boolean accepted = messageRepository.acceptAiTerms(accountId.getUserId());
            boolean isAccepted = accepted != null && accepted;
            accountSettings.setTermsConditionAccepted(accountId.getUserId(), isAccepted);
        } catch (RepositoryException e) {
            log.logSevereWithThrowable("ComposeMessageViewModel", "Failed to Accept AI TCS", e);
        }
    }

    /**
     * Adds to the passed list itself, which can be the LiveData's current value, rather than to a
     * copy, and then posts that same list, which is also kept in pickedAttachments.
     */
    private void appendAttachments(List<Attachment> newAttachments,
                                   List<Attachment> currentAttachmentsList) {
        List<Attachment> attachmentsList = currentAttachmentsList;
        if (currentAttachmentsList == null) {
            attachmentsList = new ArrayList<>();
        }
        attachmentsList.addAll(newAttachments);
        pickedAttachments = attachmentsList;
        attachments.postValue(attachmentsList);
        // Logged once per batch, including when newAttachments is empty and the list is unchanged.
        notifyOperation(ComposeOperations.ADDED_ATTACHMENT);
    }

    private void onAttachmentResized(Attachment attachment, Context context,
                                     long largeSize, long mediumSize, long smallSize) {
        applyAttachmentResize(attachment, context, largeSize, mediumSize, smallSize);
    }

    private void syncFolderAsync() {
        appExecutors.background().execute(this::syncFolder);
    }

    /**
     * Runs only when the account remembers recipients. To, Cc and Bcc are gathered in that order
     * without removing duplicates. Any failure is logged and does not affect the send that called
     * it.
     */
    private void saveContactsForMessage(Email message) {
        if (accountSettings.isRememberRecipient(accountId.getUserId())) {
            try {
                ImmutableList.Builder<Contact> contacts = new ImmutableList.Builder<>();
                if (message.getTo() != null) {
                    addContacts(contacts, message.getTo());
                }
                if (message.getCc() != null) {
                    addContacts(contacts, message.getCc());
                }
                if (message.getBcc() != null) {
                    addContacts(contacts, message.getBcc());
                }
                contactRepository.saveContacts(accountId.getUserId(), contacts.build());
            } catch (Exception e) {
                log.logSevereWithThrowable("ComposeMessageViewModel", "addContactsForMessage", e);
            }
        }
    }

    /**
     * Uses the locally cached file when it exists on disk, otherwise the content path. An existing
     * processor for the same id is reused; a new one is created only when a path is known. Its
     * size callback feeds applyAttachmentResize. If no processor results, currentAttachment ends
     * up null and no sizes are reported.
     */
    private void prepareAttachment(Attachment attachment) {
        String attachmentPath = resolveAttachmentPath(attachment);
        currentAttachment = findAttachmentEntry(attachment);
        Context context = application.getApplicationContext();
        if (attachmentPath != null && currentAttachment == null) {
            currentAttachment = new AttachmentImageProcessor(application,
                    log, attachmentPath, attachment, mediaFile, bitmapFactory, imageScaler, fileCopier,
                    (large, medium, small) -> onAttachmentResized(attachment, context, large, medium, small),
                    fileOpener,
                    resources.getString(Strings.attachment_processor_text));
            attachmentEntries.add(currentAttachment);
        }
        if (currentAttachment != null) {
            currentAttachment.notifySizes();
        }
    }

    /**
     * Called by buildDraftState when quoting is on but the source body is not stored yet. The two
     * repository calls run in this order, and a RepositoryException is logged.
     */
    private void syncMessageContent(long messageId) {
        try {
            messageRepository.clearFolder(messageId);
            messageRepository.markFolderRead(messageId);
        } catch (RepositoryException e) {
            log.logSevereWithThrowable("ComposeMessageViewModel", "Failed to sync message content", e);
        }
    }

    /**
     * Like appendAttachments, this mutates the list it is given. Unlike it, it neither updates
     * pickedAttachments nor logs analytics.
     */
    private void appendInlineAttachment(Attachment attachment,
                                        List<Attachment> inlineAttachmentsList) {
        List<Attachment> attachmentsList = inlineAttachmentsList;
        if (inlineAttachmentsList == null) {
            attachmentsList = new ArrayList<>();
        }
        attachmentsList.add(attachment);
        inlineAttachments.postValue(attachmentsList);
    }

    /**
     * Runs on the background pool after the last queued save or pick. The draft id is read before
     * updateDraftBody, which saves again only for replies and forwards. With a draft, it syncs it
     * and reports success under the SAVE_DRAFT code; without one, or on any exception, it reports
     * failure under SYNC_SAVE_DRAFT.
     */
    private void saveDraftSync(String messageBody) {
        try {
            if (pendingSave != null) {
                pendingSave.get();
            }
            Long messageId = getDraftId();
            if (messageBody != null) {
                updateDraftBody(messageBody);
            }
            if (messageId != null) {
                messageRepository.syncDraft(accountId.getUserId(), messageId);
                reportOperation(Result2.SUCCESS, ComposeOperations.SAVE_DRAFT);
            } else {
                reportOperation(Result2.FAILURE, ComposeOperations.SYNC_SAVE_DRAFT);
            }
        } catch (Exception e) {
            reportOperation(Result2.FAILURE, ComposeOperations.SYNC_SAVE_DRAFT);
        }
    }

    private void syncOutboxAsync() {
        appExecutors.background().execute(this::syncOutbox);
    }

    /**
     * ClipData, which can hold several items, wins over getData; each item's Uri is collected in
     * order. Success is reported for any non-null intent, even one carrying neither. A null intent
     * reports nothing.
     */
    private void handleNewAttachments(Intent intent,
                                      List<Attachment> currentAttachmentsList) {
        if (intent != null) {
            ClipData clip = intent.getClipData();
            if (clip != null) {
                List<Uri> fileUris = new ArrayList<>(clip.getItemCount());
                for (int i = 0; i < clip.getItemCount(); i++) {
                    fileUris.add(clip.getItemAt(i).getUri());
                }
                addUriAttachments(fileUris, currentAttachmentsList);
            } else if (intent.getData() != null) {
                addUriAttachments(Collections.singletonList(intent.getData()), currentAttachmentsList);
            }
            reportOperation(Result2.SUCCESS, ComposeOperations.HANDLED_NEW_ATTACHMENT);
        }
    }

    private void syncFolder() {
        try {
            folderRepository.syncFolders(accountId.getUserId());
        } catch (Exception e) {
            log.logSevereWithThrowable("ComposeMessageViewModel", "Folder sync failed", e);
        }
    }

    /**
     * A null attachment is ignored. Otherwise the file swap runs on the background pool.
     */
    private void resizeAttachmentAsync(Attachment attachment, Uri newUri, Uri originalUri) {
        if (attachment != null) {
            appExecutors.background().execute(() -> replaceAttachmentFile(attachment, newUri, originalUri));
        }
    }

    /**
     * Mutates and returns the shared option object rather than a copy. The label is the size
     * formatted for the given context.
     */
    private ComposeAttachment configureResizeOption(Context context,
                                                    ComposeAttachment resizeOption, long size,
                                                    Uri uri) {
        resizeOption.setSizeLabel(FileSizeFormatter.formatFileSize(context, size));
        resizeOption.setUri(uri);
        return resizeOption;
    }

    /**
     * execute() runs the outbox sync on the current background thread. The folder sync is queued
     * whether or not it succeeded, and a failure is both logged and passed to errorReporter.
     */
    private void syncOutbox() {
        try {
            messageRepository.syncOutbox(true).execute();
        } catch (Exception e) {
            log.logSevereWithThrowable("ComposeMessageViewModel", "Sync outbox failed", e);
            errorReporter.report(e);
        }
        syncFolderAsync();
    }

    /**
     * Applies only to forwards and replies, and only while draftBody is non-null. The stored body
     * becomes the outer text and currentBody the quoted part, with an empty currentBody leaving
     * the body unchanged. The draft is saved again either way.
     */
    private void updateDraftBody(String currentBody) {
        if (this.draftBody != null && (
                (composeType == ComposeMessageType.FORWARD ||
                        composeType == ComposeMessageType.REPLY ||
                        composeType == ComposeMessageType.REPLY_ALL))) {
            this.draftBody = appendQuotedText(this.draftBody, currentBody);
            saveDraftToRepository();
        }
    }


    /**
     * Removes the first two "<br>", the first "<p>" and the first "</p>", each once. Example:
     * "<p><br>Sig<br></p>" becomes "<p>Sig<br></p>", then "<p>Sig</p>", then "Sig</p>", then
     * "Sig". isDraftEmpty compares the result with buildSignaturePadding.
     */
    private String stripBreakTags(String body) {
        return body.replaceFirst("<br>", "")
                .replaceFirst("<br>", "")
                .replaceFirst("<p>", "")
                .replaceFirst("</p>", "");
    }

    /**
     * Runs on the background pool. The repository record is updated first, then the listener gets
     * the attachment's local path and the new uri's path, both converted by PathUtils.
     * IllegalArgumentException and RepositoryException are logged; other exceptions reach the
     * executor.
     */
    private void replaceAttachmentFile(Attachment attachment, Uri newUri,
                                       Uri originalUri) {
        try {
            attachmentRepository.updateAttachment(attachment.getId(), newUri, originalUri);
            if (attachmentUpdateListener != null) {
                attachmentUpdateListener.onAttachmentUpdated(PathUtils.toFilePath(getAttachmentLocalPath(attachment)),
                        PathUtils.toFilePath(newUri.getPath()));
            }
        } catch (IllegalArgumentException | RepositoryException e) {
            log.logSevereWithThrowable("ComposeMessageViewModel", "Could not update attachment : " +
                    newUri, e);
        }
    }

    private ImmutableList<Address> dedupeRecipients(Address toRecipient, ImmutableList<Address> recipients) {
        ImmutableList.Builder<Address> addressesBuilder = ImmutableList.builder();
        List<String> processedEmails = new ArrayList<>();
        String toEmail = toRecipient != null ? toRecipient.getAddress() : null;

        if (recipients != null) {
            for (Address address : recipients) {
                String currentEmail = address.getAddress();
                if (currentEmail != null && !currentEmail.isEmpty() &&
                        !currentEmail.equals(accountAddress) &&
                        !currentEmail.equals(toEmail) &&
                        !processedEmails.contains(currentEmail)) {

                    addressesBuilder.add(address);
                    processedEmails.add(currentEmail);
                }
            }
        }
        return addressesBuilder.build();
    }

    /**
     * Returns null for null or empty input, so endsWithComma is false for both.
     */
    private Character lastCharacter(CharSequence value) {
        if (value == null || value.length() <= 0) {
            return null;
        }
        return value.charAt(value.length() - 1);
    }

    private void notifyOperation(ComposeOperations operation) {
        composerEvents.logOperation(operation);
    }

    /**
     * The LinkedHashMap fixes the header order as From, Sent, To, Cc, Subject. Each label is run
     * through header_label_format, and a header whose value is null or empty is skipped. Each kept
     * header line ends in "<br>", one more "<br>" separates the headers from the body, and a null
     * body adds nothing after the headers.
     */
    private String buildQuoteBody(Email source, String currentBody) {
        StringBuilder builder = new StringBuilder();
        LinkedHashMap<String, String> headerToValue = new LinkedHashMap<>();
        String labelFormat = resources.getString(Strings.header_label_format);

        headerToValue.put(String.format(labelFormat, resources.getString(Strings.header_from)),
                addressFormatter.formatAddress(accountId.getUserId(), source.getFrom()));

        String sentDate = String.format(labelFormat, resources.getString(Strings.header_sent));
        headerToValue.put(sentDate, source.getSentTime() != null ?
                dateUtils.formatDateTime(new Date(source.getSentTime()), DateUtils.Style.LONG, DateUtils.Style.LONG) : "");

        headerToValue.put(String.format(labelFormat, resources.getString(Strings.header_to)),
                addressFormatter.formatAddresses(accountId.getUserId(), source.getTo()));

        headerToValue.put(String.format(labelFormat, resources.getString(Strings.header_cc)),
                addressFormatter.formatAddresses(accountId.getUserId(), source.getCc()));

        headerToValue.put(String.format(labelFormat, resources.getString(Strings.header_subject)),
                source.getSubject());

        for (Map.Entry<String, String> entry : headerToValue.entrySet()) {
            String value = entry.getValue();
            if (value != null && !value.isEmpty()) {
                builder.append(entry.getKey());
                builder.append(value);
                builder.append("<br>");
            }
        }

        if (!builder.toString().isEmpty()) {
            builder.append("<br>");
        }
        if (currentBody != null) {
            builder.append(currentBody);
        }
        return builder.toString();

    }

    private boolean hasItems(List<Attachment> attachmentsList) {
        return attachmentsList != null && !attachmentsList.isEmpty();
    }

    private void initTypeReferenceMap() {
        typeToReferenceType.put(ComposeMessageType.NEW, null);
        typeToReferenceType.put(ComposeMessageType.REPLY, MessageReference.Type.REPLY);
        typeToReferenceType.put(ComposeMessageType.REPLY_ALL, MessageReference.Type.REPLY);
        typeToReferenceType.put(ComposeMessageType.FORWARD, MessageReference.Type.FORWARD);
    }

    /**
     * Initializes the priority options
     */
    private void initPriorityOptions() {
        priorityOptions = new ArrayList<>();
        priorityOptions.add(new PriorityOption(Drawables.ic_priority_high,
                resources.getString(Strings.priority_high), Priority.HIGH));
        priorityOptions.add(new PriorityOption(Drawables.ic_priority_normal,
                resources.getString(Strings.priority_normal), Priority.NORMAL));
        priorityOptions.add(new PriorityOption(Drawables.ic_priority_low,
                resources.getString(Strings.priority_low), Priority.LOW));
    }

    /**
     * Will return the index of the 'From' address based on the
     * prior selected from address. If that address is no longer available
     * selects the first address in the list.
     *
     * @param addresses addresses
     * @return the index of the previously selected 'From' address, 0 if not found
     */
    private int indexOfFromAddress(List<Address> addresses) {
        if (addresses.contains(fromAddress)) {
            return addresses.indexOf(fromAddress);
        }
        // displays the first alias as default
        return 0;
    }

    /**
     * Skipped when there is no draft or no body. A failure is logged and leaves the previous draft
     * instance in place.
     */
    private void saveDraftToRepository() {
        try {
            if (draft != null && draftBody != null) {
                List<Attachment> attachments = this.attachments.getValue() != null
                        ? this.attachments.getValue() : pickedAttachments;
                // The repository's returned Email replaces the local draft, so later saves and
                // sends use that returned instance. Until the screen has taken a posted list, the
                // list the last pick produced is sent; with none, an empty list.
                draft = messageRepository.saveDraft(accountId.getUserId(), draft,
                        draftBody, attachments == null ? Collections.emptyList() : attachments);
            }
        } catch (Exception e) {
            log.logSevereWithThrowable("ComposeMessageViewModel", "Save draft failed", e);
        }
    }

    /**
     * Posts the alias-changed message only when the current alias has an address and differs from
     * the new one. Because setFromAddress calls this before assigning, the comparison is always
     * against the old alias.
     */
    private void confirmAliasChange(Address address) {
        if (aliasAddress != null && aliasAddress.getAddress() != null &&
                !aliasAddress.equals(address)) {
            reportOperation(Result2.builder()
                            .success(true)
                            .message(resources.getString(Strings.alias_changed_message))
                            .build(),
                    ComposeOperations.SELECT_ALIAS);
        }
    }

    /**
     * The local copy is preferred only if that file exists on disk; otherwise the content path is
     * returned unchecked.
     */
    private String resolveAttachmentPath(Attachment attachment) {
        String filecastLocalFile = getAttachmentLocalPath(attachment);
        String attachmentPath = getAttachmentPath(attachment);
        if (new File(PathUtils.toFilePath(filecastLocalFile)).exists()) {
            return filecastLocalFile;
        } else {
            return attachmentPath;
        }
    }

    private boolean isBlank(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Copies the result with the given code. Ordinals of ComposeOperations and ValidationResult
     * both travel in this one int field.
     */
    private void reportResult(Result2 result, int code) {
        postResult(result.toBuilder().code(code).build());
    }

    /**
     * Posts the result with the operation's ordinal, then logs the same operation to analytics.
     */
    private void reportOperation(Result2 result, ComposeOperations operation) {
        reportResult(result, operation.ordinal());
        notifyOperation(operation);
    }

    private boolean isForward() {
        return composeType == ComposeMessageType.FORWARD;
    }

    private boolean isAliasSelectionEnabled() {
        return resources.getBoolean(Bools.alias_selection_enabled);
    }

    /**
     * Rebuilds the draft state on every emission of the source message's folder. A null folder
     * gives a null state.
     */
    private LiveData<ComposeDraft> createDraftLiveData(ComposeMessageType messageType, Email source) {
        return map(folderRepository.observeFolder(source.getFolderId()),
                folder -> buildDraftState(source, messageType, folder));
    }

    private CalendarEventService.ValidationCallback getValidationCallback() {
        // The screen checks on the main thread; the outcome reads the account's huge-mail settings, so it runs off it.
        return (result, message, size) -> appExecutors.background().execute(() -> validateAttachments(result, message, size));
    }

    /**
     * An empty list, or a first entry without an address, leaves the alias unchanged.
     */
    private void selectFirstAddress(List<Address> addresses) {
        if (!addresses.isEmpty()) {
            Address defaultAddress = addresses.get(0);
            if (defaultAddress.getAddress() != null) {
                setFromAddress(defaultAddress);
            }
        }
    }

    /**
     * True only when the media table knows the path and supports its file type.
     */
    private boolean isSupportedMediaFile(String filePath) {
        MediaFile.MediaFileEntry mediaFileEntry = mediaFile.getEntry(filePath);
        return mediaFileEntry != null &&
                mediaFile.isSupported(mediaFileEntry.getFileType());
    }

    /**
     * Copies the form fields onto a new draft instance. Sent and received dates both get the
     * current time, and the state is reset to DRAFT_PENDING. The attachment count comes from the
     * LiveData value, or 0 when it holds null. Each address field goes through parseAddresses, so
     * a null field stays null. The body is only kept in draftBody here; saveDraftToRepository
     * stores it.
     */
    private void updateDraftFields(String to, String cc, String bcc, String subject, String body,
                                   String quoted, Priority priority) {
        if (draft != null) {
            List<Attachment> attachments = this.attachments.getValue();
            MessageReference reference = folderId == null || folderPath == null ||
                    referenceType == null ? null :
                    MessageReference.builder()
                            .type(referenceType)
                            .path(folderPath)
                            .timestamp(folderId)
                            .build();
            long now = dateUtils.now().getTime();
            draft = draft.toBuilder()
                    .from(aliasAddress)
                    .to(parseAddresses(to))
                    .cc(parseAddresses(cc))
                    .bcc(parseAddresses(bcc))
                    .subject(subject)
                    .draftInfo(quoted)
                    .priority(priority)
                    .attachmentCount(attachments != null ? attachments.size() : 0)
                    .sentDate(now)
                    .receivedDate(now)
                    .inReplyTo(inReplyTo)
                    .references(references)
                    .reference(reference)
                    .extras(hugeMailId)
                    .state(SendState.DRAFT_PENDING)
                    .build();
            draftBody = body;
        }
    }

    boolean isOfflineBlocked() {
        // A composer opened from an intent learns its account in the background (ComposePresenter2.load).
        return accountId != null && accountSettings.isOfflineBlocked(accountId.getUserId());
    }

    /**
     * Blocks on the last queued save or pick first, so the delete cannot race a save that would
     * recreate the draft. With a draft it deletes by id and reports DELETE_DRAFT success; without
     * one it reports SYNC_DELETE_DRAFT failure.
     */
    private void deleteDraftInternal() {
        if (pendingSave != null) {
            Futures.getUnchecked(pendingSave);
        }
        if (null != draft) {
            messageRepository.deleteMessage(draft.getId());
            reportOperation(Result2.SUCCESS, ComposeOperations.DELETE_DRAFT);
        } else {
            reportOperation(Result2.FAILURE, ComposeOperations.SYNC_DELETE_DRAFT);
        }
    }

    /**
     * Requires the AI feature resource and stored mail settings. aiInfo is taken from the settings
     * and AI_FEATURE is reported; with no settings nothing is reported.
     */
    private void loadAiFeature() {
        if (resources.getBoolean(Bools.ai_feature_enabled)) {
            MailSettings settings = accountSettingsProvider.getMailSettings(accountId.getUserId());
            if (settings != null) {
                aiInfo = settings.getNotifications();
                reportOperation(Result2.SUCCESS, ComposeOperations.AI_FEATURE);
            }
        }
    }

    private String getAttachmentLocalPath(Attachment attachment) {
        return attachmentRepository.getLocalPath(attachment);
    }

    /**
     * Queued by buildDraftState for forwards. The source attachment list is read before the draft
     * is created, then each attachment is copied onto the draft in order and posted. The draft's
     * sender becomes the preferred From address.
     */
    private void loadForwardAttachments(Email referenceMessage) {
        List<Attachment> sourceAttachments = attachmentRepository.getAttachmentList(referenceMessage.getId());
        ensureDraft();
        if (draft != null) {
            setAttachmentsAndIntent(resolveAttachments(draft.getId(), sourceAttachments));
            setReplyToAddress(draft.getFrom());
        }
    }

    /**
     * Fills the reply state (folder, reference type, In-Reply-To and References) as a side effect,
     * so it runs again on each folder emission. Forwards load attachments on the background pool.
     * Replies whose body is missing, with sync and quoting enabled, trigger syncMessageContent in
     * place. Bcc always starts empty and the body starts as the signature.
     */
    private ComposeDraft buildDraftState(Email source,
                                         ComposeMessageType messageType,
                                         Folder activeFolder) {
        if (activeFolder != null) {
            sourceMessage = source;
            folderId = source.getServerId() != null ? Long.valueOf(source.getServerId()) : null;
            folderPath = activeFolder.getPath();
            referenceType = referenceTypeFor(messageType);
            inReplyTo = source.getMessageId();
            references = emailUtils.buildReferences(source.getMessageId(), source.getReferences(),
                    source.getInReplyTo());
            String plainBody = messageRepository.getMessageBody(source.getId());
            boolean quoteEnabled = accountSettings.isShowQuotedText(accountId.getUserId());
            if (messageType == ComposeMessageType.FORWARD) {
                appExecutors.background().execute(() -> loadForwardAttachments(source));
            } else if (syncEnabled && quoteEnabled && plainBody == null) {
                syncMessageContent(source.getId());
            }

            return ComposeDraft.builder()
                    .to(buildToRecipients(source, messageType))
                    .cc(buildCcRecipients(source, messageType))
                    .bcc(ImmutableList.of())
                    .subject(buildSubject(source, messageType))
                    .body(buildSignature())
                    .quotedText(buildQuoteIfEnabled(plainBody, source, quoteEnabled))
                    .priority(source.getPriority())
                    .build();
        }
        return null;
    }

    private void setAttachments(List<Attachment> attachmentList) {
        attachments.postValue(attachmentList);
    }

    /**
     * A preferred From address that has an address wins; otherwise the first alias is selected.
     */
    private void setFromAddressFor(List<Address> addresses) {
        if (fromAddress != null && fromAddress.getAddress() != null) {
            setFromAddress(fromAddress);
        } else {
            selectFirstAddress(addresses);
        }
    }

    /**
     * Falls back to pickedAttachments when the LiveData has not yet delivered a posted list, so
     * new picks extend the list the last pick built.
     */
    private void handleIntent(Intent intent) {
        handleNewAttachments(intent, attachments.getValue() != null ? attachments.getValue() : pickedAttachments);
    }

    /*package*/
    String buildQuoteIfEnabled(String body, Email source, boolean quoteEnabled) {
        if (body != null && (quoteEnabled || isForward())) {
            return buildQuoteBody(source, body);
        }
        return null;
    }

    /*package*/
    void setReferenceType(MessageReference.Type type) {
        referenceType = type;
    }

    public Email getSourceMessage() {
        return sourceMessage;
    }

    /*package*/
    void setFolderId(Long messageId) {
        folderId = messageId;
    }

    /*package*/
    void setReferences(String references) {
        this.references = references;
    }

    /*package*/
    void addUriAttachments(List<Uri> uris,
                           List<Attachment> currentAttachmentsList) {
        ensureDraft();
        if (draft != null) {
            List<Attachment> newAttachments = new ArrayList<>(uris.size());
            for (Uri uri : uris) {
                Attachment attachment = attachmentRepository
                        .addLocalAttachment(draft.getId(), uri, null, false, false);
                newAttachments.add(attachment);
            }
            appendAttachments(newAttachments, currentAttachmentsList);
        }
    }

    /*package*/
    void applyAttachmentResize(Attachment attachment, Context context,
                               long largeSize, long mediumSize, long smallSize) {
        List<ComposeAttachment> updatedOptions = new ArrayList<>();
        if (resizeOptions != null && currentAttachment != null) {
            // Resize option ids: 0 small, 1 medium, 2 large
            for (ComposeAttachment resizeOption : resizeOptions) {
                if (resizeOption.getIndex() == 0 && smallSize > 0) {
                    updatedOptions.add(configureResizeOption(context, resizeOption, smallSize,
                            currentAttachment.getSmallUri()));
                } else if (1 == resizeOption.getIndex()
                        && mediumSize > 0) {
                    updatedOptions.add(configureResizeOption(context, resizeOption, mediumSize,
                            currentAttachment.getMediumUri()));
                } else if (2 == resizeOption.getIndex()
                        && largeSize > 0) {
                    updatedOptions.add(configureResizeOption(context, resizeOption, largeSize,
                            currentAttachment.getOriginalUri()));
                }
            }
        }
        List<ComposeAttachment> offeredOptions = new ArrayList<>(updatedOptions);
        if (attachmentsListener != null) {
            attachmentsListener.onAttachmentResized(attachment, offeredOptions);
        }
    }

    /*package*/
    String appendQuotedText(String body, String quotedText) {
        if ((quotedText != null) && !quotedText.isEmpty()) {
            return String.format(resources.getString(Strings.quoted_body_format), body,
                    quotedText);
        }
        return body;
    }

    /*package*/
    void setAttachmentsListener(AttachmentsListener attachmentsListener) {
        this.attachmentsListener = attachmentsListener;
    }

    /**
     * Chooses between the on and off state icons.
     */
    public int getIconRes(boolean right) {
        if (right) {
            return Drawables.ic_state_on;
        }
        return Drawables.ic_state_off;
    }

    /*package*/
    void setDraftDisabled(Boolean disabled) {
        draftDisabled = disabled;
    }

    /*package*/
    String buildSignature() {
        String signature = accountSettings.getSignature(accountId.getUserId());
        if (!signature.isEmpty()) {
            return String.format(resources.getString(Strings.signature_format), signature);
        } else {
            return "";
        }
    }

    /*package*/
    void prepareAttachmentAsync(Attachment attachment) {
        appExecutors.background().execute(() -> prepareAttachment(attachment));
    }

    /*package*/
    String buildSignaturePadding() {
        String signature = accountSettings.getSignature(accountId.getUserId());
        if (!signature.isEmpty()) {
            StringBuilder paddedSignature = new StringBuilder(signature.replaceAll("\\s+$", ""));
            int diff = signature.length() - paddedSignature.length();
            for (int i = 0; i < diff; i++) {
                paddedSignature.append("&nbsp;");
            }
            return paddedSignature.toString();
        } else {
            return "";
        }
    }

    /**
     * Queued straight onto the pool rather than chained; saveDraftSync waits for pendingSave
     * itself.
     */
    public void saveDraftAsync(String body) {
        appExecutors.background().execute(() -> saveDraftSync(body));
    }

    /*package*/
    String buildSubject(Email source, ComposeMessageType messageType) {
        String subject = source.getSubject();
        if (messageType == ComposeMessageType.FORWARD) {
            String forwardPrefix = resources.getString(Strings.forward_prefix);
            if (subject != null && !subject.startsWith(forwardPrefix)) {
                subject = String.format(resources.getString(Strings.subject_prefix_format),
                        forwardPrefix, subject);
            }
        } else {
            String replyPrefix = resources.getString(Strings.reply_prefix);
            if (subject != null && !subject.startsWith(replyPrefix)) {
                subject = String.format(resources.getString(Strings.subject_prefix_format),
                        replyPrefix, subject);
            }
        }
        return subject;
    }

    /*package*/
    String[] getMediaPermissions() {
        return MEDIA_PERMISSIONS;
    }

    /*package*/
    String getTitleOrDefault(String title) {
        if (title != null && !title.isEmpty()) {
            return title;
        } else if (TYPE_TITLES.containsKey(composeType)) {
            return resources.getString(TYPE_TITLES.get(composeType));
        }
        return "";
    }

    /*package*/
    ImmutableList<Address> buildToRecipients(Email source, ComposeMessageType messageType) {
        ImmutableList.Builder<Address> toRecipients = ImmutableList.builder();
        if ((messageType == ComposeMessageType.REPLY) ||
                (messageType == ComposeMessageType.REPLY_ALL)) {
            if (source.getReplyTo() != null) {
                toRecipients.add(source.getReplyTo());
            } else if (source.getFrom() != null) {
                toRecipients.add(source.getFrom());
            }
        }

        if (messageType == ComposeMessageType.REPLY_ALL) {
            Address from = source.getFrom();
            toRecipients.addAll(dedupeRecipients(from, source.getTo()));
        }
        return toRecipients.build();
    }

    /**
     * Sending is allowed unless the account is marked expired.
     */
    public boolean canSendMessage() {
        return !accountSettings.isExpiry(accountId.getUserId());
    }

    /*package*/
    ImmutableList<Address> filterCcRecipients(ImmutableList<Address> filteredRecipients) {
        return dedupeRecipients(null, filteredRecipients);
    }

    /*package*/
    void refreshHugeMailBanner() {
        hugeMailHelper.validateAttachments(collectAttachments(), getValidationCallback(), isHugeMail());
    }

    /*package*/
    void cleanUpAttachments() {
        for (AttachmentImageProcessor imageProcessor : attachmentEntries) {
            imageProcessor.cleanUp();
        }
    }

    /*package*/
    void validateAttachmentsAndSend(String[] addressStrings) {
        List<Address> addresses = new ArrayList<>();
        for (String addressString : addressStrings) {
            addresses.addAll(parseAddresses(addressString));
        }
        hugeMailHelper
                .validateRecipients(addresses, collectAttachments(), getValidationCallback(), isHugeMail());
    }

    /*package*/
    MessageReference.Type referenceTypeFor(ComposeMessageType type) {
        if (!typeToReferenceType.containsKey(type)) {
            throw new IllegalArgumentException();
        }
        return typeToReferenceType.get(type);
    }

    /*package*/
    void loadAttachmentsAsync() {
        appExecutors.background().execute(this::loadDraftAttachmentsSync);
    }

    /*package*/
    void chooseFromAddressAsync(AddressChoiceListener addressChoiceListener) {
        appExecutors.background().execute(() -> chooseFromAddress(addressChoiceListener));
    }

    /**
     * Copies each source attachment onto the given message, keeping the source order, and returns
     * the repository's copies.
     */
    protected List<Attachment> resolveAttachments(long messageId,
                                                  List<Attachment> source) {
        List<Attachment> result = new ArrayList<>(source.size());
        for (Attachment sourceAttachment : source) {
            result.add(attachmentRepository.copyAttachment(messageId, sourceAttachment.getId()));
        }
        return result;
    }

    /*package*/
    void handleIntentAsync(Intent intent) {
        runAfterPendingSave(() -> handleIntent(intent));
    }

    /*package*/
    ImmutableList<Address> parseAddresses(String addressString) {
        if (addressString != null) {
            String[] addresses = addressString.split(",", -1);
            ImmutableList.Builder<Address> addressImmutableList =
                    ImmutableList.builderWithExpectedSize(addresses.length);
            for (String addr : addresses) {
                if (!addr.isEmpty()) {
                    addressImmutableList.add(Address.builder().address(addr).build());
                }
            }
            return addressImmutableList.build();
        }
        return null;
    }

    /*package*/
    void setAttachmentsAsync(List<Attachment> attachments) {
        runAfterPendingSave(() -> addCopiedAttachments(attachments));
    }

    /*package*/
    void onAttachFromCloudTapped() {
        notifyOperation(ComposeOperations.ATTACH_FROM_CLOUD_TAP);
    }


    /*package*/
    void ensureDraft() {
        if (draft == null && !draftDisabled) {
            draftBody = "";
            draft = messageRepository.saveDraft(accountId.getUserId(),
                    Email.builder().build(), draftBody, Collections.emptyList());
        }
    }

    /*package*/
    void validateAttachments(ValidationResult result, String message, long attachmentsSize) {
        switch (result) {
            case IS_VALID:
                reportResult(Result2.SUCCESS, ValidationResult.IS_VALID.ordinal());
                break;

            case INVALID_EMAIL:
                reportResult(Result2.builder()
                                .success(false)
                                .message(message)
                                .build(),
                        ValidationResult.INVALID_EMAIL.ordinal());
                break;
            case SINGLE_ATTACHMENT_EXCEEDS_MAX:
            case TOTAL_ATTACHMENTS_EXCEED_MAX:
                // isHugeMailAllowed refreshes hugeMailMaxSize, so it must run before the limit is
                // read. With no regular attachments it is skipped and the old cached value stays.
                if (attachmentCount() != 0 &&
                        isHugeMailAllowed()) {
                    if (hugeMailMaxSize != null) {
                        // Strictly below the limit becomes HUGE_MAIL_ATTACHMENTS, with the byte
                        // total as payload; a total equal to the limit counts as exceeding it.
                        // Example: a limit of 2000000000 with a total of 52428800 gives payload
                        // "52428800".
                        if (attachmentsSize < hugeMailMaxSize) {
                            reportResult(Result2.builder()
                                            .success(false)
                                            .message(message)
                                            .payload(String.valueOf(attachmentsSize))
                                            .build(),
                                    ValidationResult.HUGE_MAIL_ATTACHMENTS.ordinal());
                        } else {
                            reportResult(Result2.builder()
                                            .success(false)
                                            .message(message)
                                            .build(),
                                    ValidationResult.HUGE_MAIL_ATTACHMENTS_EXCEED_MAX
                                            .ordinal());
                        }
                    } else {
                        reportResult(Result2.builder()
                                        .success(false)
                                        .message(message)
                                        .build(),
                                ValidationResult.HUGE_MAIL_ATTACHMENTS_EXCEED_MAX
                                        .ordinal());
                    }
                } else {
                    reportResult(Result2.builder()
                                    .success(false)
                                    .message(message)
                                    .build(),
                            ValidationResult.TOTAL_ATTACHMENTS_EXCEED_MAX
                                    .ordinal());
                }
                break;
            case INLINE_ATTACHMENTS_EXCEED_MAX:
                reportResult(Result2.builder()
                                .success(false)
                                .message(message)
                                .build(),
                        ValidationResult.INLINE_ATTACHMENTS_EXCEED_MAX.ordinal());
                break;
            default:
                break;
        }
    }

    /*package*/
    void onAttachFromDeviceTapped() {
        notifyOperation(ComposeOperations.ATTACH_FROM_DEVICE_TAP);
    }

    /**
     * Unlike the picks, this does not create a draft: without one it returns null and stores
     * nothing. The repository call runs on the caller's thread.
     */
    public Attachment addUriAttachment(Uri result) {
        if (draft != null) {
            Attachment attachment = attachmentRepository
                    .addLocalAttachment(draft.getId(), result, null, false, true);
            appendInlineAttachment(attachment, inlineAttachments.getValue());
            return attachment;
        } else {
            return null;
        }
    }

    /**
     * matches() needs the whole string, and "." does not cross line breaks. The result is true
     * when a "<", optionally followed by "/", then a lowercase ASCII letter appears before the
     * first line break. The trailing ">*" can match nothing, so "x <b" counts as HTML.
     */
    public boolean isHtml(String messageBody) {
        Pattern patternHtml = Pattern.compile(".*<\\/?[a-z][\\s\\S]*>*");
        Matcher matchHtml = patternHtml.matcher(messageBody);
        return matchHtml.matches();
    }

    /*package*/
    void onCloseComposer(boolean shouldSave) {
        if (shouldSave) {
            notifyOperation(ComposeOperations.SAVE_DRAFT);
        }
        notifyOperation(ComposeOperations.CLOSE_COMPOSER);
    }

    /*package*/
    void onSelectContact() {
        notifyOperation(ComposeOperations.SELECT_CONTACT);
    }

    public void deleteDraftAsync() {
        appExecutors.background().execute(this::deleteDraftInternal);
    }

    /**
     * Must be called before the other methods. It creates new attachment LiveData, so observers of
     * an earlier instance stop receiving updates. The account address and the AI feature are
     * loaded on the background pool. A reference message is followed only for non-NEW types with a
     * non-null id.
     */
    public void initialize(AccountId accountId, Long referenceMessageId, Long draftMessageId, ComposeMessageType messageType) {
        this.accountId = accountId;
        appExecutors.background().execute(() -> updateAccountAddress(accountId));
        this.composeType = messageType;
        this.attachments = new MutableLiveData<>();
        inlineAttachments = new MutableLiveData<>();
        aliasAddress = Address.builder().build();
        syncEnabled = !resources.getBoolean(Bools.message_sync_disabled);
        if (messageType != ComposeMessageType.NEW && referenceMessageId != null) {
            // Load the referenced message unless a new message is composed
            draftLiveData = Transformations.switchMap(
                    messageRepository.observeMessage(referenceMessageId), message ->
                            createDraftLiveDataOrNull(messageType, message));
        } else {
            draftLiveData = new MutableLiveData<>();
        }

        loadAiFeatureAsync();
    }

    /*package*/
    void onDeleteDraft() {
        notifyOperation(ComposeOperations.DELETE_DRAFT);
    }

    public AccountId getAccountId() {
        return accountId;
    }

    /*package*/
    void requestPermissions(String[] mediaPermissions) {
        permissionRequester.requestPermissions(mediaPermissions, Strings.media_permission_rationale);
    }

    public void loadAiFeatureAsync() {
        appExecutors.background().execute(this::loadAiFeature);
    }

    /*package*/
    void onPriorityChanged(Priority changedPriority, Priority selectedPriority) {
        if (changedPriority != selectedPriority) {
            notifyOperation(ComposeOperations.CHANGED_PRIORITY);
        }
    }

    /*package*/
    void initResizeOptions() {
        resizeOptions = new ArrayList<>();
        resizeOptions.add(new ComposeAttachment(0,
                Drawables.ic_resize_small, resources.getString(Strings.resize_small)));
        resizeOptions.add(new ComposeAttachment(1,
                Drawables.ic_resize_medium, resources.getString(Strings.resize_medium)));
        resizeOptions.add(new ComposeAttachment(2,
                Drawables.ic_resize_large, resources.getString(Strings.resize_large)));
    }

    /*package*/
    List<Attachment> collectAttachments() {
        if (isHugeMail()) {
            return inlineAttachments.getValue();
        }
        boolean hasAttachments = hasItems(attachments.getValue());
        boolean hasInline = hasItems(inlineAttachments.getValue());
        if (hasAttachments && hasInline) {
            List<Attachment> attachmentList = new ArrayList<>();
            attachmentList.addAll(attachments.getValue());
            attachmentList.addAll(inlineAttachments.getValue());
            return attachmentList;
        } else if (hasInline) {
            return inlineAttachments.getValue();
        } else if (hasAttachments) {
            return attachments.getValue();
        }
        return null;
    }

    /*package*/
    boolean canUseGranularMedia() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /*package*/
    void onAttachmentResizeRequested(Attachment attachment, ComposeAttachment selectedOption) {
        if (selectedOption != null && currentAttachment != null) {
            Uri newUri = selectedOption.getUri();
            Uri originalUri = currentAttachment.getOriginalUri();
            if (newUri != null) {
                resizeAttachmentAsync(attachment, newUri, originalUri);
            }
            notifyOperation(ComposeOperations.IMAGE_RESIZED);
        }
    }

    /*package*/
    int attachmentCount() {
        if (attachments.getValue() != null) {
            return attachments.getValue().size();
        }
        return 0;
    }

    public boolean isAttachmentDownloaded(Attachment attachment) {
        return attachmentRepository.hasDownloadedContent(attachment);
    }

    public String getAttachmentPath(Attachment attachment) {
        return attachmentRepository.getContentPath(attachment);
    }

    /*package*/
    boolean canUseCloud() {
        return accountId != null && accountSettings.isCloudStateEnabled(accountId.getUserId());
    }

    /*package*/
    void replaceAttachments(List<Attachment> attachments) {
        this.attachments.postValue(attachments);
    }

    protected LiveData<List<Attachment>> getAttachmentsLiveData() {
        return attachments;
    }

    /*package*/
    boolean isDraftEmpty(String to, String cc, String bcc, String subject, String initialBody, String currentBody, Priority priority) {
        return isBlank(to) &&
                isBlank(cc) &&
                isBlank(bcc) &&
                isBlank(subject) &&
                isBlank(currentBody) &&
                ((isBlank(initialBody) || stripBreakTags(initialBody).equals(buildSignaturePadding()))) &&
                priority == Priority.NORMAL &&
                attachmentCount() == 0;
    }

    /*package*/
    ImmutableList<Address> buildCcRecipients(Email source, ComposeMessageType messageType) {
        if (messageType == ComposeMessageType.REPLY_ALL) {
            return ImmutableList.copyOf(filterCcRecipients(source.getCc()));
        }
        return ImmutableList.of();
    }

    /**
     * A null address is treated as valid.
     */
    public boolean isEmailValid(String email) {
        if (email != null) {
            return new Validator(resources).isValidEmail(email);
        }
        return true;
    }

    /*package*/
    void removeAttachment(Attachment attachment) {
        List<Attachment> currentAttachments = attachments.getValue();
        if (currentAttachments != null) {
            long id = attachment.getId();
            List<Attachment> updatedAttachments = new ArrayList<>(currentAttachments);
            for (Attachment existingAttachment : currentAttachments) {
                if (existingAttachment.getId() == id) {
                    updatedAttachments.remove(existingAttachment);
                }
            }
            notifyOperation(ComposeOperations.REMOVED_ATTACHMENT);
            attachments.postValue(updatedAttachments);
        }
    }

    /*package*/
    void addAttachmentsToList(List<Attachment> attachmentsList, List<Attachment> attachments) {
        ensureDraft();
        if (draft != null) {
            List<Attachment> newAttachments = new ArrayList<>(attachmentsList.size());
            // The cloud list's picks are new attachments (no row yet): each is stored on the draft.
            for (Attachment attachment : attachmentsList) {
                newAttachments.add(attachmentRepository.addAttachment(draft.getId(), attachment));
            }
            appendAttachments(newAttachments, attachments);
        }
    }

    /*package*/
    void removeAttachmentEntry(Attachment attachment) {
        AttachmentImageProcessor imageProcessor = findAttachmentEntry(attachment);
        if (imageProcessor != null) {
            attachmentEntries.remove(imageProcessor);
        }
        removeAttachment(attachment);
    }

    /*package*/
    LiveData<ComposeDraft> getDraftLiveData() {
        return draftLiveData;
    }

    /*package*/
    void removeAttachmentById(long id) {
        List<Attachment> currentAttachments = inlineAttachments.getValue();
        if (currentAttachments != null) {
            List<Attachment> updatedAttachments = new ArrayList<>(currentAttachments);
            for (Attachment existingAttachment : currentAttachments) {
                if (existingAttachment.getId() == id) {
                    updatedAttachments.remove(existingAttachment);
                }
            }
            this.inlineAttachments.postValue(updatedAttachments);
        }
    }

    public boolean isPreviewEnabled() {
        return resources.getBoolean(Bools.preview_enabled);
    }

    /**
     * Only "attachment:" uris, in any letter case, are handled, and their scheme-specific part
     * must be a decimal id; otherwise Long.parseLong throws NumberFormatException on the caller's
     * thread. The shown list updates first, then the repository delete runs on the background
     * pool.
     */
    public void handleAttachmentUri(String uri) {
        if (uri != null) {
            Uri parsedUri = uriFactory.parseUri(uri);
            String scheme = parsedUri.getScheme();
            if ("attachment".equalsIgnoreCase(scheme)) {
                long id = Long.parseLong(parsedUri.getSchemeSpecificPart());
                removeAttachmentById(id);
                appExecutors.background().execute(() -> deleteAttachment(id));
            }
        }
    }

    /*package*/
    boolean isHugeMail() {
        return hugeMailId != null;
    }

    /**
     * Chained so saves and picks reach the repository in the order they were requested.
     */
    public void saveDraft(String to, String cc, String bcc, String subject, String body, String quoted, Priority priority) {
        runAfterPendingSave(() -> saveDraftSafely(to, cc, bcc, subject, body, quoted, priority));
    }

    /**
     * Runs the composer's draft saves and attachment picks on the pool one at a time, each after the
     * one queued before it: a save stores (and cleans up) the attachments as the picks before it
     * left them, and one composer makes one draft. pendingSave ends with the last of them, so
     * saveDraftSync or a send queued after it syncs its result. A failed pick is logged by the pool,
     * and the work after it still runs.
     */
    private void runAfterPendingSave(Runnable work) {
        Future<?> previous = pendingSave;
        SettableFuture<Void> done = SettableFuture.create();
        // Assigned before the job is queued, so a call made right after this one chains to it.
        pendingSave = done;
        appExecutors.background().execute(() -> {
            try {
                if (previous != null) {
                    Futures.getUnchecked(previous);
                }
                work.run();
            } finally {
                // Completing in finally also releases a send, delete or sync save blocked on
                // pendingSave when the work throws.
                done.set(null);
            }
        });
    }

    /**
     * Null in, null out; otherwise the id is inserted into huge_mail_label_format.
     */
    public String formatHugeMailLabel(String hugeMailId) {
        if (hugeMailId != null) {
            return String.format(resources.getString(Strings.huge_mail_label_format), hugeMailId);
        }
        return null;
    }

    /**
     * Allowed needs the feature resource, mail settings with a filter whose enabled flag is true,
     * the account's own huge-mail preference, and a stored huge-mail account id. The maximum size
     * is cached as a side effect, even when the result is false.
     */
    public boolean isHugeMailAllowed() {
        if (resources.getBoolean(Bools.huge_mail_enabled)) {
            MailSettings mailSettings = accountSettingsProvider.getMailSettings(accountId.getUserId());
            if (mailSettings != null) {
                HugeMailSettings settings = mailSettings.getFilter();
                // The null check on getEnabled() must come first, because the return statement
                // unboxes it.
                if (settings != null && settings.getEnabled() != null) {
                    hugeMailMaxSize = settings.getMaxFileSize();
                    boolean isEnabled = accountSettings.isHugeMailEnabled(accountId.getUserId());
                    String token = accountSettings.getHugeMailAccountId(accountId.getUserId());
                    return settings.getEnabled() && isEnabled && token != null;
                }
            }
        }
        return false;
    }

    /*package*/
    void saveDraftSyncInternal(String to, String cc, String bcc, String subject, String body,
                               String quoted, Priority priority) {
        ensureDraft();
        updateDraftFields(to, cc, bcc, subject, body, quoted, priority);
        saveDraftToRepository();
    }

    public String getTitle() {
        return resources.getString(Strings.compose_title);
    }

    public boolean isInlineImageEnabled() {
        return resources.getBoolean(Bools.inline_image_enabled);
    }

    /*package*/
    void sendMessageAsync(String to, String cc, String bcc, String subject, String currentBody, String quoted, Priority priority) {
        appExecutors.background().execute(() -> sendMessageInternal(to, cc, bcc,
                subject, currentBody, quoted, priority));
    }

    /*package*/
    String formatFileSize(String value) {
        if (value != null) {
            return FileSizeFormatter.formatFileSize(application.getApplicationContext(),
                    Long.parseLong(value));
        }
        return "";
    }

    /*package*/
    boolean endsWithComma(CharSequence value) {
        Character lastCharacter = lastCharacter(value);
        return lastCharacter != null && lastCharacter == ',';
    }

    public void acceptAiTcsAsync() {
        appExecutors.background().execute(this::acceptAiTcs);
    }

    /*package*/
    Long getDraftId() {
        if (draft != null) {
            return draft.getId();
        }
        return null;
    }

    /*package*/
    boolean isNetworkAvailable() {
        return networkMonitor != null && networkMonitor.isConnected();
    }

    /*package*/
    void setAttachmentsAndIntent(List<Attachment> attachmentList) {
        attachments.postValue(attachmentList);
        if (pendingIntent != null) {
            handleNewAttachments(pendingIntent, attachmentList);
            pendingIntent = null;
        }
    }

    /*package*/
    List<String> extractAddressStrings(List<Address> addresses) {
        List<String> addressesTo = new ArrayList<>();
        for (Address address : addresses) {
            addressesTo.add(address.getAddress());
        }
        return addressesTo;
    }

    /*package*/
    boolean isLocalAttachment(Attachment attachment) {
        return "Local".equals(attachment.getResolver()) &&
                isSupportedMediaFile(getAttachmentLocalPath(attachment));
    }

    /*package*/
    int getAttachmentIconRes(Attachment attachment) {
        String typeAttachment = attachment.getResolver();
        String linkAttachment = attachment.getType();
        boolean isStorage = typeAttachment != null &&
                typeAttachment.equalsIgnoreCase("Storage");
        boolean isLinkAttachment = linkAttachment != null &&
                linkAttachment.equalsIgnoreCase("link");

        return isStorage && isLinkAttachment
                ? Drawables.ic_cloud_link : attachment.getAccessType();
    }

    /*package*/
    void loadDraftAttachmentsSync() {
        if (draft != null) {
            List<Attachment> attachmentList = attachmentRepository.getAttachmentList(draft.getId());
            if (attachments.getValue() != null) {
                attachments.getValue().clear();
            }
            appExecutors.getMainExecutor().execute(() -> setAttachments(attachmentList));
        }
    }

    /*package*/
    boolean isDraftDisabled() {
        return draftDisabled;
    }

    /*package*/
    void updateContactsRequest(String query, SearchResultsListener listener) {
        contactRepository.search(accountId.getUserId(), query, listener);
    }

    public String formatReceivedDate(String value) {
        if (value != null) {
            String formattedDate = dateUtils.reformatDateString(value);
            return formattedDate != null ? String.format(resources.getString(Strings.received_date_format),
                    formattedDate) : null;
        }
        return null;
    }

    /*package*/
    void setFromAddress(Address fromAddress) {
        confirmAliasChange(fromAddress);
        this.aliasAddress = fromAddress;
    }

    /*package*/
    String getHugeMailId() {
        return hugeMailId;
    }

    /*package*/
    void resetState() {
        currentAttachment = null;
    }

    /*package*/
    void onAttachmentOptionsDismissed() {
        currentAttachment = null;
    }

    /*package*/
    boolean isRichTextEnabled() {
        return resources.getBoolean(Bools.rich_text_enabled);
    }

    /*package*/
    boolean isAttachButtonEnabled() {
        // Attachments are stored on the draft, so nothing can be attached while drafts are off.
        return !draftDisabled;
    }

    /*package*/
    void enableHugeMail(String sizeLimit) {
        cloudAttachmentPending = true;
        requestHugeMailInit(sizeLimit);
    }

    /*package*/
    boolean isCloudAttachmentPending() {
        return cloudAttachmentPending;
    }

    /*package*/
    void onHugeMailUploadFinished() {
        cloudAttachmentPending = false;
        // The upload turned the draft's attachments into cloud links or dropped the failed ones.
        loadAttachmentsAsync();
    }

    /*package*/
    boolean hasAiConsent() {
        return accountSettings.isTermsConditionAccepted(accountId.getUserId());
    }

    /*package*/
    boolean isExpired(String expiryDate) {
        return dateUtils.isInPast(expiryDate);
    }

    /*package*/
    Long getReferencedMessageId() {
        return sourceMessage != null ? sourceMessage.getId() : null;
    }

    /*package*/
    String getRecipientHint() {
        return resources.getString(Strings.contacts_offline);
    }

    /*package*/
    String getDiscardMessage() {
        return resources.getString(Strings.discard_message);
    }

    /*package*/
    String getRemoveAttachmentMessage(String name) {
        return resources.getString(Strings.remove_attachment_message, name);
    }

    /*package*/
    List<String> formatAliasAddresses(List<Address> addresses) {
        List<String> formatted = new ArrayList<>(addresses.size());
        for (Address address : addresses) {
            formatted.add(addressFormatter.formatAddress(accountId.getUserId(), address));
        }
        return formatted;
    }

    public boolean isNotLimited() {
        return !accountSettings.isLimited(accountId.getUserId());
    }

    /**
     * Only logs analytics with the given value.
     */
    public void requestHugeMailInit(String message) {
        composerEvents.logOperationWithValue(ComposeOperations.HUGEMAIL_INIT, message);

    }

    /**
     * Stays "" until isHugeMailAllowed has cached a maximum size.
     */
    public String getHugeMailSizeLabel() {
        if (hugeMailMaxSize != null) {
            return FileSizeFormatter.formatFileSize(application, hugeMailMaxSize);

        }
        return "";
    }

    /*package*/
    boolean hasStoragePermission() {
        Context context = getApplication().getApplicationContext();
        if (canUseGranularMedia()) {
            String[] mediaPermissions = getMediaPermissions();
            for (String permission : mediaPermissions) {
                if (ContextCompat.checkSelfPermission(context, permission) !=
                        PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        } else {
            return ContextCompat.checkSelfPermission(context,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;
        }
    }

    /*package*/
    void setHugeMailId(String hugeMailId) {
        if (hugeMailId != null) {
            this.hugeMailId = hugeMailId;
        }
    }

    /*package*/
    int getHugeMailLabelRes() {
        if (accountSettings.isHugeMailUpgraded(accountId.getUserId())) {
            return Strings.huge_mail_info_upgraded;
        }
        return Strings.huge_mail_info;
    }

    /*package*/
    void setUpdateListener(AttachmentUpdateListener listener) {
        attachmentUpdateListener = listener;
    }

    /*package*/
    int getVisibility(boolean visibility) {
        if (visibility && isOfflineBlocked() && !isNetworkAvailable()) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    /*package*/
    void setInReplyTo(String inReplyTo) {
        this.inReplyTo = inReplyTo;
    }

    /*package*/
    void setInlineAttachments(List<Attachment> inlineAttachmentsList) {
        inlineAttachments.postValue(inlineAttachmentsList);
    }

    /**
     * -1 stands for "no draft" to callers comparing draft ids.
     */
    public Long getNoDraftId() {
        return -1L;
    }

    /*package*/
    void setReplyToAddress(Address replyToAddress) {
        if (replyToAddress != null && replyToAddress.getAddress() != null) {
            fromAddress = replyToAddress;
        }
    }

    /*package*/
    Integer getHugeMailStatus() {
        return hugeMailHelper.getStatus();
    }

    /**
     * Matches on the enum value. A null priority, or one with no option, gives null.
     */
    public PriorityOption findPriorityOption(Priority priority) {
        if (priority != null) {
            for (PriorityOption priorityOption : priorityOptions) {
                if (priority == priorityOption.getPriority()) {
                    return priorityOption;
                }
            }
        }
        return null;
    }

    /*package*/
    void setHugeMailStatus(Integer status) {
        hugeMailHelper.setStatus(status);
    }

    /**
     * A new list each call; the option objects themselves are shared.
     */
    public List<ListItem> getPriorityOptions() {
        return new ArrayList<>(priorityOptions);
    }

    /*package*/
    void setFolderPath(String path) {
        this.folderPath = path;
    }

    /**
     * Called from the background pool with the aliases and the index to preselect.
     */
    interface AddressChoiceListener {
        void onAddressesLoaded(List<Address> fromAddresses, int selectedIndex);
    }

    /**
     * Both paths are file paths converted by PathUtils: the attachment's local path and the
     * resized file's path.
     */
    interface AttachmentUpdateListener {
        void onAttachmentUpdated(String oldPath, String newPath);
    }

    /**
     * Receives the resize options, one per size above zero. The list is a fresh one, but its
     * option objects are shared and reused.
     */
    interface AttachmentsListener {
        void onAttachmentResized(Attachment attachment,
                                 List<ComposeAttachment> resizeOptions);
    }

}
