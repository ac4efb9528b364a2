/*
 * Drives a pageable cloud storage listing. initialize stores owner, query, filter and account,
 * then selects storage on a background thread. That step either loads the given account or
 * searches for a personal cloud account, and loadStorage swaps in the sync job's paging stream,
 * state and actions. Storage items are mapped into CloudListUiItem values for display, and the
 * user can select items and attach them as files or links. An attachment can also be saved to the
 * cloud after checking quota. Outcomes reach observers through postResult with numeric codes:
 * 1001/1002 for selection, 1003 for attach, 1005 for save, 1006 for quota and 1007 for an expired
 * token.
 */
package com.minonia.messaging.whitelabelmail.ui.cloud;

import android.app.Application;
import android.content.res.Resources;

import androidx.lifecycle.LiveData;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingDataTransforms;
import androidx.paging.PagingLiveData;
import androidx.paging.PagingSource;

import app.concurrency.BoolRes;
import app.concurrency.Drawable2;
import app.concurrency.ExecutorProvider;
import app.concurrency.StringRes;
import app.attachments.FileSizeFormatter;
import app.messaging.NameIndexResolver;
import app.log.LogDispatcher;
import app.message.list.Result2;
import app.repository.Resource;
import app.repository.StorageRepository;
import app.repository.SyncJob;

import account.preferences.AccountPreferences;

import com.minonia.messaging.whitelabelmail.entity.Attachment;
import com.minonia.messaging.whitelabelmail.entity.StorageAccount2;
import com.minonia.messaging.whitelabelmail.entity.StorageFile;
import com.minonia.messaging.whitelabelmail.entity.StorageFolder;
import com.minonia.messaging.whitelabelmail.entity.StorageItem2;
import com.minonia.messaging.whitelabelmail.entity.StorageQuota2;
import com.minonia.messaging.whitelabelmail.entity.StorageTypeFilter;
import com.minonia.messaging.whitelabelmail.repository.CloudListFilter;
import com.minonia.messaging.whitelabelmail.repository.RepositoryException;
import com.minonia.messaging.whitelabelmail.repository.Status;
import com.minonia.messaging.whitelabelmail.ui.common.BaseViewModel;
import com.minonia.messaging.whitelabelmail.ui.messages.ImageSize;
import com.minonia.dradavel.NetworkUnavailableException;
import com.minonia.dradavel.DradavelError;
import com.minonia.dradavel.DradavelErrorData;
import com.minonia.dradavel.DradavelErrorException;
import com.minonia.dradavel.DradavelErrorMessage;

import formatting.AddressFormatter;

import kotlin.jvm.functions.Function0;

import media.MediaFile;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

public class CloudListViewModel extends BaseViewModel {

    /**
     * Prefix for the quota log lines in fetchQuota and startCloudSave.
     */
    private static String fetchQuotaLogPrefix = "fetchQuotaMessage ";

    /**
     * Each empty-state image pairs a filter-specific drawable with the shared EMPTY_CLOUD_LIST
     * string; getIconForFilter chooses among them.
     */
    private static final ImageSize defaultIcon =
            ImageSize.newBuilder().setWidth(Drawable2.EMPTY_ALL)
                    .setHeight(StringRes.EMPTY_CLOUD_LIST)
                    .build();
    private static final ImageSize fileIcon =
            ImageSize.newBuilder().setWidth(Drawable2.EMPTY_FILES)
                    .setHeight(StringRes.EMPTY_CLOUD_LIST)
                    .build();

    private static final ImageSize folderIcon =
            ImageSize.newBuilder().setWidth(Drawable2.EMPTY_FOLDERS)
                    .setHeight(StringRes.EMPTY_CLOUD_LIST)
                    .build();

    /**
     * Only ALL, FILE and FOLDER map to an analytics operation; onFilterSelected ignores any other
     * filter.
     */
    private static EnumMap<StorageTypeFilter, CloudListOperations> operationsByFilter =
            new EnumMap<>(StorageTypeFilter.class);
    static {
        operationsByFilter.put(StorageTypeFilter.ALL, CloudListOperations.FILTER_ALL);
        operationsByFilter.put(StorageTypeFilter.FILE, CloudListOperations.FILTER_FILES);
        operationsByFilter.put(StorageTypeFilter.FOLDER, CloudListOperations.FILTER_FOLDERS);
    }

    private final StorageRepository repository;

    private final NameIndexResolver iconMapper;

    private final MediaFile contentTypeResolver;
    private final AccountPreferences quotaSource;
    private final Resources resources;

    /**
     * Cloud account currently shown. It is set by initialize and again by loadStorage, and read by
     * getThumbnail, fetchQuota and saveAttachment.
     */
    private String accountId;

    private final CloudListAnalytics eventHandler;

    private long ownerId;

    /**
     * Passed to the next sync job and cleared after each attach.
     */
    private String queryText;

    /**
     * Must be non-null for loadStorage to build a sync job.
     */
    private StorageTypeFilter typeFilter;

    private boolean isSaveToCloudFlow;

    /**
     * Shared with callers through getSelectedItems, which returns this same list rather than a
     * copy.
     */
    private List<CloudListUiItem> selectedItems;

    /**
     * Stays null until getQuotaMessage sees both total and allowed; isWithinQuota then reports
     * false unless the unlimited flag is set.
     */
    private Long availableQuota;

    // Placeholders until a storage account has been loaded.
    private LiveData<PagingData<CloudListUiItem>> pagedItems = new LiveData<PagingData<CloudListUiItem>>() {};

    /**
     * The getters return whichever LiveData is current at call time. A caller that reads before
     * loadStorage runs receives these placeholders, not the sync job's streams.
     */
    private LiveData<Resource> loadState = new LiveData<Resource>() {};

    private LiveData<Resource> refreshState = new LiveData<Resource>() {};

    private Runnable retryAction = () -> {};

    /**
     * No-op until loadStorage installs the sync job's cancel action, so finishSaveFlow does
     * nothing extra before then.
     */
    private Runnable closeAction = () -> {};

    CloudListViewModel(
            Application application,
            LogDispatcher session,
            ExecutorProvider configuration,
            StorageRepository repository,
            NameIndexResolver iconMapper,
            Resources resources,
            MediaFile fileInfo,
            AccountPreferences quotaSource,
            CloudListAnalytics analyticsHandler) {
        super(application, session, configuration);
        this.repository = repository;
        this.iconMapper = iconMapper;
        this.contentTypeResolver = fileInfo;
        this.resources = resources;
        this.quotaSource = quotaSource;
        this.eventHandler = analyticsHandler;
        this.selectedItems = new ArrayList<>();
    }

    private LiveData<PagingData<CloudListUiItem>> createPagedLiveData(
            Function0<PagingSource<Integer, StorageItem2>> loader) {
        // Pages of 20 items, prefetching 20 ahead, with placeholders off and 60 loaded first. Each
        // page is mapped to UI items and cached in this view model's scope, so the stream survives
        // collector restarts.
        return PagingLiveData.cachedIn(
                map(
                        PagingLiveData.getLiveData(
                                new Pager<>(new PagingConfig(20, 20, false, 60),
                                        loader)),
                        this::mapPagingData),
                this);
    }

    private CloudListUiItem toFileItem(StorageFile file) {
        // Items accepted by isFolderType get a thumbnail and the MEDIA_FILE icon. All others get
        // an icon derived from the file name and no thumbnail.
        if(isFolderType(file.contentType())){
            return newFileItemBuilder(file).thumbnail(getThumbnail(file)).iconRes(Drawable2.MEDIA_FILE).build();
        }
        return newFileItemBuilder(file).iconRes(getIconId(file.getName())).build();
    }

    private int getIconId(String fileName) {
        int iconRes = Drawable2.GENERIC_FILE;
        // A null name falls back to GENERIC_FILE. Otherwise the icon comes from the media type
        // that contentTypeResolver derives from the name.
        if(fileName != null) {
            int index = iconMapper.resolveIndex(contentTypeResolver.getMediaType(fileName));
            return index;
        }
        return iconRes;
    }

    private CloudListUiItem.Builder newFileItemBuilder(StorageFile file) {
        return CloudListUiItem.newBuilder()
                .folder(false)
                .id(file.getId())
                .name(file.getName())
                .size(file.size())
                .contentType(file.contentType());
    }

    private CloudListUiItem toFolderItem(StorageFolder folder) {
        return CloudListUiItem.newBuilder()
                .folder(true)
                .id(folder.getId())
                .iconRes(Drawable2.FOLDER)
                .name(folder.getName())
                .size(0L)
                .build();
    }

    /**
     * Anything that is not a StorageFile is cast to StorageFolder, so any other StorageItem2
     * subtype throws ClassCastException.
     */
    CloudListUiItem toUiItem(StorageItem2 siren) {
        if (siren instanceof StorageFile) {
            return toFileItem((StorageFile) siren);
        } else {
            return toFolderItem((StorageFolder) siren);
        }
    }

    private String formatSize(Long size) {
        // A null size is formatted as 0.
        if(size != null){
            return FileSizeFormatter.formatFileSize(getApplication(), size);
        }
        return FileSizeFormatter.formatFileSize(getApplication(), 0L);
    }

    private Attachment getThumbnail(StorageFile file) {
        String fileId = file.getId();
        // Uses the view model's current account. A missing account, file id or thumbnail yields
        // null, and the item then shows no preview.
        if (accountId != null && fileId != null && file.thumbnail() != null) {

            return repository.createThumbnailAttachment(
                    accountId, fileId, file.thumbnail().getType());
        }
        return null;
    }

    private PagingData<CloudListUiItem> mapPagingData(PagingData<StorageItem2> data) {
        // Conversion runs on the background executor, not on the thread that delivers the page.
        return PagingDataTransforms.map(data, appExecutors.backgroundExecutor(), this::toUiItem);
    }

    private com.minonia.messaging.whitelabelmail.entity.Attachment buildSaveRequest(
            String accountId, CloudListUiItem uiItem, boolean asAttachment) {
        // Called for each item in attachItems, so an item without an id aborts the whole batch
        // before any result is posted.
        if (uiItem == null || uiItem.getId() == null) {
            throw new IllegalArgumentException("CloudListItem not available");
        }
        com.minonia.messaging.whitelabelmail.entity.Attachment attachment;
        // true produces a file attachment and false a link attachment, both built from the same
        // id, content type, name and size.
        if(asAttachment) {
            attachment =
                    repository.createFileAttachment(
                            accountId,
                            uiItem.getId(),
                            uiItem.getContentType(),
                            uiItem.getName(),
                            uiItem.getSize());

        } else {
            attachment =  repository.createLinkAttachment(
                    accountId,
                    uiItem.getId(),
                    uiItem.getContentType(),
                    uiItem.getName(),
                    uiItem.getSize());
        }
        return attachment;
    }

    private boolean isStorageType(Attachment attachment) {
        // Case-insensitive, so "storage" also matches.
        return attachment.getName() != null && attachment.getName().equalsIgnoreCase("Storage");
    }

    private boolean isQuotaEnabled() {
        // Reads the UNLIMITED_CLOUD_QUOTA flag. When true, isWithinQuota always passes and the
        // quota message shows usage only.
        return resources.getBoolean(BoolRes.UNLIMITED_CLOUD_QUOTA);
    }

    String getFileName(String url) {
        if (url == null) {
            return resources.getString(StringRes.DEFAULT_FILE_NAME);
        }
        // Keeps the text after the last slash: "a/b/c.pdf" gives "c.pdf". With no slash,
        // lastIndexOf returns -1 and the whole string is kept.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    private void fetchQuota() {
        try {
            // Reads the field once so one value is used for both the check and the lookup.
            String accountId = this.accountId;
            if(accountId != null) {
                String message = getQuotaMessage(accountId);
                // Code 1006 is posted even when the message is null. Failures are only logged, so
                // observers see no 1006 result for them.
                postResult(true, 1006, null, message);
            } else {
                log.logSevere("CloudListViewModel", fetchQuotaLogPrefix + " no account id associated ");
            }
        } catch (Exception e) {
            log.logSevere("CloudListViewModel", fetchQuotaLogPrefix + " exception " + e.getMessage());
        }
    }

    private boolean isTokenExpired(Exception ex) {
        // The error must be the direct cause of ex; handleLoadError wraps the load error in a new
        // Exception for exactly this reason. Any null link in the chain yields false.
        Throwable throwable = ex.getCause();
        if (throwable instanceof DradavelErrorException) {
            DradavelError dradavelError = ((DradavelErrorException) throwable).getError();
            if (dradavelError != null) {
                DradavelErrorData data = dradavelError.getData();
                if (data != null) {
                    DradavelErrorMessage wrapper = data.getMessage();
                    if (wrapper != null) {
                        String code = wrapper.getCode();
                        if ("storage.tokenExpired".equals(code)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private void saveAttachment(String accountId, Attachment attachment) {
        try {
            String cloudAccountId = this.accountId;
            // An upload needs a cloud account chosen first; without one, failure is posted with
            // the NO_CLOUD_ACCOUNT text.
            if(cloudAccountId == null) {
                postResult(false, 1005, null, resources.getString(StringRes.NO_CLOUD_ACCOUNT));
                return;
            }
            int successCode = 1005;
            StorageItem2 storageItem = repository
                    .uploadFile(ownerId, cloudAccountId, accountId, attachment);
            if (storageItem != null) {
                // Success and failure share code 1005; only the success flag and message tell them
                // apart.
                postResult(true, successCode, null,
                        String.format(resources.getString(StringRes.SAVED_TO_CLOUD),
                                AddressFormatter.format(storageItem.getName())));
            } else {
                postResult(false, 1005, null,
                        resources.getString(StringRes.SAVE_TO_CLOUD_FAILED));
            }
        } catch (Exception ex) {
            // Only a RepositoryException caused by NetworkUnavailableException gets the network
            // message. Every other exception reports a generic save failure.
            if (ex instanceof RepositoryException
                    && ex.getCause() instanceof NetworkUnavailableException) {
                log.logFiner("CloudListViewModel", "save Attachment failure due to network unavailability");
                postResult(false, 1005, null,
                        resources.getString(StringRes.NETWORK_UNAVAILABLE));
            } else {
                postResult(false, 1005, null,
                        resources.getString(StringRes.SAVE_TO_CLOUD_FAILED));
            }
        }
    }

    private void selectStorage(String accountId) {
        try {
            if (accountId != null) {
                loadStorage(accountId);
                // With a null filter, loadStorage has already posted a 1001 failure, so no success
                // is posted here.
                if (typeFilter != null) {
                    postResult(true, 1002, null, null);
                }
            } else {
                selectPersonalCloud();
            }
        } catch (Exception ex) {
            // This also covers exceptions from selectPersonalCloud, which are reported with code
            // 1002, not 1001.
            if (ex instanceof RepositoryException
                    && ex.getCause() instanceof NetworkUnavailableException) {
                postResult(false, 1002, null,
                        resources.getString(StringRes.NETWORK_UNAVAILABLE));
            } else {
                postResult(false, 1002, null,
                        resources.getString(StringRes.CLOUD_LOAD_FAILED));
            }
        }
    }

    private void attachItems(List<CloudListUiItem> uiItems, String accountId, boolean asAttachment) {
        List<Attachment> attachments = new ArrayList<>();
        for(CloudListUiItem uiItem : uiItems) {
            attachments.add(buildSaveRequest(accountId, uiItem, asAttachment));
        }
        // Runs only after every item converted, so a failure leaves the query text in place.
        clearQueryText();
        postResult(Result2.builder().success(true).code(1003)
                .payload(attachments).build());
    }

    private void dispatchOperation(CloudListOperations operation) {
        eventHandler.trackOperation(operation);
    }

    private void dispatchAttachMode(boolean asAttachment) {
        if(asAttachment){
            dispatchOperation(CloudListOperations.ATTACH_AS_FILE);
        } else {
            dispatchOperation(CloudListOperations.ATTACH_AS_LINK);
        }
    }

    private void selectPersonalCloud() {
        // Takes the first account whose type is "personalcloud" (case-insensitive) and whose id is
        // non-null. If the list is non-empty but none matches, nothing is posted.
        List<StorageAccount2> storageAccounts = repository.getStorageAccounts(ownerId);
        if (!storageAccounts.isEmpty()) {
            for (StorageAccount2 account : storageAccounts) {
                String accountType = account.getType();
                String cloudAccountId = account.getId();
                if (accountType != null && accountType.equalsIgnoreCase("personalcloud")
                        && cloudAccountId != null) {
                    loadStorage(cloudAccountId);
                    // The payload carries the chosen account id so observers learn which account
                    // was picked.
                    postResult(true, 1001,
                            cloudAccountId, null);
                    break;
                }
            }
        } else {
            postResult(false, 1001, null,
                    resources.getString(StringRes.NO_CLOUD_ACCOUNT));
        }
    }


    private void loadStorage(String accountId) {
        // Replaces all five streams and actions together from one sync job, so they always refer
        // to the same account, query and filter.
        if(accountId != null && typeFilter != null) {
            SyncJob streamLoader =
                    repository.createSyncJob(
                            ownerId, accountId, queryText, typeFilter);
            this.accountId = accountId;
            this.pagedItems = createPagedLiveData(streamLoader.getSource());
            this.loadState = streamLoader.getState();
            this.refreshState = streamLoader.getProgress();
            this.retryAction = streamLoader.getRetryAction();
            this.closeAction = streamLoader.getCancelAction();
        } else {
            postResult(false, 1001, null,
                    resources.getString(StringRes.NO_CLOUD_ACCOUNT));
        }
    }

    private void postResult(boolean success,Integer code, String responseId, String message) {
        postResult(Result2.builder().success(success).message(message)
                .code(code).payload(responseId).build());
    }

    private void selectStorageAsync(String accountId) {
        appExecutors
                .backgroundExecutor()
                .execute(() -> selectStorage(accountId));
    }

    private String formatPercent(long current, long max) {
        // Up to three decimals with no trailing zeros: 250 of 1000 gives "25", and 1 of 3 gives
        // "33.333".
        return new DecimalFormat("#.###").format((current / (double) max) * 100);
    }

    private void clearQueryText(){
        this.queryText = null;
    }

    /**
     * The fields must be set before the background task starts, because selectStorage and
     * loadStorage read them. A null accountId triggers the personal cloud search.
     */
    void initialize(
            long ownerId, String accountId, String queryText, StorageTypeFilter filterKey, boolean isSaveFlow) {
        this.ownerId = ownerId;
        this.queryText = queryText;
        this.typeFilter = filterKey;
        this.accountId = accountId;
        this.isSaveToCloudFlow = isSaveFlow;
        selectStorageAsync(accountId);
    }

    boolean handleLoadError(){
        // Returns true only for a FAILED load whose cause is not an expired token. For an expired
        // token it posts code 1007 and returns false, and for no state or other statuses it
        // returns false.
        if (loadState.getValue() != null) {
            if(loadState.getValue().getStatus() == Status.FAILED) {
                boolean isTokenExpired = isTokenExpired(new Exception(loadState.getValue().getError()));
                if(isTokenExpired) {
                    postResult(false, 1007, null,
                            resources.getString(StringRes.CLOUD_TOKEN_EXPIRED));
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    void clearSelection(){
        if(selectedItems != null) {
            selectedItems.clear();
        }
    }

    LiveData<PagingData<CloudListUiItem>> getPagedItems() {
        return pagedItems;
    }

    ImageSize getIconForFilter() {
        // A null filter or ALL gets the default empty-state image.
        return ((typeFilter == StorageTypeFilter.FOLDER) ? folderIcon :
                ((typeFilter == StorageTypeFilter.FILE) ? fileIcon : defaultIcon));
    }

    void closeCloudList() {
        dispatchOperation(CloudListOperations.CLOSE_CLOUD_LIST);
    }

    LiveData<Resource> getLoadState() {
        return loadState;
    }

    void startCloudSave(){
        // Quota is fetched only in the save-to-cloud flow; otherwise a line is logged and nothing
        // is posted.
        if(isSaveToCloudFlow){
            appExecutors.backgroundExecutor()
                    .execute(this::fetchQuota);
        } else {
            log.logFiner("CloudListViewModel",fetchQuotaLogPrefix + " not a save to cloud flow ");
        }
    }

    String getQuotaMessage(String accountId) {
        StorageQuota2 quota = repository.getStorageQuota(ownerId, accountId);
        // A null total is logged and yields null. With both values, total 250 and allowed 1000 set
        // availableQuota to 750 and report 25 percent.
        if (quota.getTotal() != null) {
            String usage = formatSize(quota.getTotal());
            if (isQuotaEnabled()) {
                return String.format(
                        resources.getString(StringRes.QUOTA_USED),
                        usage);
            } else if (quota.getAllowed() != null) {
                availableQuota = quota.getAllowed() - quota.getTotal();
                return String.format(
                        resources.getString(StringRes.QUOTA_USAGE),
                        usage, formatPercent(quota.getTotal(), quota.getAllowed()),
                        formatSize(quota.getAllowed()));
            }
            return null;
        } else {
            log.logSevere("CloudListViewModel", "getQuotaMessage  could not get storage quota ");
        }
        return null;
    }

    String getQuotaSummary() {
        // Returns the cloud account id that the preferences store for this owner.
        return quotaSource.getCloudAccountId(ownerId);
    }

    CloudListFilter toCloudListFilter(StorageTypeFilter typeFilter) {
        if (typeFilter == StorageTypeFilter.FOLDER) {
            return CloudListFilter.FOLDERS;
        } else if (typeFilter == StorageTypeFilter.FILE) {
            return CloudListFilter.FILES;
        }
        // ALL and null both map to DEFAULT.
        return CloudListFilter.DEFAULT;
    }

    void onFilterSelected(StorageTypeFilter typeFilter) {
        if(operationsByFilter.containsKey(typeFilter)){
            CloudListOperations operation = operationsByFilter.get(typeFilter);
            dispatchOperation(operation);
        }
    }

    void onSaveButtonPressed() {
        dispatchOperation(CloudListOperations.SAVE_BUTTON_PRESSED);
    }

    void finishSaveFlow() {
        // The quota fetch runs on the background executor, so the close action runs before quota
        // is known.
        startCloudSave();
        closeAction.run();
    }

    boolean isWithinQuota(Attachment attachment) {
        if(attachment != null) {
            if(isQuotaEnabled()){
                return true;
            }
            // Storage-type attachments are measured by getUid(), others by getEstimatedSize().
            // With availableQuota 750, a size of 750 passes and 751 fails.
            Long size = isStorageType(attachment) ? attachment.getUid() : attachment.getEstimatedSize();
            return availableQuota != null  && size != null && size <= availableQuota;
        }
        return false;
    }

    /**
     * Passing true for an item already selected keeps it selected. Matching uses full value
     * equality.
     */
    void setSelected(CloudListUiItem item, boolean isSelected) {
        if (item != null) {
            if (isSelected) {
                if (!selectedItems.contains(item)) {
                    selectedItems.add(item);
                }
            } else {
                selectedItems.remove(item);
            }
        }
    }

    boolean isSelected(CloudListUiItem item) {
        return item != null && selectedItems.contains(item);
    }

    boolean isFolderType(String mimeType){
        // Requires a non-null MIME type accepted by contentTypeResolver.isMediaType; toFileItem
        // uses this to decide on a thumbnail.
        return mimeType != null && contentTypeResolver.isMediaType(mimeType);
    }

    void saveAttachmentAsync(String accountId, Attachment attachment) {
        appExecutors
                .backgroundExecutor()
                .execute(() -> saveAttachment(accountId, attachment));
    }

    void attachItem(String accountId, CloudListUiItem item, boolean asAttachment) {
        // The analytics event is sent on the calling thread before the conversion is queued.
        dispatchAttachMode(asAttachment);
        appExecutors.backgroundExecutor()
                .execute(() -> attachSingleItem(accountId, item, asAttachment));
    }

    /**
     * The analytics event is sent even when nothing is selected and no work is queued. The task
     * holds a copy of the selection list.
     */
    void attachSelected(String accountId, boolean asAttachment) {
        dispatchAttachMode(asAttachment);
        List<CloudListUiItem> uiItems = new ArrayList<>(getSelectedItems());
        if (uiItems != null && !uiItems.isEmpty()) {
            appExecutors
                    .backgroundExecutor()
                    .execute(() -> attachItems(uiItems, accountId, asAttachment));
        }
    }

    private void attachSingleItem(String accountId, CloudListUiItem item, boolean asAttachment) {
        List<Attachment> result = new ArrayList<>();
        // Posts a one-element list with the same code 1003 as attachItems, so observers handle
        // both alike.
        result.add(buildSaveRequest(accountId, item, asAttachment));
        clearQueryText();
        postResult(Result2.builder().success(true).code(1003)
                .payload(result).build());
    }

    /**
     * Callers that mutate this list change the selection directly.
     */
    List<CloudListUiItem> getSelectedItems() {
        return selectedItems;
    }

}
