/*
 * Shows the tags of one account in a dialog and either applies the chosen tags to a set of
 * messages or opens a tag filter for a folder, depending on two boolean arguments. newInstance
 * packs the arguments; onCreate reads them and gets ApplyTagViewModel, and onViewCreated connects
 * the view model's LiveData to the list, the confirm button and result handling. The confirm
 * button's enabled state follows viewModel.tagApplied, which refresh recomputes from the adapter's
 * selection. A search view in the options menu observes a separate wildcard search list. Once
 * submittedQuery is set, updates to the unfiltered list are ignored.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.tag

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.common.collect.ImmutableList
import com.minonia.messaging.whitelabelmail.ui.folder.FolderId
import app.ui.binding.InboxBinding
import injection.Injector
import javax.inject.Inject
import app.attachments.SoftKeyboardUtil
import kotlin.properties.Delegates
import navigation.ActionBarHost
import navigation.BackPressHandler
import navigation.NavigationController
import app.factory.NetworkUtil
import app.message.list.Result2 as Result
import javax.inject.Provider
import app.R
import app.toast.ToastPresenter
import app.ui.BaseDialogFragment

open class SetApplyTagFragment : BaseDialogFragment(), BackPressHandler, TagView {
    /**
     * The notNull delegate throws if this is read before onCreate assigns it.
     */
    var authenticationId: Long by Delegates.notNull()

    /**
     * Read from the "applyTag" argument. When both mode flags are true, this one decides the
     * button label, the title and the confirm action.
     */
    protected var isFilterMode: Boolean by Delegates.notNull()

    protected var isSetTagMode: Boolean by Delegates.notNull()

    @Inject
    lateinit var actionBar: ActionBarHost

    @Inject
    lateinit var networkUtil: NetworkUtil

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var toast: ToastPresenter

    @Inject
    lateinit var handlerProvider: Provider<Handler>

    @Inject
    lateinit var navigationController: NavigationController

    /**
     * The query last shown in the no-results header. onApplyClicked copies it into submittedQuery.
     */
    protected var currentQuery: String? = null
    private lateinit var manageTagAdapter: TagsAdapter
    protected var searchMenuItem: MenuItem? = null
    private var searchView: SearchView? = null
    /**
     * Holds the LiveData of the current search so that its observers can be removed before a new
     * query's list is observed; otherwise an earlier query could still replace the list.
     */
    private var searchResults: LiveData<*>? = null
    /**
     * While this is non-null, the tagUiItems observer stops updating the list, and
     * restoreSearchQuery puts the query back when the menu is rebuilt.
     */
    protected var submittedQuery: String? = null
    /**
     * This is null when newInstance got null messageIDs; a set-tag confirm then does nothing.
     */
    private var tagMessageIds: LongArray? = null
    private var folderId: FolderId? = null
    lateinit var viewModel: ApplyTagViewModel
    protected var binding: InboxBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first because viewModelFactory is used two lines below.
        Injector.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(ApplyTagViewModel::class.java)
        authenticationId = requireArguments().getLong("authenticationIdKey")
        isFilterMode = requireArguments().getBoolean("applyTag")
        isSetTagMode = requireArguments().getBoolean("setTag")
        tagMessageIds = requireArguments().getLongArray("tagMessageId")
        // May be null; a filter confirm then closes the dialog without navigating.
        folderId = readFolderId(requireArguments())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search, menu)

        searchMenuItem = menu.findItem(R.id.action_search)
        val actionView = searchMenuItem?.actionView
        // If the action view is not a SearchView, searchView stays null and search is never wired.
        searchView = if (actionView is SearchView) actionView else null
        searchView?.isIconified = false
        searchView?.setOnQueryTextListener(getSearchViewTextListener())

        // Runs after the listener is set, so the restored query goes through onQueryTextChange and
        // runs a search.
        restoreSearchQuery()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = InboxBinding.inflate(inflater, container, false)
        return binding?.rootView
    }

    override fun onResume() {
        super.onResume()
        updateTitle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.addButton?.visibility = View.GONE

        viewModel.init(authenticationId, tagMessageIds)
        // Skipped while a submitted query exists, so the full list does not overwrite the search
        // results.
        viewModel.tagUiItems.observe(viewLifecycleOwner) {
            if (submittedQuery == null) {
                setTagUiItemsList(it)
            }
        }

        viewModel.tagApplied.observe(viewLifecycleOwner) {
            // A null value counts as false and disables the button.
            binding?.retryButton?.isEnabled = it ?: false
        }

        binding?.subtitle?.setOnClickListener { view -> onApplyClicked(view) }
        // Both modes show the separator and start with the button disabled until refresh finds a
        // selection.
        if (isFilterMode || isSetTagMode) {
            binding?.separator?.visibility = View.VISIBLE
            viewModel.setTagApplied(false)
            if (isFilterMode) {
                binding?.retryButton?.text = getString(R.string.filter_by_tag_button)
            } else if (isSetTagMode) {
                binding?.retryButton?.text = getString(R.string.apply_tag_button)
            }
        } else {
            binding?.separator?.visibility = View.GONE
        }
        binding?.retryButton?.setOnClickListener { view -> onConfirmClicked(view) }
        setUpResultObserver()
    }

    fun isSearchEnabled(): Boolean {
        return false
    }

    /**
     * The first call creates the adapter with the view model's tagNames and maxTagsPerMessage;
     * later calls only replace the items, so those two values stay as they were at the first call.
     * refresh and onConfirmClicked read manageTagAdapter, so they need this to have run once.
     */
    protected fun setTagUiItemsList(tagUiItems: List<TagItem>) {
        updateEmptyState(tagUiItems)
        binding?.emptyContainer?.visibility = View.GONE
        binding?.listContainer?.visibility = View.GONE
        binding?.recyclerView?.visibility = View.VISIBLE
        if (binding?.recyclerView != null) {
            binding?.recyclerView?.apply {
                if (adapter == null) {
                    layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                    manageTagAdapter = TagsAdapter(
                        tagUiItems.toMutableList(),
                        isFilterMode,
                        isSetTagMode,
                        this@SetApplyTagFragment,
                        viewModel.tagNames?.toMutableList(),
                        viewModel.tagSettings.maxTagsPerMessage
                    )
                    adapter = manageTagAdapter
                } else {
                    manageTagAdapter.setItems(tagUiItems.toMutableList())
                }
            }
        }
    }

    override fun setLoading(loading: Boolean) {
        // Enables the button when loading is true and disables it otherwise.
        binding?.retryButton?.isEnabled = loading
    }

    open fun setProgressVisibility(visibility: Int) {
        if (binding?.progressBar == null) return else binding?.progressBar?.visibility =
            visibility
    }

    override fun showEmpty() {
        toast.showLongToast(viewModel.selectedTagsTitle)
    }

    /**
     * Used when a search finds nothing. Only set-tag mode shows the empty container, with
     * currentQuery substituted into the tag_query_format string.
     */
    private fun showQueryHeader(queryString: String) {
        binding?.listContainer?.visibility = View.VISIBLE
        binding?.recyclerView?.visibility = View.GONE
        currentQuery = queryString
        if (isSetTagMode) {
            binding?.emptyContainer?.visibility = View.VISIBLE
            binding?.emptyTitle?.apply {
                val title = this@SetApplyTagFragment.resources.getString(R.string.tag_query_format)
                text = String.format(title, currentQuery)
            }
        } else {
            binding?.emptyContainer?.visibility = View.GONE
        }
    }

    override fun refresh() {
        if (viewModel.tagNames?.size == 0) {
            viewModel.clearTagNames()
        }
        // The result is true only when nothing is selected in the adapter and tagNames is null.
        // With no selection and tagNames null, setTagApplied(false) disables the button through
        // the tagApplied observer.
        val isEmpty = manageTagAdapter.selectedTagIds.isEmpty() && viewModel.tagNames == null
        viewModel.setTagApplied(!isEmpty)
    }

    override fun close() {
        // no-op
    }

    /**
     * Returns false, so this fragment never consumes the back press.
     */
    override fun onBackPressed() = false

    override fun refreshOptions() {
        updateTitle()
    }

    override fun onTagAdded(manageTagUIItem: TagItem) {
        // no-op
    }

    override fun onTagRemoved(manageTagUIItem: TagItem) {
        // no-op
    }

    /**
     * Both branches hide the progress bar, so an empty list gets no separate state here.
     */
    private fun updateEmptyState(list: List<TagItem>) {
        if (list.isEmpty()) {
            setProgressVisibility(View.GONE)
        } else {
            setProgressVisibility(View.GONE)
        }
    }

    private fun setUpResultObserver() {
        // A result is handled only when getContentIfNotHandled returns non-null content. It is
        // then routed by isSuccess.
        viewModel.results.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let { result ->
                if (result.isSuccess) {
                    handleResult(result)
                } else {
                    showResultError(result)
                }
            }
        }
    }

    open fun handleResult(result: Result<*>) {
        setProgressVisibility(View.GONE)
        // Only code 9000 closes the screen. Any other successful result just hides the progress
        // bar.
        if (result.code == 9000) {
            pause()
            viewModel.clearTagNames()
            parentFragmentManager.popBackStack()
            dismiss()
        }
    }

    /**
     * A failure leaves the dialog open and shows the result's message.
     */
    private fun showResultError(result: Result<*>) {
        pause()
        setProgressVisibility(View.GONE)
        toast.showLongToast(result.message)
    }

    private fun restoreSearchQuery() {
        if (submittedQuery != null) {
            searchMenuItem?.expandActionView()
            // The query is applied 500 ms later through a Handler from the provider, and the
            // keyboard is hidden.
            handlerProvider.get().postDelayed(this::applySearchQuery, 500L)
            SoftKeyboardUtil.hideKeyboardForView(activity, view)
        }
    }

    private fun applySearchQuery() {
        // Passing false sets the text without submitting it, but the text listener still runs the
        // search.
        searchView?.setQuery(submittedQuery, false)
    }

    private fun getSearchViewTextListener(): SearchView.OnQueryTextListener {
        return object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(query: String): Boolean {
                // Without a view there is no viewLifecycleOwner to observe with, so the change is
                // ignored.
                if (view == null) {
                    return false
                }
                // Wildcards so that tags containing the query anywhere match
                searchResults?.removeObservers(viewLifecycleOwner)
                // For the query "red", the pattern passed is "%red%".
                val searchList = viewModel.search("%${query}%")
                searchResults = searchList
                // Search results are not gated by submittedQuery. An empty match shows the header;
                // otherwise the list shows the matches.
                searchList.observe(viewLifecycleOwner) { list ->
                    if (list.isEmpty()) {
                        showQueryHeader(query)
                    } else {
                        setTagUiItemsList(list)
                    }
                }
                // Returning false leaves the SearchView's default handling in place.
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                // Submitting does nothing here; submittedQuery is set only by the subtitle click.
                return false
            }
        }
    }

    /**
     * Called from onResume and refreshOptions. Every mode other than filter mode gets the
     * apply-tag title.
     */
    private fun updateTitle() {
        if (isFilterMode) {
            actionBar.setTitle(R.string.filter_by_tag_title)
        } else {
            actionBar.setTitle(R.string.apply_tag_title)
        }
    }

    private fun readFolderId(bundle: Bundle): FolderId? {
        // API 33 and later use the typed getSerializable. Older versions cast the untyped result
        // to a nullable type, so a missing key gives null.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable("folderId", FolderId::class.java)
        } else {
            bundle.getSerializable("folderId") as FolderId?
        }
    }

    private fun onConfirmClicked(view: View) {
        if (networkUtil.isNetworkConnected()) {
            // In filter mode only the first selected tag id is used. The dialog goes, with the
            // back-stack entry it was pushed under (named after its class; a dialog shown without
            // one pops nothing), even when folderId is null and no navigation happens; first, so
            // that the filter's entry does not bring the dialog back when it is popped, and
            // leaving the filter brings back the screen under the dialog.
            val isSetTag = this.isFilterMode
            if (isSetTag) {
                // With no selection, this returns and the dialog stays open.
                val updatedTagIds = manageTagAdapter.selectedTagIds.firstOrNull() ?: return
                parentFragmentManager.popBackStack(javaClass.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                dismiss()
                folderId?.let { fID ->
                    navigationController.openTagsFilter(fID, null, null, updatedTagIds)
                }
            } else if (this.isSetTagMode) {
                // Set-tag mode sends every selected id, not just the first.
                val updatedTagIds = manageTagAdapter.selectedTagIds.toList()
                // stop() runs before the request. The outcome comes back through the results
                // observer, which closes the dialog on code 9000 or shows an error toast.
                tagMessageIds?.let { messageIds ->
                    stop()
                    viewModel.applyTags(
                        messageIds.toList(),
                        ImmutableList.copyOf(updatedTagIds)
                    )
                }
            }
        } else {
            // When offline, nothing is applied or opened and the dialog stays.
            toast.showLongToast(viewModel.networkUnavailableMessage)
        }
    }

    /**
     * Saving the query as submittedQuery freezes updates from tagUiItems. The same query is handed
     * to the add-tag screen.
     */
    private fun onApplyClicked(view: View) {
        submittedQuery = currentQuery
        navigationController.openAddTag(submittedQuery, false, null, null, this.authenticationId, null, false)
    }

    companion object {

        /**
         * When messageIDs is null, the "tagMessageId" key is left out, so onCreate reads null for
         * tagMessageIds.
         */
        fun newInstance(
            authenticationId: Long,
            filterMode: Boolean,
            setTagMode: Boolean,
            messageIDs: List<Long>?,
            folderId: FolderId
        ): SetApplyTagFragment {
            val fragment = SetApplyTagFragment()
            val args = Bundle().apply {
                putLong("authenticationIdKey", authenticationId)
                putBoolean("applyTag", filterMode)
                putBoolean("setTag", setTagMode)
                if (messageIDs != null) {
                    putLongArray("tagMessageId", messageIDs.toLongArray())
                }
                putSerializable("folderId", folderId)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
