package com.minonia.messaging.whitelabelmail.ui.messages;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads2.AdAnalyticsHolder;
import com.minonia.messaging.whitelabelmail.app.MailApplication;
import app.mail.di.AttachmentDownloader;
import app.mail.di.AttachmentDownloaderFactory;
import app.repository.AuthenticationRepository;
import app.ui.BaseFragment;
import app.rules.sheet.CommonDialogListener;
import app.rules.sheet.InfoDialogFragment;
import app.rules.sheet.ActionSheetCallback;
import app.rules.sheet.InputDialogFragment;
import app.navigation.AccountNavigator;
import account.preferences.Event2;
import app.common.FolderNameResolver;
import injection.Injector;
import it.xabaras.android.recyclerview.swipedecorator.RecyclerViewSwipeDecorator;
import app.attachments.SoftKeyboardUtil;
import kotlin.Unit;
import app.log.LogDispatcher;
import app.concurrency.BoolRes;
import app.concurrency.Drawable2;
import app.concurrency.DrawableIds;
import app.concurrency.ExecutorProvider;
import mail.IntegerRes;
import app.concurrency.LayoutIds;
import mail.MenuRes;
import app.concurrency.StringRes;
import mail.StyleRes;
import app.concurrency.ViewIds;
import navigation.ActionModeHost;
import navigation.MultiPaneHost;
import navigation.NavigationController;
import app.factory.NetworkUtil;
import app.model.ListItem;
import app.messaging.AttachmentPlayer;
import app.rating.RateAppFragment;
import app.message.list.Result2;
import app.contacts2.ContactSearchManager;
import app.contacts2.LoadFinishedCallback;
import app.toast.ToastPresenter;
import app.widget.MailWidgetModel;

import com.minonia.messaging.whitelabelmail.MailListWidget;
import com.minonia.messaging.whitelabelmail.entity.AccountSettings;
import com.minonia.messaging.whitelabelmail.entity.Attachment;
import com.minonia.messaging.whitelabelmail.entity.Folder;
import com.minonia.messaging.whitelabelmail.repository.CategoryFilter;
import com.minonia.messaging.whitelabelmail.repository.MessageFilter;
import com.minonia.messaging.whitelabelmail.ui.common.AccountId;
import com.minonia.messaging.whitelabelmail.ui.common.config.ConfigLoader;
import com.minonia.messaging.whitelabelmail.ui.common.validation.ValidationCallback;
import com.minonia.messaging.whitelabelmail.ui.common.validation.FolderNameValidationTask;
import com.minonia.messaging.whitelabelmail.ui.compose.ComposeMessageType;
import com.minonia.messaging.whitelabelmail.ui.folder.FolderId;
import com.minonia.messaging.whitelabelmail.ui.main.MailActivity;
import com.minonia.messaging.whitelabelmail.ui.interfaces.MultiPaneWindow;
import com.minonia.messaging.whitelabelmail.ui.settings.tag.TagItem;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * The fragment is its own listener in several roles: ContactSearchManager calls back through
 * LoadFinishedCallback, and the adapter factory receives this fragment twice, as action listener
 * and as the state checker that answers isCurrentMessage and isSelected by asking the view model.
 */
public class MessageListFragment2 extends BaseFragment implements LoadFinishedCallback, MessageListActionListener, MessageStateChecker, MultiPaneHost {

    /**
     * One string serves three purposes: it is the log tag, the tag under which dialogs are shown,
     * and the key under which the account preference listener is registered in onResume and
     * unregistered in onPause.
     */
    private static final String TAG = "com.minonia.messaging.whitelabelmail.ui.messages.x0";

    //UI
    RecyclerView recyclerView;
    /**
     * Bound in onCreateView; setupSwipeRefresh, setHeaderVisibility and setMenuItemsVisible change
     * its enabled state and visibility at different times.
     */
    SwipeRefreshLayout swipeRefresh;
    /**
     * Replaced by every setupItemTouchHelper call, and null when neither swipe direction has an
     * action.
     */
    ItemTouchHelper itemTouchHelper;
    /**
     * Shown only in thread mode (showSearchExpanded) and hidden again by setupList and
     * showPinnedFilterState.
     */
    RelativeLayout pinnedContainer;
    /**
     * Visible only while pinning is allowed, the list is at the top, threads are off and filters
     * are not hidden.
     */
    RelativeLayout pinnedBanner;
    TextView toggleLabel;
    ImageView pinnedToggleImage;
    ImageView pinnedIcon;
    /**
     * Holds the plain empty-state views; the server-results view in emptyStateView is the other
     * empty display.
     */
    private RelativeLayout headerLayout;
    private ImageView emptyImage;
    private TextView emptyText;
    private SearchView searchView;
    private ProgressBar progressBar;
    private ProgressBar loadingProgress;
    private ViewGroup adContainer;
    private View emptyStateView;
    private Button retryButton;
    private ImageView emptyStateIcon;
    private TextView emptyMessageText;
    private GridLayoutManager gridLayoutManager;
    LinearLayoutManager linearLayoutManager;

    private LiveData<Folder> currentFolderData;
    /**
     * Both start as empty MutableLiveData so removeObservers has a non-null target before
     * setupList or setupRecyclerView assigns the view model's LiveData.
     */
    private LiveData<PagingData<MessageBase>> pagedData = new MutableLiveData<>();
    private LiveData<PagingData<MessageBase>> pagedSearchData = new MutableLiveData<>();

    // Fields
    private boolean refreshing = false;
    /**
     * Set in onPause so onResume can tell a return from pause apart from the first resume.
     */
    private boolean resumedFromPause = false;
    /**
     * True only when the list cannot scroll further up and scrolling is idle; it gates the
     * auto-scroll on insert and the pinned banner.
     */
    private boolean atTop = true;
    /**
     * The previous selection handed to mapUiItems, so the view model can report both the old and
     * the new row as changed.
     */
    private long selectedMessageId = 0L;
    /**
     * Sentinel meaning no message id; hasPendingMessage, syncNextMessage and restoreSavedState
     * compare against it.
     */
    private long unsetId = -1L;
    /**
     * Selection to re-apply once the list loads, written to the saved state so it outlives
     * recreation.
     */
    private long pendingMessageId = -1L;
    /**
     * Neighbour recorded by selectNeighbor before a delete; syncNextMessage hands it to the
     * activity after a delete or load-more result.
     */
    private long nextMessageId = -1L;
    private String currentMessageIdKey = "currentMessageId";
    /**
     * The open rename or create dialog; the validation callbacks use it to show an error or
     * dismiss it.
     */
    private InputDialogFragment folderDialog;
    private FolderKeyedItem selectedFolder;
    /**
     * Last MessageListOptions accepted by updateLoadState, null until the first one; it decides
     * between the plain empty view and the server-results view.
     */
    private MessageListOptions loadState;
    /**
     * Kept in step with toggleSelection; when it reaches 0, updateSelectionCount ends the action
     * mode.
     */
    private int selectedCount;

    protected FolderId currentFolderId;
    protected MessageFilter messageFilter;
    protected CategoryFilter categoryFilter;
    protected String folderName;
    protected String searchTerm;
    protected String tagIdFilter;
    protected MessageSummaryViewModel viewModel;
    protected MessageListAdapter pagingAdapter;
    protected MessageActionModeCallback selectionController;
    /**
     * Starts FALSE; when true it hides the pinned banner, search and the filter menu items, and
     * stops pending selections from being re-applied.
     */
    protected Boolean filtersHidden = Boolean.FALSE;
    /**
     * True when at least one home-screen widget id exists; widget broadcasts and the delayed
     * session-expired broadcast are sent only then.
     */
    Boolean hasMoreAccounts;

    // Injected dependencies
    ContactSearchManager listRegistrar;
    /**
     * Read from onCreate onward, after Injector.inject(this) has run at its start.
     */
    ViewModelProvider.Factory viewModelFactory;
    AuthenticationRepository accountInfoProvider;
    FolderNameResolver folderNameFormatter;
    NavigationController messageActions;
    LogDispatcher logger;
    ToastPresenter errorNotifier;
    NetworkUtil networkMonitor;
    AccountNavigator dialogFactory;
    ConfigLoader configProvider;
    Resources resources;
    AttachmentPlayer loadingController;
    ExecutorProvider executor;
    MessageListAdapterFactory adapterFactory;
    AdAnalyticsHolder tracker;
    AttachmentDownloaderFactory openerFactory;
    Application application;
    /**
     * Created only in setupRecyclerView, so in the plain list the attachment paths that check it
     * for null do nothing.
     */
    AttachmentDownloader attachmentOpener;
    MailWidgetModel widgetHelper;

    // Menu items
    protected MenuItem markAllReadMenuItem;
    /**
     * Null until onCreateOptionsMenu binds them, and null for ids missing from the inflated menu,
     * which is why every use is null-checked.
     */
    protected MenuItem addFolderMenuItem;
    protected MenuItem moreMenuItem;
    protected MenuItem folderSettingsMenuItem;
    protected MenuItem categoryMenuItem;
    protected MenuItem unreadFilterMenuItem;
    protected MenuItem threadsMenuItem;
    protected MenuItem messagesMenuItem;
    protected MenuItem searchMenuItem;
    protected MenuItem tagsMenuItem;
    protected MenuItem emptyFolderMenuItem;

    /**
     * The keys must match readArguments; folderId is required there, while the filters, search
     * term and tag filter may be null.
     */
    public static MessageListFragment2 newInstance(FolderId folderId, MessageFilter messageFilter,
            CategoryFilter categoryFilter, String searchTerm, String tagIdFilter) {
        Bundle arguments = new Bundle();
        MessageListFragment2 fragment = new MessageListFragment2();
        arguments.putSerializable("folderId", folderId);
        arguments.putSerializable("messageFilter", messageFilter);
        arguments.putSerializable("categoryFilter", categoryFilter);
        arguments.putString("searchTerm", searchTerm);
        arguments.putString("TAG_ID_FILTER", tagIdFilter);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dependencies come first, and readArguments must precede createViewModel because init
        // reads currentFolderId and the filters.
        Injector.inject(this);
        super.onCreate(savedInstanceState);
        readArguments();
        createViewModel();
        // Marks the account of the shown folder as logged in for the account service.
        accountService.setLoggedIn(currentFolderId.getAccountId().getUserId(), true);
        // Registered here and again in onViewCreated, because onDestroyView clears the callback
        // while the fragment itself may live on.
        listRegistrar.setCallback(this);

        // A saved state exists only on recreation; then the pending selection is restored.
        if (savedInstanceState != null) {
            restoreSavedState(savedInstanceState);
        }
    }

    /**
     * onSaveInstanceState writes the key only when a message is pending, so a restore without a
     * saved id falls back to unsetId. A restored id is also pushed to the activity straight away
     * through saveCurrentMessage.
     */
    protected void restoreSavedState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            pendingMessageId = savedInstanceState.getLong(currentMessageIdKey, unsetId);
            if (hasPendingMessage()) {
                saveCurrentMessage(pendingMessageId);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, as Fragment.onCreateView requires; the caller adds the view
        // to the container.
        View contentView = inflater.inflate(LayoutIds.fragmentMessageList, container, false);

        headerLayout = contentView.findViewById(ViewIds.emptyLayout);
        emptyImage = contentView.findViewById(ViewIds.emptyImage);
        emptyText = contentView.findViewById(ViewIds.emptyText);
        recyclerView = contentView.findViewById(ViewIds.messageList);
        swipeRefresh = contentView.findViewById(ViewIds.swipeRefresh);
        adContainer = contentView.findViewById(ViewIds.adContainer);
        progressBar = contentView.findViewById(ViewIds.progressBar);
        loadingProgress = contentView.findViewById(ViewIds.loadingProgress);
        emptyStateView = contentView.findViewById(ViewIds.serverResultsView);
        // The server-results children are looked up inside emptyStateView, and the pinned children
        // inside pinnedBanner, so ids only need to be unique within those groups.
        emptyMessageText = emptyStateView.findViewById(ViewIds.serverResultsText);
        retryButton = emptyStateView.findViewById(ViewIds.serverResultsButton);
        emptyStateIcon = emptyStateView.findViewById(ViewIds.serverResultsIcon);
        pinnedBanner = contentView.findViewById(ViewIds.pinnedBanner);
        pinnedContainer = contentView.findViewById(ViewIds.pinnedContainer);
        toggleLabel = pinnedBanner.findViewById(ViewIds.pinnedLabel);
        pinnedIcon = pinnedBanner.findViewById(ViewIds.pinnedIcon);
        pinnedToggleImage = pinnedBanner.findViewById(ViewIds.pinnedToggle);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Everything below observes with getViewLifecycleOwner, so each observer stops at
        // onDestroyView and is registered again when the view is recreated.
        super.onViewCreated(view, savedInstanceState);
        listRegistrar.setCallback(this);
        // Ads state and native ad preload are set up before the list so the banner container is
        // decided early.
        observeAdsState();
        setupNativeAds();

        viewModel.getLoadingState().observe(getViewLifecycleOwner(), this::onLoadingChanged);

        // Created before setupList, which installs it as the list's layout manager.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        setupList();
        observeFolder();
        observeAlerts();
        observeAccount();
        // Only filtered or thread lists store these options; updateLoadState ignores them
        // otherwise.
        viewModel.getUiState().observe(getViewLifecycleOwner(), this::updateLoadState);
        showPromo();
        observeActivityState();
        observeSearchState();
        registerFragmentResults();
    }

    /**
     * The four keys are the request keys passed to navigation by requestMessageDownload and
     * openTagFilter, and the listeners live as long as this fragment. MESSAGE_REQUEST and
     * TAG_FILTER reach handleFragmentResult but match neither branch there.
     */
    private void registerFragmentResults() {
        getParentFragmentManager()
                .setFragmentResultListener("DRAFT_REFRESH",
                        this,
                        (key, bundle) -> handleDraftRefresh(key, bundle));
        getParentFragmentManager()
                .setFragmentResultListener("ATTACHMENT_REQUEST",
                        this,
                        (key, bundle) -> handleAttachmentRequest(key, bundle));

        getParentFragmentManager()
                .setFragmentResultListener("MESSAGE_REQUEST",
                        this,
                        (key, bundle) -> handleMessageRequest(key, bundle));

        getParentFragmentManager()
                .setFragmentResultListener("TAG_FILTER",
                        this,
                        (key, bundle) -> handleTagFilter(key, bundle));
    }

    /**
     * Any non-null value of this LiveData, true or false, refreshes the adapter; observeAdsState
     * uses the same LiveData to switch the ad banner.
     */
    void observeSearchState() {
        viewModel.getUnreadCountLive().observe(getViewLifecycleOwner(), this::observeSyncedData);
    }

    private void observeAlerts() {
        viewModel.getResults().observe(getViewLifecycleOwner(), this::onListEvent);
    }

    /**
     * Only a non-default account is checked; when the tag LiveData's account list no longer holds
     * this account's user id, the folder is switched to that account's inbox.
     */
    private void observeAccount() {
        if (currentFolderId != null) {
            AccountId accountId = currentFolderId.getAccountId();
            if (!accountId.isDefault()) {
                viewModel.getTagsLiveData().observe(getViewLifecycleOwner(), accounts -> {
                            handleAccountChange(accountId, accounts);
                }
                );
            } else {
                logger.debug(TAG, "setUpAccountObserver not set as current account is main account");
            }
        }
    }

    /**
     * A null value is ignored, and so is an update before the adapter exists.
     */
    private void observeSyncedData(Boolean isDataSynced) {
        if (isDataSynced != null && pagingAdapter != null) {
            pagingAdapter.refresh();
        }
    }

    /**
     * The host must be a MailActivity, or the cast throws; each value it posts is applied as the
     * selected message id with scrolling.
     */
    private void observeActivityState() {
        MailActivity mailActivity = (MailActivity) getActivity();
        if (mailActivity != null) {
            mailActivity.getAccountIdLiveData().observe(getViewLifecycleOwner(), this::onSelectionChanged);
        }
    }

    /**
     * A null or false value hides the banner. A true value shows it only if the view model has ad
     * info and the fragment still has a context.
     */
    private void onAdsEnabledChanged(Boolean enabled) {
        if (enabled != null && enabled) {
            logger.debug(TAG, "Ads enabled");
            Context context = getContext();
            Object adProvider = viewModel.getAdInfo();
            if (adProvider != null && context != null) {
                logger.debug(TAG, "Ads enabled - get ad provider and show ad");
                ((MailApplication) application).getAdManager().showBanner(context, adContainer, adProvider);
                adContainer.setVisibility(View.VISIBLE);
            } else {
                adContainer.setVisibility(View.GONE);
            }
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Preloads native ads only when highlights are shown and the device is online; otherwise only
     * a debug line is logged.
     */
    void setupNativeAds() {
        boolean adsAvailable = viewModel.shouldShowHighlights() && networkMonitor.isOnline();
        if (adsAvailable) {
            MailApplication mailApplication = (MailApplication) application;
            mailApplication.getAdManager()
                    .preloadNativeAds(recyclerView.getContext());
        } else {
            logger.debug(TAG, "nativeAds set up not done");
        }
    }

    /**
     * When the layout has no ad container nothing happens; when isDefaultRecipients is false the
     * container stays hidden and no observer is added.
     */
    void observeAdsState() {
        if (adContainer != null) {
            if (viewModel.isDefaultRecipients()) {
                viewModel.getUnreadCountLive().
                        observe(getViewLifecycleOwner(), this::onAdsEnabledChanged);
            } else {
                adContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The LiveData is kept in currentFolderData so reloadAccountState can detach it and
     * showDeleteFolderDialog can read its current value.
     */
    private void observeFolder() {
        currentFolderData = viewModel.getFolderLiveData();
        currentFolderData.observe(getViewLifecycleOwner(), this::onFolderChanged);
    }

    /**
     * Feeds the pinned expanded state to the banner label and icon; called from setupPinnedBanner
     * only when pinning is allowed.
     */
    private void observeAccountState() {
        MessageSummaryViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.getPinnedExpanded().observe(getViewLifecycleOwner(), this::onPinnedStateChanged);
        }
    }

    /**
     * setupList can run many times, so the old helper is detached first; otherwise it would stay
     * attached and handle swipes next to the new one. An action id of 0 disables that direction:
     * left set and right 0 gives StartSwipeCallback with LEFT only, both 0 gives no helper. Drag
     * directions are 0 in every case.
     */
    void setupItemTouchHelper() {
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
        }
        boolean rightSwipeEnabled = viewModel.getRightSwipeAction() != 0;
        boolean leftSwipeEnabled = viewModel.getLeftSwipeAction() != 0;
        if (rightSwipeEnabled && leftSwipeEnabled) {
            itemTouchHelper = new ItemTouchHelper(new BothSwipeCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT));
        } else if (leftSwipeEnabled) {
            itemTouchHelper = new ItemTouchHelper(new StartSwipeCallback(0, ItemTouchHelper.LEFT));
        } else if (rightSwipeEnabled) {
            itemTouchHelper = new ItemTouchHelper(new EndSwipeCallback(0, ItemTouchHelper.RIGHT));
        } else {
            itemTouchHelper = null;
        }
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(recyclerView);
        }
    }

    /**
     * Calling this again just replaces the listener.
     */
    void setupSwipeRefresh() {
       swipeRefresh.setEnabled(true);
       swipeRefresh.setOnRefreshListener(() -> {
            refreshData();
        });

    }

    /**
     * Ads or adapter retry go first, then the view model pull-to-refresh and, for locally synced
     * folders, a sync. The spinner is forced off after 5 seconds even if no result arrives; a
     * PULL_TO_REFRESH result stops it sooner.
     */
    private void refreshData() {
        refreshAdsOrRetry();
        viewModel.pullToRefresh();
        if (viewModel.isSyncedLocally()) {
            viewModel.syncAndNotify();
        }
        scheduleStopRefreshing();
    }

    /**
     * Online, only the native ads are preloaded; offline, the adapter is asked to refresh instead.
     */
    private void refreshAdsOrRetry() {
        if (networkMonitor.isOnline()) {
            setupNativeAds();
            return;
        }
        if (pagingAdapter != null) {
            pagingAdapter.refresh();
        }
    }

    /**
     * Listeners are added to each new adapter from setupList or setupRecyclerView; the view
     * model's loading flag is routed to updateEmptyVisibility.
     */
    void attachAdapter() {
        if (pagingAdapter != null) {
            pagingAdapter.addLoadStateListener(this::onLoadStateChanged);

            pagingAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    super.onItemRangeInserted(positionStart, itemCount);
                    // New rows scroll the list to the top only when it already sat at the top, so
                    // a user reading further down is not moved.
                    scrollToTop();
                    // Once rows arrive, the plain empty header is hidden if it was showing.
                    if (itemCount > 0 && headerLayout.getVisibility() == View.VISIBLE) {
                        updateEmptyVisibility(false);
                    }
                }

            });

            recyclerView.setAdapter(pagingAdapter);
        }
        recyclerView.addOnScrollListener(createScrollListener());
        viewModel.setLoadingListener(this::updateEmptyVisibility);
    }

    private void scrollToTop() {
        if (atTop) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * The listener does two jobs: it installs a load-more hook on the first downward or zero
     * scroll, and it recomputes atTop and the pinned banner when scrolling changes state.
     */
    private RecyclerView.OnScrollListener createScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Installed only while no listener is set; setHeaderVisibility puts an empty
                // listener in place, which keeps this one from being installed while the
                // server-results view shows.
                if (dy >= 0 && viewModel.getLoadMoreListener() == null) {
                    viewModel.setLoadMoreListener(this::tryLoadMore);
                }
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(-1) is false at the top; requiring SCROLL_STATE_IDLE means a
                // fling that passes the top does not count until it stops.
                MessageListFragment2.this.atTop = !recyclerView.canScrollVertically(-1) && newState == RecyclerView.SCROLL_STATE_IDLE;

                if (viewModel.canPinMessages()) {
                    if (atTop && !viewModel.isShowingThreads() && !filtersHidden) {
                        pinnedBanner.setVisibility(View.VISIBLE);
                    } else {
                        pinnedBanner.setVisibility(View.GONE);
                    }
                }
            }

            // Shows the footer progress bar only for the unfiltered message list, not for filters
            // or threads; it is posted, so it works from any thread.
            private void tryLoadMore() {
                if (messageFilter == null && !viewModel.isShowingThreads()) {
                    postProgressVisibility(View.VISIBLE);
                }
            }

        };
    }

    /**
     * requireArguments throws when there are no arguments, and a missing folderId throws at
     * requireNonNull; the other values may be null.
     */
    void readArguments() {
        Bundle arguments = requireArguments();
        currentFolderId = Objects.requireNonNull((FolderId) arguments.getSerializable("folderId"));
        searchTerm = arguments.getString("searchTerm");
        messageFilter = (MessageFilter) arguments.getSerializable("messageFilter");
        categoryFilter = (CategoryFilter) arguments.getSerializable("categoryFilter");
        tagIdFilter = arguments.getString("TAG_ID_FILTER");
    }

    /**
     * Scoped to this fragment, so the same view model instance survives configuration changes and
     * init runs again on each onCreate with thread mode off.
     */
    void createViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(MessageSummaryViewModel.class);
        if (currentFolderId != null) {
            viewModel.init(currentFolderId, messageFilter, categoryFilter, searchTerm, false);
            if (viewModel.isSyncedLocally()) {
                viewModel.syncAndNotify();
            }
        }
        // Derived from the widget count at creation; a widget added later is not seen until the
        // fragment is created again.
        hasMoreAccounts = widgetHelper.getWidgetIds(getContext()).length != 0;
    }

    /**
     * Builds a fresh list adapter each call. Compared with setupRecyclerView, it passes false
     * where that passes true, and the preview setting and filtersHidden where that passes false.
     */
    protected void setupList() {
        pinnedContainer.setVisibility(View.GONE);
        pagingAdapter = adapterFactory.create(
                this,
                this,
                messageFilter != null,
                viewModel.getFilterName(),
                viewModel.isPinnedFilterActive(),
                null,
                viewModel.getImageRequest(),
                false,
                accountService,
                viewModel.isPreviewEnabled(),
                filtersHidden
        );

        // reloadAccountState removes this observer before setupList adds it again for the new
        // folder.
        pagedData = viewModel.getMessageListLiveData();
        pagedData.observe(getViewLifecycleOwner(), this::onPagedDataChanged);
        recyclerView.setLayoutManager(linearLayoutManager);
        attachAdapter();

        // The divider is added once; setupGridLayout removes all decorations, so returning from
        // thread mode adds it again here.
        if (recyclerView.getItemDecorationCount() < 1) {
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        }
        // A filtered list drops the list padding.
        if (messageFilter != null) {
            recyclerView.setPadding(0, 0, 0, 0);
        }
        setupItemTouchHelper();
        setupSwipeRefresh();
        setupPinnedBanner();

    }

    /**
     * In thread mode the list data is not submitted, since onItemRangeLoaded submits the thread
     * data. After each page the account is checked: a logged-in, unexpired account gets a
     * background profile-name check; an expired one with widgets gets a session-expired broadcast
     * after 1 second.
     */
    protected void onPagedDataChanged(PagingData<MessageBase> pagingData) {
        swipeRefresh.setVisibility(View.VISIBLE);
        hideProgressDialog();
        stopRefreshingSpinner();
        if (pagingAdapter != null) {
            if (!viewModel.isShowingThreads()) {
                pagingAdapter.submitData(getLifecycle(), pagingData);
            }
        }
        if (accountService.isLoggedIn(currentFolderId.getAccountId().getUserId())
                && !accountService.isExpiry(currentFolderId.getAccountId().getUserId())) {
            executor.background().execute(viewModel::checkProfileNameChanged);

        } else if (accountService.isExpiry(currentFolderId.getAccountId().getUserId())
                && hasMoreAccounts){
            // new Handler() binds to the calling thread's looper, which is the main thread here
            // because LiveData observers run there.
            new Handler().postDelayed(this::onSessionExpired, 1000L);

        }
    }

    /**
     * Sends an explicit broadcast with action sessionExpired to MailListWidget; with no context,
     * only a debug line is logged.
     */
    void onSessionExpired() {
        Context context = getContext();
        if (context == null) {
            logger.debug(TAG, "setSessionExpiryIntent: Context is null. widget Broadcast not sent.");
        } else {
            Intent sessionExpiredIntent = new Intent(context, MailListWidget.class);
            sessionExpiredIntent.setAction("sessionExpired");
            context.sendBroadcast(sessionExpiredIntent);
        }
    }

    /**
     * Thread-mode counterpart of onPagedDataChanged: it submits data only while threads are shown,
     * opening the pane first when the global feature is enabled.
     */
    protected void onItemRangeLoaded(PagingData<MessageBase> pagingData) {
        swipeRefresh.setVisibility(View.VISIBLE);
        hideProgressDialog();
        stopRefreshingSpinner();
        if (pagingAdapter != null && viewModel.isShowingThreads()) {
            if (accountService.isGlobalFeatureEnabled()) {
                openPane();
            }
            pagingAdapter.submitData(getLifecycle(), pagingData);
        }
    }

    /**
     * Observes the account's inbox LiveData until a folder arrives; onFolderLoaded then removes
     * the observer, making this a one-shot lookup.
     */
    private void observeFolderData() {
        FolderId folderId = currentFolderId;
        if (folderId != null) {
            final LiveData<Folder> folderLiveData = messageActions.getInboxData(folderId.getAccountId());
            final LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            folderLiveData.observe(viewLifecycleOwner,
                    folder -> onFolderLoaded(folderId, folderLiveData, viewLifecycleOwner, folder));

        }
    }

    private void onFolderLoaded(FolderId folderId, LiveData<Folder> folderLiveData, LifecycleOwner viewLifecycleOwner, Folder folder) {
        if (folder != null) {
            // The folder id is rebuilt from the loaded folder's uid and type while keeping the
            // account, and the whole list is reloaded for it.
            currentFolderId = FolderId.builder().setFolderKey(folder.getUid()).setType(folder.getType()).setAccountId(folderId.getAccountId()).build();
            reloadAccountState();
            folderLiveData.removeObservers(viewLifecycleOwner);
        }
    }

    /**
     * The payload must be a Long message id, or the cast throws. The message is then requested
     * under ATTACHMENT_REQUEST, whose result sets the returning-from-attachment flag.
     */
    private void handleThreadAttachment(Result2 result) {
        final long messageId = (Long) result.getPayload();
        hideProgressDialog();
        requestMessage(messageId, "ATTACHMENT_REQUEST");
    }

    /**
     * With the PINNED filter active the toggle shows from the start. The banner and toggle
     * listeners alternate through the toggle's visibility: one opens the pinned filter, the other
     * goes back to the unfiltered folder.
     */
    void setupPinnedBanner() {
        if (pinnedBanner != null) {
            if (viewModel.canPinMessages()) {
                observeAccountState();
                if (viewModel.getFilterOrDefault() == MessageFilter.PINNED) {
                    showPinnedToggle();
                }
                pinnedBanner.setOnClickListener(this::onPinnedClick);
                pinnedToggleImage.setOnClickListener(this::onPinnedToggleClick);

            } else {
                pinnedBanner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * An empty list still shows the banner when the filter is PINNED, so the user can leave that
     * filter. While the PINNED filter is on, search is hidden whenever the banner shows and
     * restored when it hides; for example, scrolling away from the top hides the banner and brings
     * search back.
     */
    private void updateBannerVisibility(boolean listEmpty) {
        if (viewModel.canPinMessages()
                && atTop
                && (!listEmpty || messageFilter == MessageFilter.PINNED)
                && !viewModel.isShowingThreads()
                && !filtersHidden) {
            pinnedBanner.setVisibility(View.VISIBLE);
            if (searchMenuItem != null && viewModel.getFilterOrDefault() == MessageFilter.PINNED) {
                searchMenuItem.setVisible(false);
            }
        } else {
            pinnedBanner.setVisibility(View.GONE);
            if (searchMenuItem != null && viewModel.getFilterOrDefault() == MessageFilter.PINNED) {
                searchMenuItem.setVisible(true);
            }
        }
    }

    /**
     * isShown requires the toggle and all its ancestors to be visible, so a hidden banner ignores
     * clicks.
     */
    private void onPinnedToggleClick(View view) {
        if (messageActions != null && pinnedToggleImage.isShown()) {
            messageActions.openFolderMessages(viewModel.getFolderId(), null, categoryFilter);
            hidePinnedToggle();
        }
    }

    /**
     * Acts only while the toggle is not showing, so a second tap while the pinned filter is on
     * does nothing.
     */
    private void onPinnedClick(View view) {
        if (messageActions != null && !pinnedToggleImage.isShown()) {
            viewModel.showPinBanner();
            messageActions.openFolderMessages(viewModel.getFolderId(), MessageFilter.PINNED, categoryFilter);
            showPinnedToggle();
        }
    }

    private void onPinnedStateChanged(Boolean booleanValue) {
        updateToggleLabel(booleanValue);
    }

    /**
     * True shows the hide label with the expanded icon, and false shows the show label with the
     * collapsed icon; null is ignored.
     */
    private void updateToggleLabel(Boolean booleanValue) {
        if (pinnedBanner != null && booleanValue != null) {
            toggleLabel.setText((booleanValue) ? StringRes.pinnedHide : StringRes.pinnedShow);
            pinnedIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), (booleanValue) ? DrawableIds.icPinnedExpanded : DrawableIds.icPinnedCollapsed));
        }
    }

    /**
     * The toggle and the pin icon swap places, and the activity's folder scroll is reset.
     */
    private void showPinnedToggle() {
        clearActivitySelection();
        pinnedToggleImage.setVisibility(View.VISIBLE);
        pinnedIcon.setVisibility(View.GONE);
    }

    private void hidePinnedToggle() {
        clearActivitySelection();
        pinnedToggleImage.setVisibility(View.GONE);
        pinnedIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Runs after searchView is set in setupSearchMenu. It restyles the close button and the text
     * field, and replaces the close button's click handler.
     */
    private void setupSearchView() {
        Context context = getContext();
        if (searchView != null && context != null) {
            final ImageView searchViewClear = searchView.findViewById(ViewIds.searchCloseButton);
            searchViewClear.setImageResource(Drawable2.icSearchClose);
            final SearchView.SearchAutoComplete searchAutoComplete = searchView.findViewById(ViewIds.searchSrcText);
            searchAutoComplete.setTextAppearance(context, StyleRes.searchTextAppearance);
            searchViewClear.setOnClickListener(view -> onSearchClearClick(searchAutoComplete, view));
        }
    }

    /**
     * Clearing empties the text and query without submitting (false) and without collapsing the
     * search, then tells the view model.
     */
    private void onSearchClearClick(SearchView.SearchAutoComplete searchAutoComplete, View view) {
        if (searchView != null) {
            searchAutoComplete.setText("");
            searchView.setQuery("", false);
            viewModel.onSearchClear();
        }
    }

    /**
     * findItem returns null for ids the menu lacks, which every later use checks for.
     */
    protected void bindMenuItems(Menu menu) {
        moreMenuItem = menu.findItem(ViewIds.actionMore);
        categoryMenuItem = menu.findItem(ViewIds.actionCategories);
        markAllReadMenuItem = menu.findItem(ViewIds.actionMarkAllRead);
        addFolderMenuItem = menu.findItem(ViewIds.actionAddFolder);
        folderSettingsMenuItem = menu.findItem(ViewIds.actionFolderSettings);
        unreadFilterMenuItem = menu.findItem(ViewIds.actionFilterUnread);
        searchMenuItem = menu.findItem(ViewIds.actionSearch);
        tagsMenuItem = menu.findItem(ViewIds.actionTags);
    }

    protected void bindOptionsItems(Menu menu) {
        threadsMenuItem = menu.findItem(ViewIds.actionThreads);
        messagesMenuItem = menu.findItem(ViewIds.actionMessages);
        // The threads/messages switch appears only for the top fragment of the default account,
        // with the threads resource flag on, no message, tag or category filter, no widget sync
        // and filters not hidden. In list mode the threads item shows; in thread mode the other
        // items hide and the messages item shows.
        if (currentFolderId != null && messagesMenuItem != null && shouldShowFilterMenu() && threadsMenuItem != null && !viewModel.isWidgetSyncAvailable() && !filtersHidden) {
            if (!viewModel.isShowingThreads()) {
                threadsMenuItem.setVisible(true);
            } else {
                setMenuItemsVisible(false);
                messagesMenuItem.setVisible(true);
            }
        }
    }

    /**
     * Evaluated left to right, so the resource flag and fragment checks run only for the default
     * account.
     */
    private boolean shouldShowFilterMenu() {
        return currentFolderId.getAccountId().isDefault()
                && resources.getBoolean(BoolRes.threadsViewEnabled)
                && messageFilter == null
                && isTopFragment()
                && !hasActiveFilter();
    }

    /**
     * A selected tag or a category filter counts as an active filter.
     */
    private boolean hasActiveFilter() {
        return viewModel.getSelectedTag() != null || categoryFilter != null;
    }

    /**
     * Mark-all-read is enabled only for a positive unread count: 0 or null disables it, 3 enables
     * it.
     */
    private void updateFolderBadge(Long unreadCount) {
        if (markAllReadMenuItem != null) {
            markAllReadMenuItem.setEnabled(unreadCount != null && unreadCount > 0L);
        }
    }

    /**
     * A null folder is ignored; otherwise the view model, the title and the add-folder item are
     * updated.
     */
    private void onFolderChanged(Folder folder) {
        if (folder != null) {
            viewModel.onFolderUpdated(folder);
            refreshOptions();
            updateAddFolderMenu();
        }
    }

    /**
     * Acts only while search is collapsed, so the add-folder item hidden on search expand stays
     * hidden.
     */
    private void updateAddFolderMenu() {
        if (addFolderMenuItem != null && searchView.isIconified()) {
            addFolderMenuItem.setVisible(viewModel.canAddSubfolder());
        }
    }

    /**
     * Offline, the no-network error is shown instead of opening search.
     */
    private void performSearch(String query) {
        if (messageActions != null && currentFolderId != null) {
            boolean isOnline = networkMonitor.isOnline();
            if (isOnline) {
                messageActions.openSearch(currentFolderId, query);
            } else {
                errorNotifier.showError(viewModel.getNoNetworkString());
            }
        }
    }

    private void onSelectionChanged(Long selectedId) {
        applySelection(selectedId, true);
    }

    /**
     * The view model is told about the selection first, even when there is no adapter or snapshot
     * yet. The changed items come back as a map whose entry under key 1 sets the scroll target;
     * indexOf gives -1 for an item no longer in the snapshot, and then nothing scrolls. selectedMessageId and
     * pendingMessageId move to the new id only after a non-null change map, so an early call
     * leaves the pending id in place for the next onLoadStateChanged pass.
     */
    private void applySelection(Long selectedId, boolean shouldUpdateSelection) {
        // The view model is told before the adapter is checked, so a selection that arrives before
        // the list still reaches it.
        viewModel.selectMessage(selectedId, true);

        List<MessageBase> messageList = getMessageList();
        if (pagingAdapter != null && messageList != null) {

            HashMap<Integer, MessageSummaryUIItem> selectedMessageHashMap = viewModel.mapUiItems(messageList, selectedMessageId, selectedId);

            if (selectedMessageHashMap != null && selectedMessageHashMap.values() != null) {

                // Every row returned in the map is redrawn, which covers both the old and the new
                // selected row.
                for (MessageSummaryUIItem selectedMessage: selectedMessageHashMap.values()) {
                    int position = messageList.indexOf(selectedMessage);
                    pagingAdapter.notifyItemChanged(position);
                }

                // No scroll target (-1) when the selected item is not in the snapshot: RecyclerView refuses it.
                if (shouldUpdateSelection && messageList.indexOf(selectedMessageHashMap.get(1)) >= 0) {
                    recyclerView.smoothScrollToPosition(messageList.indexOf(selectedMessageHashMap.get(1)));
                }

                // Only a real change moves both ids, so a repeated id changes nothing.
                if (selectedMessageId != selectedId) {
                    selectedMessageId = selectedId;
                    pendingMessageId = selectedId;
                }
            }
        }
    }

    // Remembers the neighbour of the current message so it can be shown once the current one is gone
    private void selectNeighbor(int position) {
        // Works only when the item at position is the current message. If it is not the last row,
        // the next row becomes the neighbour; if it is the last, the previous row does. With 5
        // rows, position 2 gives 3 and position 4 gives 3. Rows that are not a
        // MessageSummaryUIItem are ignored.
        if  (pagingAdapter!= null){
            MessageBase item = getMessageAt(position);
            if (position != pagingAdapter.getItemCount() - 1
                    && item instanceof MessageSummaryUIItem
                    && isCurrentMessage(((MessageSummaryUIItem) item).getId())) {
                setNextMessageId(position + 1,false);

            } else if (position == pagingAdapter.getItemCount() - 1
            && item instanceof MessageSummaryUIItem
            && isCurrentMessage((((MessageSummaryUIItem) item).getId()))){
                setNextMessageId(position - 1, true);
            }

        }
    }

    /**
     * Takes the row at position when it is a message. With highlights on and a MessageKey row
     * there, it steps once more in the same direction: deleting row 2 with row 3 a MessageKey and
     * row 4 a message stores row 4's id. Rows out of range come back null and leave nextMessageId
     * unchanged.
     */
    private void setNextMessageId(int position, boolean isPrevious) {
        MessageBase nextItem = getMessageAt(position);
        if (nextItem instanceof MessageSummaryUIItem) {
            nextMessageId = ((MessageSummaryUIItem) nextItem).getId();
        } else if (viewModel.shouldShowHighlights()){
            if (nextItem instanceof MessageKey) {
                final int step = isPrevious ? -1 : 1;
                final int nextAdItemPosition = position + step;
                nextItem = getMessageAt(nextAdItemPosition);
                if (nextItem instanceof MessageSummaryUIItem) {
                    nextMessageId = ((MessageSummaryUIItem) nextItem).getId();
                }
            }

        }
    }

    private boolean hasPendingMessage() {
        return pendingMessageId != unsetId;
    }

    /**
     * The neighbour is pushed to the activity only when one was recorded.
     */
    private void syncNextMessage() {
        long messageId = nextMessageId;
        if (messageId != unsetId) {
            saveCurrentMessage(messageId);
        }
    }

    /**
     * Sets the activity's refreshTrigger LiveData; setValue must be called on the main thread,
     * which holds for onCreate and the event handlers that call this.
     */
    private void saveCurrentMessage(Long messageId) {
        MailActivity mailActivity = (MailActivity) getActivity();
        if (mailActivity != null) {
            mailActivity.refreshTrigger.setValue(messageId);
        }
    }

    /**
     * A null or empty list, or one without this account's user id, triggers a background reload of
     * the account's inbox.
     */
    private void handleAccountChange(AccountId accountId, List<AccountSettings> accounts) {
        if (accounts != null && !accounts.isEmpty() && containsAccount(accounts, accountId)) {
            // account data has not changed
            logger.debug(TAG, "setUpAccountObserver current active account data is unchanged");
        } else {
            executor.background().execute(() -> loadAccountFolder(accountId));

        }
    }

    /**
     * The inbox is read on a background thread; only the UI rebuild is posted to the main thread.
     */
    private void loadAccountFolder(AccountId accountId) {
        Folder inbox = viewModel.getInboxFolder(accountId);
        currentFolderId = FolderId.builder().setFolderKey(inbox.getUid()).setType(inbox.getType()).setAccountId(accountId).build();
        executor.mainThread().execute(() -> {
            reloadFolderAndMenu();
        });
    }

    /**
     * Old observers are removed before init and setupList so the previous folder's LiveData stops
     * feeding the view; the view must exist, since getViewLifecycleOwner throws without one.
     */
    private void reloadAccountState() {
        if (currentFolderId != null) {
            final LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            currentFolderData.removeObservers(viewLifecycleOwner);
            pagedData.removeObservers(viewLifecycleOwner);
            viewModel.init(currentFolderId, messageFilter, categoryFilter, searchTerm, false);
            clearActivitySelection();
            setupList();
            observeFolder();
            observeActivityState();
        }
    }

    /**
     * Matches on user id against each setting's id; a null list gives false.
     */
    private boolean containsAccount(List<AccountSettings> accountSettings, AccountId accountId) {
        if (accountSettings != null) {
            for (AccountSettings setting : accountSettings) {
                if (accountId.getUserId() == setting.getId()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Rebuilds the list for the new folder, then updates the title and asks the activity to
     * rebuild the options menu.
     */
    private void reloadFolderAndMenu() {
        reloadAccountState();
        refreshOptions();
        invalidateMenu();
        setupList();
    }

    /**
     * invalidateOptionsMenu makes the activity call onCreateOptionsMenu again, which rebinds every
     * menu item.
     */
    private void invalidateMenu() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    private void handleDraftRefresh(String requestKey, Bundle data) {
        handleFragmentResult(requestKey, data);
    }

    private void handleAttachmentRequest(String requestKey, Bundle data) {
        handleFragmentResult(requestKey, data);
    }

    private void handleMessageRequest(String requestKey, Bundle data) {
        handleFragmentResult(requestKey, data);
    }

    private void handleTagFilter(String requestKey, Bundle data) {
        handleFragmentResult(requestKey, data);
    }

    /**
     * DRAFT_REFRESH refreshes the list; ATTACHMENT_REQUEST marks the return from an attachment;
     * any other key has no effect.
     */
    void handleFragmentResult(String requestKey, Bundle data) {
        if ("DRAFT_REFRESH".equals(requestKey)) {
            viewModel.pullToRefresh();
            return;
        }
        if ("ATTACHMENT_REQUEST".equals(requestKey)) {
            viewModel.setReturningFromAttachment(true);
        }
    }

    /**
     * Only trash or junk folders ask for confirmation; anywhere else the message is deleted at
     * once.
     */
    private void showConfirmDeletionDialog(long messageId) {
        if (viewModel.isTrashOrJunk()) {
            showDialogFragment(createDeleteDialog(messageId));
            return;
        }
        viewModel.deleteMessageById(messageId);
    }

    /**
     * folderName is set by reloadFolderInfo; before that it is null and no dialog opens. The
     * dialog is kept in folderDialog so the validation result can reach it.
     */
    private void showRenameFolderDialog() {
        String name = folderName;
        if (name != null) {
            showDialogFragment(folderDialog = dialogFactory.createEditDialog(getString(StringRes.renameFolder), name, this::validateRenamedFolderName));
        }
    }

    /**
     * The view model checks the name and reports through the callback; handleNewFolderResult
     * renames on success.
     */
    private void validateRenamedFolderName(String text) {
        viewModel.renameFolderValidated(getRenameValidator(), text);
    }

    private ValidationCallback getRenameValidator() {
        return (result, text) -> handleNewFolderResult(result, text);
    }

    /**
     * Same dialog as rename but with no preset name; success creates a folder.
     */
    private void showAddFolderDialog() {
        showDialogFragment(folderDialog = dialogFactory.createEditDialog(getString(StringRes.createFolder), null, this::validateNewFolderName));
    }

    private void validateNewFolderName(String text) {
        viewModel.addFolder(getFolderNameValidator(), text);
    }

    private ValidationCallback getFolderNameValidator() {
        return (result, text) -> handleFolderNameResult(result, text);
    }

    /**
     * Rename outcome. IS_VALID renames and closes, ALREADY_EXISTS shows an inline error,
     * INVALID_CHARACTERS clears that error and opens a separate dialog; any other result does
     * nothing. With no dialog open, the result is dropped.
     */
    private void handleNewFolderResult(FolderNameValidationTask.Result result, String text) {
        if (folderDialog != null) {
            switch (result) {
                case IS_VALID:
                    viewModel.renameCurrentFolder(text);
                    folderDialog.dismiss();
                    break;
                case ALREADY_EXISTS:
                    folderDialog.setErrorMessage(getString(StringRes.folderAlreadyExists));
                    break;
                case INVALID_CHARACTERS:
                    folderDialog.setErrorMessage(null);
                    showInvalidCharacters();
                    break;
            }
        }
    }

    /**
     * Create outcome, handled like the rename outcome but also requiring a current folder id.
     */
    private void handleFolderNameResult(FolderNameValidationTask.Result result, String text) {
        if (folderDialog != null && currentFolderId != null) {
            switch (result) {
                case IS_VALID:
                    viewModel.createFolderWithName(text);
                    folderDialog.dismiss();
                    break;
                case ALREADY_EXISTS:
                    folderDialog.setErrorMessage(getString(StringRes.folderAlreadyExists));
                    break;
                case INVALID_CHARACTERS:
                    folderDialog.setErrorMessage(null);
                    showInvalidCharacters();
                    break;
            }
        }
    }

    /**
     * The dialog has only a negative button, so its work is in onCancel, which brings the keyboard
     * back to the still-open folder-name dialog.
     */
    private void showInvalidCharacters() {
        showDialogFragment(createInvalidCharacterDialog(new CommonDialogListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
                if (folderDialog != null) {
                    SoftKeyboardUtil.showKeyboardForDialog(getActivity(), folderDialog.getDialog());
                }
            }
        }));
    }

    /**
     * Shared builder for the yes/cancel dialogs: the description, the given confirm text, and a
     * cancel label from resources.
     */
    private InfoDialogFragment createConfirmationDialog(String message, String confirmText, CommonDialogListener listener) {
        return new InfoDialogFragment.InfoDialogBuilder()
                .setDescription(message)
                .setPositiveButtonText(confirmText)
                .setNegativeButtonText(getString(StringRes.cancel))
                .setListener(listener)
                .build();
    }

    private InfoDialogFragment createEmptyFolderDialog(CommonDialogListener listener) {
        return createConfirmationDialog(viewModel.getEmptyHint(), getString(StringRes.emptyFolderAction), listener);
    }

    private InfoDialogFragment createDeleteFolderDialog(CommonDialogListener listener, String name) {
        // The folder name is formatted into the message string.
        return createConfirmationDialog(String.format(getString(StringRes.deleteFolderMessage), name), getString(StringRes.deleteFolderAction), listener);
    }

    private InfoDialogFragment createInvalidCharacterDialog(CommonDialogListener listener) {
        return new InfoDialogFragment.InfoDialogBuilder()
                .setTitle(getString(StringRes.invalidCharactersTitle))
                .setDescription(getString(StringRes.invalidCharactersMessage))
                .setNegativeButtonText(getString(StringRes.ok))
                .setListener(listener)
                .build();
    }

    /**
     * Confirming opens the tag manager; cancel does nothing.
     */
    private InfoDialogFragment createTagFilterDialog() {
        return new InfoDialogFragment.InfoDialogBuilder()
                .setDescription(viewModel.getTagFilterMessage())
                .setNegativeButtonText(getString(StringRes.tagFilterCancel))
                .setPositiveButtonText(getString(StringRes.tagFilterConfirm))
                .setListener(new CommonDialogListener() {
                    @Override
                    public void onConfirm() {
                        openTagManager();
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .build();
    }

    /**
     * The message id is captured here and deleted only on confirm.
     */
    private InfoDialogFragment createDeleteDialog(Long messageId) {
        return new InfoDialogFragment.InfoDialogBuilder()
                .setDescription(getString(StringRes.deleteMessageConfirm))
                .setNegativeButtonText(getString(StringRes.cancel))
                .setPositiveButtonText(getString(StringRes.delete))
                .setListener(new CommonDialogListener() {
                    @Override
                    public void onConfirm() {
                        viewModel.deleteMessageById(messageId);
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .build();
    }

    /**
     * Confirming calls refreshFolder on the view model.
     */
    private void showEmptyFolderDialog() {
        showDialogFragment(createEmptyFolderDialog(new CommonDialogListener() {
            @Override
            public void onConfirm() {
                viewModel.refreshFolder();
            }

            @Override
            public void onCancel() {
            }
        }));
    }

    /**
     * The folder LiveData must hold a value, or requireNonNull throws. An inbox gets no dialog,
     * and a null folderName is shown as an empty string.
     */
    private void showDeleteFolderDialog() {
        Folder.Type inboxType = Folder.Type.INBOX;
        Folder folder = currentFolderData.getValue();
        Objects.requireNonNull(folder);
        if (inboxType != folder.getType()) {
            CommonDialogListener listener = new CommonDialogListener() {
                @Override
                public void onConfirm() {
                    viewModel.deleteOrTrashFolder();
                }

                @Override
                public void onCancel() {
                }
            };
            String name = folderName;
            showDialogFragment(createDeleteFolderDialog(listener, name == null ? "" : name));
        }
    }

    private void showFolderSelector(List<FolderKeyedItem> folders) {
        // The picked folder lives in selectedFolder and is cleared each time the selector opens,
        // so confirming with nothing picked does nothing.
        selectedFolder = null;
        showDialogFragment(dialogFactory.createSelectionDialog(folders, new ActionSheetCallback<ListItem>() {
            @Override
            public void onItemSelected(ListItem item) {
                // The sheet's items must be FolderKeyedItem, or the cast throws.
                selectedFolder = (FolderKeyedItem) item;
            }

            @Override
            public void onConfirm() {
                if (selectedFolder != null) {
                    FolderId folderId = selectedFolder.getFolderId();
                    if (currentFolderId != null) {
                        // Moving also needs a current folder id; without one the confirm is
                        // ignored.
                        viewModel.moveToFolder(folderId);
                    }
                }
            }
        }));
    }

    /**
     * With selected messages their ids go to the tag screen; with none it opens without ids.
     * Either way the action mode ends.
     */
    private void openTagManager() {
        long accountId = viewModel.getFolderId().getAccountId().getUserId();
        if (viewModel.getSelectedMessageIds().size() > 0) {
            messageActions.openAddTag(null, false, null, null, accountId, viewModel.getSelectedMessageIds(), false);
        } else {
            messageActions.openAddTag(null, false, null, null, accountId, null, false);
        }
        if (selectionController != null) {
            selectionController.finishActionMode();
        }
    }

    protected void updateSpamMenu() {
        // Like the other update*Menu methods, this acts only for a top-level fragment that passes
        // the searchView.isIconified() check and does not hide filters. It reads searchView, so it must run
        // after setupSearchMenu.
        if (folderSettingsMenuItem != null && isTopFragment() && searchView.isIconified() && !filtersHidden) {
            // Folder settings shows only for an editable folder whose available actions include
            // rename.
            folderSettingsMenuItem.setVisible(viewModel.isFolderEditable() && viewModel.getAvailableActions().contains(ViewIds.actionRenameFolder));
        }
    }

    /**
     * In thread mode nothing changes. The more item follows canShowMore for the empty flag, and
     * the unread filter is hidden for locally synced folders.
     */
    protected void updateDeleteMenu(boolean listEmpty) {
        if (moreMenuItem != null && isTopFragment() && !viewModel.isShowingThreads() && searchView.isIconified() && !filtersHidden) {
            moreMenuItem.setVisible(viewModel.canShowMore(listEmpty));
            if (unreadFilterMenuItem != null && viewModel.isSyncedLocally()) {
                unreadFilterMenuItem.setVisible(false);
            }
        }
    }

    protected void updatePinnedMenu() {
        if (tagsMenuItem != null && searchView.isIconified() && isTopFragment() && !filtersHidden) {
            tagsMenuItem.setVisible(viewModel.isTagFeatureAvailable());
        }
    }

    protected void updateSendMenu() {
        if (categoryMenuItem != null && isTopFragment() && searchView.isIconified() && !filtersHidden) {
            categoryMenuItem.setVisible(viewModel.isCategoryFilterAvailable());
        }
    }

    /**
     * Applies the same visibility to every available action id found in the menu; missing ids are
     * skipped.
     */
    private void applyMenuVisibility(Menu menu, boolean setVisibility) {
        for (Integer menuId : viewModel.getAvailableActions()) {
            MenuItem menuItem = menu.findItem(menuId);
            if (menuItem != null) {
                menuItem.setVisible(setVisibility);
            }
        }
    }

    /**
     * Null is ignored; false also hides the footer progress bar.
     */
    private void onLoadingChanged(Boolean loading) {
        if (loading != null) {
            if (loading) {
                showLoading();
            } else {
                hideLoading();
                postProgressVisibility(View.GONE);
            }
        }
    }

    /**
     * Posted to the main looper so callers on any thread can use it.
     */
    private void postProgressVisibility(int visibility) {
        new Handler(Looper.getMainLooper()).post(() -> setProgressVisibility(visibility));
    }

    private void setProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    /**
     * Switches to the thread grid. The item animator is removed, the view model is initialised
     * with thread mode on, and the attachment opener is created here. The grid, refresh and
     * listeners are set up, and ui state is observed again for this mode.
     */
    private void setupRecyclerView() {
        recyclerView.setItemAnimator(null);
        viewModel.init(currentFolderId, messageFilter, categoryFilter, searchTerm, true);
        pagingAdapter = adapterFactory.create(
                this,
                this,
                messageFilter != null,
                viewModel.getFilterName(),
                viewModel.isPinnedFilterActive(),
                null,
                viewModel.getImageRequest(),
                true,
                accountService,
                false,
                false);

        attachmentOpener = openerFactory.create(loadingController);
        pagedSearchData = viewModel.getThreadMessageList();
        pinnedBanner.setVisibility(View.GONE);
        pagedSearchData.observe(getViewLifecycleOwner(), this::onItemRangeLoaded);
        setupGridLayout();
        setupSwipeRefresh();
        attachAdapter();
        viewModel.getUiState().observe(getViewLifecycleOwner(), this::updateLoadState);
    }

    /**
     * Stored only for filtered or thread lists. An empty list redraws the server-results view now;
     * a non-empty one just redraws its first visible row.
     */
    private void updateLoadState(MessageListOptions options) {
        if (options != null && (messageFilter != null || viewModel.isShowingThreads())) {
            loadState = options;
            if (isListEmpty()) {
                updateLoadStateDisplay(options);
            } else {
                scheduleListUpdate();
            }
        }
    }

    /**
     * A missing adapter counts as empty.
     */
    private boolean isListEmpty() {
        return pagingAdapter == null || pagingAdapter.getItemCount() == 0;
    }

    /**
     * Complete means options exist and report nothing more on the server; with no options it is
     * not complete.
     */
    private boolean isSearchComplete() {
        return loadState != null && !loadState.getHasMore();
    }

    private void scheduleListUpdate() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> updateListAdapter());
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so the cast works in both list and grid
     * modes.
     */
    private void updateListAdapter() {
        if (pagingAdapter != null) {
            pagingAdapter.notifyItemChanged(((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
        }
    }

    private void refreshLoadState() {
        scheduleListUpdate();
        if (loadState != null) {
            updateLoadStateDisplay(loadState);
        }
    }

    private void updateLoadStateDisplay(MessageListOptions options) {
        // The double negation leaves getHasMore unchanged. With more on the server and a total of
        // 12 in folder Inbox, the text is the messages-on-server string filled with Inbox and 12,
        // and the retry button shows. A total of 0 shows the no-messages text without the button.
        // With nothing more, the plain empty logic runs.
        if (!!options.getHasMore()) {
            String folderDisplayName = viewModel.getFilterName();
            emptyStateIcon.setImageResource(viewModel.getEmptyIcon());
            if (options.getTotalCount() > 0) {
                retryButton.setEnabled(true);
                retryButton.setVisibility(View.VISIBLE);
                String count = String.valueOf(options.getTotalCount());
                emptyMessageText.setText(viewModel.isShowingThreads()
                        ? String.format(resources.getString(StringRes.threadsOnServer), count)
                        : String.format(resources.getString(StringRes.messagesOnServer), folderDisplayName, count));
                return;
            }
            emptyMessageText.setText(viewModel.isShowingThreads()
                    ? String.format(resources.getString(StringRes.noThreadsOnServer))
                    : String.format(resources.getString(StringRes.noMessagesOnServer), folderDisplayName));
            retryButton.setVisibility(View.GONE);
            return;
        }
        updateEmptyVisibility(false);
    }

    /**
     * Acts only when the refresh load state is LoadState.NotLoading; other load
     * states return at once. A non-empty list always reports onListLoaded. An empty list reports
     * it only while a server search is pending, and then also redraws the server-results view from
     * the last loadState (with none, the plain empty state). The list view is hidden whenever it is empty so the empty-state views
     * show instead. The widget count is refreshed on a background thread. A pending selection is
     * re-applied without the scroll step. The Unit return is what the Kotlin-typed listener
     * registered through addLoadStateListener expects.
     */
    protected Unit onLoadStateChanged(CombinedLoadStates stateLoad) {
        if (stateLoad.getRefresh() instanceof LoadState.NotLoading) {
            final boolean isEmpty = isListEmpty();
            if (!isEmpty) {
                viewModel.updateRefreshingState();
            }
            if (isEmpty && viewModel.isSearchMode()) {
                viewModel.updateRefreshingState();
                if (loadState != null) {
                    updateLoadStateDisplay(loadState);
                } else {
                    updateEmptyVisibility(false);
                }
            }
            if (pagingAdapter != null && !isEmpty) {
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
            }

            final List<MessageBase> messageList = getMessageList();
            // The snapshot is taken on the main thread, and only that list is handed to the
            // background task.
            executor.background().execute(() -> updateCountFromAccount(messageList));
            if (hasPendingMessage() && !filtersHidden) {
                applySelection(pendingMessageId, false);
            }

            updateBannerVisibility(isEmpty);
            updateDeleteMenu(isEmpty);
        }
        return Unit.INSTANCE;
    }

    /**
     * Runs on a background thread; the widget items go out with the authentication id of this
     * account's user.
     */
    private void updateCountFromAccount(List<MessageBase> messageList) {
        widgetHelper.update(viewModel.toWidgetItems(messageList),
                accountInfoProvider.getAuthentication(currentFolderId.getAccountId().getUserId()).getId());
    }

    /**
     * The empty state is visible only when the list is empty and nothing is loading; applying it
     * goes through runOnUi.
     */
    void updateEmptyVisibility(boolean isLoading){
        int visibility = isListEmpty() && !isLoading ? View.VISIBLE : View.GONE;
        runOnUi(() -> updateEmptyState(visibility));
    }

    /**
     * Unfiltered lists, and filtered ones whose search is complete, show the plain empty header
     * when nothing more is on the server. Otherwise, once options exist, the header hides and the
     * server-results view takes its place. Example: an UNREAD filter whose options report more
     * hides the header and shows the server-results view. Showing an empty view ends any action
     * mode.
     */
    private void updateEmptyState(int visibility) {
        if (messageFilter == null || isSearchComplete()) {
            if (loadState == null || !loadState.getHasMore()) {
                emptyImage.setImageResource(viewModel.getEmptyIcon());
                if (!viewModel.isShowingThreads()) {
                    emptyText.setText(viewModel.getEmptyText());
                } else {
                    // The thread empty text can also open the pane when the global feature is
                    // enabled.
                    emptyText.setText(StringRes.noThreads);
                    if (accountService.isGlobalFeatureEnabled()) {
                        openPane();
                    }
                }
                headerLayout.setVisibility(visibility);
                finishActionModeIfVisible(visibility);
                return;
            }
        }
        if (loadState != null) {
            headerLayout.setVisibility(View.GONE);
            setHeaderVisibility(visibility);
        }
        finishActionModeIfVisible(visibility);
    }

    /**
     * The list container and the server-results view swap visibility, and the retry listener is
     * set again on each call.
     */
    private void setHeaderVisibility(int visibility) {
        swipeRefresh.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
        emptyStateView.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            // A non-null listener keeps scrolling from loading more messages
            viewModel.setLoadMoreListener(() -> {
            });
        }
        retryButton.setOnClickListener(this::onRetryClick);
    }

    /**
     * The button stays disabled until updateLoadStateDisplay runs again with a positive total,
     * which stops repeated taps during a load.
     */
    private void onRetryClick(View view) {
        retryButton.setEnabled(false);
        onLoadMoreClick();
    }

    /**
     * Only the last row, when it is a load-more item, spans more than one column: 4 when the
     * feature is enabled (which also opens the pane), otherwise 2; every other row spans 1. Every
     * decoration is removed so the list divider does not show in the grid.
     */
    private void setupGridLayout() {
        gridLayoutManager = new GridLayoutManager(getContext(), getSpanCount());
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (pagingAdapter != null && position == pagingAdapter.getItemCount() - 1) {
                    MessageBase item = pagingAdapter.peek(position);
                    if (pagingAdapter.getItemViewType(position) == LayoutIds.itemLoadMore && item instanceof LoadMoreItem) {
                        if (accountService.isFeatureEnabled()) {
                            openPane();
                            return 4;
                        }
                        return 2;
                    }
                    pagingAdapter.getItemViewType(position);
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
    }

    /**
     * The column count comes from an integer resource.
     */
    int getSpanCount() {
        return resources.getInteger(IntegerRes.threadGridSpanCount);
    }

    /**
     * Only the top fragment updates the title and badge.
     */
    @Override
    public void refreshOptions() {
        if (isTopFragment()) {
            reloadFolderInfo();
        }
    }

    protected void updateFolderInfo() {
        reloadFolderInfo();
    }

    /**
     * Locally synced folders show the title without an unread count. A null display name becomes
     * an empty string, so later uses of folderName get a string once a folder is known.
     */
    protected void reloadFolderInfo() {
        Folder folder = viewModel.getCurrentFolder();
        if (folder != null) {
            String displayName = folderNameFormatter.getDisplayName(folder);
            folderName = displayName;
            folderName = displayName == null ? "" : displayName;
            Long unreadCount = folder.getUnreadMessageCount();
            if (viewModel.isSyncedLocally()) {
                activityHost.setTitle(folderName, null);
            } else {
                activityHost.setTitle(folderName, unreadCount);
            }
            updateFolderBadge(unreadCount);
        }
    }

    /**
     * True only when the activity's back stack has exactly one entry whose name equals this class
     * name, ignoring case; a stack of two entries gives false.
     */
    @Override
    protected boolean isTopFragment() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (supportFragmentManager.getBackStackEntryCount() == 1) {
                String name = supportFragmentManager.getBackStackEntryAt(0).getName();
                if (name != null && isMessageListClass(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected boolean isMessageListClass(String className) {
        return className.equalsIgnoreCase(MessageListFragment2.class.getName());
    }

    /**
     * The content is read through getContentIfNotHandled, and a null result means nothing to do;
     * success and failure go to separate handlers.
     */
    private void onListEvent(Event2 alertEvent) {
        if (alertEvent != null) {
            Result2 result = (Result2) alertEvent.getContentIfNotHandled();
            if (result != null) {
                if (result.isSuccess()) {
                    handleMessageAction(result);
                } else {
                    handleLoadResult(result);
                }
            }
        }
    }

    /**
     * The message is shown for every success. The code must be an ordinal of
     * MessageSummaryOperations: moving or deleting the folder opens the account inbox, load-more
     * and deletes move to the recorded neighbour, and flag, pin and read changes redraw the
     * visible row and the server-results text.
     */
    private void handleMessageAction(Result2 result) {
        errorNotifier.showMessage(result.getMessage());
        Integer operation = result.getCode();
        if (operation != null) {
            if (operation == MessageSummaryOperations.MOVE_FOLDER.ordinal() ||
                    operation == MessageSummaryOperations.MOVE_FOLDER_TO_TRASH.ordinal() ||
                    operation == MessageSummaryOperations.DELETE_FOLDER.ordinal()) {
                FolderId folderId = currentFolderId;
                if (folderId != null) {
                    messageActions.openAccountInbox(folderId.getAccountId());
                }
            } else if (operation == MessageSummaryOperations.PULL_TO_REFRESH.ordinal()) {
                stopRefreshingSpinner();
            } else if (operation == MessageSummaryOperations.LOAD_MORE.ordinal()) {
                postProgressVisibility(View.GONE);
                updateEmptyVisibility(false);
                syncNextMessage();
            } else if (operation == MessageSummaryOperations.WIDGET_DATA_SYNC.ordinal()) {
                sendWidgetUpdate();
            } else if (operation == MessageSummaryOperations.WIDGET_DATA_EMPTY.ordinal()) {
                notifyWidgetEmpty();
            } else if (operation == MessageSummaryOperations.PROFILE_NAME_CHANGED.ordinal()) {
                reloadAccountState();
            } else if (operation == MessageSummaryOperations.MOVE_CATEGORY.ordinal()) {
                finishActionModeIfVisible(View.VISIBLE);
            } else if (operation == MessageSummaryOperations.EXPORT_ATTACHMENT.ordinal()) {
                handleExportResult(result);
            } else if (operation == MessageSummaryOperations.OPEN_VIEW_ATTACHMENT.ordinal()) {
                handleOpenViewAttachment(result);
            } else if (operation == MessageSummaryOperations.THREAD_MODE_ATTACHMENT.ordinal()) {
                handleThreadAttachment(result);
            } else if (operation == MessageSummaryOperations.FLAG_MESSAGES.ordinal() ||
                    operation == MessageSummaryOperations.PIN_MESSAGES.ordinal() ||
                    operation == MessageSummaryOperations.MARK_READ.ordinal() ||
                    operation == MessageSummaryOperations.MARK_UNREAD.ordinal()) {
                scheduleListUpdate();
                if (loadState != null) {
                    updateLoadStateDisplay(loadState);
                }
            } else if (operation == MessageSummaryOperations.DELETE_MESSAGES.ordinal() ||
                    operation == MessageSummaryOperations.DELETE_MESSAGE.ordinal()) {
                syncNextMessage();
            } else if (operation == MessageSummaryOperations.TAG_FILTER.ordinal()) {
                openTagFilter();
            }
        }
    }

    /**
     * The error is shown first. A failed refresh stops the spinner, a failed load-more hides its
     * progress and redraws the load state, a failed attachment stops the progress animation, and a
     * failed tag filter offers the tag dialog.
     */
    private void handleLoadResult(Result2 result) {
        errorNotifier.showError(result.getMessage());
        final Integer loadFinished = result.getCode();
        if (loadFinished != null) {
            if (loadFinished == MessageSummaryOperations.PULL_TO_REFRESH.ordinal()) {
                stopRefreshing();
            } else if (loadFinished == MessageSummaryOperations.LOAD_MORE.ordinal()) {
                postProgressVisibility(View.GONE);
                refreshLoadState();
            } else if (loadFinished == MessageSummaryOperations.EXPORT_ATTACHMENT.ordinal() ||
                    loadFinished == MessageSummaryOperations.OPEN_VIEW_ATTACHMENT.ordinal()) {
                hideProgressDialog();
            } else if (loadFinished == MessageSummaryOperations.TAG_FILTER.ordinal()) {
                showDialogFragment(createTagFilterDialog());
            }
        }
    }

    /**
     * Acts only with a payload and an attachment opener, which exists only in thread mode. A
     * message/rfc822 attachment opens as a message part when online; any other type goes to the
     * opener with its url status.
     */
    private void handleOpenViewAttachment(Result2 result) {
        final Attachment attachment = (Attachment) result.getPayload();
        if (attachment != null && attachmentOpener != null) {
            hideProgressDialog();
            if (attachment.getContentType().contains("message/rfc822")) {
                if (networkMonitor.isOnline()) {
                    messageActions.openPart(currentFolderId, attachment.getMessageId(), attachment.getPart());
                } else {
                    errorNotifier.showError(viewModel.getNoNetworkString());
                }
            } else {
                attachmentOpener.open(attachment, viewModel.getUrlStatus(attachment));
            }
        }
    }

    /**
     * With selected messages, the apply-tag screen opens for them whether or not the device is
     * online. With none, the filter screen needs a network. The action mode ends either way.
     */
    private void openTagFilter() {
        long accountId = viewModel.getFolderId().getAccountId().getUserId();

        if (viewModel.getSelectedMessageIds().size() > 0) {
            messageActions.openSetApplyTag(accountId, false, true, viewModel.getSelectedMessageIds(), "TAG_FILTER", currentFolderId);
        } else {
            if (networkMonitor.isOnline()) {
                messageActions.openSetApplyTag(accountId, true, false, null, "TAG_FILTER", currentFolderId);
            } else {
                errorNotifier.showError(viewModel.getNoNetworkString());
            }
        }
        if(selectionController != null) {
            selectionController.finishActionMode();
        }
    }

    /**
     * The attachment is exported before the progress animation stops.
     */
    private void handleExportResult(Result2 result) {
        final Attachment attachment = (Attachment) result.getPayload();
        if (attachment != null) {
            exportAttachment(attachment);
            hideProgressDialog();
        }
    }

    /**
     * Without an opener, outside thread mode, nothing is exported.
     */
    public void exportAttachment(Attachment attachment) {
        if (attachmentOpener != null) {
            viewModel.openAttachment(attachmentOpener, attachment);
        }
    }

    void stopRefreshingSpinner() {
        stopRefreshing();
    }

    private void stopRefreshing() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Upper bound for the pull-to-refresh spinner: 5000 ms.
     */
    private void scheduleStopRefreshing() {
        new Handler().postDelayed(this::stopRefreshing, 5000L);
    }

    /**
     * Requires widgets. It broadcasts ACTION_APPWIDGET_UPDATE with every widget id, then tells
     * AppWidgetManager that the widget message list data changed.
     */
    private void sendWidgetUpdate() {
        if (hasMoreAccounts) {
            sendWidgetBroadcast(widgetHelper.getWidgetIds(application.getApplicationContext()),
                    AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            widgetHelper.getAppWidgetManager().notifyAppWidgetViewDataChanged(widgetHelper.getWidgetIds(application.getApplicationContext()), ViewIds.widgetMessageList);
        }
    }

    /**
     * An explicit intent to MailListWidget carrying this account's user id and the widget ids;
     * getContext must still be non-null when it runs.
     */
    private void sendWidgetBroadcast(int[] widgetId, String intentAction) {
        Intent intent = new Intent(application.getApplicationContext(), MailListWidget.class);
        intent.setAction(intentAction);
        intent.putExtra("authenticationId", currentFolderId.getAccountId().getUserId());
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetId);
        getContext().sendBroadcast(intent);
    }

    private void notifyWidgetEmpty() {
        if (hasMoreAccounts) {
            sendWidgetBroadcast(widgetHelper.getWidgetIds(application.getApplicationContext()),
                    "widgetListEmpty");
        }
    }

    /**
     * These toggle the inline loading spinner; the progress animation is the separate
     * loadingController.
     */
    protected void hideLoading() {
        if (loadingProgress != null) {
            loadingProgress.setVisibility(View.GONE);
        }
    }

    protected void showLoading() {
        if (loadingProgress != null) {
            loadingProgress.setVisibility(View.VISIBLE);
        }
    }

    protected void hideProgressDialog() {
        loadingController.stop();
    }

    /**
     * Only the top fragment starts the progress animation, while hideProgressDialog stops it
     * unconditionally.
     */
    protected void showProgressDialog() {
        if (isTopFragment()) {
            loadingController.play();
        }
    }

    /**
     * Nothing is shown once the fragment is detached from its activity.
     */
    private void showDialogFragment(DialogFragment dialog) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            dialog.show(activity.getSupportFragmentManager(), TAG);
        }
    }

    /**
     * Runs once per view creation, for the top fragment only.
     */
    private void showPromo() {
        if (viewModel.isFeatureOn() && isTopFragment()) {
            showDialogFragment(RateAppFragment.newInstance(currentFolderId.getAccountId().getUserId()));
        }
    }

    /**
     * The search view attaches to the window when search expands and detaches when it collapses.
     * Expanding shows a close navigation icon and hides the available actions; collapsing clears
     * the icon and shows them again.
     */
    private View.OnAttachStateChangeListener createAttachListener(final Menu menu) {
        return new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                showCloseIcon();
                updateSearchMenuState(menu, false);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                clearNavigationIcon();
                updateSearchMenuState(menu, true);
            }
        };
    }

    private void showCloseIcon() {
        Context context = getContext();
        if (context != null && activityHost != null) {
            activityHost.setNavigationIcon(ContextCompat.getDrawable(context, DrawableIds.icClose));
        }
    }

    private void clearNavigationIcon() {
        if (activityHost != null) {
            activityHost.setNavigationIcon(null);
        }
    }

    /**
     * Posted so the visibility change comes after the current menu work.
     */
    private void updateSearchMenuState(Menu menu, boolean visible) {
        new Handler(Looper.getMainLooper()).post(() -> applyMenuVisibility(menu, visible));
    }

    /**
     * Returning false leaves SearchView's default close handling in place.
     */
    private SearchView.OnCloseListener createSearchCloseListener() {
        return () -> onSearchClosed();
    }

    private boolean onSearchClosed() {
        updateSpamMenu();
        return false;
    }

    /**
     * Both handlers return true, which lets the item expand and collapse. Collapse may pop the
     * back stack in widget mode and restores the menus; expand hides the threads item and the
     * folder items.
     */
    private MenuItem.OnActionExpandListener createActionExpandListener() {
        return new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                popBackStackIfNeeded();
                if (threadsMenuItem != null && shouldShowFilterMenu()) {
                    threadsMenuItem.setVisible(true);
                }
                refreshPaneLayout();
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                if (threadsMenuItem != null && shouldShowFilterMenu()) {
                    threadsMenuItem.setVisible(false);
                }
                hideMenuItemsOnExpand();
                return true;
            }
        };
    }

    /**
     * Acts only in widget mode. With the global feature and more than two entries, flag 1
     * (POP_BACK_STACK_INCLUSIVE) pops back through the entry third from the top: 5 entries at
     * indices 0 to 4 leave indices 0 and 1. Without the feature, one entry is popped.
     */
    protected void popBackStackIfNeeded() {
        if (isWidgetModeEnabled()) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                if (accountService.isGlobalFeatureEnabled()) {
                    if (getParentFragmentManager().getBackStackEntryCount() > 2) {
                        supportFragmentManager.popBackStack(supportFragmentManager.getBackStackEntryAt(supportFragmentManager.getBackStackEntryCount() - 3).getId(), 1);
                    }
                } else {
                    supportFragmentManager.popBackStack();
                }
            }
        }
    }

    /**
     * Each item is hidden if bound, and the search view is opened.
     */
    private void hideMenuItemsOnExpand() {
        if (moreMenuItem != null) {
            moreMenuItem.setVisible(false);
        }
        if (folderSettingsMenuItem != null) {
            folderSettingsMenuItem.setVisible(false);
        }
        if (categoryMenuItem != null) {
            categoryMenuItem.setVisible(false);
        }
        if (addFolderMenuItem != null) {
            addFolderMenuItem.setVisible(false);
        }
        if (tagsMenuItem != null) {
            tagsMenuItem.setVisible(false);
        }
        searchView.setIconified(false);
    }

    /**
     * Iconifying first is required, since every update*Menu method acts only while search is
     * iconified.
     */
    private void refreshPaneLayout() {
        searchView.setIconified(true);
        updateSpamMenu();
        updatePinnedMenu();
        updateSendMenu();
        updateAddFolderMenu();
        updateDeleteMenu(pagingAdapter == null || pagingAdapter.getItemCount() < 1);
    }

    /**
     * Text changes are left to the default (false); a submit is handled here (true), drops focus
     * from the field and opens the search screen.
     */
    private SearchView.OnQueryTextListener createQueryTextListener() {
        return new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                updateSpamMenu();
                clearActivitySelection();
                performSearch(query);
                if (searchView != null) {
                    searchView.clearFocus();
                }
                return true;
            }
        };
    }

    /**
     * Wiring runs only when the menu has a search item; a NullPointerException during wiring is
     * logged rather than thrown. In widget mode the search opens at once with the initial term.
     * Hidden filters hide both the item and its view.
     */
    protected void setupSearchMenu(Menu menu) {
        final MenuItem searchItem = menu.findItem(ViewIds.actionSearch);
        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
            searchView.setIconifiedByDefault(true);
            try {
                if (searchView != null) {
                    searchView.setOnQueryTextListener(createQueryTextListener());
                    searchView.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    searchView.addOnAttachStateChangeListener(createAttachListener(menu));
                    searchView.setOnCloseListener(createSearchCloseListener());
                    setupSearchView();
                }
                searchItem.setOnActionExpandListener(createActionExpandListener());
                if (isWidgetModeEnabled()) {
                    expandSearch(searchItem);
                }
            } catch (NullPointerException e) {
                logger.error(TAG, "exception", e);
            }

            if (filtersHidden) {
                searchMenuItem.setVisible(false);
                searchView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The query is set without submitting, and the keyboard is hidden.
     */
    private void expandSearch(MenuItem item) {
        item.expandActionView();
        if (searchView != null) {
            searchView.setQuery(searchTerm, false);
        }
        SoftKeyboardUtil.hideKeyboardForView(getActivity(), getView());
    }

    /**
     * The main group changes only when the more, folder settings, categories, search and threads
     * items all exist; pull-to-refresh is enabled or disabled with them. Tags follows only when
     * the tag feature is available.
     */
    protected void setMenuItemsVisible(boolean setVisible) {
        if (moreMenuItem != null && folderSettingsMenuItem != null && categoryMenuItem != null && searchMenuItem != null) {
            if (threadsMenuItem != null) {
                threadsMenuItem.setVisible(setVisible);
                swipeRefresh.setEnabled(setVisible);
                moreMenuItem.setVisible(setVisible);
                folderSettingsMenuItem.setVisible(setVisible);
                categoryMenuItem.setVisible(setVisible);
                searchMenuItem.setVisible(setVisible);
            }
        }
        if (viewModel.isTagFeatureAvailable()) {
            if (tagsMenuItem != null) {
                tagsMenuItem.setVisible(setVisible);
            }
        }
    }

    /**
     * Returns null for action id 0, for a position with no bound holder, and for holders that are
     * not MessageSummaryViewHolder.
     */
    private ViewGroup findChildViewGroup(int position, int resourceId) {
        if (resourceId != 0) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
            if (viewHolder != null && viewHolder instanceof MessageSummaryViewHolder) {
                return (ViewGroup) viewHolder.itemView.findViewById(resourceId);
            }
        }
        return null;
    }

    private boolean isWidgetModeEnabled() {
        return viewModel.isWidgetSyncAvailable();
    }

    /**
     * True in thread mode for any folder type other than ALL; passed to the message details
     * screen.
     */
    protected boolean isSharedFolderOnly() {
        return viewModel.isShowingThreads() && currentFolderId.getType() != Folder.Type.ALL;
    }

    /**
     * Switches into thread mode: the container shows, the other items hide, the messages item
     * shows, and the grid adapter is built. It acts only after the menu bound messagesMenuItem.
     */
    protected void showSearchExpanded() {
        if (messagesMenuItem != null) {
            pinnedContainer.setVisibility(View.VISIBLE);
            setMenuItemsVisible(false);
            messagesMenuItem.setVisible(true);
            setupRecyclerView();
            openPane();
            observeFolder();
            viewModel.onFilterMessageList();
        }
    }

    @Override
    public boolean isCurrentMessage(long messageId) {
        return viewModel.isCurrentMessage(messageId);
    }

    @Override
    public boolean isSelected(long messageId) {
        return viewModel.isSelected(messageId);
    }

    /**
     * A full rebind, since the callback does not say which rows changed.
     */
    @Override
    public void onLoadFinished() {
        if (pagingAdapter != null) {
            pagingAdapter.notifyDataSetChanged();
        }
    }

    /**
     * May be null before the first accepted options.
     */
    @Override
    public MessageListOptions getLoadState() {
        return loadState;
    }

    /**
     * The position is not used; the flag blocks new swipes while it is true.
     */
    @Override
    public void onSwipeStateChanged(int position, boolean isDeleted) {
        refreshing = isDeleted;
    }

    /**
     * Passes this fragment and the request key so the details screen can send its result under
     * that key.
     */
    protected void requestMessageDownload(long messageId, String requestKey) {
        FolderId folderId = currentFolderId;
        if (folderId != null) {
            messageActions.openMessageDetails(folderId.getAccountId(), messageFilter, categoryFilter, messageId, folderId.getFolderKey(), isSharedFolderOnly(), searchTerm, this, requestKey);
        }
    }

    boolean isSelectionMode() {
        return selectionController != null && selectionController.isActionModeActive();
    }

    /**
     * Handle item click to open the email message
     */
    @Override
    public void onItemClick(View view, int position) {
        // While the action mode is active, a tap only toggles selection.
        if (isSelectionMode()) {
            toggleSelection(position);
            return;
        }

        MessageBase item = getMessageAt(position);
        if (item instanceof MessageSummaryUIItem) {
            MessageSummaryUIItem message = (MessageSummaryUIItem) item;
            // A draft opens compose once its content is downloaded; other messages are downloaded
            // and then opened in details.
            if (message.isDraft()) {
                composeForMessage(position, ComposeMessageType.DRAFT, true);
            } else {
                requestMessage(message.getId(), "MESSAGE_REQUEST");
            }
        }
        // A downloaded attachment opens directly, rfc822 as a message part and other types through
        // the opener, which exists only in thread mode. An attachment not yet downloaded is
        // fetched when online, with the progress animation running; the view model then reports
        // OPEN_VIEW_ATTACHMENT.
        if (item instanceof AttachmentUIItem) {
            Attachment attachment = ((AttachmentUIItem) item).getAttachment();
            boolean downloaded = viewModel.isAttachmentAvailable(attachment);
            if (downloaded && attachmentOpener != null) {
                if (attachment.getContentType().contains("message/rfc822")) {
                    if (networkMonitor.isOnline()) {
                        messageActions.openPart(currentFolderId, attachment.getMessageId(), attachment.getPart());
                    } else {
                        errorNotifier.showError(viewModel.getNoNetworkString());
                    }
                } else {
                    attachmentOpener.open(attachment, viewModel.getUrlStatus(attachment));
                }
            } else {
                boolean isOnline = networkMonitor.isOnline();
                if (isOnline) {
                    showProgressDialog();
                    viewModel.viewAttachment(attachment);
                } else {
                    errorNotifier.showError(viewModel.getNoNetworkString());
                }
            }
        }
    }

    /**
     * The observer reacts to the first non-null value and then removes itself, so each request
     * ends up opening details once.
     */
    protected void requestMessage(long messageId, String requestKey) {
        showProgressDialog();
        LiveData<Boolean> liveData = viewModel.downloadMessage(messageId);
        final LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        liveData.observe(viewLifecycleOwner, ready -> onMessageReady(messageId, requestKey, liveData, viewLifecycleOwner, ready));
        viewModel.onViewDetails();
    }

    /**
     * Null values are ignored and keep the observer attached until a real answer arrives.
     */
    private void onMessageReady(long messageId, String requestKey, LiveData<Boolean> liveData, LifecycleOwner viewLifecycleOwner, Boolean ready) {
        if (ready != null) {
            hideProgressDialog();
            if (ready) {
                requestMessageDownload(messageId, requestKey);
            } else {
                errorNotifier.showError(viewModel.getErrorMessage());
            }
            liveData.removeObservers(viewLifecycleOwner);
        }
    }

    /**
     * Drafts use downloadContentAsync and other compose types use downloadMessage; compose opens
     * only after the LiveData reports true.
     */
    protected void composeForMessage(int position, ComposeMessageType type, boolean isDraft) {
        MessageBase item = getMessageAt(position);
        if (item instanceof MessageSummaryUIItem && messageActions != null) {
            MessageSummaryUIItem message = (MessageSummaryUIItem) item;
            clearActivitySelection();
            navigateBack();
            final LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            new MutableLiveData<>();
            LiveData<Boolean> liveData = isDraft ? viewModel.downloadContentAsync(message.getId()) : viewModel.downloadMessage(message.getId());
            liveData.observe(viewLifecycleOwner,
                    ready -> onComposeReady(message, type, isDraft, liveData, viewLifecycleOwner, ready));
        }
    }

    /**
     * Like onMessageReady, this waits for a non-null value, then detaches. Compose opens with
     * request code 9001.
     */
    private void onComposeReady(MessageSummaryUIItem message, ComposeMessageType type, boolean isDraft,
            LiveData<Boolean> liveData, LifecycleOwner viewLifecycleOwner, Boolean ready) {
        if (ready != null) {
            releaseActivity();
            if (ready) {
                FolderId folderId = currentFolderId;
                if (folderId != null) {
                    messageActions.openCompose(folderId.getAccountId(), message.getId(), type, isDraft, this, 9001, null);
                }
            } else {
                errorNotifier.showError(viewModel.getErrorMessage());
            }
            liveData.removeObservers(viewLifecycleOwner);
        }
    }

    /**
     * The neighbour is recorded right after deletion starts, so a later delete result can move the
     * activity to it.
     */
    @Override
    public void onDeleteClick(View view, int position) {
        MessageBase messageBase = getMessageAt(position);
        if (messageBase instanceof MessageSummaryUIItem) {
            showConfirmDeletionDialog(((MessageSummaryUIItem) messageBase).getId());
            selectNeighbor(position);
        }
    }

    @Override
    public void onReplyAllClick(View view, int position) {
        viewModel.onReplyAll();
        composeForMessage(position, ComposeMessageType.REPLY_ALL, false);
    }

    @Override
    public void onForwardClick(View view, int position) {
        viewModel.onForward();
        composeForMessage(position, ComposeMessageType.FORWARD, false);
    }

    @Override
    public void onReplyClick(View view, int position) {
        viewModel.onReply();
        composeForMessage(position, ComposeMessageType.REPLY, false);
    }

    /**
     * Flips the pinned state: a pinned message is set to false, an unpinned one to true.
     */
    @Override
    public void onFlagClick(View view, int position) {
        MessageBase item = getMessageAt(position);
        if (item instanceof MessageSummaryUIItem) {
            MessageSummaryUIItem message = (MessageSummaryUIItem) item;
            boolean isFlagged = !message.isPinned();
            viewModel.setPinnedState(message.getId(), isFlagged);
        }
    }

    /**
     * The sheet's actions come from the view model for this message; the choice goes to
     * onMoreActionSelected.
     */
    @Override
    public void onMoreClick(View view, int position) {
        MessageBase item = getMessageAt(position);
        if (item instanceof MessageSummaryUIItem) {
            showDialogFragment(dialogFactory.createActionSheet(getString(StringRes.moreActionsTitle), viewModel.getMoreActions((MessageSummaryUIItem) item),
                    selected -> onMoreActionSelected(view, position, selected)));
        }
    }

    /** Runs the chosen more-sheet row through the item's own reply, reply all, forward or delete button. */
    private void onMoreActionSelected(View view, int position, ListItem selected) {
        // Matching is by displayed title, so titles must equal these string resources exactly;
        // unknown titles do nothing.
        String title = selected.getTitle();
        if (getString(StringRes.reply).equals(title)) {
            onReplyClick(view, position);
        } else if (getString(StringRes.replyAll).equals(title)) {
            onReplyAllClick(view, position);
        } else if (getString(StringRes.forward).equals(title)) {
            onForwardClick(view, position);
        } else if (getString(StringRes.delete).equals(title)) {
            onDeleteClick(view, position);
        }
    }

    public void onShowPromo() {
        showPromo();
    }

    @Override
    public TagItem getTagProvider() {
        return viewModel.getSelectedTag();
    }

    /**
     * Flips the seen state the same way onFlagClick flips the pinned state.
     */
    @Override
    public void onMarkClick(int position) {
        MessageBase item = getMessageAt(position);
        if (item instanceof MessageSummaryUIItem) {
            MessageSummaryUIItem message = (MessageSummaryUIItem) item;
            boolean marked = !message.isSeen();
            viewModel.setSeenState(message.getId(), marked);
        }
    }

    /**
     * The first long press starts the action mode; later ones toggle selection like taps.
     */
    @Override
    public void onItemLongClick(View view, int position) {
        if (isSelectionMode()) {
            toggleSelection(position);
        } else {
            enterSelectionMode(position);
            clearActivitySelection();
        }
    }

    /**
     * An attachment not yet downloaded is exported by the view model when online, which reports
     * EXPORT_ATTACHMENT; a downloaded one is exported through the opener at once.
     */
    @Override
    public void onAttachmentDownloadClick(int position) {
        MessageBase item = getMessageAt(position);
        if (item instanceof AttachmentUIItem) {
            Attachment attachment = ((AttachmentUIItem) item).getAttachment();
            boolean downloaded = viewModel.isAttachmentAvailable(attachment);
            if (!downloaded) {
                boolean isOnline = networkMonitor.isOnline();
                if (isOnline) {
                    viewModel.exportAttachment(attachment);
                } else {
                    errorNotifier.showError(viewModel.getNoNetworkString());
                }
            } else {
                exportAttachment(attachment);
            }
        }
    }

    /**
     * The flag is cleared first. In thread mode the attachment opens from its message; otherwise
     * its message is fetched under ATTACHMENT_REQUEST, whose result sets the flag again.
     * onAttachmentView is called for any row.
     */
    @Override
    public void onAttachmentClick(View view, int position) {
        MessageBase item = getMessageAt(position);
        if (item instanceof AttachmentUIItem) {
            Attachment attachment = ((AttachmentUIItem) item).getAttachment();
            viewModel.setReturningFromAttachment(false);
            boolean singleThreadView = viewModel.isShowingThreads();
            if (singleThreadView) {
                viewModel.openAttachmentFromMessage(attachment);
            } else {
                requestMessage(attachment.getMessageId(), "ATTACHMENT_REQUEST");
            }
        }
        viewModel.onAttachmentView();
    }

    /**
     * Offline, the last row, the load-more row, is rebound so it leaves its loading state.
     */
    @Override
    public void onLoadMoreClick() {
        boolean isOnline = networkMonitor.isOnline();
        if (isOnline) {
            viewModel.loadMoreMessages();
        } else {
            errorNotifier.showError(viewModel.getNoNetworkString());
            if (pagingAdapter != null) {
                pagingAdapter.notifyItemChanged(pagingAdapter.getItemCount() - 1);
            }
        }
    }

    /**
     * ItemTouchHelper leaves a swiped row drawn off screen until the adapter reports a change, so
     * every branch notifies. State changes rebind everything; reply and forward rebind only the
     * swiped row. The view passed on is null, and the adapter must exist, which holds because the
     * helper is attached only after setupList.
     */
    private void handleItemAction(int position, int actionViewId) {
        if (actionViewId == ViewIds.swipe_action_delete) {
            onDeleteClick(null, position);
            pagingAdapter.notifyDataSetChanged();
            return;
        }
        if (actionViewId == ViewIds.swipe_action_pin_unpin) {
            onFlagClick(null, position);
            pagingAdapter.notifyDataSetChanged();
            return;
        }
        if (actionViewId == ViewIds.swipe_action_mark_as_read) {
            onMarkClick(position);
            pagingAdapter.notifyDataSetChanged();
            return;
        }
        if (actionViewId == ViewIds.swipe_action_reply) {
            onReplyClick(null, position);
            pagingAdapter.notifyItemChanged(position);
            return;
        }
        if (actionViewId == ViewIds.swipe_action_reply_all) {
            onReplyAllClick(null, position);
            pagingAdapter.notifyItemChanged(position);
            return;
        }
        if (actionViewId == ViewIds.swipe_action_forward) {
            onForwardClick(null, position);
            pagingAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Inflated before setupOptionsMenu, which looks items up by id.
        inflater.inflate(MenuRes.messageList, menu);
        setupOptionsMenu(menu);
    }

    /**
     * Items are bound first, and setupSearchMenu must run before the update*Menu calls that read
     * searchView; bindOptionsItems comes last so the thread switch overrides earlier visibility.
     */
    protected void setupOptionsMenu(Menu menu) {
        bindMenuItems(menu);

        if (isTopFragment()) {
            setupTagMenu(menu);
        }

        setupMoveIcon(menu);
        setupFolderIcon(menu);
        setupSearchMenu(menu);
        updateDeleteMenu(pagingAdapter == null || pagingAdapter.getItemCount() < 1);
        updateSendMenu();
        updateSpamMenu();
        updatePinnedMenu();
        bindOptionsItems(menu);
    }

    /**
     * The item whose id is the category label gets the check icon; a null label marks nothing.
     */
    protected void setupFolderIcon(Menu menu) {
        Integer folderIconId = viewModel.getCategoryLabel();
        if (folderIconId != null) {
            final MenuItem folderMenuItem = menu.findItem(folderIconId);
            if (folderMenuItem != null) {
                folderMenuItem.setIcon(DrawableIds.icSelectedCheck);
            }
        }
    }

    /**
     * The item for the current filter label gets the check icon.
     */
    protected void setupMoveIcon(Menu menu) {
        final MenuItem moveMenuItem = menu.findItem(viewModel.getFilterLabel());
        if (moveMenuItem != null) {
            moveMenuItem.setIcon(DrawableIds.icSelectedCheck);
        }
    }

    /**
     * Posted so every available action is shown only after the current menu setup finishes.
     */
    protected void setupTagMenu(Menu menu) {
        new Handler(Looper.getMainLooper()).post(() -> showAllMenuItems(menu));
    }

    private void showAllMenuItems(Menu menu) {
        for (Integer menuItemId : viewModel.getAvailableActions()) {
            final MenuItem menuItem = menu.findItem(menuItemId);
            if (menuItem != null) {
                menuItem.setVisible(true);
            }
        }
    }

    /**
     * Move-to-folder registers a listener that opens the folder selector when folders arrive.
     * Rename and folder settings open the same dialog, as do delete and remove folder. The super
     * result is returned for every id.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == ViewIds.actionRenameFolder) {
            showRenameFolderDialog();
        } else if (itemId == ViewIds.actionAddFolder) {
            showAddFolderDialog();
        } else if (itemId == ViewIds.actionMoveToFolder) {
            viewModel.addListener(folders -> showFolderSelector(folders));
        } else if (itemId == ViewIds.actionEmptyFolder) {
            showEmptyFolderDialog();
        } else if (itemId == ViewIds.actionDeleteFolder) {
            showDeleteFolderDialog();
        } else if (itemId == ViewIds.actionFilterAll) {
            setMessageFilter(null);
        } else if (itemId == ViewIds.actionFilterUnread) {
            setMessageFilter(MessageFilter.UNREAD);
        } else if (itemId == ViewIds.actionFilterFlagged) {
            setMessageFilter(MessageFilter.FLAGGED);
        } else if (itemId == ViewIds.actionCategoryInbox) {
            setCategoryFilter(CategoryFilter.INBOX);
        } else if (itemId == ViewIds.actionCategorySocial) {
            setCategoryFilter(CategoryFilter.SOCIAL);
        } else if (itemId == ViewIds.actionCategoryCommercial) {
            setCategoryFilter(CategoryFilter.COMMERCIAL);
        } else if (itemId == ViewIds.actionRemoveFolder) {
            showDeleteFolderDialog();
        } else if (itemId == ViewIds.actionMarkAllRead) {
            viewModel.markAllRead();
        } else if (itemId == ViewIds.actionFolderSettings) {
            openFolderRename();
        } else if (itemId == ViewIds.actionThreads) {
            showSearchExpanded();
        } else if (itemId == ViewIds.actionMessages) {
            showPinnedFilterState();
        } else if (itemId == ViewIds.actionTags) {
            viewModel.loadTagFilterAsync();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Leaves thread mode: the container hides, the items return unless filters are hidden, and
     * thread data stops. The view model is re-initialised for messages, navigation goes to the
     * unfiltered folder, the list is rebuilt and the right pane is shown.
     */
    protected void showPinnedFilterState() {
        if (messagesMenuItem != null) {
            pinnedContainer.setVisibility(View.GONE);
            messagesMenuItem.setVisible(false);
            setMenuItemsVisible(!filtersHidden);
            final LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            pagedSearchData.removeObservers(viewLifecycleOwner);
            viewModel.init(currentFolderId, messageFilter, categoryFilter, searchTerm, false);
            messageActions.openFolderMessages(viewModel.getFolderId(), (MessageFilter) null, categoryFilter);
            setupList();
            if (getActivity() instanceof MultiPaneWindow) ((MultiPaneWindow) getActivity()).showRightPane();
        }
    }

    /**
     * Choosing the current filter again does nothing; otherwise the navigator opens the folder
     * with the new filter and the current category.
     */
    private void setMessageFilter(MessageFilter filter) {
        if (messageFilter != filter) {
            messageFilter = filter;
            viewModel.onFilterMessageList();
            if (messageActions != null) {
                messageActions.openFolderMessages(viewModel.getFolderId(), filter, categoryFilter);
                clearActivitySelection();
            }
        }
    }

    /**
     * Same as setMessageFilter, but for the category, keeping the current message filter.
     */
    private void setCategoryFilter(CategoryFilter filter) {
        if (categoryFilter != filter) {
            categoryFilter = filter;
            viewModel.onFilterCategories();
            if (messageActions != null) {
                messageActions.openFolderMessages(viewModel.getFolderId(), messageFilter, filter);
                clearActivitySelection();
            }
        }
    }

    protected void openFolderRename() {
        // The folder's settings are its own editing dialog, opened on its name.
        showRenameFolderDialog();
    }

    /**
     * Calls resetFolderScroll on the host activity; the host must be a MailActivity.
     */
    protected void clearActivitySelection() {
        MailActivity mailActivity = (MailActivity) getActivity();
        if (mailActivity != null) {
            mailActivity.resetFolderScroll();
        }
    }

    /**
     * A new action-mode callback is built on each entry, sharing the view model, adapter and swipe
     * layout. selectedCount is 1 here, so the pressed row is selected and its neighbour is always
     * recorded.
     */
    private void enterSelectionMode(int position) {
        FragmentActivity activity = getActivity();
        if (activity != null && pagingAdapter != null) {

            selectionController = new MessageActionModeCallback(
                    this.viewModel,
                    this.pagingAdapter,
                    activity.getSupportFragmentManager(),
                    (ActionModeHost) activity,
                    this.swipeRefresh,
                    dialogFactory
            );
            selectedCount = 1;
            updateSelectionCount(1);
            setMessageSelected(position, true);
            if (selectedCount == 1) {
                selectNeighbor(position);
            }
        }
    }

    /**
     * Only message rows count. With 2 selected, tapping a selected row gives 1 and the title shows
     * 1; tapping the last one gives 0 and the action mode ends.
     */
    protected void toggleSelection(int position) {
        MessageBase item = getMessageAt(position);
        if (item instanceof MessageSummaryUIItem) {
            MessageSummaryUIItem message = (MessageSummaryUIItem) item;
            if (!viewModel.isSelected(message.getId())) {
                selectedCount++;
                updateSelectionCount(selectedCount);

                setMessageSelected(position, true);
            } else {
                selectedCount--;
                updateSelectionCount(selectedCount);
                setMessageSelected(position, false);
            }
        }
    }

    /**
     * The view model holds the selection; the row is redrawn to show it.
     */
    private void setMessageSelected(int position, boolean isSelected) {
        final MessageBase item = getMessageAt(position);
        if (item instanceof MessageSummaryUIItem) {
            viewModel.selectItem((MessageSummaryUIItem) item, isSelected);
            if (pagingAdapter != null) {
                pagingAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Ends the action mode when an empty view becomes visible; MOVE_CATEGORY calls it with VISIBLE
     * to end it directly.
     */
    private void finishActionModeIfVisible(int visibility) {
        if (selectionController != null && visibility == View.VISIBLE) {
            selectionController.finishActionMode();
        }
    }

    /**
     * A positive count updates the action title; 0 or less ends the action mode.
     */
    private void updateSelectionCount(int count) {
        if (selectionController != null ) {
            if (count > 0) {
                selectionController.setActionTitle(String.format(getString(StringRes.selectedCount), String.valueOf(count)));
            } else {
                selectionController.finishActionMode();
            }
        }
    }

    /**
     * The child view whose id is the left swipe action carries its icon as an Integer tag, which
     * the decorator draws; 0 is returned when no such child is bound.
     */
    private int readSwipeStartTagIndex(int position) {
        View item = findChildViewGroup(position, viewModel.getLeftSwipeAction());
        if (item != null) {
            return (Integer) item.getTag();
        }

        return 0;
    }

    private int readSwipeEndTagIndex(int position) {
        View item = findChildViewGroup(position, viewModel.getRightSwipeAction());
        if (item != null) {
            return (Integer) item.getTag();
        }

        return 0;
    }

    /**
     * Out-of-range positions, including -1, and a missing adapter all give null, so callers only
     * need an instanceof check.
     */
    MessageBase getMessageAt(int position) {
        List<MessageBase> messageList = getMessageList();
        if (messageList != null && position >= 0 && position < messageList.size()) {
            return messageList.get(position);
        }
        return null;
    }

    /**
     * The snapshot holds only the items loaded so far.
     */
    List<MessageBase> getMessageList() {
        if (pagingAdapter != null) {
            return pagingAdapter.snapshot();
        }
        return null;
    }

    /**
     * Thread, avatar and thumbnail changes reload everything; the categories key re-resolves the
     * inbox when category filters are available; a profile picture change rebinds rows; a
     * manage-tag change reloads and then clears the manage-tag flag for this account.
     */
    private void onAccountPreferenceChanged(SharedPreferences preferences, String key) {
        if ("show_threads_pref".equals(key) || "show_avatar_pref".equals(key) || "show_thumbnail_pref".equals(key)) {
            reloadAccountState();
            return;
        }
        if ("show_categories_pref".equals(key) && viewModel.isCategoryFilterAvailable()) {
            observeFolderData();
            return;
        }
        if ("profile_picture_pref".equals(key)) {
            if (pagingAdapter != null) {
                pagingAdapter.notifyDataSetChanged();
                return;
            }
        }
        if ("manage_tag_pref".equals(key)) {
            reloadAccountState();
            accountService.setManageTag(currentFolderId.getAccountId().getUserId(), false);
        }
    }

    /**
     * A change to any swipe-action key rebuilds the list, which also recreates the touch helper
     * for the new actions.
     */
    private void onGlobalPreferenceChanged(SharedPreferences preferences, String key) {
        if (accountService.getSwipeActionKeys().contains(key) && pagingAdapter != null) {
            setupList();
        }
    }

    @Override
    public void onDestroy() {
        // Ads are released and sync is cancelled before super.onDestroy.
        viewModel.releaseAds();
        viewModel.cancelSync();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the callback registration and dismisses any progress still on screen.
        listRegistrar.setCallback(null);
        hideLoading();
        hideProgressDialog();
    }

    /**
     * Listeners registered in onResume are removed here, under this account's user id and TAG, so
     * preference changes are heard only while resumed. An expired session with widgets also
     * schedules the widget broadcast after 1 second.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopRefreshing();
        if (accountService.isExpiry(currentFolderId.getAccountId().getUserId()) && hasMoreAccounts) {
            new Handler(Looper.getMainLooper()).postDelayed(this::onSessionExpired, 1000L);
        }
        accountService.unregisterListener(currentFolderId.getAccountId().getUserId(), TAG);
        accountService.unregisterGeneralListener();
        resumedFromPause = true;
    }

    /**
     * The inbox refresh runs only on a return from pause and never in widget mode; the flag is
     * cleared so the next resume without a pause skips it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (resumedFromPause) {
            if (!isWidgetModeEnabled()) {
                viewModel.refreshIfInbox();
            }
            resumedFromPause = false;
        }
        accountService.registerListener(currentFolderId.getAccountId().getUserId(),
                (preferences, key) -> onAccountPreferenceChanged(preferences, key), TAG);
        accountService.registerGeneralListener((preferences, key) -> onGlobalPreferenceChanged(preferences, key));
    }

    /**
     * Swipe callback for both directions.
     */
    class BothSwipeCallback extends ItemTouchHelper.SimpleCallback {

        public BothSwipeCallback(int dragDirs, int swipeDirs) {
            super(dragDirs, swipeDirs);
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // getAdapterPosition gives -1 (NO_POSITION) while the adapter is being updated, so
            // such swipes are ignored.
            int position = viewHolder.getAdapterPosition();
            if (position >= 0) {
                // Each direction's action id is passed to handleItemAction as the view id to
                // match.
                if (direction == ItemTouchHelper.LEFT) {
                    int startTagId = viewModel.getLeftSwipeAction();
                    handleItemAction(position, startTagId);
                } else if (direction == ItemTouchHelper.RIGHT) {
                    int endTagId = viewModel.getRightSwipeAction();
                    handleItemAction(position, endTagId);
                }
            }
        }

        /**
         * Both directions must have an action, and no swipe state may be pending.
         */
        @Override
        public boolean isItemViewSwipeEnabled() {
            boolean enabledEnd = viewModel.getRightSwipeAction() != 0;
            boolean enabledStart = viewModel.getLeftSwipeAction() != 0;

            return enabledEnd && enabledStart && !refreshing;
        }

        /**
         * Draws each direction's background and icon behind the row before super moves the row;
         * the left color comes from getActionIcon and the right from getRightSwipeColor. Rows with
         * no message are drawn without decoration.
         */
        @Override
        public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            int position = viewHolder.getAdapterPosition();
            Context context = getContext();
            if (context != null && position >= 0 && null != getMessageAt(position)) {
                new RecyclerViewSwipeDecorator.Builder(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                        .addSwipeLeftBackgroundColor(ContextCompat.getColor(context, viewModel.getActionIcon()))
                        .addSwipeLeftActionIcon(readSwipeStartTagIndex(position))
                        .addSwipeRightBackgroundColor(ContextCompat.getColor(context, viewModel.getRightSwipeColor()))
                        .addSwipeRightActionIcon(readSwipeEndTagIndex(position))
                        .create()
                        .decorate();
            }
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        /**
         * Dragging is off (drag directions 0), so no move is accepted.
         */
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }
    }

    /**
     * Swipe callback for the start (left) direction only.
     */
    class StartSwipeCallback extends ItemTouchHelper.SimpleCallback {

        public StartSwipeCallback(int dragDirs, int swipeDirs) {
            super(dragDirs, swipeDirs);
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            int position = viewHolder.getAdapterPosition();
            // A right swipe cannot reach this callback, since only LEFT was registered; the
            // direction check keeps it to left anyway.
            if (position >= 0 && direction == ItemTouchHelper.LEFT) {
                int viewId = viewModel.getLeftSwipeAction();
                handleItemAction(position, viewId);
            }
        }

        /**
         * Off when the left action is 0 or a swipe is pending.
         */
        @Override
        public boolean isItemViewSwipeEnabled() {
            return viewModel.getLeftSwipeAction() != 0 && !refreshing;
        }

        @Override
        public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            int position = viewHolder.getAdapterPosition();
            Context context = getContext();
            if (context != null && position >= 0 && null != getMessageAt(position)) {
                // Only the left background and icon are drawn.
                new RecyclerViewSwipeDecorator.Builder(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                        .addSwipeLeftBackgroundColor(ContextCompat.getColor(context, viewModel.getActionIcon()))
                        .addSwipeLeftActionIcon(readSwipeStartTagIndex(position))
                        .create()
                        .decorate();
            }
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }
    }

    /**
     * Swipe callback for the end (right) direction only.
     */
    class EndSwipeCallback extends ItemTouchHelper.SimpleCallback {

        /**
         * Mirror of StartSwipeCallback for RIGHT.
         */
        public EndSwipeCallback(int dragDirs, int swipeDirs) {
            super(dragDirs, swipeDirs);
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            int position = viewHolder.getAdapterPosition();
            if (position >= 0 && direction == ItemTouchHelper.RIGHT) {
                int viewId = viewModel.getRightSwipeAction();
                handleItemAction(position, viewId);
            }
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            // Off when the right action is 0 or a swipe is pending.
            return viewModel.getRightSwipeAction() != 0 && !refreshing;
        }

        @Override
        public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            int position = viewHolder.getAdapterPosition();
            Context context = getContext();
            if (context != null && position >= 0 && null != getMessageAt(position)) {
                // Only the right background and icon are drawn.
                new RecyclerViewSwipeDecorator.Builder(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                        .addSwipeRightBackgroundColor(ContextCompat.getColor(context, viewModel.getRightSwipeColor()))
                        .addSwipeRightActionIcon(readSwipeEndTagIndex(position))
                        .create()
                        .decorate();
            }
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // The pending id is the one last applied by applySelection or restored in onCreate; with
        // none, nothing is written.
        if (hasPendingMessage()) {
            savedInstanceState.putLong(currentMessageIdKey, pendingMessageId);
        }
        super.onSaveInstanceState(savedInstanceState);
    }

}
