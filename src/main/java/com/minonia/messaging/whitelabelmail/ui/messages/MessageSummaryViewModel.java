/*
 * Backs one folder's message list: it turns stored messages into paged summary rows, runs folder
 * sync and the flag, seen, pin, move, spam and delete commands, and decides which toolbar actions,
 * swipe actions, row options and empty-state art apply. init must run first, since nearly every
 * method reads folderId, and uiState exists only after it. init picks a repository paging source
 * and wraps it in a Pager whose remote mediator starts a full sync on REFRESH and an extra-page
 * sync on APPEND; each OutgoingMessage goes through toUiItem, and separators or a load-more footer
 * may be inserted. Commands copy the current selection, run on the IO executor and report back
 * through a ResultCallback. The callback usually ends in dispatchOperation, which posts a Result2
 * whose code is the operation's ordinal and records the operation with the analytics tracker.
 */
package com.minonia.messaging.whitelabelmail.ui.messages;

import app.attachments.AttachmentOperations;

import app.attachment.GlideCacheManager;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.drawable.PictureDrawable;
import android.os.Handler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.paging.ListenableFutureRemoteMediator;
import androidx.paging.LoadType;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingDataTransforms;
import androidx.paging.PagingLiveData;
import androidx.paging.PagingSource;
import androidx.paging.PagingState;
import androidx.paging.RemoteMediator;
import androidx.paging.TerminalSeparatorType;

import com.bumptech.glide.RequestBuilder;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.minonia.messaging.whitelabelmail.entity.AccountSettings;
import com.minonia.messaging.whitelabelmail.entity.Address;
import com.minonia.messaging.whitelabelmail.entity.Attachment;
import com.minonia.messaging.whitelabelmail.entity.Email;
import com.minonia.messaging.whitelabelmail.entity.Folder;
import com.minonia.messaging.whitelabelmail.entity.Label;
import com.minonia.messaging.whitelabelmail.entity.MailSettings;
import com.minonia.messaging.whitelabelmail.entity.Message;
import com.minonia.messaging.whitelabelmail.entity.MessageFlags;
import com.minonia.messaging.whitelabelmail.entity.OutgoingMessage;
import com.minonia.messaging.whitelabelmail.entity.SendState;
import com.minonia.messaging.whitelabelmail.entity.TagsSettings;
import com.minonia.messaging.whitelabelmail.repository.CategoryFilter;
import com.minonia.messaging.whitelabelmail.repository.MessageFilter;
import com.minonia.messaging.whitelabelmail.repository.MessageRepository;
import com.minonia.messaging.whitelabelmail.repository.RepositoryException;
import com.minonia.messaging.whitelabelmail.repository.impl.DraftMessage;
import com.minonia.messaging.whitelabelmail.ui.common.AccountId;
import com.minonia.messaging.whitelabelmail.ui.common.BaseViewModel;
import com.minonia.messaging.whitelabelmail.ui.common.config.ConfigContainer;
import com.minonia.messaging.whitelabelmail.ui.common.config.ConfigLoader;
import com.minonia.messaging.whitelabelmail.ui.common.date.DateUtils;
import com.minonia.messaging.whitelabelmail.ui.common.validation.FolderNameValidationTask;
import com.minonia.messaging.whitelabelmail.ui.common.validation.ValidationCallback;
import com.minonia.messaging.whitelabelmail.ui.folder.FolderId;
import com.minonia.messaging.whitelabelmail.ui.message.viewholder.model.UrlStatus;
import com.minonia.messaging.whitelabelmail.ui.settings.account.Protocol;
import com.minonia.messaging.whitelabelmail.ui.settings.tag.TagItem;
import com.minonia.dradavel.NetworkUnavailableException;
import com.minonia.dradavel.DradavelError;
import com.minonia.dradavel.DradavelErrorData;
import com.minonia.dradavel.DradavelErrorException;
import com.minonia.dradavel.DradavelErrorMessage;

import app.model.ListItem;
import app.concurrency.ArrayResources;
import app.concurrency.BoolRes;
import app.concurrency.ColorResources;
import app.concurrency.Drawable2;
import app.concurrency.DrawableIds;
import app.concurrency.ExecutorProvider;
import core.PluralStrings;
import app.concurrency.ResourceIds;
import app.concurrency.StringRes;
import app.concurrency.ViewIds;

import app.repository.AttachmentRepository;
import app.repository.ExternalAccountRepository;
import app.repository.FolderRepository;
import app.repository.SyncManager;
import app.repository.TagRepository;
import app.repository.UserInfoRepository;

import app.common.AddressFormatter;
import app.common.FolderActionsDelegate;
import app.common.FolderNameResolver;

import kotlin.jvm.functions.Function0;

import app.log.LogDispatcher;

import app.messaging.FolderMessagesListener;
import app.messaging.NameIndexResolver;
import app.messaging.LoadingState;
import app.messaging.MimeTypeIcons;

import media.MediaFile;

import app.factory.NetworkUtil;

import account.preferences.AccountPreferences;

import app.analytics.AppRating;

import app.message.list.Result2;
import app.message.list.ResultCallback;


import app.mail.di.AttachmentDownloader;

import app.widget.MailWidgetModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

public class MessageSummaryViewModel extends BaseViewModel {

    /**
     * Told true when startRefreshing shows the refresh indicator and false when finishRefresh
     * clears it; setLoadingListener keeps only the first listener registered.
     */
    interface LoadingListener {
        void onLoadingChanged(boolean isLoading);
    }

    /**
     * Called by loadMoreMessages each time the message pager's mediator sees an APPEND that is
     * allowed to fetch another page from the server.
     */
    interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * Base row options for incoming folders. withExtraOptions copies this set and adds REPLY_ALL
     * and, when pinning is allowed, PIN; filterByPermissions later checks membership only, so the
     * order here has no effect.
     */
    private static final ImmutableSet<displayOptions> inboxOptions = ImmutableSet.of(displayOptions.IN, displayOptions.REPLY, displayOptions.FORWARD, displayOptions.MARK_READ, displayOptions.DELETE);
    /**
     * Same members as the incoming set except OUT in place of IN; getDisplayOptions uses it for
     * SENT and LOCAL_DRAFT, which getFolderDirection reports as OUT.
     */
    private static final ImmutableSet<displayOptions> outboxOptions = ImmutableSet.of(displayOptions.OUT, displayOptions.REPLY, displayOptions.FORWARD, displayOptions.DELETE, displayOptions.MARK_READ);
    /**
     * Drafts get only direction and delete, and getDisplayOptions returns this set as it is, so
     * REPLY_ALL and PIN are never added to draft rows.
     */
    private static final ImmutableSet<displayOptions> draftOptions = ImmutableSet.of(displayOptions.OUT, displayOptions.DELETE);

    private static final ImmutableSet<displayOptions> localOutboxOptions = ImmutableSet.of(displayOptions.OUT, displayOptions.DELETE);

    /**
     * Toolbar action ids offered in the sent folder by addDefaultActions. Static blocks run in
     * source order, so this list must be built before defaultActionIds copies it.
     */
    private static final List<Integer> sentFolderActionIds;
    static {
        sentFolderActionIds = new ArrayList<>();
        sentFolderActionIds.add(ViewIds.actionSentFirst);
        sentFolderActionIds.add(ViewIds.actionSentSecond);
        sentFolderActionIds.add(ViewIds.actionSentThird);
    }

    /**
     * A copy of the sent-folder ids; for every other folder, addDefaultActions adds the spam
     * action on top, which the sent folder never gets.
     */
    private static final List<Integer> defaultActionIds;
    static {
        defaultActionIds = new ArrayList<>();
        defaultActionIds.addAll(sentFolderActionIds);
    }

    /**
     * Serves both as the single toolbar action of the local outbox in getActionIdsSet and as the
     * result code that sendMessages posts, so the screen can match the result to that button.
     */
    private static final Integer outboxActionId = ViewIds.actionSendOutbox;
    /**
     * ImageSize here carries the empty-state drawable in width and the empty-state string in
     * height; getEmptyIcon reads width() and getEmptyText reads height(). This default applies
     * outside search and tag mode when neither the folder type nor the filter has its own entry.
     */
    private static final ImageSize defaultItemConfig = ImageSize.newBuilder()
            .setWidth(Drawable2.emptyDefault)
            .setHeight(StringRes.emptyDefault)
            .build();
    /**
     * Empty-state art for search mode or when a tag is selected; getItemConfig returns it before
     * looking at folder type or filter.
     */
    private static final ImageSize threadItemConfig = ImageSize.newBuilder()
            .setWidth(Drawable2.emptySearch)
            .setHeight(StringRes.emptySearch)
            .build();
    /**
     * Per-folder-type empty states; getItemConfig checks this map before filterConfigs, so an
     * outbox or draft folder keeps its own art even while a filter is active.
     */
    private static final EnumMap<Folder.Type, ImageSize> folderConfigs;
    static {
        folderConfigs = new EnumMap<>(Folder.Type.class);
        folderConfigs.put(Folder.Type.LOCAL_OUTBOX, ImageSize.newBuilder().setWidth(Drawable2.emptyOutbox).setHeight(StringRes.emptyOutbox).build());
        folderConfigs.put(Folder.Type.DRAFT, ImageSize.newBuilder().setWidth(Drawable2.emptyOutbox).setHeight(StringRes.emptyDraft).build());
        folderConfigs.put(Folder.Type.LOCAL_DRAFT, ImageSize.newBuilder().setWidth(Drawable2.emptyOutbox).setHeight(StringRes.emptyDraft).build());
    }
    /**
     * Per-filter empty states, consulted only when the folder type has no entry in folderConfigs.
     */
    private static final EnumMap<MessageFilter, ImageSize> filterConfigs;
    static {
        filterConfigs = new EnumMap<>(MessageFilter.class);
        filterConfigs.put(MessageFilter.UNREAD, ImageSize.newBuilder().setWidth(Drawable2.emptyUnread).setHeight(StringRes.emptyUnread).build());
        filterConfigs.put(MessageFilter.FLAGGED, ImageSize.newBuilder().setWidth(Drawable2.emptyFlagged).setHeight(StringRes.emptyFlagged).build());
        filterConfigs.put(MessageFilter.PINNED, ImageSize.newBuilder().setWidth(Drawable2.emptyPinned).setHeight(StringRes.emptyPinned).build());
    }

    /**
     * Mark-all-read, shared by the user-folder and junk lists below; it must be filled before
     * those static blocks run addAll on it.
     */
    private static final List<Integer> commonActionIds;
    static {
        commonActionIds = new ArrayList<>();
        commonActionIds.add(ViewIds.actionMarkAllRead);
    }

    /**
     * Applied by addFolderActions to USER-type folders of the primary account: rename, move and
     * delete folder, plus mark-all-read.
     */
    private static final List<Integer> inboxActionIds;
    static {
        inboxActionIds = new ArrayList<>();
        inboxActionIds.add(ViewIds.actionRenameFolder);
        inboxActionIds.add(ViewIds.actionMoveToFolder);
        inboxActionIds.add(ViewIds.actionDeleteFolder);
        inboxActionIds.addAll(commonActionIds);
    }

    /**
     * getAvailableActions returns exactly these two ids for the local outbox, ahead of any
     * folder-type checks.
     */
    private static final List<Integer> draftActionIds;
    static {
        draftActionIds = new ArrayList<>();
        draftActionIds.add(ViewIds.actionOutboxFirst);
        draftActionIds.add(ViewIds.actionOutboxSecond);
    }

    private static final List<Integer> trashActionIds;
    static {
        trashActionIds = new ArrayList<>();
        trashActionIds.addAll(commonActionIds);
    }

    /**
     * Applied by addFolderActions to TRASH and JUNK folders of the primary account; a secondary
     * account's trash falls through to addCommonActions instead.
     */
    private static final List<Integer> junkActionIds;
    static {
        junkActionIds = new ArrayList<>();
        junkActionIds.add(ViewIds.actionEmptyFolder);
        junkActionIds.addAll(commonActionIds);
    }

    /**
     * Draft send states fold into the ordinary ones, e.g. DRAFT_FAILED shows as FAILED. A send
     * state with no entry here makes getMessageState fall back to PENDING.
     */
    private static final EnumMap<SendState, MessageSummaryUIItem.MessageState> sendStateMap;
    static {
        sendStateMap = new EnumMap<>(SendState.class);
        sendStateMap.put(SendState.PENDING, MessageSummaryUIItem.MessageState.PENDING);
        sendStateMap.put(SendState.SENDING, MessageSummaryUIItem.MessageState.SENDING);
        sendStateMap.put(SendState.FAILED, MessageSummaryUIItem.MessageState.FAILED);
        sendStateMap.put(SendState.DRAFT_PENDING, MessageSummaryUIItem.MessageState.PENDING);
        sendStateMap.put(SendState.DRAFT_FAILED, MessageSummaryUIItem.MessageState.FAILED);
    }

    /**
     * PINNED has no entry, so getFilterLabel returns filterNone for it just as for a null filter.
     */
    private static final HashMap<MessageFilter, Integer> filterLabelIds;
    static {
        filterLabelIds = new HashMap<>();
        filterLabelIds.put(MessageFilter.UNREAD, ViewIds.filterUnread);
        filterLabelIds.put(MessageFilter.FLAGGED, ViewIds.filterFlagged);
    }

    /**
     * getCategoryLabel unboxes this lookup with intValue(), so every CategoryFilter passed to init
     * needs an entry here.
     */
    private static final HashMap<CategoryFilter, Integer> categoryLabelIds;
    static {
        categoryLabelIds = new HashMap<>();
        categoryLabelIds.put(CategoryFilter.INBOX, ViewIds.categoryInbox);
        categoryLabelIds.put(CategoryFilter.SOCIAL, ViewIds.categorySocial);
        categoryLabelIds.put(CategoryFilter.COMMERCIAL, ViewIds.categoryCommercial);
    }
    /**
     * Read by getFilterName; a null filter or one without an entry yields the filterAll string
     * instead.
     */
    private static final HashMap<MessageFilter, Integer> filterStringIds;
    static {
        filterStringIds = new HashMap<>();
        filterStringIds.put(MessageFilter.UNREAD, StringRes.filterUnread);
        filterStringIds.put(MessageFilter.FLAGGED, StringRes.filterFlagged);
        filterStringIds.put(MessageFilter.PINNED, StringRes.filterPinned);
    }
    private final ListeningExecutorService backgroundExecutor;
    private final MessageRepository messageRepository;
    private final FolderRepository folderRepository;
    private final AttachmentRepository attachmentRepository;
    private final ExternalAccountRepository accountRepository;
    private final AccountPreferences settingsRepository;
    private final Resources resources;
    private final DateUtils dateUtils;
    /**
     * Palette for sender avatars, read once from resources; getAvatarColor indexes into it by
     * address hash, so it must not be empty.
     */
    private final int[] avatarColors;
    /**
     * Memo of address to chosen color; entries are only added, and each address keeps the color it
     * first got for the life of this view model.
     */
    private final HashMap<String, Integer> avatarColorCache;
    private final FolderNameResolver folderHelper;
    private final FolderActionsDelegate messageActions;

    private UserInfoSync syncStatus;
    /**
     * The multi-select state in selection order. Async commands copy it with ImmutableList.copyOf
     * before leaving the main thread, so later taps do not change an operation already queued;
     * findSelectedItem looks only at its first id.
     */
    private List<Long> selectedMessageIds;
    private NetworkUtil networkState;
    private ConfigLoader configProvider;
    private FolderMessagesListener messageSettings;
    private AddressFormatter addressHelper;
    private MessageAnalyticsTracker analytics;
    private GlideCacheManager imageLoader;
    private MediaFile contactRepository;

    private final javax.inject.Provider<Handler> mainHandler;
    private final SyncManager syncRunner;
    private final AppRating featureFlags;
    private final LoadingState searchStateProvider;
    private final UserInfoRepository folderSyncRepository;
    private final AttachmentOperations attachmentActions;
    private final MailWidgetModel widgetUpdater;
    private final TagRepository tagRepository;

    /**
     * The three paged lists start as empty MutableLiveData so getters return non-null before init;
     * init replaces messageList or threadMessageList depending on showThreads, and searchByTag
     * rebuilds tagSearchMessageList.
     */
    private LiveData<PagingData<MessageBase>> messageList;
    private LiveData<PagingData<MessageBase>> threadMessageList;
    private LiveData<PagingData<MessageBase>> tagSearchMessageList;

    private LiveData<Folder> folderLiveData;
    /**
     * Tag settings from the mail settings, filled on the IO executor by loadFolderConfigInternal;
     * until then isTagFeatureEnabled reports false.
     */
    private TagsSettings folderConfig;
    /**
     * Created in init and written from the IO executor by updateFolderState; createFooter and
     * updateRefreshingState read its current value, so both depend on init having run.
     */
    private MutableLiveData<MessageListOptions> uiState;
    /**
     * Server cursor for paged search results; init clears it, performSync stores each non-null
     * cursor returned, and a failed search sync clears it so the next search starts over.
     */
    private String syncCursor;
    private FolderId folderId;
    /**
     * Fixed at init from isLocalOnly; together with a folder type other than ALL it routes every
     * command to the repository's *Local variants.
     */
    private boolean useLocalStore;
    private MessageFilter messageFilter;
    private CategoryFilter categoryFilter;
    private MutableLiveData<Boolean> filterPinned;
    /**
     * The single current message, separate from the multi-select list; starts at 0 and is changed
     * only by selectMessage.
     */
    private Long selectedMessageId = 0L;
    /**
     * Replaced by a new instance on each downloadMessage or downloadContentAsync call; background
     * work posts to whatever instance the field holds when it runs.
     */
    private MutableLiveData<Boolean> downloadState = new MutableLiveData<>();
    private MutableLiveData<Boolean> refreshing = new MutableLiveData<>();
    /**
     * Cleared by updateStandardFolder when a null folder arrives; while false, startRefreshing
     * shows no indicator unless in search or filter mode, and finishSync does nothing.
     */
    private boolean isStandardFolder = true;
    private boolean isPinnedFilter = false;
    private boolean isRefreshing = false;
    private LoadingListener loadingListener;
    private LoadMoreListener loadMoreListener;
    private boolean prefetchEnabled;
    private Folder currentFolder;
    /**
     * Null until loadJunkStatus has run on the IO executor; isJunkFolderAvailable treats null as
     * no junk folder, so the spam action stays hidden until then.
     */
    private Boolean hasJunkFolder;
    /**
     * Set from the error code by handleSyncError and read by getErrorMessage to choose the
     * not-found text.
     */
    private boolean messageNotFound = false;
    /**
     * Non-null means search mode; isSearchMode, the paging source choice in init and performSync
     * all branch on it.
     */
    private String searchQuery;
    private boolean showThreads = false;
    private boolean returningFromAttachment = false;
    /**
     * The raw tag text from searchTag; findTag prefers it over a message's first label when the
     * message carries it.
     */
    private String tagQuery = null;
    /**
     * Set by searchByTag only when the repository knows the label; it switches empty-state art,
     * hides thread counts and the tag toolbar action, and turns off local-only mode.
     */
    private TagItem selectedTag = null;
    private LiveData<Folder> observedFolder;
    /**
     * The observers are held in fields so the exact same instance can be removed later;
     * observeForever has no lifecycle owner, so onCleared must remove each one.
     */
    private final Observer<Folder> folderObserver = folder -> this.refreshFolderAsync(folder);
    private LiveData<MailSettings> mailSettingsLiveData;
    private final Observer<MailSettings> mailSettingsObserver = settings -> this.onMailSettingsChanged(settings);
    private LiveData<Email> observedEmail;
    private final Observer<Email> emailObserver = this::onEmailChanged;

    /**
     * Stores the injected collaborators and loads the avatar palette once; folder-dependent state
     * stays unset until init.
     */
    MessageSummaryViewModel(Application application, LogDispatcher log,
                            ExecutorProvider appExecutors, ListeningExecutorService backgroundExecutor,
                            MessageRepository messageRepository, FolderRepository folderRepository,
                            AttachmentRepository attachmentRepository, ExternalAccountRepository accountRepository,
                            AccountPreferences settingsRepository, Resources resources, DateUtils dateUtils,
                            FolderNameResolver folderHelper, FolderActionsDelegate messageActions,
                            UserInfoSync syncStatus, NetworkUtil networkState,
                            ConfigLoader configProvider, FolderMessagesListener messageSettings,
                            AddressFormatter addressHelper, MessageAnalyticsTracker analytics,
                            javax.inject.Provider<Handler> mainHandler, SyncManager syncRunner, AppRating featureFlags,
                            LoadingState searchStateProvider, UserInfoRepository folderSyncRepository,
                            GlideCacheManager imageLoader, MediaFile contactRepository,
                            AttachmentOperations attachmentActions, MailWidgetModel widgetUpdater,
                            TagRepository tagRepository) {
        super(application, log, appExecutors);
        this.messageList = new MutableLiveData<>();
        this.threadMessageList = new MutableLiveData<>();
        this.tagSearchMessageList = new MutableLiveData<>();
        this.backgroundExecutor = backgroundExecutor;
        this.messageRepository = messageRepository;
        this.folderRepository = folderRepository;
        this.accountRepository = accountRepository;
        this.attachmentRepository = attachmentRepository;
        this.settingsRepository = settingsRepository;
        this.resources = resources;
        this.dateUtils = dateUtils;
        this.avatarColors = resources.getIntArray(ArrayResources.avatarColors);
        this.avatarColorCache = new HashMap<>();
        this.folderHelper = folderHelper;
        this.messageActions = messageActions;
        this.syncStatus = syncStatus;
        this.selectedMessageIds = new ArrayList<>();
        this.networkState = networkState;
        this.configProvider = configProvider;
        this.messageSettings = messageSettings;
        this.addressHelper = addressHelper;
        this.analytics = analytics;
        this.mainHandler = mainHandler;
        this.syncRunner = syncRunner;
        this.featureFlags = featureFlags;
        this.searchStateProvider = searchStateProvider;
        this.folderSyncRepository = folderSyncRepository;
        this.imageLoader = imageLoader;
        this.contactRepository = contactRepository;
        this.attachmentActions = attachmentActions;
        this.widgetUpdater = widgetUpdater;
        this.tagRepository = tagRepository;
    }

    /**
     * Outgoing folders show recipients rather than senders. An IllegalArgumentException while
     * reading the folder type is treated as an incoming folder.
     */
    private boolean isSentOrDraftFolder() {
        try {
            Folder.Type type = this.getFolderType();
            return type == Folder.Type.SENT
                    || type == Folder.Type.DRAFT
                    || type == Folder.Type.LOCAL_OUTBOX
                    || type == Folder.Type.LOCAL_DRAFT;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Runs on the IO executor. Only an IllegalArgumentException from the JUNK lookup is caught and
     * reported as failure; other exceptions from the move itself are not caught here.
     */
    private void moveMessagesToSpam(ImmutableList<Long> uids, ResultCallback callback) {
        try {
            Folder folder = this.folderRepository.getFolderByType(this.folderId.getAccountId().serviceId(), Folder.Type.JUNK);
            this.moveMessagesToFolder(uids, folder.getUid(), callback);
        } catch (IllegalArgumentException e) {
            this.log.logSevereWithThrowable("MessageSummaryViewModel", "Failed to move messages to spam", e);
            this.setOutcome(callback, false, null);
        }
    }

    /**
     * The immutable set is copied into a list so options can be appended. Example for an inbox
     * with pinning allowed: IN, REPLY, FORWARD, MARK_READ, DELETE, then REPLY_ALL (canReplyAll is
     * always true), then PIN.
     */
    private List<displayOptions> withExtraOptions(ImmutableSet<displayOptions> options) {
        List<displayOptions> list = new ArrayList<>(options);
        if (this.canReplyAll()) {
            list.add(displayOptions.REPLY_ALL);
        }
        if (this.canPinMessages()) {
            list.add(displayOptions.PIN);
        }
        return list;
    }

    private void moveToCategory(Result2 result) {
        this.dispatchOperation(result, MessageSummaryOperations.MOVE_CATEGORY);
    }

    private void renameFolder(Result2 result2) {
        this.dispatchOperation(result2, MessageSummaryOperations.RENAME_FOLDER);
    }

    /**
     * A null item or label ends the method without calling the callback. The success message with
     * the label is sent before syncAfterChange pushes the change to the server, so a later push
     * failure is only logged.
     */
    private void moveMessagesToTarget(List<Long> uids,
                                      NamedValueItem namedValueItem,
                                      ResultCallback callback) {
        if (namedValueItem == null || namedValueItem.getLabel() == null) {
            return;
        }
        if (this.useLocalStore && this.folderId.getType() != Folder.Type.ALL) {
            this.messageRepository.moveToCategoryLocal(uids, namedValueItem.getLabel());
        } else {
            this.messageRepository.moveToCategory(uids, namedValueItem.getLabel());
        }
        this.showSyncedMessage(namedValueItem.getLabel(), callback);
        this.syncAfterChange();
    }

    private void loadFolderConfigAsync() {
        this.appExecutors.getIoExecutor().execute(() -> loadFolderConfigInternal());
    }

    /**
     * Outgoing items contribute their folder name value and incoming ones their sender key; null,
     * empty or already-listed values are skipped, so the list keeps first-seen order without
     * duplicates.
     */
    private void addItemAddress(List<String> addresses, MessageSummaryUIItem item) {
        if (item != null) {
            String address;
            if (this.isOutgoing(item)) {
                address = item.getFolderName();
            } else {
                address = item.getSenderKey();
            }
            if (address != null && !address.isEmpty() && !addresses.contains(address)) {
                addresses.add(address);
            }
        }
    }

    private boolean isFeatureEnabled() {
        if (this.resources.getBoolean(BoolRes.pinEnabled)) {
            return true;
        }
        return false;
    }

    /**
     * Runs on the IO executor. Prepare, send and folder sync run in order, and success is posted
     * only after all three. Any exception posts failure with the send-failed text, or the
     * no-network text when a RepositoryException wraps NetworkUnavailableException; both results
     * carry outboxActionId as their code.
     */
    private void sendMessages(ImmutableList<Long> ids) {
        try {
            this.messageRepository.prepareForSending(ids);
            this.messageRepository.sendMessages(this.folderId.getAccountId().serviceId(), ids);
            this.folderRepository.syncFolders(this.folderId.getAccountId().serviceId());
            this.dispatchResult(Result2.SUCCESS, outboxActionId);
        } catch (Exception e) {
            this.log.logSevereWithThrowable("MessageSummaryViewModel", "Failed to send messages", e);
            String message = this.resources.getString(StringRes.errorSendFailed);
            if (e instanceof RepositoryException && e.getCause() instanceof NetworkUnavailableException) {
                message = this.resources.getString(StringRes.errorNoNetwork);
            }
            this.dispatchResult(Result2.builder()
                    .setSuccess(false)
                    .message(message)
                    .build(), outboxActionId);
        }
    }

    /**
     * Picks the local or server move by the same rule as the other commands. The moved-to message
     * is reported before the push to the server; exceptions from the move propagate to the caller,
     * which reports failure.
     */
    private void moveMessagesToFolder(List<Long> messageUids, long targetFolderId,
                                      ResultCallback callback) {
        if (this.useLocalStore && this.folderId.getType() != Folder.Type.ALL) {
            this.messageRepository.moveMessagesLocal(messageUids, targetFolderId);
        } else {
            this.messageRepository.moveMessages(messageUids, targetFolderId);
        }
        this.showMoveResult(targetFolderId, callback);
        this.syncAfterChange();
    }

    /**
     * Uses only the first selected id and searches only the items currently loaded, so it returns
     * null when that message is not on a loaded page.
     */
    private MessageSummaryUIItem findSelectedItem(List<MessageBase> messages) {
        if (!this.selectedMessageIds.isEmpty() && messages != null) {
            long selectedId = this.selectedMessageIds.get(0);
            for (MessageBase message : messages) {
                if (message instanceof MessageSummaryUIItem) {
                    MessageSummaryUIItem item = (MessageSummaryUIItem) message;
                    if (item.getId() == selectedId) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    private boolean canShowPin(OutgoingMessage message) {
        return this.canPinMessages() && message.getPinned();
    }

    /**
     * Runs on the IO executor. When the repository has no such label, selectedTag keeps its
     * earlier value and that tag is searched. Each hit is rebuilt as an OutgoingMessage with
     * attachment count 0 and a null thread count and flags, then served by a static pager.
     * TAG_SEARCH is dispatched as success even when no list was built and the list stays null.
     */
    private void searchByTag(final String query) {
        Label tag = this.tagRepository.getLabel(query);
        if (tag != null) {
            this.selectedTag = new TagItem(tag.getName(), tag.getColor(), tag.getDescription());
        }
        this.tagSearchMessageList = null;
        List<DraftMessage> data = this.selectedTag == null ? null
                : this.messageRepository.findByTag(this.folderId.getFolderKey(), this.selectedTag.getId(), null);
        if (data != null) {
            List<OutgoingMessage> messageList = new ArrayList<>();
            for (DraftMessage draft : data) {
                Email msg = draft.getSender();
                messageList.add(OutgoingMessage.create(msg.getId(), msg.getSubject(), msg.getFrom(), msg.getSentTime(),
                        msg.getReceivedTime(), msg.getPriority(), msg.getTo(), msg.getCc(), msg.getBcc(), msg.getFolder(),
                        msg.getSnippet(), msg.getFolderId(), null, msg.getSendState(), msg.isPinned(),
                        msg.getCategory(), 0L, null, msg.getLabels()));
            }
            // The result list is fixed at this point; a refresh of this pager replays the same
            // messages rather than querying the repository again.
            Function0<PagingSource<Integer, OutgoingMessage>> factory = this.createPagingSourceFactory(messageList);
            this.tagSearchMessageList = this.createPagingSourceFactoryLive(factory);
        }
        this.dispatchOperation(Result2.SUCCESS, MessageSummaryOperations.TAG_SEARCH);
    }

    private void onLoadMoreResult(Result2 result) {
        this.dispatchResult(result, MessageSummaryOperations.LOAD_MORE.ordinal());
    }

    /**
     * Returns a factory rather than a source because Paging asks for a fresh PagingSource after
     * each invalidation, and an invalidated source cannot be reused.
     */
    private Function0<PagingSource<Integer, OutgoingMessage>> createPagingSourceFactory(List<OutgoingMessage> uiItemList) {
        return () -> this.createPagingSourceImpl(uiItemList);
    }

    private boolean isPrimaryAccount() {
        return this.folderId.getAccountId().isDefault();
    }

    private void pinMessages(Result2 result) {
        this.dispatchOperation(result, MessageSummaryOperations.PIN);
    }

    /**
     * The result is rebuilt with the code set, so a code already present on the incoming result is
     * overwritten.
     */
    private void dispatchResult(Result2 result, int code) {
        this.postResult(result.toBuilder().code(code).build());
    }

    /**
     * Example: a count of 150 shows as 99, 42 stays 42, and a null count stays null so no badge is
     * built.
     */
    private Integer capUnreadCount(OutgoingMessage msg) {
        Integer count = msg.getThreadCount();
        return count != null && count > 99 ? Integer.valueOf(99) : count;
    }

    private void unpinMessages(Result2 result) {
        this.dispatchOperation(result, MessageSummaryOperations.UN_PIN);
    }

    /**
     * The posted code is the enum ordinal, so reordering MessageSummaryOperations changes the
     * codes that observers compare against.
     */
    private void dispatchOperation(Result2 result, MessageSummaryOperations operation) {
        this.dispatchResult(result, operation.ordinal());
        this.trackOperation(operation);
    }

    private void markRead(Result2 result) {
        this.dispatchOperation(result, MessageSummaryOperations.MARK_READ);
    }

    private void loadJunkStatusAsync() {
        this.appExecutors.getIoExecutor().execute(() -> loadJunkStatus());
    }

    private void markUnread(Result2 result) {
        this.dispatchOperation(result, MessageSummaryOperations.MARK_UNREAD);
    }

    /**
     * Only ever sets the flag to true; nothing in this class resets it, so a later init with
     * another filter keeps it true.
     */
    private void updatePinnedFilter() {
        MessageFilter filter = this.messageFilter;
        if (filter != null && filter == MessageFilter.PINNED) {
            this.isPinnedFilter = true;
        }
    }

    /**
     * allMatch on an empty list is true, so with no loaded selected items the flag, pin and read
     * decisions fall through to the single-item checks.
     */
    private boolean areAllFlagged(List<MessageSummaryUIItem> items) {
        return items.stream().allMatch(item -> item.isFlagged());
    }

    /**
     * Runs on the IO executor. Success is reported once the store is updated and the server push
     * is queued; any exception, including from the store write, reports failure with no message.
     */
    private void setFlagged(ImmutableList<Long> uids, boolean flagged,
                            ResultCallback callback) {
        try {
            if (useLocalStore && folderId.getType() != Folder.Type.ALL) {
                messageRepository.setFlaggedLocal(uids, flagged);
            } else {
                messageRepository.setFlagged(uids, flagged);
            }
            syncAfterChange();
            setOutcome(callback, true, null);
        } catch (Exception e) {
            log.logSevereWithThrowable("MessageSummaryViewModel", "Failed to set messages flagged", e);
            setOutcome(callback, false, null);
        }
    }

    private void addCategoryAction(Set<Integer> actionIds) {
        if (this.isCategoryFilterAvailable()) {
            actionIds.add(ViewIds.actionCategoryFilter);
        }
    }

    private boolean areAllPinned(List<MessageSummaryUIItem> items) {
        return items.stream().allMatch(item -> item.isPinned());
    }

    /**
     * Same flow as setFlagged: store write, queued server push, then the callback; any exception
     * becomes a failure result with no message.
     */
    private void setPinned(ImmutableList<Long> uids, boolean pinned, ResultCallback callback) {
        try {
            if (this.useLocalStore && this.folderId.getType() != Folder.Type.ALL) {
                this.messageRepository.setPinnedLocal(uids, pinned);
            } else {
                this.messageRepository.setPinned(uids, pinned);
            }
            this.syncAfterChange();
            this.setOutcome(callback, true, null);
        } catch (Exception ex) {
            this.log.logSevereWithThrowable("MessageSummaryViewModel", "Failed to set messages pin", ex);
            this.setOutcome(callback, false, null);
        }
    }

    private void addSpamAction(Set<Integer> actionIds) {
        if (this.isJunkFolderAvailable()) {
            actionIds.add(ViewIds.actionSpam);
        }
    }

    private boolean areAllSeen(List<MessageSummaryUIItem> items) {
        return items.stream().allMatch(item -> item.isSeen());
    }

    /**
     * Same flow as setFlagged, also used by markAllRead with every id in the folder.
     */
    private void setSeen(ImmutableList<Long> uids, boolean seen, ResultCallback callback) {
        try {
            if (this.useLocalStore && this.folderId.getType() != Folder.Type.ALL) {
                this.messageRepository.setSeenLocal(uids, seen);
            } else {
                this.messageRepository.setSeen(uids, seen);
            }
            this.syncAfterChange();
            this.setOutcome(callback, true, null);
        } catch (Exception e) {
            this.log.logSevereWithThrowable("MessageSummaryViewModel", "Failed to set messages seen", e);
            this.setOutcome(callback, false, null);
        }
    }

    /**
     * In thread mode mark-all-read is withheld, so the folder can end up with no toolbar actions
     * at all.
     */
    private void addCommonActions(Set<Integer> actionIds) {
        if (!this.isShowingThreads()) {
            actionIds.addAll(commonActionIds);
        }
    }

    private boolean isSentFolder() {
        return this.folderId.getType() == Folder.Type.SENT;
    }

    private void flagMessages(Result2 result) {
        this.dispatchOperation(result, MessageSummaryOperations.FLAG_MESSAGES);
    }

    /**
     * Category moves reuse the same moved-to string as folder moves, filled with the category
     * label.
     */
    private void showSyncedMessage(String folderName, ResultCallback callback) {
        String message = String.format(this.resources.getString(StringRes.messagesMoved), folderName);
        this.setOutcome(callback, true, message);
    }

    private ImmutableSet<displayOptions> getInboxDisplayOptions() {
        return ImmutableSet.copyOf(this.withExtraOptions(inboxOptions));
    }

    /**
     * The add-subfolder action is decided on its own; then exactly one branch adds the rest.
     * Example: a USER folder of the primary account gets rename, move, delete and mark-all-read,
     * while a secondary account's trash only gets mark-all-read, and only outside thread mode.
     */
    private void addFolderActions(Set<Integer> actionIds) {
        if (this.canAddSubfolder()) {
            actionIds.add(ViewIds.actionAddFolder);
        }
        if (this.isUserFolder() && this.isPrimaryAccount()) {
            actionIds.addAll(inboxActionIds);
        } else if (this.isTrashOrJunk() && this.isPrimaryAccount()) {
            actionIds.addAll(junkActionIds);
        } else {
            this.addCommonActions(actionIds);
        }
    }

    private void pinAllMessages(Result2 result) {
        this.dispatchOperation(result, MessageSummaryOperations.PIN_MESSAGES);
    }

    /**
     * Runs on the main thread about three seconds after a full sync. It clears both refresh flags,
     * tells the loading listener, and, in search mode while offline, posts the no-network message.
     */
    private void finishRefresh() {
        this.setRefreshing(false);
        this.notifyOfflineSearch();
        this.isRefreshing = false;
        LoadingListener listener = this.loadingListener;
        if (listener != null) {
            listener.onLoadingChanged(false);
        }
    }

    /**
     * The sent folder never gets the spam action. Pin, category and tag actions are then added for
     * any folder that passes their own checks.
     */
    private void addDefaultActions(Set<Integer> actionIds) {
        if (this.isSentFolder()) {
            actionIds.addAll(sentFolderActionIds);
        } else {
            actionIds.addAll(defaultActionIds);
            this.addSpamAction(actionIds);
        }
        this.addPinnedActions(actionIds);
        this.addCategoryAction(actionIds);
        this.addTagAction(actionIds);
    }

    private boolean isJunkFolder() {
        return this.folderId.getType() == Folder.Type.JUNK;
    }

    private void markReadMessages(Result2 result) {
        this.dispatchOperation(result, MessageSummaryOperations.MARK_READ);
    }

    /**
     * A null folder is not standard. This disables the refresh indicator and finishSync's refresh.
     * Folders carry no owner or shared flag (neither stored nor sent by the server), so every
     * loaded folder is the account's own.
     */
    private void updateStandardFolder(Folder folder) {
        this.isStandardFolder = folder != null;
    }

    private void addPinnedActions(Set<Integer> actionIds) {
        if (this.canPinMessages()) {
            actionIds.add(ViewIds.actionPin);
        }
    }

    // The server may reject the includeAttachments parameter; a fallback sync is used then.
    private boolean isUnsupportedParameterError(RepositoryException e) {
        // Only this one exact server message, about the includeAttachments parameter, counts; any
        // other wording or error type returns false and goes through the normal error path.
        if (e.getCause() instanceof DradavelErrorException) {
            DradavelError error = ((DradavelErrorException) e.getCause()).getError();
            if (error != null) {
                String description = error.getMessage();
                if (description != null
                        && description.equals("unrecognized parameters: [includeAttachments]; expected only: [accountId, folderPath, uidnext, sort, page, uidPage, recipients, thread, childCount, messagePreview]")) {
                    return true;
                }
            }
        }
        return false;
    }

    private void markUnreadMessages(Result2 result) {
        this.dispatchOperation(result, MessageSummaryOperations.MARK_UNREAD);
    }

    /**
     * Only full syncs reach the delayed finishRefresh; extra-page and other calls pass false and
     * leave the indicator as it is.
     */
    private void scheduleFinishRefresh(boolean schedule) {
        if (schedule) {
            this.appExecutors.getMainExecutor().execute(() -> postFinishRefresh());
        }
    }

    /**
     * Each settings emission checks the profile name on the IO executor, since isSyncEnabled calls
     * into the address helper.
     */
    private void onMailSettingsChanged(MailSettings settings) {
        this.appExecutors.getIoExecutor().execute(this::checkProfileNameChanged);
    }

    /**
     * Used in thread mode. The mediator starts syncOnRefresh on REFRESH only and always returns
     * Success(false), so Paging never treats the remote side as exhausted. Example with a page
     * size of 20: the initial load is 40 and at most 60 items are kept, which meets Paging's rule
     * that the maximum size be at least page size plus twice the prefetch distance.
     */
    private LiveData<PagingData<MessageBase>> createThreadPager(final Function0<PagingSource<Integer, Attachment>> paging) {
        int defaultSize = this.resources.getInteger(ResourceIds.pageSize);
        int initialLoadSize = defaultSize * 2;
        return PagingLiveData.cachedIn(
                this.map(PagingLiveData.getLiveData(new Pager<>(
                                new PagingConfig(
                                        defaultSize,
                                        defaultSize,
                                        false,
                                        initialLoadSize,
                                        defaultSize + initialLoadSize),
                                null,
                                new ListenableFutureRemoteMediator<Integer, Attachment>() {
                                    private RemoteMediator.MediatorResult handleLoadType(LoadType loadType) {
                                        if (loadType == LoadType.REFRESH) {
                                            MessageSummaryViewModel.this.syncOnRefresh();
                                        }
                                        return new RemoteMediator.MediatorResult.Success(false);
                                    }

                                    @Override
                                    public ListenableFuture<RemoteMediator.MediatorResult> loadFuture(final LoadType loadType, final PagingState<Integer, Attachment> state) {
                                        return MessageSummaryViewModel.this.backgroundExecutor.submit(() -> handleLoadType(loadType));
                                    }
                                },
                                paging)),
                        data -> this.mapAttachmentPaging(data)), this);
    }

    /**
     * Non-standard folders show no indicator unless a search or filter is active. isRefreshing is
     * set together with the LiveData so isIdle reflects it at once.
     */
    private void startRefreshing() {
        if (this.isStandardFolder || this.isSearchMode() || this.messageFilter != null) {
            this.setRefreshing(true);
            this.isRefreshing = true;
            LoadingListener listener = this.loadingListener;
            if (listener != null) {
                listener.onLoadingChanged(true);
            }
        }
    }

    /**
     * Runs on the IO executor for each folder emission. Example: the server reports 120 messages
     * and 50 are stored, so hasMore is true and the total is 50; with 120 stored, hasMore is
     * false. A null folder or a zero or null count posts hasMore false with refreshing true and
     * skips the count query.
     */
    private void updateFolderState(Folder folder) {
        long folderMessageCount;
        if (folder == null || folder.getMessageCount() == null) {
            folderMessageCount = 0L;
        } else {
            folderMessageCount = folder.getMessageCount();
        }
        MessageListOptions currentOpts = MessageListOptions.builder()
                .setHasMore(true)
                .setTotalCount(0)
                .setRefreshing(false)
                .build();
        if (folderMessageCount != 0L) {
            int localCount = this.messageRepository.getMessageCount(this.folderId.getFolderKey());
            MessageListOptions newOpts = currentOpts.toBuilder()
                    .setHasMore(!(localCount >= folderMessageCount))
                    .setTotalCount(localCount)
                    .build();
            this.uiState.postValue(newOpts);
            return;
        }
        MessageListOptions newOpts = currentOpts.toBuilder()
                .setHasMore(false)
                .setRefreshing(true)
                .build();
        this.uiState.postValue(newOpts);
    }

    /**
     * The tag action appears only while no tag is selected and the list is not in local-only mode.
     */
    private void addTagAction(Set<Integer> actionIds) {
        if (this.isTagFeatureAvailable() && this.selectedTag == null && !this.isLocalOnly()) {
            actionIds.add(ViewIds.action_tags);
        }
    }

    /**
     * Folder emissions arrive on the main thread; the stored-message count query is moved to the
     * IO executor.
     */
    private void refreshFolderAsync(Folder folder) {
        this.appExecutors.getIoExecutor().execute(() -> updateFolderState(folder));
    }

    /**
     * The ids are copied before the thread hop; an empty or null selection starts nothing and the
     * callback is never called.
     */
    private void setFlaggedAsync(List<Long> uids,
                                 boolean isFlagged, ResultCallback callback) {
        ImmutableList<Long> ids = ImmutableList.copyOf(uids);
        if (hasSelection(ids)) {
            this.appExecutors.getIoExecutor().execute(() -> setFlagged(ids, isFlagged, callback));
        }
    }

    /**
     * Used outside thread mode. The separator limit is count times interval plus offset; with 3,
     * 10 and 0 it is 30. REFRESH outside search starts syncOnRefresh; APPEND with no filter and
     * outside search fetches the next server page; PREPEND does nothing. Every case returns
     * Success(false), so Paging keeps asking on further appends.
     */
    private LiveData<PagingData<MessageBase>> createMessagePager(final Function0<PagingSource<Integer, OutgoingMessage>> paging) {
        int defaultSize = this.resources.getInteger(ResourceIds.pageSize);
        int separatorCount = this.resources.getInteger(ResourceIds.separatorCount);
        int separatorInterval = this.resources.getInteger(ResourceIds.separatorInterval);
        int separatorOffset = this.resources.getInteger(ResourceIds.separatorOffset);
        int separatorLimit = separatorCount * separatorInterval + separatorOffset;
        int initialLoadSize = defaultSize * 2;
        return PagingLiveData.cachedIn(
                this.map(
                        PagingLiveData.getLiveData(
                                new Pager<>(
                                        new PagingConfig(
                                                defaultSize,
                                                defaultSize,
                                                false,
                                                initialLoadSize,
                                                defaultSize + initialLoadSize),
                                        null,
                                        new ListenableFutureRemoteMediator<Integer, OutgoingMessage>() {
                                            private RemoteMediator.MediatorResult handleLoadType(LoadType loadType) {
                                                if (loadType == LoadType.REFRESH && !MessageSummaryViewModel.this.isSearchMode()) {
                                                    MessageSummaryViewModel.this.syncOnRefresh();
                                                } else if (loadType == LoadType.APPEND
                                                        && MessageSummaryViewModel.this.messageFilter == null
                                                        && !MessageSummaryViewModel.this.isSearchMode()) {
                                                    MessageSummaryViewModel.this.loadMoreMessages();
                                                }
                                                return new RemoteMediator.MediatorResult.Success(false);
                                            }

                                            @Override
                                            public ListenableFuture<RemoteMediator.MediatorResult> loadFuture(final LoadType loadType, final PagingState<Integer, OutgoingMessage> state) {
                                                return MessageSummaryViewModel.this.backgroundExecutor.submit(() -> handleLoadType(loadType));
                                            }
                                        },
                                        paging
                                )
                        ),
                        data -> this.mapMessagePaging(separatorOffset, separatorCount, separatorLimit, separatorInterval, data)), this);
    }

    /**
     * Posts TAG_FILTER as success when the user has at least one tag, and as failure when the list
     * is null or empty.
     */
    private void loadTagFilterState() {
        List<Label> tags = this.tagRepository.getTags(this.folderId.getAccountId().userId());
        if (tags != null && tags.size() > 0) {
            this.postResult(Result2.builder()
                    .setSuccess(true)
                    .code(MessageSummaryOperations.TAG_FILTER.ordinal())
                    .build());
            return;
        }
        this.postResult(Result2.builder()
                .setSuccess(false)
                .code(MessageSummaryOperations.TAG_FILTER.ordinal())
                .build());
    }

    /**
     * Same copy-and-check as setFlaggedAsync; an empty selection does nothing and reports nothing.
     */
    private void setPinnedAsync(List<Long> uids, boolean isPinned,
                                ResultCallback callback) {
        ImmutableList<Long> ids = ImmutableList.copyOf(uids);
        if (hasSelection(ids)) {
            this.appExecutors.getIoExecutor().execute(() -> setPinned(ids, isPinned, callback));
        }
    }

    private boolean isTrashFolder() {
        return this.folderId.getType() == Folder.Type.TRASH;
    }

    private void markNotSpam(Result2 result2) {
        this.dispatchOperation(result2, MessageSummaryOperations.MARK_NOT_SPAM);
    }

    /**
     * Same copy-and-check as setFlaggedAsync; an empty selection does nothing and reports nothing.
     */
    private void setSeenAsync(List<Long> uids, boolean seen,
                              ResultCallback callback) {
        ImmutableList<Long> ids = ImmutableList.copyOf(uids);
        if (hasSelection(ids)) {
            this.appExecutors.getIoExecutor().execute(() -> setSeen(ids, seen, callback));
        }
    }

    /**
     * The tag results are a fixed list, so the mediator does no work for any load type and returns
     * Success(false).
     */
    private LiveData<PagingData<MessageBase>> createPagingSourceFactoryLive(final Function0<PagingSource<Integer, OutgoingMessage>> paging) {
        int defaultSize = this.resources.getInteger(ResourceIds.pageSize);
        int initialLoadSize = defaultSize * 2;
        return PagingLiveData.cachedIn(
                this.map(
                        PagingLiveData.getLiveData(
                                new Pager<>(
                                        new PagingConfig(
                                                defaultSize,
                                                defaultSize,
                                                false,
                                                initialLoadSize,
                                                defaultSize + initialLoadSize),
                                        null,
                                        new ListenableFutureRemoteMediator<Integer, OutgoingMessage>() {
                                            @Override
                                            public ListenableFuture<RemoteMediator.MediatorResult> loadFuture(final LoadType loadType, final PagingState<Integer, OutgoingMessage> state) {
                                                return MessageSummaryViewModel.this.backgroundExecutor.submit(() -> new RemoteMediator.MediatorResult.Success(false));
                                            }
                                        },
                                        paging
                                )
                        ),
                        data -> this.mapTagPaging(data)), this);
    }

    private void markSpam(Result2 result2) {
        this.dispatchOperation(result2, MessageSummaryOperations.MARK_SPAM);
    }

    /**
     * The target folder is read back only to build its display name for the moved-to message.
     */
    private void showMoveResult(long targetFolderId, ResultCallback callback) {
        Folder folder = this.folderRepository.getFolder(targetFolderId);
        String format = this.resources.getString(StringRes.messagesMoved);
        String folderName = this.folderHelper.getDisplayName(folder);
        this.setOutcome(callback, true, String.format(format, folderName));
    }

    /**
     * The primary account uses the folder on screen; any other account resolves its INBOX through
     * its account settings.
     */
    private long getWidgetFolderId(long profileId) {
        if (this.isPrimaryAccount()) {
            return this.folderId.getFolderKey();
        }
        long accountId = this.accountRepository.getAccountSettings(profileId).getId();
        return this.folderRepository.getFolderByType(accountId, Folder.Type.INBOX).getId();
    }

    private void syncFolderList() {
        this.folderRepository.syncFolders(this.folderId.getAccountId().serviceId());
    }

    /**
     * A null callback drops the result; fire-and-forget pushes such as syncAfterChange rely on
     * this, so their errors are only logged.
     */
    private void setOutcome(ResultCallback callback, boolean success, String message) {
        if (callback != null) {
            callback.onResult(Result2.builder().setSuccess(success).message(message).build());
        }
    }

    /**
     * Runs on the IO executor and blocks in syncRunner.await. Outside search it syncs the folder;
     * in search it fetches results and keeps the returned cursor, asking for the next page when
     * the type is EXTRA. After a full non-search sync the folder list is refreshed separately. If
     * the server rejects includeAttachments, one retry without attachments runs, and its success
     * is reported as success.
     */
    private void performSync(MessageRepository.SyncType syncType,
                             boolean force,
                             ResultCallback callback) {
        try {
            if (!this.isSearchMode()) {
                this.syncRunner.await(this.messageRepository.syncFolder(this.folderId.getFolderKey(), syncType, force));
            } else if (this.searchQuery != null) {
                String cursor = (String) this.syncRunner.await(this.messageRepository.search(this.folderId.getFolderKey(),
                        this.searchQuery, this.syncCursor, syncType == MessageRepository.SyncType.EXTRA));
                if (cursor != null) {
                    this.syncCursor = cursor;
                }
            }
            if (!this.isSearchMode() && syncType == MessageRepository.SyncType.FULL) {
                this.appExecutors.getIoExecutor().execute(() -> syncFolderList());
            }
            this.setOutcome(callback, true, null);
        } catch (Exception e) {
            this.log.logSevereWithThrowable("MessageSummaryViewModel", "Failed to sync", e);
            if (e instanceof RepositoryException && this.isUnsupportedParameterError((RepositoryException) e)) {
                try {
                    this.syncRunner.await(this.messageRepository.syncFolderWithoutAttachments(this.folderId.getFolderKey(), syncType, force));
                    this.setOutcome(callback, true, null);
                    return;
                } catch (Exception fallbackError) {
                    this.notifySyncError(syncType, callback, fallbackError);
                    return;
                }
            }
            this.notifySyncError(syncType, callback, e);
            // Clears the cursor after any other failed search so the next search starts from the
            // first page.
            if (this.searchQuery != null) {
                this.syncCursor = null;
            }
        } finally {
            // Runs on success and on every failure path, so a full sync always schedules the end
            // of its refresh indicator.
            this.scheduleFinishRefresh(syncType == MessageRepository.SyncType.FULL);
        }
    }

    /**
     * Posted with no code, so observers see it as a plain error message rather than the result of
     * an operation.
     */
    private void notifyOfflineSearch() {
        if (this.isSearchMode() && !this.networkState.isNetworkConnected()) {
            this.postResult(Result2.builder()
                    .setSuccess(false)
                    .message(this.resources.getString(StringRes.errorNoNetwork))
                    .build());
        }
    }

    /**
     * Copies the ids before the thread hop; unlike the other async helpers, an empty list is still
     * handed on.
     */
    private void deleteMessagesAsyncInternal(List<Long> uids, ResultCallback callback) {
        ImmutableList<Long> ids = ImmutableList.copyOf(uids);
        this.appExecutors.getIoExecutor().execute(() -> deleteMessagesInternal(ids, callback));
    }

    private boolean isJunkFolderAvailable() {
        Boolean hasJunk = this.hasJunkFolder;
        return hasJunk != null && hasJunk;
    }

    /**
     * Runs on the IO executor for each emission of the observed email. A message outside the local
     * outbox with no body text is downloaded, and TRUE is posted unless the state is already TRUE;
     * otherwise TRUE is posted at once. Errors go to handleSyncError and showError, which posts
     * FALSE.
     */
    private void onEmailLoaded(Email email) {
        try {
            if (!this.isLocalOutbox() && email != null && email.getBodyText() == null) {
                this.messageRepository.downloadContent(email.getId());
                Boolean downloaded = this.downloadState.getValue();
                if (downloaded != null && downloaded) {
                    return;
                }
                this.downloadState.postValue(Boolean.TRUE);
                return;
            }
            this.downloadState.postValue(Boolean.TRUE);
        } catch (Exception e) {
            this.handleSyncError((RepositoryException) e);
            this.showError(e);
        }
    }

    /**
     * Runs on the IO executor at init, except in thread mode, which never calls it.
     */
    private void loadJunkStatus() {
        this.hasJunkFolder = this.folderRepository.hasFolder(this.folderId.getAccountId().serviceId(), Folder.Type.JUNK);
    }

    private void onPullToRefresh(Result2 result) {
        this.dispatchOperation(result, MessageSummaryOperations.PULL_TO_REFRESH);
    }

    /**
     * Example: FAILED and DRAFT_FAILED both give FAILED; a null send state in the DRAFT folder
     * gives SENDING; a null state in any other folder, or a state missing from the map, gives
     * PENDING.
     */
    private MessageSummaryUIItem.MessageState getMessageState(OutgoingMessage message) {
        if (message.getSendState() != null) {
            MessageSummaryUIItem.MessageState state = sendStateMap.get(message.getSendState());
            if (state != null) {
                return state;
            }
        } else if (this.isDraftFolder()) {
            return MessageSummaryUIItem.MessageState.SENDING;
        }
        return MessageSummaryUIItem.MessageState.PENDING;
    }

    /**
     * Thread-mode rows are attachments; each is mapped on the IO executor and a load-more footer
     * is added after the last one.
     */
    private PagingData<MessageBase> mapAttachmentPaging(PagingData<Attachment> pagingData) {
        return this.addFooter(PagingDataTransforms.map(pagingData, this.appExecutors.getIoExecutor(), this::toAttachmentItem));
    }

    private void searchMessages(Result2 result) {
        this.dispatchOperation(result, MessageSummaryOperations.SEARCH);
    }

    /**
     * Paging calls this for each adjacent pair and for both ends with null on the missing side.
     * With offset 0, a header with key 0 goes above the first item. Otherwise a separator follows
     * an item whose position is in the list; example with count 3, interval 10, offset 0:
     * positions are 10 and 20, so separators keyed 10 and 20 follow those items. Nothing is ever
     * added after the last item.
     */
    private MessageBase createSeparator(int offset, int count, int limit, int interval,
                                        MessageBase before, MessageBase after) {
        if (before == null && offset == 0) {
            return new MessageKey(0L);
        }
        ArrayList<Integer> positions = this.getSeparatorPositions(count, limit, interval, offset);
        if (before != null && after != null && positions != null) {
            long position = ((MessageSummaryUIItem) before).getPosition();
            if (positions.contains((int) position)) {
                return new MessageKey(position);
            }
        }
        return null;
    }

    /**
     * Failures are logged and swallowed, so a failed tag sync never reaches the screen.
     */
    private void syncTags(long profileId) {
        try {
            this.tagRepository.syncTags(profileId);
        } catch (Exception e) {
            this.log.logSevereWithThrowable("MessageSummaryViewModel", "Failed to Sync Tags", e);
        }
    }

    /**
     * The three cases are exclusive: with highlights on, separators are added and no footer;
     * otherwise a filtered list gets the load-more footer; otherwise rows are only mapped.
     */
    private PagingData<MessageBase> mapMessagePaging(int offset, int count, int limit, int interval,
                                                     PagingData<OutgoingMessage> pagingData) {
        PagingData<MessageBase> mapped = PagingDataTransforms.map(pagingData, this.appExecutors.getIoExecutor(), this::toUiItem);
        if (this.shouldShowHighlights()) {
            return PagingDataTransforms.insertSeparators(mapped, TerminalSeparatorType.SOURCE_COMPLETE,
                    this.appExecutors.getIoExecutor(),
                    (before, after) -> this.createSeparator(offset, count, limit, interval, before, after));
        }
        if (this.messageFilter != null) {
            return this.addFooter(mapped);
        }
        return mapped;
    }

    /**
     * Runs on the IO executor. The local outbox is requeued first so its messages go out with the
     * rest of the queue. Errors report the no-network or send-failed text; finishSync runs either
     * way.
     */
    private void syncToServer(ResultCallback callback) {
        try {
            if (this.isLocalOutbox()) {
                this.messageRepository.requeueOutbox(this.folderId.getFolderKey());
            }
            this.messageRepository.sendQueued(true);
            this.folderRepository.syncFolders(this.folderId.getAccountId().serviceId());
            this.setOutcome(callback, true, null);
        } catch (Exception e) {
            this.log.logSevereWithThrowable("MessageSummaryViewModel", "Failed to sync to server", e);
            if (e instanceof RepositoryException && e.getCause() instanceof NetworkUnavailableException) {
                this.setOutcome(callback, false,
                                this.resources.getString(StringRes.errorNoNetwork));
            } else {
                this.setOutcome(callback, false,
                                this.resources.getString(StringRes.errorSendFailed));
            }
        } finally {
            this.finishSync();
        }
    }

    /**
     * A failed extra-page sync with no filter reports failure with no text. A network cause
     * reports the no-network text. Outside search any other error reports the sync-failed text; in
     * search mode such an error leaves the callback uncalled.
     */
    private void notifySyncError(MessageRepository.SyncType syncType, ResultCallback callback, Exception e) {
        if (syncType == MessageRepository.SyncType.EXTRA
        && this.messageFilter == null) {
            this.setOutcome(callback, false, null);
        }
        else if (e instanceof RepositoryException && e.getCause() instanceof NetworkUnavailableException) {
            String noNetworkError = this.resources.getString(StringRes.errorNoNetwork);
            this.setOutcome(callback, false, noNetworkError);
        }
        else if (!this.isSearchMode()) {
            String syncErrorMessage = this.resources.getString(StringRes.errorSyncFailed);
            this.setOutcome(callback, false, syncErrorMessage);
        }
    }

    /**
     * The checks run in order, so a message both answered and marked with the $Forwarded user flag
     * gets the combined icon; neither flag gives null and no icon.
     */
    private Integer getAttachmentIcon(OutgoingMessage msg) {
        MessageFlags flags = msg.getFlags();
        if (flags != null) {
            if (flags.isAnswered() && (flags.getUserFlags() != null && flags.getUserFlags().contains("$Forwarded"))) {
                return DrawableIds.answeredForwarded;
            }
            if (flags.isAnswered()) {
                return DrawableIds.answered;
            }
            if ((flags.getUserFlags() != null && flags.getUserFlags().contains("$Forwarded"))) {
                return DrawableIds.forwarded;
            }
        }
        return null;
    }

    private boolean isCategoryFilterEnabled() {
        return this.settingsRepository.isShowCategories(this.folderId.getAccountId().userId());
    }

    private void createFolder(Result2 result2) {
        this.dispatchOperation(result2, MessageSummaryOperations.CREATE_FOLDER);
    }

    /**
     * Runs on the IO executor. The widget is updated first, then WIDGET_DATA_EMPTY or
     * WIDGET_DATA_SYNC is posted depending on whether any messages came back.
     */
    private void syncWidgetData() {
        long profileId = this.folderId.getAccountId().userId();
        List<Email> output = this.messageRepository.getWidgetMessages(this.getWidgetFolderId(profileId));
        this.widgetUpdater.update(output, profileId);
        if (output.size() == 0) {
            this.postResult(Result2.builder()
                    .setSuccess(true)
                    .code(MessageSummaryOperations.WIDGET_DATA_EMPTY.ordinal())
                    .build());
            return;
        }
        this.postResult(Result2.builder()
                .setSuccess(true)
                .code(MessageSummaryOperations.WIDGET_DATA_SYNC.ordinal())
                .build());
    }

    /**
     * Tag results are only mapped: no separators and no footer.
     */
    private PagingData<MessageBase> mapTagPaging(PagingData<OutgoingMessage> pagingData) {
        return PagingDataTransforms.map(pagingData, this.appExecutors.getIoExecutor(), this::toUiItem);
    }

    /**
     * Runs on the IO executor; null settings leave any earlier tag settings in place.
     */
    private void loadFolderConfigInternal() {
        final MailSettings config = this.folderSyncRepository.getMailSettings(this.folderId.getAccountId().userId());
        if (config != null) {
            this.folderConfig = config.getTags();
        }
    }

    private void deleteFolderAsync(Result2 result2) {
        this.dispatchOperation(result2, MessageSummaryOperations.DELETE_FOLDER);
    }

    private void trackOperation(MessageSummaryOperations operation) {
        this.analytics.track(operation);
    }

    /**
     * Also asks for a settings sync. The previous source is unhooked before the new one is
     * observed, so repeated init calls never leave two registrations.
     */
    private void observeMailSettings(long profileId) {
        this.syncStatus.requestSync(profileId);
        if (this.mailSettingsLiveData != null) {
            this.mailSettingsLiveData.removeObserver(this.mailSettingsObserver);
        }
        this.mailSettingsLiveData = this.folderSyncRepository.observeMailSettings(profileId);
        this.mailSettingsLiveData.observeForever(this.mailSettingsObserver);
    }

    private void moveFolderToTrash(Result2 result) {
        this.dispatchOperation(result, MessageSummaryOperations.MOVE_FOLDER_TO_TRASH);
    }

    /**
     * Posts to whichever download LiveData the field holds at that moment.
     */
    private void showError(Exception e) {
        this.log.logSevereWithThrowable("MessageSummaryViewModel",
                           this.resources.getString(StringRes.logDownloadFailed), e);
        this.downloadState.postValue(Boolean.FALSE);
    }

    /**
     * Needs folderLiveData, which init assigns before calling this; the old source is unhooked
     * first so only one folder is observed.
     */
    private void observeFolder() {
        if (this.observedFolder != null) {
            this.observedFolder.removeObserver(this.folderObserver);
        }
        this.observedFolder = this.folderLiveData;
        this.observedFolder.observeForever(this.folderObserver);
    }

    /**
     * The helper's boolean result alone decides whether PROFILE_NAME_CHANGED is dispatched.
     */
    private boolean isSyncEnabled() {
        return this.addressHelper.updateEmailAddress(this.folderId.getAccountId().userId());
    }

    private void deleteMessage(Result2 result) {
        this.dispatchOperation(result, MessageSummaryOperations.DELETE_MESSAGE);
    }

    /**
     * Null or 0 both mean no date, so formatRelative receives null rather than the epoch.
     */
    private Date toDate(Long timestamp) {
        if (timestamp != null && timestamp != 0L) {
            return new Date(timestamp);
        }
        return null;
    }

    private ImmutableSet<displayOptions> getOutboxDisplayOptions() {
        return ImmutableSet.copyOf(this.withExtraOptions(outboxOptions));
    }

    /**
     * Runs on the IO executor. In trash, junk or the local outbox the messages are deleted
     * outright; anywhere else they move to the account's TRASH folder, and the move reports its
     * own moved-to message. Any failure, including a missing trash folder, reports failure.
     */
    private void deleteMessagesInternal(ImmutableList<Long> uids,
                                        ResultCallback callback) {
        try {
            if (isTrashOrJunkOrOutbox()) {
                if (useLocalStore && folderId.getType() != Folder.Type.ALL) {
                    messageRepository.deleteMessagesLocal(uids);
                } else {
                    messageRepository.deleteMessages(uids);
                }
                syncAfterChange();
                setOutcome(callback, true, null);
                return;
            }
            Folder folder = folderRepository.getFolderByType(folderId.getAccountId().serviceId(),
                    Folder.Type.TRASH);
            moveMessagesToFolder(uids, folder.getUid(), callback);
        } catch (Exception e) {
            log.logSevereWithThrowable("MessageSummaryViewModel", "Failed to delete messages", e);
            setOutcome(callback, false, null);
        }
    }

    private void deleteMessages(Result2 result) {
        this.dispatchOperation(result, MessageSummaryOperations.DELETE_MESSAGES);
    }

    /**
     * Same copy-and-check as the other async helpers; an empty selection does nothing.
     */
    private void moveMessagesWithFolder(List<Long> uids,
                                        long targetFolderId,
                                        ResultCallback callback) {
        ImmutableList<Long> ids = ImmutableList.copyOf(uids);
        if (hasSelection(ids)) {
            this.appExecutors.getIoExecutor().execute(() -> moveMessagesInner(ids,
                    targetFolderId, callback));
        }
    }

    /**
     * The attachment rides along as payload so the observer knows which file finished downloading.
     */
    private void onViewAttachmentResult(Attachment attachment, Result2 result) {
        this.dispatchOperation(result.toBuilder().setPayload(attachment).build(),
                MessageSummaryOperations.OPEN_VIEW_ATTACHMENT);
    }

    private void moveToCategoryAsync(List<Long> uids, NamedValueItem value, ResultCallback callback) {
        ImmutableList<Long> ids = ImmutableList.copyOf(uids);
        if (hasSelection(ids)) {
            this.appExecutors.getIoExecutor().execute(() -> moveMessagesToCategory(ids, value, callback));
        }
    }

    /**
     * Only standard folders get the indicator; scheduleFinishRefresh is passed false, so no
     * delayed finishRefresh is queued from here.
     */
    private void finishSync() {
        if (this.isStandardFolder) {
            this.startRefreshing();
            this.scheduleFinishRefresh(false);
        }
    }

    /**
     * Outgoing folders show the first recipient as the counterpart; every other folder shows the
     * sender.
     */
    private Address resolveFromAddress(Address sender, List<Address> recipients) {
        if (this.isSentOrDraftFolder()) {
            return this.addressHelper.firstAddress(recipients);
        }
        return sender;
    }

    /**
     * Reads the folder's current value, so before the first emission it returns false.
     */
    private boolean isInboxSubfolder() {
        Folder folder = this.folderLiveData.getValue();
        return folder != null && this.folderHelper.isInboxPath(folder.getPath());
    }

    /**
     * Runs on the IO executor. TRUE is posted whether or not anything needed downloading; only a
     * RepositoryException is caught, which logs, updates messageNotFound and posts FALSE.
     */
    private void downloadMessageContent(long messageId) {
        try {
            Email email = this.messageRepository.getEmail(messageId);
            if (email != null && email.getBodyText() == null) {
                this.downloadAndCache(email);
            }
            this.downloadState.postValue(Boolean.TRUE);
        } catch (RepositoryException e) {
            this.log.logSevereWithThrowable("MessageSummaryViewModel", "Failed to download message content", e);
            this.handleSyncError(e);
            this.showError(e);
        }
    }

    /**
     * Returns null when the message has no attachments, but an empty list when it has a count and
     * the repository returns none; callers must handle both.
     */
    private ImmutableList<AttachmentUIItem> getAttachments(OutgoingMessage msg) {
        if (msg.getAttachmentCount() > 0L) {
            List<AttachmentUIItem> attachmentUIItemList = new ArrayList<>();
            List<Attachment> attachmentList = this.attachmentRepository.getAttachmentList(msg.getId());
            if (attachmentList != null && attachmentList.size() > 0) {
                for (Attachment attachment : attachmentList) {
                    attachmentUIItemList.add(this.toAttachmentItem(attachment));
                }
            }
            return ImmutableList.copyOf(attachmentUIItemList);
        }
        return null;
    }

    private void onExportAttachmentResult(Attachment attachment, Result2 result) {
        this.dispatchOperation(result.toBuilder().setPayload(attachment).build(),
                MessageSummaryOperations.EXPORT_ATTACHMENT);
    }

    /**
     * Moves the selection to the account's INBOX; unlike the other async helpers there is no
     * empty-selection check.
     */
    private void markNotSpamAsync(ResultCallback callback) {
        ImmutableList<Long> ids = ImmutableList.copyOf(this.selectedMessageIds);
        this.appExecutors.getIoExecutor().execute(() -> moveMessagesToInbox(ids, callback));
    }

    private void emptyFolderAction(Result2 result2) {
        this.dispatchOperation(result2, MessageSummaryOperations.EMPTY_FOLDER);
    }

    private void emptyFolderAction2(Result2 result2) {
        this.dispatchOperation(result2, MessageSummaryOperations.EMPTY_FOLDER);
    }

    /**
     * All sync kinds funnel through here so performSync always runs off the main thread.
     */
    private void syncFolderWithType(MessageRepository.SyncType syncType,
                                    boolean force,
                                    ResultCallback callback) {
        this.appExecutors.getIoExecutor().execute(
                () -> {
                    this.performSync(syncType, force, callback);
                });
    }

    /**
     * Runs on the IO executor and dispatches only when the message is still stored, with its id as
     * payload.
     */
    private void syncTaggedMessage(long messageId) {
        Message message = this.messageRepository.getMessage(this.folderId.getFolderKey(), messageId);
        if (message != null) {
            Result2.Builder builder = Result2.builder().setSuccess(true);
            MessageSummaryOperations operation = MessageSummaryOperations.TAG_MESSAGE_SYNC;
            this.dispatchOperation(builder.code(operation.ordinal()).setPayload(message.getId()).build(), operation);
        }
    }

    /**
     * Used by getCategories to drop the category currently shown; null item, label or filter never
     * matches.
     */
    private boolean isCategoryMatch(NamedValueItem item) {
        return item != null && item.getLabel() != null && categoryFilter != null && item.getLabel().equals(categoryFilter.getCategory());
    }

    /**
     * Pending drafts and messages with no server id have nothing on the server to download.
     */
    private boolean isPendingDraft(Email email) {
        return email.getSendState() == SendState.DRAFT_PENDING || email.getServerId() == null;
    }

    private PagingSource createPagingSourceImpl(List<OutgoingMessage> uiItemList) {
        return new ListPagingSource(this, uiItemList);
    }

    /**
     * Keeps list order and includes only selected items that are currently loaded; an empty
     * selection gives an empty list.
     */
    private List<MessageSummaryUIItem> filterSelectedItems(List<MessageBase> source) {
        List<MessageSummaryUIItem> list = new ArrayList<>();
        if (!selectedMessageIds.isEmpty() && source != null) {
            for (MessageBase item : source) {
                if (item instanceof MessageSummaryUIItem) {
                    MessageSummaryUIItem mailMessage = (MessageSummaryUIItem) item;
                    if (selectedMessageIds.contains(mailMessage.getId())) {
                        list.add(mailMessage);
                    }
                }
            }
        }
        return list;
    }

    private void onThreadModeAttachmentResult(Result2 result) {
        this.dispatchOperation(result, MessageSummaryOperations.THREAD_MODE_ATTACHMENT);
    }

    private void postFinishRefresh() {
        // The main handler is fetched from its provider on each call; the delay keeps the
        // indicator visible for about three seconds after a full sync.
        this.mainHandler.get().postDelayed(() -> this.finishRefresh(), 3000L);
    }

    /**
     * The body is downloaded first, then each attachment with no local content is requested one by
     * one; their results are ignored.
     */
    private void downloadAndCache(Email email) {
        if (!isPendingDraft(email)) {
            this.messageRepository.downloadContent(email.getId());
            for (Attachment attachment : this.attachmentRepository.getAttachmentList(email.getId())) {
                if (!this.attachmentRepository.hasDownloadedContent(attachment)) {
                    this.attachmentActions.downloadAttachments(Collections.singletonList(attachment), result -> { });
                }
            }
        }
    }

    boolean isPreviewEnabled() {
        return this.settingsRepository.isShowThumbnail(this.folderId.getAccountId().userId());
    }

    /**
     * Only the slot after the last item gets a footer, and only once uiState has a value; the
     * footer carries that value as it was at this moment.
     */
    private MessageBase createFooter(MessageBase before, MessageBase after) {
        if (after == null && before != null && this.uiState.getValue() != null) {
            return new LoadMoreItem(this.uiState.getValue());
        }
        return null;
    }

    private void moveFolder(Result2 result2) {
        this.dispatchOperation(result2, MessageSummaryOperations.MOVE_FOLDER);
    }

    /**
     * Search results are reported under the SEARCH operation.
     */
    private void syncFolderFull() {
        syncFolderWithType(MessageRepository.SyncType.FULL, false,
                (result) -> this.searchMessages(result));
    }

    private void moveMessagesInner(ImmutableList<Long> messageUids, long targetFolderId, ResultCallback callback) {
        try {
            this.moveMessagesToFolder(messageUids, targetFolderId, callback);
        } catch (Exception e) {
            this.log.logSevereWithThrowable("MessageSummaryViewModel", "Failed to move messages", e);
            this.setOutcome(callback, false, null);
        }
    }

    /**
     * Checked at call time with whatever tag settings are loaded then.
     */
    private void syncTagsIfNeeded(long profileId) {
        if (this.isTagFeatureAvailable()) {
            appExecutors.getIoExecutor().execute(() -> syncTags(profileId));
        }
    }

    /**
     * Order: search or a selected tag wins, then the folder type, then the filter, then the
     * default. Example: a DRAFT folder with the UNREAD filter shows the draft empty state.
     */
    private ImageSize getItemConfig(Folder.Type folderType) {
        if (!this.isSearchMode() && this.selectedTag == null) {
            if (folderType != null && folderConfigs.containsKey(folderType)) {
                return folderConfigs.get(folderType);
            }
            MessageFilter filter = this.messageFilter;
            if (filter != null && filterConfigs.containsKey(filter)) {
                return filterConfigs.get(this.messageFilter);
            }
            return defaultItemConfig;
        }
        return threadItemConfig;
    }

    private boolean hasSelection(List<Long> uids) {
        return uids != null && !uids.isEmpty();
    }

    private void moveMessagesToCategory(ImmutableList<Long> messageUids, NamedValueItem namedValueItem, ResultCallback callback) {
        try {
            this.moveMessagesToTarget(messageUids, namedValueItem, callback);
        } catch (Exception e) {
            this.log.logSevereWithThrowable("MessageSummaryViewModel", "Failed to move messages", e);
            this.setOutcome(callback, false, null);
        }
    }

    /**
     * Full sync without a callback; the caller decides force.
     */
    private void syncFolderIndicator(boolean force) {
        syncFolderWithType(MessageRepository.SyncType.FULL, force, null);
    }

    private boolean isLocalOutbox() {
        return this.folderId.getType() == Folder.Type.LOCAL_OUTBOX;
    }

    private void onMoveMessages(Result2 result) {
        this.dispatchOperation(result, MessageSummaryOperations.MOVE_MESSAGES);
    }

    private boolean isOutgoing(MessageSummaryUIItem item) {
        return item.getFolderDirection() == MessageSummaryUIItem.FolderDirection.OUT;
    }

    /**
     * Only an IllegalArgumentException from the INBOX lookup is caught and reported as failure.
     */
    private void moveMessagesToInbox(ImmutableList<Long> uids, ResultCallback callback) {
        try {
            Folder folder = this.folderRepository.getFolderByType(this.folderId.getAccountId().serviceId(), Folder.Type.INBOX);
            this.moveMessagesToFolder(uids, folder.getUid(), callback);
        } catch (IllegalArgumentException e) {
            this.log.logSevereWithThrowable("MessageSummaryViewModel", "Failed to move messages to inbox", e);
            this.setOutcome(callback, false, null);
        }
    }

    private void syncToServerAsyncInternal(ResultCallback callback) {
        appExecutors.getIoExecutor().execute(() -> syncToServer(callback));
    }

    /**
     * A list with no filter is treated as the unread filter.
     */
    MessageFilter getFilterOrDefault() {
        MessageFilter filter = this.messageFilter;
        if (filter != null) {
            return filter;
        }
        return MessageFilter.UNREAD;
    }

    /**
     * Mutates and returns the map it was given. Example in a draft folder, whose options are OUT
     * and DELETE: the pin, reply, reply-all, forward and mark-read swipe ids are all removed.
     */
    HashMap<Integer, Boolean> filterByPermissions(HashMap<Integer, Boolean> flags) {
        ImmutableCollection<displayOptions> options = this.getDisplayOptions();
        if (!options.contains(displayOptions.PIN)) {
            flags.remove(ViewIds.swipe_action_pin_unpin);
        }
        if (!options.contains(displayOptions.REPLY)) {
            flags.remove(ViewIds.swipe_action_reply);
        }
        if (!options.contains(displayOptions.REPLY_ALL)) {
            flags.remove(ViewIds.swipe_action_reply_all);
        }
        if (!options.contains(displayOptions.FORWARD)) {
            flags.remove(ViewIds.swipe_action_forward);
        }
        if (!options.contains(displayOptions.MARK_READ)) {
            flags.remove(ViewIds.swipe_action_mark_as_read);
        }
        return flags;
    }

    void showPinBanner() {
        this.trackOperation(MessageSummaryOperations.PIN_BANNER_MESSAGES);
    }

    /**
     * The sync result is posted without an operation code.
     */
    void syncAndNotify() {
        this.syncToServerAsyncInternal(result -> this.postResult(result));
    }

    /**
     * PINNED and null both give filterNone, since only UNREAD and FLAGGED have ids.
     */
    Integer getFilterLabel() {
        Integer labelId = filterLabelIds.get(this.messageFilter);
        return labelId != null ? labelId : ViewIds.filterNone;
    }

    public boolean isTrashOrJunkOrOutbox() {
        return this.folderId.getType() == Folder.Type.TRASH
                || this.folderId.getType() == Folder.Type.JUNK || isLocalOutbox();
    }

    protected void checkProfileNameChanged() {
        if (this.isSyncEnabled()) {
            this.dispatchOperation(Result2.SUCCESS, MessageSummaryOperations.PROFILE_NAME_CHANGED);
        }
    }

    /**
     * The stored messages behind the list's summary items, for the widget. Runs off the main
     * thread; items no longer stored are skipped.
     */
    List<Email> toWidgetItems(List<MessageBase> items) {
        List<Email> emails = new ArrayList<>();
        if (items != null) {
            for (MessageBase item : items) {
                Email email = item instanceof MessageSummaryUIItem
                        ? this.messageRepository.findMessage(((MessageSummaryUIItem) item).getId()) : null;
                if (email != null) {
                    emails.add(email);
                }
            }
        }
        return emails;
    }

    /**
     * Widget data refreshes only from the INBOX folder type, on the IO executor.
     */
    public void refreshIfInbox() {
        if (this.isInboxFolder()) {
            appExecutors.getIoExecutor().execute(() -> syncWidgetData());
        }
    }

    String getFilterName() {
        Integer stringId = filterStringIds.get(this.messageFilter);
        if (stringId != null) {
            // Locale.ROOT keeps the lowercasing independent of the device language.
            return this.resources.getString(stringId).toLowerCase(Locale.ROOT);
        }
        return this.resources.getString(StringRes.filterAll).toLowerCase(Locale.ROOT);
    }

    LoadMoreListener getLoadMoreListener() {
        return this.loadMoreListener;
    }

    /**
     * Pinning needs the resource switch, the primary account, a folder type other than ALL and no
     * active search.
     */
    boolean canPinMessages() {
        return this.isFeatureEnabled()
                && this.isPrimaryAccount()
                && !this.isSyncedLocally()
                && !this.isSearchMode();
    }

    /**
     * Returns an empty string rather than null when there is no usable address.
     */
    String getFirstAddress(List<Address> addresses) {
        Address address = this.addressHelper.firstAddress(addresses);
        if (address != null && address.getAddress() != null) {
            return address.getAddress();
        }
        return "";
    }

    /**
     * Uses the message's first label unless the tag query is among its labels or equals that first
     * label, in which case the query is used. Example: labels work, home with query home resolve
     * to home; with query other or null they resolve to work. A null result comes back when the
     * list is empty or the repository has no such label.
     */
    TagItem findTag(ImmutableList<String> labels) {
        if (labels != null && labels.size() > 0) {
            String label = labels.get(0);
            String tagQuery = this.tagQuery;
            String resolved = this.resolveTag(label, tagQuery, labels.contains(tagQuery));
            Label tag = this.tagRepository.getLabel(resolved);
            if (tag != null) {
                return new TagItem(tag.getName(), tag.getColor(), tag.getDescription());
            }
        }
        return null;
    }

    /**
     * The tap is tracked before the validation task starts; the task reports to the given
     * callback.
     */
    void addFolder(final ValidationCallback callback, final String name) {
        this.trackOperation(MessageSummaryOperations.ADD_FOLDER_TAP);
        new FolderNameValidationTask(this.folderRepository, callback, name, this.folderId.getAccountId(), this.folderId.getFolderKey(), null, this.folderHelper).execute(new Void[0]);
    }

    public LiveData<Boolean> getSyncStatus() {
        return this.syncStatus.getSyncState();
    }

    TagItem getSelectedTag() {
        return this.selectedTag;
    }

    String getTagFilterMessage() {
        // A null tag query becomes an empty string so the format argument is never null.
        return this.resources.getString(StringRes.NoTagResults, this.tagQuery == null ? "" : this.tagQuery);
    }

    boolean canShowMore(boolean listEmpty) {
        return !listEmpty;
    }

    LiveData<Boolean> getPinnedExpanded() {
        return this.filterPinned;
    }


    void renameFolderValidated(final ValidationCallback callback, final String value) {
        this.trackOperation(MessageSummaryOperations.RENAME_FOLDER_TAP);
        new FolderNameValidationTask(this.folderRepository, callback, value, this.folderId.getAccountId(), null, this.folderId.getFolderKey(), this.folderHelper).execute(new Void[0]);
    }

    /**
     * True only when the ads resource is on, the config loads with ad info, and the device is
     * online.
     */
    public boolean isDefaultRecipients() {
        if (this.resources.getBoolean(BoolRes.adsEnabled)) {
            ConfigContainer config = this.configProvider.load();
            if (config != null) {
                Object adInfo = config.adInfo();
                if (this.networkState.isNetworkConnected() && adInfo != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * && binds tighter than ||: Flag shows when several are selected and not all loaded ones are
     * flagged, or when the first selected item is not known to be flagged. Example: two flagged
     * items selected gives Unflag.
     */
    int getFlagActionTitle(List<MessageBase> messageItems) {
        if (!this.isSingleSelection() && !this.areAllFlagged(this.filterSelectedItems(messageItems))
                || !this.isSingleFlagged(messageItems)) {
            return StringRes.actionFlag;
        }
        return StringRes.actionUnflag;
    }

    void cancelSync() {
        this.syncRunner.cancel();
    }

    /**
     * The ads are the MailApplication.AdManager stand-in, which keeps no ad for this list, so there
     * is nothing to release here.
     */
    void releaseAds() {
    }

    LiveData<Folder> getFolderLiveData() {
        return this.folderLiveData;
    }

    /**
     * Always true, so REPLY_ALL is in every withExtraOptions result and every more sheet.
     */
    boolean canReplyAll() {
        return true;
    }

    /**
     * The rows of a message's more sheet: the same reply, reply all, forward and delete actions as
     * the item's own buttons. The list is an ArrayList, as SelectionListDialog requires.
     */
    ArrayList<ListItem> getMoreActions(MessageSummaryUIItem item) {
        ArrayList<ListItem> actions = new ArrayList<>();
        actions.add(new ListItem(this.resources.getString(StringRes.reply)));
        if (this.canReplyAll()) {
            actions.add(new ListItem(this.resources.getString(StringRes.replyAll)));
        }
        actions.add(new ListItem(this.resources.getString(StringRes.forward)));
        actions.add(new ListItem(this.resources.getString(StringRes.delete)));
        return actions;
    }

    /**
     * Same condition as getFlagActionTitle, so the button label and the action it performs agree.
     */
    boolean shouldFlag(List<MessageBase> messagesList) {
        if (!this.isSingleSelection() && !this.areAllFlagged(this.filterSelectedItems(messagesList))) {
            return true;
        }
        return !this.isSingleFlagged(messagesList);
    }

    /**
     * In trash the folder action deletes, elsewhere it moves to trash; deleteOrTrashFolder uses
     * the same isInTrash test.
     */
    String getDeleteFolderTitle() {
        if (this.isInTrash()) {
            return this.resources.getString(StringRes.deleteFolderTitle);
        }
        return this.resources.getString(StringRes.trashFolderTitle);
    }

    public void openAttachmentFromMessage(final Attachment attachment) {
        this.attachmentActions.queryMessageId(attachment, result -> this.onThreadModeAttachmentResult(result));
    }

    boolean isSearchMode() {
        return this.searchQuery != null;
    }

    /**
     * Both calls pass the current folderId, so init must have run first.
     */
    void addListener(MessageListCallback listener) {
        this.messageSettings.loadMessages(this.folderId, listener);
    }

    MessageSummaryUIItem.FolderDirection getFolderDirection() {
        if (this.isSentOrDraftFolder()) {
            return MessageSummaryUIItem.FolderDirection.OUT;
        }
        return MessageSummaryUIItem.FolderDirection.IN;
    }

    /**
     * Example: an address whose hash is -7 with a 5-color palette gives -7 % 5 = -2, abs 2, so
     * color index 2. Math.abs is applied after the modulo, so the index stays within range. No
     * address gives 0.
     */
    int getAvatarColor(Address sender, List<Address> recipients) {
        Address from = this.resolveFromAddress(sender, recipients);
        if (from != null) {
            String email = from.getAddress();
            if (email != null) {
                if (this.avatarColorCache.containsKey(email)) {
                    return this.avatarColorCache.get(email).intValue();
                }
                int index = Math.abs(email.hashCode() % this.avatarColors.length);
                this.avatarColorCache.put(email, this.avatarColors[index]);
                return this.avatarColors[index];
            }
        }
        return 0;
    }

    boolean isSelected(Long messageId) {
        return this.selectedMessageIds.contains(messageId);
    }

    void removeListener(MessageListCallback listener) {
        this.messageSettings.refreshMessages(this.folderId, listener);
    }

    public FolderId getFolderId() {
        return this.folderId;
    }

    protected RequestBuilder<PictureDrawable> getImageRequest() {
        return this.imageLoader.createSvgPlaceholder();
    }

    void renameCurrentFolder(final String name) {
        this.messageActions.renameFolder(this.folderId, name, result -> renameFolder(result));
    }

    /**
     * True only when exactly one swipe action is switched on.
     */
    boolean hasSingleSelection(HashMap<Integer, Boolean> flags) {
        return flags.entrySet().stream()
                .filter((entry) -> entry.getValue())
                .count() == 1L;
    }

    Folder.Type getFolderType() {
        return this.folderId.getType();
    }

    /**
     * The ids are copied before the hop to the IO executor; an empty list still runs the send
     * path.
     */
    public void sendMessagesAsync(List<Long> uids) {
        ImmutableList<Long> ids = ImmutableList.copyOf(uids);
        appExecutors.getIoExecutor().execute(() -> {
            sendMessages(ids);
        });
    }

    /**
     * Same condition as getPinActionTitle, so the label and the action agree.
     */
    boolean shouldPin(List<MessageBase> messagesList) {
        if (!this.isSingleSelection() && !this.areAllPinned(this.filterSelectedItems(messagesList))) {
            return true;
        }
        return !this.isSinglePinned(messagesList);
    }

    String getSenderAddress(OutgoingMessage msg) {
        return msg != null && msg.getFrom() != null && msg.getFrom().getAddress() != null ?
                msg.getFrom().getAddress() : "";
    }

    void setReturningFromAttachment(boolean returningFromAttachment) {
        this.returningFromAttachment = returningFromAttachment;
    }

    void setShowThreads(boolean showThreads) {
        this.showThreads = showThreads;
    }

    /**
     * Same condition as getReadActionTitle, so the label and the action agree.
     */
    boolean shouldMarkRead(List<MessageBase> messagesList) {
        if (!this.isSingleSelection() && !this.areAllSeen(this.filterSelectedItems(messagesList))) {
            return true;
        }
        return !this.isSingleSeen(messagesList);
    }

    Folder getInboxFolder(AccountId id) {
        return this.folderRepository.getFolderByType(id.serviceId(), Folder.Type.INBOX);
    }

    void clearSelection() {
        this.selectedMessageIds.clear();
    }

    /**
     * Exactly one selected id.
     */
    boolean isSingleSelection() {
        return !this.selectedMessageIds.isEmpty() && this.selectedMessageIds.size() == 1;
    }

    /**
     * A null query clears the tag and dispatches failure on the calling thread; any other query is
     * looked up on the IO executor.
     */
    void searchTag(final String query) {
        this.tagQuery = query;
        if (query != null) {
            appExecutors.getIoExecutor().execute(() -> searchByTag(query));
            return;
        }
        this.selectedTag = null;
        this.dispatchOperation(Result2.FAILURE, MessageSummaryOperations.TAG_SEARCH);
    }

    public boolean isPinnedFilterActive() {
        return this.isPinnedFilter;
    }

    /**
     * The timestamp is unboxed, so it must not be null.
     */
    String formatDate(Long timestamp) {
        Date date = new Date(timestamp);
        return this.dateUtils.formatDateTime(date, DateUtils.Style.MEDIUM, DateUtils.Style.SHORT);
    }

    /**
     * With exactly one swipe action on, that action's id is returned; with none or several, 0. The
     * preferences are read twice.
     */
    int getLeftSwipeAction() {
        if (this.hasSingleSelection(this.getSelectedFlags())) {
            return this.getPrimaryActionIdFromMap(this.getSelectedFlags());
        }
        return 0;
    }

    /**
     * Later listeners are ignored once one is set.
     */
    void setLoadingListener(LoadingListener listener) {
        if (this.loadingListener == null) {
            this.loadingListener = listener;
        }
    }

    /**
     * Inline content types get no icon; every other attachment gets an icon chosen from its file
     * name.
     */
    AttachmentUIItem toAttachmentItem(Attachment attachment) {
        if (this.isValidAddress(attachment.getContentType())) {
            return new AttachmentUIItem(attachment, null);
        }
        return new AttachmentUIItem(attachment, this.getAttachmentIconRes(attachment.getName()));
    }

    int getActionIcon() {
        if (this.getLeftSwipeAction() == ViewIds.swipeAlternate) {
            return ColorResources.swipeAlternateColor;
        }
        return ColorResources.swipeDefaultColor;
    }

    /**
     * Needs tag settings, the primary account, and a folder other than DRAFT or LOCAL_OUTBOX.
     */
    boolean isTagFeatureAvailable() {
        return this.isTagFeatureEnabled() && this.isPrimaryAccount() && !this.isDraftFolder()
                && this.getFolderType() != Folder.Type.LOCAL_OUTBOX;
    }

    void setPinnedState(long messageId, boolean pin) {
        if (pin) {
            this.setPinnedAsync(Collections.singletonList(messageId), true,
                    (result) -> pinMessages(result));
            return;
        }
        this.setPinnedAsync(Collections.singletonList(messageId), false,
                (result) -> unpinMessages(result));
    }

    HashMap<Integer, Boolean> getSelectedFlags() {
        return this.filterByPermissions(this.settingsRepository.getSwipeLeftActions());
    }

    /**
     * Both the resource switch and the server's tag setting must be on; unloaded or missing
     * settings count as off.
     */
    public boolean isTagFeatureEnabled() {
        if (this.resources.getBoolean(BoolRes.tagsEnabled)) {
            TagsSettings config = this.folderConfig;
            if (config != null && config.getEnabled() != null) {
                return this.folderConfig.getEnabled();
            }
        }
        return false;
    }

    void setSeenState(long messageId, boolean seen) {
        if (seen) {
            this.setSeenAsync(Collections.singletonList(messageId), true,
                    (result) -> markRead(result));
            return;
        }
        this.setSeenAsync(Collections.singletonList(messageId), false,
                (result) -> markUnread(result));
    }

    /**
     * Runs on the IO executor for every row and queries repositories per row (labels, attachments,
     * account settings). To, cc and bcc are joined once and reused for the recipient, display name
     * and avatar. The tags list and the tag are left null in local-only mode, and the thread count
     * is dropped while a tag is selected.
     */
    MessageSummaryUIItem toUiItem(OutgoingMessage message) {
        ImmutableList<Address> allRecipients = this.addressHelper.concatAddresses(
                message.getTo(), message.getCc(), message.getBcc());
        ImmutableList<String> bimiLocations = this.resolveBimi(message);
        return MessageSummaryUIItem.builder()
                .messageKey(String.valueOf(message.getId()))
                .id(message.getId())
                .folderDirection(this.getFolderDirection())
                .senderAddress(this.getSenderAddress(message))
                .recipientAddress(this.getFirstAddress(allRecipients))
                .from(this.addressHelper.formatAddress(this.folderId.getAccountId().userId(),
                        message.getFrom()))
                .recipients(this.addressHelper.formatAddresses(this.folderId.getAccountId().userId(),
                        allRecipients))
                .date(this.dateUtils.formatRelative(this.toDate(
                        message.getReceivedDate())))
                .sentDate(this.dateUtils.formatRelative(this.toDate(
                        message.getSentDate())))
                .displayName(this.resolveFromAddressOf(message.getFrom(), allRecipients))
                .avatarColor(this.getAvatarColor(message.getFrom(), allRecipients))
                .flagged(message.getFlags() != null && message.getFlags().isFlagged())
                .seen(message.getFlags() != null && message.getFlags().isRead())
                .hasAttachments(message.getAttachmentCount() > 0L)
                .subject(this.getSubjectText(message))
                .preview(this.resolvePreview(message))
                .threadCount(this.selectedTag == null ? this.capUnreadCount(
                        message) : null)
                .statusIcon(this.getAttachmentIcon(message))
                .folderId(message.getFolderId())
                .folderType(this.getFolderType())
                .displayOptions(this.getDisplayOptions())
                .previewEnabled(this.isPreviewEnabled())
                .draft(this.isDraftFolder())
                .outgoing(this.isSentOrDraftFolder())
                .pending(this.isLocalOutbox() || this.isDraftFolder())
                .messageState(this.getMessageState(message))
                .priority(message.getPriority())
                .pinned(this.canShowPin(message))
                .bimiLocations(this.getBimiLocations(message))
                .attachments(this.getAttachments(message))
                .tags(this.isLocalOnly() ? null : bimiLocations)
                .tag(!this.isLocalOnly() ? this.findTag(bimiLocations) : null)
                .build();
    }

    LiveData<List<AccountSettings>> getTagsLiveData() {
        return this.accountRepository.observeAccounts(this.folderId.getAccountId().userId());
    }

    /**
     * Local-only needs the threads setting on, no search and no selected tag; init reads this once
     * into useLocalStore.
     */
    boolean isLocalOnly() {
        return !this.isSearchMode()
                && this.settingsRepository.isThreadsEnabled(this.folderId.getAccountId().userId())
                && this.selectedTag == null;
    }

    public MutableLiveData<Boolean> getLoadingState() {
        return this.searchStateProvider.getLoadingLiveData();
    }

    /**
     * messageNotFound becomes true only for the "mail.message.notFound" code. A non-Dradavel cause
     * resets it to false. A Dradavel error with any other code leaves the earlier value unchanged.
     */
    void handleSyncError(RepositoryException e) {
        if (e.getCause() instanceof DradavelErrorException) {
            DradavelError error = ((DradavelErrorException) e.getCause()).getError();
            if (error != null) {
                DradavelErrorData errorData = error.getData();
                if (errorData != null) {
                    DradavelErrorMessage dradavelErrorMessage = errorData.getErrorMessage();
                    if (dradavelErrorMessage != null) {
                        String errorCode = dradavelErrorMessage.getCode();
                        if (errorCode != null && errorCode.equals("mail.message.notFound")) {
                            this.messageNotFound = true;
                        }
                    }
                }
            }
            return;
        }
        this.messageNotFound = false;
    }

    /**
     * True when the media helper says the content type is shown inline; null is false.
     */
    boolean isValidAddress(String contentType) {
        if (contentType != null) {
            return this.contactRepository.isInline(contentType);
        }
        return false;
    }

    void createFolderWithName(final String name) {
        this.messageActions.createFolderWithParent(this.folderId.getAccountId(), this.folderId.getFolderKey(), name, result -> createFolder(result));
    }

    MutableLiveData<Boolean> getRefreshing() {
        return this.refreshing;
    }

    boolean containsObjectReplacement(String value) {
        // The value must be non-null; the empty check only avoids searching an empty string.
        return !value.isEmpty() && value.contains("\ufffc");
    }

    LiveData<MessageListOptions> getUiState() {
        return this.uiState;
    }

    /**
     * The list refreshes on each value, so only a change reaches it: the store's LiveData posts on
     * every write to the messages, a failed send's too, and each refresh synced again without end.
     */
    LiveData<Boolean> getUnreadCountLive() {
        return androidx.lifecycle.Transformations.distinctUntilChanged(this.messageRepository.observeSyncState(this.folderId.getFolderKey()));
    }

    boolean isTrashOrJunk() {
        return this.folderId.getType() == Folder.Type.TRASH
                || this.folderId.getType() == Folder.Type.JUNK;
    }

    /**
     * Folders whose path is in trash are deleted for good; others move to trash, each with its own
     * result operation.
     */
    void deleteOrTrashFolder() {
        if (this.isInTrash()) {
            this.messageActions.deleteFolder(this.folderId, result -> deleteFolderAsync(result));
            return;
        }
        this.messageActions.moveFolderToTrash(this.folderId, result -> moveFolderToTrash(result));
    }

    /**
     * Deselecting changes nothing; selecting is tracked only when the id differs from the current
     * one.
     */
    void selectMessage(final long messageId, boolean selected) {
        if (selected && !Objects.equals(selectedMessageId, Long.valueOf(messageId))) {
            this.selectedMessageId = messageId;
            this.trackOperation(MessageSummaryOperations.SELECT_MESSAGE);
        }
    }

    boolean isUnreadFilter() {
        return MessageFilter.UNREAD.equals(this.messageFilter);
    }

    void deleteMessageById(long messageId) {
        this.deleteMessagesAsyncInternal(Collections.singletonList(messageId), result -> deleteMessage(result));
    }

    /**
     * Checked in order: search mode has no actions, the local outbox gets its two fixed actions,
     * DRAFT gets mark-all-read, and every other folder goes through addFolderActions.
     */
    Set<Integer> getAvailableActions() {
        Set<Integer> actions = new HashSet<>();
        if (this.isSearchMode()) {
            return actions;
        }
        if (this.isLocalOutbox()) {
            actions.addAll(draftActionIds);
            return actions;
        }
        if (this.isDraftFolder()) {
            actions.addAll(commonActionIds);
            return actions;
        }
        this.addFolderActions(actions);
        return actions;
    }

    /**
     * Must run before any other method. The order matters: searchQuery is set before isLocalOnly
     * reads it, folderLiveData before observeFolder uses it, and uiState before the first folder
     * emission writes to it. Calling it again swaps the observers rather than adding more.
     */
    void init(FolderId folderId, MessageFilter filter, CategoryFilter category, String searchQuery, boolean showThreads) {
        this.showThreads = showThreads;
        this.folderId = folderId;
        this.messageFilter = filter;
        this.categoryFilter = category;
        this.folderLiveData = this.folderRepository.observeFolder(folderId.getFolderKey());
        this.searchQuery = searchQuery;
        this.useLocalStore = this.isLocalOnly();
        this.syncCursor = null;
        this.filterPinned = new MutableLiveData<>(filter == MessageFilter.PINNED);
        this.uiState = new MutableLiveData<>();
        this.observeMailSettings(folderId.getAccountId().userId());
        this.loadFolderConfigAsync();
        // Choice order: search source, then the local source when local-only and the type is not
        // ALL, then the category source for a primary inbox with categories on, then the plain
        // folder source.
        Function0<PagingSource<Integer, OutgoingMessage>> factory = searchQuery != null
                ? this.messageRepository.searchPagingSource(folderId.getFolderKey())
                : this.useLocalStore && folderId.getType() != Folder.Type.ALL
                        ? this.messageRepository.localPagingSource(folderId.getFolderKey(), filter)
                        : this.isCategoryFilterAvailable()
                                ? this.messageRepository.categoryPagingSource(folderId.getFolderKey(), filter, category)
                                : this.messageRepository.pagingSource(folderId.getFolderKey(), filter);
        // Thread mode pages the folder's attachments instead, and skips the junk lookup and the
        // pinned-filter flag.
        if (this.showThreads) {
            this.threadMessageList = this.createThreadPager(this.attachmentRepository.getFolderAttachments(folderId.getFolderKey()));
        } else {
            this.messageList = this.createMessagePager(factory);
            this.loadJunkStatusAsync();
            this.updatePinnedFilter();
        }
        this.cancelSync();
        this.observeFolder();
        this.syncTagsIfNeeded(folderId.getAccountId().userId());
    }

    boolean isUserFolder() {
        return this.folderId.getType() == Folder.Type.USER;
    }

    /**
     * Key 0 holds the item matching the first id and key 1 the second; when both ids match the
     * same item it is stored under both, and an id not loaded leaves its key absent.
     */
    HashMap<Integer, MessageSummaryUIItem> mapUiItems(List<MessageBase> items, long firstSelectedId, long secondSelectedId) {
        HashMap<Integer, MessageSummaryUIItem> uiItemsHashMap = new HashMap<>();
        if (items != null) {
            for (MessageBase item : items) {
                if (item instanceof MessageSummaryUIItem) {
                    MessageSummaryUIItem uiItem = (MessageSummaryUIItem) item;
                    if (uiItem.getId() == firstSelectedId) {
                        uiItemsHashMap.put(0, uiItem);
                    }
                    if (uiItem.getId() == secondSelectedId) {
                        uiItemsHashMap.put(1, uiItem);
                    }
                }
            }
        }
        return uiItemsHashMap;
    }

    PagingData<MessageBase> addFooter(PagingData<MessageBase> pagingData) {
        // Unlike the other transforms, the footer step runs on the main executor.
        return PagingDataTransforms.insertSeparators(pagingData, TerminalSeparatorType.SOURCE_COMPLETE,
                this.appExecutors.getMainExecutor(), (before, after) -> this.createFooter(before, after));
    }

    /**
     * Selecting adds an id once; deselecting removes it and is tracked even when it was not
     * selected.
     */
    void selectItem(final MessageSummaryUIItem mailMessage, boolean selected) {
        if (mailMessage != null) {
            long id = mailMessage.getId();
            if (selected) {
                if (!selectedMessageIds.contains(id)) {
                    selectedMessageIds.add(Long.valueOf(id));
                    this.trackOperation(MessageSummaryOperations.SELECT_MESSAGE);
                }
                return;
            }
            selectedMessageIds.remove(Long.valueOf(id));
            this.trackOperation(MessageSummaryOperations.UN_SELECT_MESSAGE);
        }
    }

    /**
     * The live list is passed and copied inside deleteMessagesAsyncInternal before the thread hop.
     */
    void deleteSelected() {
        this.deleteMessagesAsyncInternal(this.selectedMessageIds, result -> deleteMessages(result));
    }

    String resolvePreview(OutgoingMessage msg) {
        String preview = msg.getPreview();
        if (preview != null && (this.isLocalOutbox() || this.isDraftFolder())
                && containsObjectReplacement(preview)) {
            preview = preview.replace("\ufffc", "");
        }
        AccountId id = this.folderId.getAccountId();
        if (!id.isDefault()) {
            AccountSettings account = this.accountRepository.getAccountSettings(id.getUserId());
            if (!Protocol.POP.getValue().equalsIgnoreCase(account.getProtocol())) {
                return "no_preview_data";
            }
        }
        return preview;
    }

    boolean isFeatureOn() {
        return this.featureFlags.shouldShowRating();
    }

    void flagSelected(List<MessageBase> messageItems) {
        this.setFlaggedAsync(this.selectedMessageIds, this.shouldFlag(messageItems),
                (result) -> this.flagMessages(result));
    }

    public void viewAttachment(final Attachment attachment) {
        this.attachmentActions.downloadAttachments(Collections.singletonList(attachment), result -> this.onViewAttachmentResult(attachment, result));
    }

    /**
     * Needs both a downloaded file and a known local path.
     */
    public boolean isAttachmentAvailable(Attachment attachment) {
        UrlStatus status = this.getUrlStatus(attachment);
        return status.isEnabled() && status.getLabel() != null;
    }

    void pinSelected(List<MessageBase> messageItems) {
        this.setPinnedAsync(this.selectedMessageIds, this.shouldPin(messageItems),
                (result) -> this.pinAllMessages(result));
    }

    /**
     * Each call starts a fresh LiveData so a new screen never sees an earlier result. The previous
     * email is unhooked, and each emission of the new one is handled on the IO executor by
     * onEmailLoaded.
     */
    public LiveData<Boolean> downloadMessage(long messageId) {
        this.downloadState = new MutableLiveData<>();
        if (this.observedEmail != null) {
            this.observedEmail.removeObserver(this.emailObserver);
        }
        this.observedEmail = this.messageRepository.observeEmail(messageId);
        this.observedEmail.observeForever(this.emailObserver);
        return this.downloadState;
    }

    @Override
    protected void onCleared() {
        // observeForever keeps these observers, and the view model they capture, reachable from
        // the repositories until removed here.
        if (this.observedFolder != null) {
            this.observedFolder.removeObserver(this.folderObserver);
        }
        if (this.mailSettingsLiveData != null) {
            this.mailSettingsLiveData.removeObserver(this.mailSettingsObserver);
        }
        if (this.observedEmail != null) {
            this.observedEmail.removeObserver(this.emailObserver);
        }
        super.onCleared();
    }

    LiveData<PagingData<MessageBase>> getMessageListLiveData() {
        return this.messageList;
    }

    boolean isShowingThreads() {
        return this.showThreads;
    }

    /**
     * Marks every message of the folder read through the same path as toggleSeen; the ids are read
     * on the IO executor.
     */
    void markAllRead() {
        // The folder's ids are read inside the IO task, not on the calling thread.
        this.appExecutors.getIoExecutor().execute(() -> this.setSeen(ImmutableList.copyOf(
                this.messageRepository.getFolderMessageIds(this.folderId.getFolderKey())), true,
                (result) -> this.markReadMessages(result)));
    }

    /**
     * Marks read when shouldMarkRead says so, otherwise unread; each path reports under its own
     * operation.
     */
    void toggleSeen(List<MessageBase> messageItems) {
        if (this.shouldMarkRead(messageItems)) {
            this.setSeenAsync(this.selectedMessageIds, true,
                    (result) -> this.markReadMessages(result));
            return;
        }
        this.setSeenAsync(this.selectedMessageIds, false,
                (result) -> this.markUnreadMessages(result));
    }

    /**
     * Like downloadMessage, returns a new LiveData; the content is fetched once rather than
     * observed.
     */
    public LiveData<Boolean> downloadContentAsync(long messageId) {
        this.downloadState = new MutableLiveData<>();
        this.appExecutors.getIoExecutor().execute(() -> downloadMessageContent(messageId));
        return this.downloadState;
    }

    LiveData<PagingData<MessageBase>> getTagMessageList() {
        return this.tagSearchMessageList;
    }

    /**
     * Needs the widget setting for the user and the INBOX folder type.
     */
    boolean isWidgetSyncAvailable() {
        return this.settingsRepository.isWidgetEnabled(this.folderId.getAccountId().userId()) && this.isInboxFolder();
    }

    public void exportAttachment(final Attachment attachment) {
        this.attachmentActions.downloadAttachments(Collections.singletonList(attachment), result -> this.onExportAttachmentResult(attachment, result));
    }

    void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * The local outbox passes false and every other folder passes isTrashFolder; both report
     * EMPTY_FOLDER. A forced full sync always follows.
     */
    void refreshFolder() {
        if (this.isLocalOutbox()) {
            this.messageActions.emptyFolder(this.folderId, result -> this.emptyFolderAction(result), false);
        } else {
            this.messageActions.emptyFolder(this.folderId, result -> this.emptyFolderAction2(result), this.isTrashFolder());
        }
        syncFolderIndicator(true);
    }

    String getNoNetworkString() {
        return this.resources.getString(StringRes.errorNoNetwork);
    }

    boolean isDraftFolder() {
        return this.folderId.getType() == Folder.Type.DRAFT;
    }

    void setRefreshing(boolean refreshing) {
        // postValue works from any thread; several posts before the main thread runs deliver only
        // the last value.
        this.refreshing.postValue(refreshing);
    }

    /**
     * A downloaded attachment opens only when a viewer, a path and a content type are all present,
     * and otherwise nothing happens; one not yet downloaded is downloaded and reported as an
     * export.
     */
    public void openAttachment(AttachmentDownloader viewer, final Attachment attachment) {
        UrlStatus status = this.getUrlStatus(attachment);
        if (status.isEnabled()) {
            String path = status.getLabel();
            String contentType = attachment.getContentType();
            if (viewer != null && path != null && contentType != null) {
                viewer.open(attachment, status);
            }
            return;
        }
        this.exportAttachment(attachment);
    }

    String getRetryString() {
        return this.resources.getString(StringRes.errorOffline);
    }

    boolean isIdle() {
        // Idle means a non-standard folder with no search and no refresh running.
        return !this.isStandardFolder && !this.isSearchMode() && !this.isRefreshing;
    }

    public void syncTaggedMessageAsync(long messageId) {
        this.appExecutors.getIoExecutor().execute(() -> syncTaggedMessage(messageId));
    }

    String getEmptyHint() {
        return this.resources.getString(StringRes.emptyHint);
    }

    boolean canSearch(boolean isOutbox) {
        // A filter always allows search; otherwise neither the caller's outbox flag nor the local
        // outbox nor an active search may be set.
        return this.messageFilter != null
                || !isOutbox && !this.isLocalOutbox() && !this.isSearchMode();
    }

    /**
     * DRAFT is checked before direction, so drafts never get the outgoing set. Example: SENT and
     * LOCAL_DRAFT get the outgoing options with extras, while INBOX gets the incoming ones.
     */
    ImmutableSet<displayOptions> getDisplayOptions() {
        Folder.Type type = this.getFolderType();
        if (this.isDraftFolder()) {
            return draftOptions;
        }
        if (type == Folder.Type.LOCAL_OUTBOX) {
            return localOutboxOptions;
        }
        if (this.getFolderDirection() == MessageSummaryUIItem.FolderDirection.OUT) {
            return this.getOutboxDisplayOptions();
        }
        return this.getInboxDisplayOptions();
    }

    /**
     * Only the change from no last sync time (lastMessageSync) to one counts. Later syncs do not trigger a
     * sync.
     */
    boolean isFolderChanged(Folder previous, Folder current) {
        // current must not be null; previous null means the first emission, which this method
        // never counts.
        return previous != null && previous.getLastSynced() == null && current.getLastSynced() != null;
    }

    boolean shouldShowHighlights() {
        // A null sync status counts as off, so separators stay hidden until the user-info sync
        // reports.
        return this.isSeparatorEnabled()
                && this.prefetchEnabled
                && this.networkState.isNetworkConnected()
                && this.isPrimaryAccount()
                && this.getSyncStatus().getValue() != null
                && this.getSyncStatus().getValue();
    }

    /**
     * The local outbox gets only the send action, DRAFT gets none, and every other folder gets the
     * default set.
     */
    Set<Integer> getActionIdsSet() {
        Set<Integer> actionIds = new HashSet<>();
        if (isLocalOutbox()) {
            actionIds.add(outboxActionId);
            return actionIds;
        }
        if (isDraftFolder()) {
            return actionIds;
        }
        this.addDefaultActions(actionIds);
        return actionIds;
    }

    /**
     * Looks only at the first selected id and only among loaded items.
     */
    boolean isSingleFlagged(List<MessageBase> messages) {
        MessageSummaryUIItem item = this.findSelectedItem(messages);
        return item != null && item.isFlagged();
    }

    void moveToFolder(FolderId targetFolder) {
        this.messageActions.moveFolder(this.folderId, targetFolder, result2 -> {
            this.moveFolder(result2);
        });
    }

    /**
     * Shows the indicator only for a filtered list that has not yet received its first folder
     * state.
     */
    void updateRefreshingState() {
        this.setRefreshing(this.messageFilter != null && this.uiState.getValue() == null);
    }

    public Object getAdInfo() {
        ConfigContainer config = this.configProvider.load();
        if (config != null) {
            return config.adInfo();
        }
        return null;
    }

    String getSelectedCountText() {
        // The plural form follows the selection size.
        return this.resources.getQuantityString(PluralStrings.selectedCount, this.selectedMessageIds.size());
    }

    boolean isSinglePinned(List<MessageBase> messages) {
        MessageSummaryUIItem item = this.findSelectedItem(messages);
        return item != null && item.isPinned();
    }

    boolean isCategoryFilterAvailable() {
        // Needs the user's category setting, the primary account and the INBOX folder type.
        return this.isCategoryFilterEnabled() && this.isPrimaryAccount() && this.isInboxFolder();
    }

    // Positions at which separators are inserted: every interval items, starting at start, up to limit.
    ArrayList<Integer> getSeparatorPositions(int count, int limit, int interval, int start) {
        if (count > 0 && limit > 0 && interval > 0) {
            ArrayList<Integer> positions = new ArrayList<>();
            // Offset 0 shifts the first position to one interval, since the header from
            // createSeparator already covers the top.
            if (start == 0) {
                start = interval;
            }
            for (; start < limit; start += interval) {
                // Example: count 3, interval 10, offset 5 gives limit 35 and positions 5, 15, 25;
                // offset 0 gives limit 30 and positions 10, 20.
                if (positions.size() <= count) {
                    positions.add(start);
                }
            }
            return positions;
        }
        return null;
    }

    /**
     * Same precedence as getFlagActionTitle, for the pin state.
     */
    int getPinActionTitle(List<MessageBase> messageItems) {
        if (!this.isSingleSelection() && !this.areAllPinned(this.filterSelectedItems(messageItems))
                || !this.isSinglePinned(messageItems)) {
            return StringRes.actionPinTitle;
        }
        return StringRes.actionUnpinTitle;
    }

    boolean isSingleSeen(List<MessageBase> messages) {
        MessageSummaryUIItem item = this.findSelectedItem(messages);
        return item != null && item.isSeen();
    }

    /**
     * Built fresh on each call from the uid, the downloaded check and the local path.
     */
    public UrlStatus getUrlStatus(Attachment attachment) {
        return new UrlStatus(attachment.getUid(), this.attachmentRepository.hasDownloadedContent(attachment),
                this.attachmentRepository.getLocalPath(attachment));
    }

    void moveSelected(long targetFolderId) {
        this.moveMessagesWithFolder(this.selectedMessageIds, targetFolderId, result -> this.onMoveMessages(result));
    }

    public void loadTagFilterAsync() {
        this.appExecutors.getIoExecutor().execute(() -> loadTagFilterState());
    }

    /**
     * Formats the counterpart from resolveFromAddress, or returns an empty string when there is
     * none.
     */
    String resolveFromAddressOf(Address sender, List<Address> recipients) {
        Address from = this.resolveFromAddress(sender, recipients);
        if (from != null) {
            return this.addressHelper.formatAddress(this.folderId.getAccountId().userId(), from);
        }
        return "";
    }

    /**
     * Decided from the loaded folder's path, not folderId; before the first emission this is
     * false.
     */
    boolean isInTrash() {
        Folder folder = this.folderLiveData.getValue();
        return folder != null && this.folderHelper.isTrashPath(folder.getPath());
    }

    /**
     * In the JUNK folder the selection goes to the inbox; anywhere else it goes to junk.
     */
    void markSpamOrNotSpam() {
        if (this.isJunkFolder()) {
            this.markNotSpamAsync(result -> {
                this.markNotSpam(result);
            });
            return;
        }
        this.markSpamAsync(result -> {
            this.markSpam(result);
        });
    }

    LiveData<PagingData<MessageBase>> getThreadMessageList() {
        return this.threadMessageList;
    }

    /**
     * Same precedence as getFlagActionTitle, for the read state.
     */
    int getReadActionTitle(List<MessageBase> messageItems) {
        if (!this.isSingleSelection() && !this.areAllSeen(this.filterSelectedItems(messageItems))
                || !this.isSingleSeen(messageItems)) {
            return StringRes.actionMarkRead;
        }
        return StringRes.actionMarkUnread;
    }

    /**
     * Objects.equals copes with a null id.
     */
    boolean isCurrentMessage(Long messageId) {
        return Objects.equals(messageId, this.selectedMessageId);
    }

    void markSpamAsync(ResultCallback callback) {
        ImmutableList<Long> ids = ImmutableList.copyOf(this.selectedMessageIds);
        this.appExecutors.getIoExecutor().execute(() -> moveMessagesToSpam(ids, callback));
    }

    /**
     * Called on the background executor by the pager's mediator and from onFolderUpdated. A search
     * gets a full sync reported as SEARCH; a folder gets a full sync with no callback, forced only
     * for DRAFT.
     */
    void syncOnRefresh() {
        this.startRefreshing();
        if (this.isSearchMode()) {
            this.syncFolderFull();
            return;
        }
        this.syncFolderIndicator(this.isDraftFolder());
    }

    /**
     * Keeps the account's label names that appear in the message's tags, in label order. Example:
     * labels A, B, C with tags C, A, X give A, C; X is dropped. Null tags or no labels give an
     * empty list.
     */
    ImmutableList<String> resolveBimi(OutgoingMessage msg) {
        List<String> messageTags = msg.getTags();
        List<Label> labels = this.tagRepository.getTags(this.folderId.getAccountId().userId());
        if (messageTags != null && labels != null && !labels.isEmpty()) {
            return ImmutableList.copyOf(labels.stream().map(Label::getName).collect(Collectors.toList()).stream()
                    .filter(name -> messageTags.contains(name)).collect(Collectors.toList()));
        }
        return ImmutableList.of();
    }

    /**
     * With exactly one right swipe action on, that action's id is returned; otherwise 0.
     */
    int getRightSwipeAction() {
        if (this.hasSingleSelection(this.getRightSwipeFlags())) {
            return this.getPrimaryActionIdFromMap(this.getRightSwipeFlags());
        }
        return 0;
    }

    boolean isInboxFolder() {
        return this.folderId.getType() == Folder.Type.INBOX;
    }

    void moveSelectedToCategory(NamedValueItem category) {
        this.moveToCategoryAsync(this.selectedMessageIds, category, result -> this.moveToCategory(result));
    }

    /**
     * Returns null, not an empty list, when the flags do not qualify or there are no locations.
     */
    ImmutableList<String> getBimiLocations(OutgoingMessage msg) {
        if (this.imageLoader.isBimi(msg.getFlags())) {
            ImmutableList<String> locations = msg.getBimiLocations();
            if (locations != null && locations.size() != 0) {
                return locations;
            }
        }
        return null;
    }

    int getRightSwipeColor() {
        if (this.getRightSwipeAction() == ViewIds.swipeAlternate) {
            return ColorResources.swipeAlternateColor;
        }
        return ColorResources.swipeDefaultColor;
    }

    boolean isInboxOrSubfolder() {
        // Safe before init: a null folderId gives false.
        FolderId id = this.folderId;
        return id != null && (id.getType() == Folder.Type.INBOX || this.isInboxSubfolder());
    }

    void onEditClose() {
        this.trackOperation(MessageSummaryOperations.MESSAGE_LIST_EDIT_CLOSE);
    }

    public void resetNotifications() {
        this.messageRepository.resetNotifications(this.folderId.getAccountId().serviceId());
    }

    Integer getCategoryLabel() {
        CategoryFilter filter = this.categoryFilter;
        // With no category filter the inbox category label is used.
        return filter != null ? categoryLabelIds.get(filter).intValue() : ViewIds.categoryInbox;
    }

    HashMap<Integer, Boolean> getRightSwipeFlags() {
        return this.filterByPermissions(this.settingsRepository.getSwipeRightActions());
    }

    /**
     * Only non-ALL folders outside search can be edited.
     */
    boolean isFolderEditable() {
        return !this.isSyncedLocally() && !this.isSearchMode();
    }

    void onEditOpen() {
        this.trackOperation(MessageSummaryOperations.MESSAGE_LIST_EDIT_OPEN);
    }

    /**
     * A sync starts when the folder first gains a last sync time. It also starts on the first update
     * if the folder already has one or is a user folder. currentFolder is updated afterwards
     * so the next call compares against this one.
     */
    void onFolderUpdated(Folder folder) {
        this.updateStandardFolder(folder);
        // Example: the previous folder had no last sync time and this one has one, so a sync
        // starts. On the first emission, a folder that already has a sync time or is a USER folder
        // also starts one. A null folder never syncs, but it still marks the folder non-standard.
        if (folder != null && (this.isFolderChanged(this.currentFolder, folder) || this.currentFolder == null
                && (folder.getLastSynced() != null || folder.getType() == Folder.Type.USER))) {
            this.syncOnRefresh();
        }
        this.currentFolder = folder;
    }

    /**
     * Three fixed categories are built. With no category filter the one matching the inbox
     * category is removed; otherwise the current category is removed. Example: while viewing the
     * second category, the first and third remain.
     */
    public List<NamedValueItem> getCategories() {
        ArrayList<NamedValueItem> list = new ArrayList<>();
        list.add(new NamedValueItem(this.resources.getString(StringRes.categoryFirstName), this.resources.getString(StringRes.categoryFirstValue)));
        list.add(new NamedValueItem(this.resources.getString(StringRes.categorySecondName), this.resources.getString(StringRes.categorySecondValue)));
        list.add(new NamedValueItem(this.resources.getString(StringRes.categoryThirdName), this.resources.getString(StringRes.categoryThirdValue)));
        if (this.categoryFilter == null && CategoryFilter.INBOX.getCategory() != null) {
            list.removeIf(item -> item != null && item.getLabel() != null
                    && item.getLabel().equals(CategoryFilter.INBOX.getCategory()));
            return list;
        }
        list.removeIf(item -> this.isCategoryMatch(item));
        return list;
    }

    List<Long> getSelectedMessageIds() {
        // The live list is returned, so callers see later selection changes and can change it
        // themselves.
        return this.selectedMessageIds;
    }

    void onAttachmentPreview() {
        this.trackOperation(MessageSummaryOperations.ATTACHMENT_VIEW_PREVIEW);
    }

    public void onEmailChanged(Email email) {
        // Emissions arrive on the main thread; the repository work moves to the IO executor.
        this.appExecutors.getIoExecutor().execute(() -> onEmailLoaded(email));
    }

    String getErrorMessage() {
        // Offline wins over not-found, which wins over the generic download error.
        if (!this.networkState.isNetworkConnected()) {
            return this.resources.getString(StringRes.errorOffline);
        }
        if (this.messageNotFound) {
            return this.resources.getString(StringRes.errorMessageNotFound);
        }
        return this.resources.getString(StringRes.errorDownloadFailed);
    }

    boolean isSyncedLocally() {
        // ALL-type folders count as synced locally and disable pinning, editing and subfolders.
        return this.folderId.getType() == Folder.Type.ALL;
    }

    void onFilterCategories() {
        this.trackOperation(MessageSummaryOperations.FILTER_CATEGORIES_LIST);
    }

    /**
     * The list registers its load-more listener on its first layout or scroll, after Paging's first
     * APPEND, which it sends only once per load of the stored messages; so the next page is synced
     * whether or not a listener is registered yet, and only the listener's call waits for one.
     */
    void loadMoreMessages() {
        LoadMoreListener listener = this.loadMoreListener;
        if (listener != null) {
            listener.onLoadMore();
        }
        this.trackOperation(MessageSummaryOperations.LOAD_MORE);
        // Extra-page sync without force; its failures are reported quietly by notifySyncError when
        // no filter is set.
        this.syncFolderWithType(MessageRepository.SyncType.EXTRA, false, result -> this.onLoadMoreResult(result));
    }

    Folder getCurrentFolder() {
        return this.folderLiveData.getValue();
    }

    /**
     * Falls back to the no-sender string for a null item or an empty name.
     */
    String getSenderName(MessageSummaryUIItem item) {
        if (item != null) {
            String name = item.getFrom();
            if (name != null && !name.isEmpty()) {
                return name;
            }
        }
        return this.resources.getString(StringRes.noSender);
    }

    boolean isMaxDepth(Folder folder) {
        if (folder != null) {
            FolderNameResolver helper = this.folderHelper;
            // Example: a relative path five levels deep blocks a new subfolder, while four levels
            // still allows one.
            if (helper.pathDepth(helper.getRelativePath(folder)) >= 5) {
                return true;
            }
        }
        return false;
    }

    void onSearchClear() {
        this.trackOperation(MessageSummaryOperations.SEARCH_CLEAR);
    }

    String resolveTag(String tag, String selectionTag, boolean hasSelection) {
        // Example: tag work with selection home and no match gives work; when tag equals the
        // selection or the selection is present, the selection is returned.
        if (!tag.equals(selectionTag) && !hasSelection) {
            return tag;
        }
        return selectionTag;
    }

    boolean isSeparatorEnabled() {
        // Separators need the resource switch, the INBOX type and no filter.
        return this.resources.getBoolean(BoolRes.separatorsEnabled)
                && this.folderId.getType() == Folder.Type.INBOX
                && this.messageFilter == null;
    }

    void onForward() {
        this.trackOperation(MessageSummaryOperations.FORWARD_MESSAGE);
    }

    void pullToRefresh() {
        // A forced full sync; in search mode performSync runs the search instead.
        this.syncFolderWithType(MessageRepository.SyncType.FULL, true, result -> this.onPullToRefresh(result));
    }

    List<String> getAddresses(List<MessageBase> messages) {
        // Outgoing and incoming rows contribute different fields; the result keeps first-seen
        // order and has no duplicates.
        ArrayList<String> addresses = new ArrayList<>();
        if (messages != null) {
            for (MessageBase message : messages) {
                if (message instanceof MessageSummaryUIItem) {
                    this.addItemAddress(addresses, (MessageSummaryUIItem) message);
                }
            }
        }
        return addresses;
    }

    int getPrimaryActionIdFromMap(HashMap<Integer, Boolean> flags) {
        // Takes the first true entry in HashMap iteration order; an empty result throws, so
        // callers check hasSingleSelection first.
        return flags.entrySet().stream().filter(entry -> entry.getValue())
                .collect(Collectors.toList()).get(0).getKey();
    }

    boolean canCreateSubfolder(Folder folder) {
        // A null drop-target flag counts as false.
        return this.isPrimaryAccount() && folder != null && folder.getFolderDropTarget() != null && folder.getFolderDropTarget();
    }

    void onViewDetails() {
        this.trackOperation(MessageSummaryOperations.VIEW_MESSAGE_DETAILS);
    }

    int getEmptyIcon() {
        // width holds the empty-state drawable id here.
        return this.getItemConfig(this.folderId.getType()).width();
    }

    String getSpamCountText() {
        // The wording flips to not-spam in the junk folder, sized by the selection count.
        if (this.isJunkFolder()) {
            return this.resources.getQuantityString(PluralStrings.notSpamCount, this.selectedMessageIds.size());
        }
        return this.resources.getQuantityString(PluralStrings.spamCount, this.selectedMessageIds.size());
    }

    boolean canAddSubfolder() {
        // Needs the folder outside trash, under the depth limit, not of type ALL, and accepting
        // new folders.
        Folder folder = this.folderLiveData.getValue();
        return !this.isInTrash() && !this.isMaxDepth(folder) && !this.isSyncedLocally() && this.canCreateSubfolder(folder);
    }

    void onReplyAll() {
        this.trackOperation(MessageSummaryOperations.REPLY_ALL_MESSAGE);
    }

    int getSpamActionTitle() {
        // Matches markSpamOrNotSpam: in junk the action is not-spam.
        if (this.isJunkFolder()) {
            return StringRes.actionNotSpam;
        }
        return StringRes.actionSpamTitle;
    }

    void onReply() {
        this.trackOperation(MessageSummaryOperations.REPLY_MESSAGE);
    }

    int getEmptyText() {
        // height holds the empty-state string id here.
        return this.getItemConfig(this.folderId.getType()).height();
    }

    String getSubjectText(OutgoingMessage msg) {
        // An empty or null subject shows the no-subject string.
        String subject = msg.getSubject();
        if (subject != null && !subject.isEmpty()) {
            return subject;
        }
        return this.resources.getString(StringRes.noSubject);
    }

    void onFilterMessageList() {
        this.trackOperation(MessageSummaryOperations.FILTER_MESSAGE_LIST);
    }

    void syncAfterChange() {
        // Pushes queued local changes with no callback; every flag, seen, pin, move and delete
        // path calls it after its store write.
        this.syncToServerAsyncInternal(null);
    }

    int getAttachmentIconRes(String fileName) {
        NameIndexResolver resolver = new MimeTypeIcons(this.contactRepository);
        int defaultIcon = Drawable2.attachmentGeneric;
        // A null name gives the generic icon; otherwise the file name's category picks the icon.
        if (fileName != null) {
            return resolver.resolveIndex(this.contactRepository.getCategory(fileName));
        }
        return defaultIcon;
    }

    public ArrayList<String> getRecentSearches() {
        return this.settingsRepository.getRecentSearches();
    }

    void onAttachmentView() {
        this.trackOperation(MessageSummaryOperations.ATTACHMENT_VIEW);
    }
}
