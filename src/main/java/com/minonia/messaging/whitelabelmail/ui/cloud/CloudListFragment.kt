/*
 * Shows the cloud storage contents of one account as a paged grid, either at the root or inside a
 * folder, in a browse mode or in a save mode that stores an attachment into a folder. onCreate
 * reads the arguments and the saved filter, and onViewCreated injects dependencies, gets the view
 * model and calls reloadList, which passes the account, folder ids and filter to the view model.
 * The view model then emits result events, and the success and error handlers build the adapter,
 * observe paged items and switch between the list, empty and no-network views. Selection state
 * lives in the view model, while the fragment keeps the action mode and a running selected count
 * in step with it. Filter menu items reach a StorageTypeFilter through a SparseArray, and the
 * chosen filter survives recreation through the saved state bundle.
 */
package com.minonia.messaging.whitelabelmail.ui.cloud

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.SparseArray
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.BaseFragment
import app.rules.sheet.ActionSheetCallback
import app.rules.sheet.CommonDialogListener
import app.rules.sheet.DismissListener
import app.rules.sheet.InfoDialogFragment
import app.rules.sheet.SelectionListDialog
import injection.Injector
import app.model.ListItem
import navigation.BackPressHandler
import navigation.NavigationController
import app.repository.Resource
import app.messaging.AttachmentPlayer
import app.message.list.Result2
import app.toast.ToastPresenter

import app.R
import com.minonia.messaging.whitelabelmail.entity.Attachment
import com.minonia.messaging.whitelabelmail.entity.StorageTypeFilter
import com.minonia.messaging.whitelabelmail.repository.CloudListFilter

import javax.inject.Inject

/**
 * Handles its own item clicks, contextual action mode and back presses, and answers selection
 * queries through CloudListFilter2.
 */
open class CloudListFragment : BaseFragment(), ActionMode.Callback, CloudItemClickListener,
    CloudListFilter2,
    BackPressHandler {
    /**
     * Reads the resource on every access, so onConfigurationChanged picks up a
     * configuration-specific column count without rebuilding anything.
     */
    private val spanCount: Int
        get() = resource.getInteger(R.integer.grid_column_count)
    private var authenticationId: Long = 0
    /**
     * Captured only for a root instance (folderId null), so folder instances keep null and never
     * count as top of the back stack.
     */
    private var backStackEntryCount: Int? = null

    /**
     * In save mode the list is forced to folders, the item action sheet and long-click selection
     * are disabled, and the save menu item replaces the attach item.
     */
    private var saveToCloud: Boolean = false

    private var attachmentExtra: Attachment? = null

    private var folderId: String? = null

    /**
     * Maps the three filter menu ids to filters; any other id returns null from get, which
     * onFilterSelected treats as no change of list.
     */
    private val menuItemFilters = SparseArray<StorageTypeFilter>()

    init {
        menuItemFilters.put(
            R.id.menu_sort_cloud_all,
            StorageTypeFilter.ALL
        )
        menuItemFilters.put(
            R.id.menu_sort_cloud_folders,
            StorageTypeFilter.FOLDER
        )
        menuItemFilters.put(
            R.id.menu_sort_cloud_file,
            StorageTypeFilter.FILE
        )
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var resource: Resources

    @Inject
    lateinit var toast: ToastPresenter

    @Inject
    lateinit var navigationController: NavigationController

    private lateinit var cloudListViewModel: CloudListViewModel

    private lateinit var recyclerView: RecyclerView

    private lateinit var emptyFolderPlaceHolderView: RelativeLayout

    private lateinit var folderEmptyImage: ImageView

    private lateinit var folderEmptyText: TextView

    private lateinit var spaceQuotaTextView: TextView

    private lateinit var noNetworkErrorView: LinearLayout

    private var adapter: CloudListAdapter? = null

    private var selectedCount: Int = 0
    private var actionMode: ActionMode? = null
    private var actionSheet: SelectionListDialog? = null
    /**
     * Set from the payload of a 1001 success event or from quotaSummary when that is non-null;
     * both attach paths do nothing while it is still null.
     */
    private var resolvedFolderId: String? = null

    private var storageFilter: StorageTypeFilter? = null

    /**
     * Derived from storageFilter on every reloadList, and read by the subtitle and the check icon
     * in the filter menu.
     */
    var cloudListFilter: CloudListFilter? = null
        private set

    @Inject
    lateinit var completionCallback: AttachmentPlayer

    private var pagedList: PagingData<CloudListUiItem>? = null

    /**
     * True only when the activity back stack has the same depth as when this root instance was
     * created; e.g. with 2 captured, opening a folder raises it to 3, so this is false until that
     * entry is popped.
     */
    private val isTopOfBackStack: Boolean
        get() {
            activity?.let { activity ->
                backStackEntryCount?.let { count ->
                    if (activity.supportFragmentManager.backStackEntryCount == count) {
                        return true
                    }
                }
            }
            return false
        }

    val isSaveToCloud: Boolean
        get() = saveToCloud

    /**
     * Invalidates the menu first so the check icon is redrawn for the new filter. Returning false
     * leaves the click unconsumed, so normal options-item handling still runs.
     */
    private val menuItemClickListener: MenuItem.OnMenuItemClickListener =
        object : MenuItem.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                refreshOptionsMenu()
                onFilterSelected(item)
                return false
            }
        }

    /**
     * Reads the lateinit view model, so it must not be used before initViewModel has run.
     */
    val folderTitle: String
        get() = cloudListViewModel.getFileName(folderId)

    fun refreshOptionsMenu() {
        activity?.invalidateOptionsMenu()
    }

    /**
     * The keys must match those written by create. From API 33 on, the typed getParcelable
     * overload is used, and older releases use the untyped one.
     */
    private fun readArguments() {
        arguments?.let {
            authenticationId = it.getLong("authentication_id")
            saveToCloud = it.getBoolean("is_save_to_cloud", false)
            attachmentExtra =
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable(
                    "attachment_extra",
                    Attachment::class.java
                ) else it.getParcelable(
                    "attachment_extra"
                ))
            folderId = it.getString("folder_id")
        }
        captureBackStackId()
    }

    /**
     * Only the top fragment writes the toolbar title, so a covered instance does not overwrite the
     * one in front of it.
     */
    override fun refreshOptions() {
        if (isTopFragment) updateTitle(folderTitle)
    }

    private fun captureBackStackId() {
        activity?.let { activity ->
            if (folderId == null) {
                backStackEntryCount = activity.supportFragmentManager.backStackEntryCount
            }
        }
    }

    private fun updateResolvedFolderId(value: Any?) {
        value?.let { resolvedFolderId = it as String }
    }

    /**
     * Requires a non-null storageFilter and throws otherwise. Save mode overrides the filter and
     * writes it back, so a FILE filter becomes FOLDER. The grid itself is built later, when
     * initialize leads to a result event reaching onSuccessEvent or onErrorEvent.
     */
    private fun reloadList() {
        closeIfTop()
        showListLayout()
        val currentFilter = storageFilter ?: throw IllegalStateException("No Filter available")
        val filter = if (saveToCloud) StorageTypeFilter.FOLDER else currentFilter
        storageFilter = filter
        cloudListFilter = cloudListViewModel.toCloudListFilter(filter)

        updateTitle(folderTitle)
        // A null quotaSummary leaves any earlier resolvedFolderId in place, and a non-null value
        // is cast to String.
        updateResolvedFolderId(cloudListViewModel.quotaSummary)
        cloudListViewModel.initialize(
            authenticationId,
            resolvedFolderId,
            folderId,
            filter,
            saveToCloud
        )
    }

    /**
     * A fresh instance starts with ALL, and a recreated one restores the value saved by
     * onSaveInstanceState. storageFilter must be non-null by the time onViewCreated reaches
     * reloadList.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
        storageFilter = if (savedInstanceState != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) savedInstanceState.getSerializable(
                "filter",
                StorageTypeFilter::class.java
            ) else savedInstanceState.getSerializable("filter") as StorageTypeFilter?
        } else {
            StorageTypeFilter.ALL
        }
    }

    /**
     * completionCallback.play is also called from onPause and onDetach, so one teardown can call
     * it several times.
     */
    override fun onStop() {
        super.onStop()
        completionCallback.play()
        activityHost.setToolbarSubtitle(null)
    }

    /**
     * Codes that no branch matches are ignored. Code 1001 stores its payload as the folder id
     * before building the list, so later attach actions can use it.
     */
    private fun onSuccessEvent(success: Result2<*>) {
        when (success.code) {
            1001 -> {
                updateResolvedFolderId(success.payload)
                setUpCloudList()
            }
            1002 -> {
                setUpCloudList()
            }
            // The payload is the list of selected files; returning it pops this fragment, and the
            // selection is then cleared in the view model.
            1003 -> {
                returnSelectedFiles(success.payload)
                cloudListViewModel.clearSelection()
            }
            1005 -> {
                toast.showLongToast(success.message)
                popFragmentBackStack()
            }
            1006 -> {
                showSpaceQuota(success.message)
            }
        }
    }

    /**
     * An event without a code is dropped. For 1001 and 1002 the grid is still built so a retry can
     * fill it, and the no-network view is then laid over it.
     */
    private fun onErrorEvent(errorEvent: Result2<*>) {
        val code = errorEvent.code ?: return
        when (code) {
            1001, 1002 -> {
                setUpCloudList()
                showNoNetworkView()
            }
            1004 -> {
                showNoNetworkView()
            }
            1005 -> {
                showErrorDialog(
                    errorEvent.message,
                    getString(R.string.messages_cloud_file_not_found)
                )
            }
            1007 -> {
                showErrorDialog(
                    errorEvent.message,
                    getString(R.string.messages_cloud_save_error)
                )
            }
            else -> {
                // Passing null makes the grid visible and refreshes the subtitle without
                // submitting new data, so the adapter keeps whatever it showed before.
                showPagedList(null)
            }
        }
    }

    /**
     * Receives the tapped item's id and opens another instance for that folder, with the same
     * account, mode, attachment and target. A null id does nothing.
     */
    private fun navigateToFile(contentType: String?) {
        contentType?.let {
            navigationController.openCloudListInFolder(
                authenticationId, targetFragment,
                targetRequestCode, saveToCloud,
                attachmentExtra, it
            )
        }
    }

    /**
     * Each event is routed by isSuccess, and only content that getContentIfNotHandled returns as
     * non-null is dispatched.
     */
    private fun setUpResultObserver() {
        cloudListViewModel.results.observe(viewLifecycleOwner, Observer { success ->
            success.getContentIfNotHandled()?.let { contentIfNotHandled ->
                if (contentIfNotHandled.isSuccess) {
                    onSuccessEvent(contentIfNotHandled)
                } else {
                    onErrorEvent(contentIfNotHandled)
                }
            }
        })
    }

    /**
     * Can run more than once, after several result codes, and each run builds a new adapter. Old
     * observers on pagedItems are removed first so the grid is not fed twice.
     */
    private fun setUpCloudList() {
        adapter = CloudListAdapter(this, this)
        // A submitted page reaches the adapter later, so the empty state is decided once it has.
        adapter?.addLoadStateListener { if (it.refresh is LoadState.NotLoading) updateEmptyState() }
        val data: LiveData<PagingData<CloudListUiItem>>? =
            cloudListViewModel.pagedItems

        data?.removeObservers(viewLifecycleOwner)
        data?.observe(viewLifecycleOwner, Observer {
            showPagedList(it)
        })

        val layoutManager = GridLayoutManager(activity, spanCount)
        recyclerView.layoutManager = layoutManager

        // The spacing decoration is added only once; repeated calls would otherwise stack the
        // spacing between cells.
        if (recyclerView.itemDecorationCount < 1) {
            activity?.let { activity ->
                recyclerView.addItemDecoration(
                    SpacingItemDecoration(
                        activity,
                        R.dimen.cloud_folder_item_spacing
                    )
                )
            }
        }

        recyclerView.adapter = adapter
        setUpNetworkObserver()
        cloudListViewModel.startCloudSave()
    }

    /**
     * A non-null page is submitted to the current adapter, and a null one only updates visibility
     * and the subtitle.
     */
    private fun showPagedList(pagedList: PagingData<CloudListUiItem>?) {
        recyclerView.visibility = View.VISIBLE
        this.pagedList = pagedList
        pagedList?.let {
            // This is tied to the view lifecycle, not the fragment lifecycle.
            adapter?.submitData(viewLifecycleOwner.lifecycle, it)
        }
        releaseActivity()
        updateSubtitle()
    }

    /**
     * A null or empty message leaves the quota text view as it was.
     */
    private fun showSpaceQuota(message: String?) {
        if (!TextUtils.isEmpty(message)) {
            spaceQuotaTextView.visibility = View.VISIBLE
            spaceQuotaTextView.text = message
        }
    }

    /**
     * The payload is cast to an ArrayList of Parcelable and delivered to a fragment-result
     * listener on the parent manager under "CLOUD_ATTACHMENT_REQUEST" and key "fileIdList". Action
     * mode ends before the pop, and a null payload leaves the fragment open.
     */
    private fun returnSelectedFiles(payload: Any?) {
        payload?.let {
            @Suppress("UNCHECKED_CAST")
            val fileIdList = it as ArrayList<Parcelable>
            val bundle = Bundle()
            bundle.putParcelableArrayList("fileIdList", fileIdList)
            parentFragmentManager.setFragmentResult("CLOUD_ATTACHMENT_REQUEST", bundle)
            finishActionMode()
            popFragmentBackStack()
        }
    }

    /**
     * While loading, the list layout is shown; any other state calls releaseActivity. In both
     * cases a true handleLoadError then puts the no-network view over the list.
     */
    private fun setUpNetworkObserver() {
        val networkLiveData = cloudListViewModel.loadState

        networkLiveData?.observe(viewLifecycleOwner, Observer { state ->
            if (state == Resource.loading) {
                showListLayout()
                closeIfTop()
            } else {
                releaseActivity()
            }

            if (cloudListViewModel.handleLoadError()) {
                showNoNetworkView()
            }
        })
    }

    /**
     * Runs from the adapter's load-state listener. A null adapter compares null with 0 and counts
     * as not empty. When the list is empty, a load error wins over the empty-folder placeholder. A
     * non-empty list leaves an earlier placeholder up until showListLayout hides it.
     */
    private fun updateEmptyState() {
        val isPagedListEmpty: Boolean = adapter?.itemCount == 0

        if (isPagedListEmpty) {
            if (cloudListViewModel.handleLoadError()) {
                showNoNetworkView()
            } else {
                emptyFolderPlaceHolderView.visibility = View.VISIBLE
                val iconForFilter = cloudListViewModel.iconForFilter
                folderEmptyImage.setImageResource(iconForFilter.width())
                folderEmptyText.setText(iconForFilter.height())
            }
        }
    }

    /**
     * The view model is scoped to this fragment, so it outlives view recreation. The result
     * observer is registered before reloadList starts initialization.
     */
    private fun initViewModel() {
        cloudListViewModel = ViewModelProvider(this, viewModelFactory).get(
            CloudListViewModel::class.java
        )

        setUpResultObserver()
        reloadList()
    }

    /**
     * The dialog cannot be cancelled, and its only button pops this fragment, so acknowledging an
     * error closes the list.
     */
    private fun showErrorDialog(errorMessage: String?, title: String) {
        showDialogFragment(
            InfoDialogFragment.InfoDialogBuilder()
                .setDescription(errorMessage)
                .setTitle(title)
                .setPositiveButtonText(getString(R.string.messages_cloud_ok))
                .setCancelable(false)
                .setListener(object : CommonDialogListener {
                    override fun onNegativeClick() {}

                    override fun onPositiveClick() {
                        popFragmentBackStack()
                    }
                })
                .build()
        )
    }

    /**
     * Hides the grid and the placeholder so only the error layout with its retry button remains.
     */
    private fun showNoNetworkView() {
        releaseActivity()
        recyclerView.visibility = View.GONE
        emptyFolderPlaceHolderView.visibility = View.GONE
        noNetworkErrorView.visibility = View.VISIBLE
    }

    /**
     * The reverse of showNoNetworkView: only the grid stays visible.
     */
    private fun showListLayout() {
        emptyFolderPlaceHolderView.visibility = View.GONE
        noNetworkErrorView.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    /**
     * Reads the item from the adapter snapshot; a null entry at that position does nothing. Folder
     * taps navigate only outside action mode and are ignored inside it. File taps toggle selection
     * during action mode and open the action sheet otherwise. The row is then rebound to show its
     * new state.
     */
    override fun onItemClick(view: View, position: Int) {
        val item: CloudListUiItem? = adapter?.snapshot()?.get(position)
        item?.let {
            val isFolder = it.isFolder
            if (!isFolder || actionMode == null) {
                if (isFolder) {
                    navigateToFile(it.id)
                    return
                }

                if (actionMode != null) {
                    toggleItemSelection(it)
                } else {
                    showItemActionSheet(it)
                }
                adapter?.notifyItemChanged(position)
            }
        }
    }

    /**
     * The chosen option is matched by its display text against the open-in-file string, ignoring
     * case, and that match becomes the flag passed to attachItem. Without resolvedFolderId nothing
     * is attached and the sheet stays open.
     */
    private fun showItemActionSheet(item: CloudListUiItem) {
        if (isSaveToCloud) {
            return
        }

        actionSheet = createActionSheet(listener = object : ActionSheetCallback<ListItem> {
            override fun onItemSelected(selectedItem: ListItem) {
                resolvedFolderId?.let {
                    cloudListViewModel.attachItem(
                        it,
                        item,
                        selectedItem.getDisplayName().equals(
                            getString(R.string.messages_flipped_open_in_file),
                            ignoreCase = true
                        )
                    )

                    actionSheet?.let {
                        it.dismiss()
                        actionSheet = null
                    }
                }
            }

            fun onDialogDismissed() {}
        })

        // Clearing the reference on dismissal makes the next tap build a new sheet for the new
        // item.
        actionSheet?.setDismissListener(object : DismissListener {
            override fun onDismiss() {
                actionSheet = null
            }
        })

        showDialogFragment(actionSheet)
    }

    /**
     * A mapped id reloads the list before the view model is told. In save mode reloadList has
     * already replaced the filter with FOLDER, so the view model receives FOLDER whatever item was
     * chosen.
     */
    @SuppressLint("NewApi")
    fun onFilterSelected(item: MenuItem) {
        storageFilter = menuItemFilters.get(item.itemId)

        if (storageFilter != null) {
            reloadList()
            cloudListViewModel.onFilterSelected(storageFilter)
        }
    }

    /**
     * Selection is looked up in the view model, so it stays correct for rows that are rebound
     * after scrolling.
     */
    override fun accept(item: CloudListUiItem): Boolean {
        return cloudListViewModel.isSelected(item)
    }

    /**
     * Only the root instance at the top of the back stack closes the cloud list in the view model.
     * Returning false lets the normal back handling pop the fragment.
     */
    override fun onBackPressed(): Boolean {
        if (isTopOfBackStack) {
            cloudListViewModel.closeCloudList()
        }
        return false
    }

    /**
     * Ignored in save mode, for folders and for null snapshot entries. The first long click starts
     * action mode and selects the item, so the count goes from 0 to 1 and the title shows 1. Later
     * long clicks toggle selection.
     */
    override fun onItemLongClick(view: View, position: Int) {
        if (activity != null && !isSaveToCloud) {
            val item: CloudListUiItem? = adapter?.snapshot()?.get(position)
            if (item == null || item.isFolder) {
                return
            }

            if (actionMode == null) {
                actionMode = activity?.startActionMode(this)
                selectedCount++
                cloudListViewModel.setSelected(item, true)
                updateSelectionTitle(selectedCount)
            } else {
                toggleItemSelection(item)
            }

            adapter?.notifyItemChanged(position)
        }
    }

    /**
     * Also stores the mode here, since this callback runs inside startActionMode.
     */
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        actionMode = mode
        mode.menuInflater.inflate(R.menu.menu_createfolder, menu)
        return true
    }

    /**
     * The attach action is visible whenever action mode is shown.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        menu.findItem(R.id.cloud_action_attach)
            .setVisible(true)

        return true
    }

    /**
     * The sheet is created only if none exists and is otherwise shown again. Its dismissal ends
     * action mode and clears all selection.
     */
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.cloud_action_attach -> {
                if (actionSheet == null) {
                    actionSheet = createActionSheet()
                    actionSheet?.setDismissListener(object : DismissListener {
                        override fun onDismiss() {
                            finishActionMode()
                            resetAndNotifyAdapter()
                        }
                    })
                }

                showDialogFragment(actionSheet)
            }
        }

        return true
    }

    // Without a listener the sheet applies the chosen action to all selected items.
    private fun createActionSheet(listener: ActionSheetCallback<ListItem>? = null): SelectionListDialog {
        // The second option's text is what both callbacks compare to decide the open-in-file flag.
        return SelectionListDialog.Builder()
            .setItems(
                arrayListOf(
                    ListItem(
                        getString(R.string.messages_flipped_file_open)
                    ),
                    ListItem(
                        getString(R.string.messages_flipped_open_in_file)
                    )
                )
            )
            .setTitle(getString(R.string.messages_cloud_attachment_action_sheet_title))
            .setPositiveButtonText(getString(R.string.messages_cloud_apply))
            .build(listener ?: object : ActionSheetCallback<ListItem> {
                override fun onItemSelected(selectedItem: ListItem) {
                    resolvedFolderId?.let {
                        cloudListViewModel.attachSelected(
                            it,
                            selectedItem.getDisplayName().equals(
                                getString(R.string.messages_flipped_open_in_file),
                                ignoreCase = true
                            )
                        )
                        // Dismissal after attaching hands control to whatever dismiss listener the
                        // caller set on this sheet.
                        actionSheet?.dismiss()
                    }
                }

                fun onDialogDismissed() {
                    finishActionMode()
                    resetAndNotifyAdapter()
                }
            })
    }

    /**
     * Runs whenever the mode ends. It clears the selection, rebinds every row and resets the
     * count, so the next long click starts from zero.
     */
    override fun onDestroyActionMode(mode: ActionMode) {
        resetAndNotifyAdapter()
        actionMode = null
        selectedCount = 0
    }

    /**
     * Only a GridLayoutManager gets the new span count; any other manager is left as it is.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (recyclerView.layoutManager != null) {
            if (recyclerView.layoutManager is GridLayoutManager) {
                val manager: GridLayoutManager = recyclerView.layoutManager as GridLayoutManager
                manager.spanCount = spanCount
            }
        }
    }

    override fun onPause() {
        super.onPause()
        completionCallback.play()
    }

    override fun onDetach() {
        super.onDetach()
        completionCallback.play()
    }

    /**
     * Inflates the filter and attach items that onPrepareOptionsMenu and updateMenuVisibility then
     * configure.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_cloud_list, menu)
    }

    /**
     * Listeners are set again on each preparation because invalidateOptionsMenu rebuilds the menu
     * state. The save item's listener returns false and does not consume the click.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        updateMenuVisibility(menu)

        menu.findItem(R.id.cloud_menu_attach_cloud_attach)
            .setOnMenuItemClickListener {
                attachFileToFolder()
                false
            }

        val filterAll = menu.findItem(R.id.menu_sort_cloud_all)
        val filterFolders =
            menu.findItem(R.id.menu_sort_cloud_folders)
        val filterFiles = menu.findItem(R.id.menu_sort_cloud_file)

        filterAll.setOnMenuItemClickListener(menuItemClickListener)
        filterFolders.setOnMenuItemClickListener(menuItemClickListener)
        filterFiles.setOnMenuItemClickListener(menuItemClickListener)
    }

    /**
     * Save mode shows only the save item and clears the subtitle. Browse mode clears all filter
     * icons and then marks the current filter, so at most one item carries the check.
     */
    fun updateMenuVisibility(menu: Menu) {
        if (isSaveToCloud) {
            menu.findItem(R.id.cloud_menu_attach)
                .setVisible(false)
            menu.findItem(R.id.cloud_menu_attach_cloud_attach)
                .setVisible(true)
            activityHost.setToolbarSubtitle(null)
        } else {
            menu.findItem(R.id.cloud_menu_attach)
                .setVisible(true)
            menu.findItem(R.id.cloud_menu_attach_cloud_attach)
                .setVisible(false)
            clearMenuIcons(menu)
            updateFilterMenuIcon(menu)
        }
    }

    /**
     * The retry handler reads cloudListViewModel only when tapped, after onViewCreated has set it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.cloud_list, container, false)
        recyclerView =
            view.findViewById(R.id.cloud_listview) as RecyclerView
        emptyFolderPlaceHolderView =
            view.findViewById(R.id.cloud_folder_empty_placeholder) as RelativeLayout
        folderEmptyImage =
            view.findViewById(R.id.cloud_folder_empty_iv) as ImageView
        folderEmptyText = view.findViewById(R.id.cloud_folder_empty_tv) as TextView
        spaceQuotaTextView =
            view.findViewById(R.id.cloud_error_msg_al) as TextView
        noNetworkErrorView =
            view.findViewById(R.id.menu_cloud_error_layout) as LinearLayout
        val retryButton = view.findViewById(R.id.cloud_retry_menu) as Button
        retryButton.setOnClickListener { cloudListViewModel.finishSaveFlow() }
        return view
    }

    /**
     * Injection has to come before initViewModel, because the factory is injected. After
     * recreation selectedCount and actionMode start fresh while the view model keeps its
     * selection, so the selection is cleared to match them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Injector.inject(this)
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        savedInstanceState?.let { cloudListViewModel.clearSelection() }
    }

    /**
     * Passes null as the second title argument and always refreshes the subtitle.
     */
    protected open fun updateTitle(title: String) {
        activityHost.setTitle(title,
            null)

        updateSubtitle()
    }

    /**
     * The subtitle comes from the filter's subTitle resource in browse mode; save mode or a
     * missing filter clears it.
     */
    protected open fun updateSubtitle() {
        val filter = cloudListFilter
        if (filter != null && !isSaveToCloud) {
            activityHost.setSubtitleRes(
                filter
                    .subTitle
            )
        } else {
            activityHost.setToolbarSubtitle(null)
        }
    }

    override fun onResume() {
        super.onResume()
        updateTitle(folderTitle)
    }

    /**
     * onSaveButtonPressed runs first in every case. Only an attachment that fits the quota is
     * saved. A missing attachment or one that does not fit leads to the space-full dialog, whose
     * button closes this fragment.
     */
    fun attachFileToFolder() {
        cloudListViewModel.onSaveButtonPressed()
        attachmentExtra?.let { attachmentExtra ->
            if (cloudListViewModel.isWithinQuota(attachmentExtra)) {
                cloudListViewModel.saveAttachmentAsync(folderId, attachmentExtra)
                return
            }
        }

        showErrorDialog(
            getString(R.string.messages_cloud_space_full),
            getString(R.string.messages_cloud_save_error)
        )
    }

    /**
     * A count above zero is formatted into the mode title. Reaching zero finishes the mode, e.g.
     * deselecting the only selected file goes from 1 to 0 and ends action mode.
     */
    private fun updateSelectionTitle(selectedCount: Int) {
        actionMode?.let {
            if (selectedCount > 0) {
                actionMode?.title =
                    String.format(getString(R.string.messages_cloud_selection_count_message), selectedCount.toString())
            } else {
                actionMode?.finish()
                actionMode = null
            }
        }
    }

    private fun clearMenuIcons(menu: Menu) {
        menu.findItem(R.id.menu_sort_cloud_all).icon = null
        menu.findItem(R.id.menu_sort_cloud_folders).icon = null
        menu.findItem(R.id.menu_sort_cloud_file).icon = null
    }

    /**
     * A null filter falls through to the else branch, so "all" is checked.
     */
    private fun updateFilterMenuIcon(menu: Menu) {
        val item: MenuItem? = when (cloudListFilter?.filter) {
            StorageTypeFilter.FOLDER -> {
                menu.findItem(R.id.menu_sort_cloud_folders)
            }
            StorageTypeFilter.FILE -> {
                menu.findItem(R.id.menu_sort_cloud_file)
            }
            else -> {
                menu.findItem(R.id.menu_sort_cloud_all)
            }
        }
        item?.setIcon(R.drawable.icon_check_blue)
    }

    /**
     * Updates the count and the view-model flag together so the title matches the actual
     * selection.
     */
    private fun toggleItemSelection(item: CloudListUiItem) {
        if (cloudListViewModel.isSelected(item)) {
            selectedCount--
            cloudListViewModel.setSelected(item, false)
            updateSelectionTitle(selectedCount)
        } else {
            cloudListViewModel.setSelected(item, true)
            selectedCount++
            updateSelectionTitle(selectedCount)
        }
    }

    /**
     * Rebinds every row, since any visible row may have lost its selected state.
     */
    private fun resetAndNotifyAdapter() {
        cloudListViewModel.clearSelection()
        adapter?.notifyDataSetChanged()
    }

    private fun finishActionMode() {
        actionMode?.finish()
    }

    /**
     * Pops entries named after the runtime class, including the matching one. Executing the
     * pending transactions makes the pop take effect before the caller continues.
     */
    private fun popFragmentBackStack() {
        activity?.apply {
            val currentFragment = supportFragmentManager
            currentFragment?.let {
                it.popBackStack(this@CloudListFragment.javaClass.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                it.executePendingTransactions()
            }
        }
    }

    /**
     * Stores the filter under the key that onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("filter", storageFilter)
    }

    /**
     * Dialogs go to the activity's fragment manager under one fixed tag. A null dialog or a
     * detached fragment shows nothing.
     */
    private fun showDialogFragment(dialogFragment: DialogFragment?) {
        activity?.let { activity ->
            dialogFragment?.show(activity.supportFragmentManager, "ComposeMessageFragment")
        }
    }

    companion object {
        /**
         * Writes the keys that readArguments reads. A null attachment is left out, so it reads
         * back as null. A null folderId marks a root instance, which records the back stack depth.
         */
        fun create(
            authenticationId: Long,
            saveFlow: Boolean,
            attachment: Attachment?,
            folderId: String?
        ): CloudListFragment {
            val fragment = CloudListFragment()
            val args = Bundle()
            args.putLong("authentication_id", authenticationId)
            args.putBoolean("is_save_to_cloud", saveFlow)
            attachment?.let {
                args.putParcelable("attachment_extra", it)
            }
            args.putString("folder_id", folderId)
            fragment.arguments = args
            return fragment
        }
    }
}
