/*
 * Shows the message list filtered to one tag, as a MessageListFragment2 placed on the back stack.
 * onViewCreated enters filter mode when a tag id is present, starts the tag search and builds the
 * list; otherwise the fragment pops itself. A successful TAG_SEARCH subscribes to the paged tag
 * list, and a successful TAG_MESSAGE_SYNC opens the tapped message and installs back handling. A
 * failed TAG_SEARCH returns to the account inbox. Leaving filter mode clears the tag, resets the
 * search and pops the back-stack entry named after this class.
 */
package com.minonia.messaging.whitelabelmail.ui.messages

import injection.Injector
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.concurrency.Drawable2
import app.concurrency.StringRes
import app.concurrency.ViewIds
import app.message.list.Result2
import com.minonia.messaging.whitelabelmail.repository.CategoryFilter
import com.minonia.messaging.whitelabelmail.repository.MessageFilter
import com.minonia.messaging.whitelabelmail.ui.folder.FolderId
import com.minonia.messaging.whitelabelmail.ui.main.MailActivity

class TagsMessageFilterFragment : MessageListFragment2() {
    /**
     * Replaced by the view model's list on each successful TAG_SEARCH and observed with the view
     * lifecycle.
     */
    private var pagedMessages: LiveData<PagingData<MessageBase>> = MutableLiveData()
    /**
     * True between enterTagFilterMode and exitTagFilterMode. It gates the back arrow, the menu
     * items and the taps that sync a message.
     */
    private var isTagFilterMode = false
    /**
     * Registered at most once on the parent FragmentManager and removed in onDestroy.
     */
    private var backStackListener: FragmentManager.OnBackStackChangedListener? = null

    companion object FACTORY {
        /**
         * Puts the folder id and both filters in the arguments as serializables, and the search
         * term and tag id as strings.
         */
        @JvmStatic
        fun create(
            id: FolderId?,
            filter: MessageFilter?,
            categoryFilter: CategoryFilter?,
            term: String?,
            tagId: String?
        ): TagsMessageFilterFragment {
            val args = Bundle()
            val fragment = TagsMessageFilterFragment()
            args.putSerializable("folderId", id)
            args.putSerializable("messageFilter", filter)
            args.putSerializable("categoryFilter", categoryFilter)
            args.putString("searchTerm", term)
            args.putString("TAG_ID_FILTER", tagId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Does nothing outside filter mode, so a second back press or navigation tap does not pop
     * again.
     */
    private fun exitTagFilterMode() {
        if (isTagFilterMode) {
            isTagFilterMode = false
            tagIdFilter = null
            viewModel.searchTag(null)
            popFilterFragment()
        }
    }

    private fun popFilterFragment() {
        val activity = getActivity()
        val manager = activity?.supportFragmentManager
        // Flag 1 also pops the entry named after this fragment
        manager?.popBackStack(TagsMessageFilterFragment::class.java.getName(), 1)
        // Applies the pop right away rather than when the queue next runs.
        manager?.executePendingTransactions()
    }

    /**
     * Always shows the list and stops both spinners. Only non-null data is submitted, and
     * updateEmptyVisibility(false) is called when the adapter then reports zero items.
     */
    private fun updateMessages(data: PagingData<MessageBase>?) {
        swipeRefresh.visibility = View.VISIBLE
        hideLoading()
        stopRefreshingSpinner()
        if (data != null) {
            pagingAdapter?.submitData(lifecycle, data)
            if (pagingAdapter?.itemCount == 0) {
                updateEmptyVisibility(false)
            }
        }
    }

    /**
     * A null tag id returns before any state changes. The search starts even without an activity,
     * but the toolbar, banner, menu and new layout manager are only set up with one. onViewCreated
     * runs this before setUpMessageList, which attaches the layout manager made here.
     */
    private fun enterTagFilterMode(tagId: String?) {
        if (tagId == null)
            return
        isTagFilterMode = true
        viewModel.searchTag(tagId)
        showLoading()
        val activity = getActivity()
        if (activity != null) {
            showTagFilterToolbar()
            pinnedBanner.visibility = View.GONE
            linearLayoutManager = LinearLayoutManager(activity)
            setMenuItemsVisible(false)
        }
    }

    /**
     * The back arrow appears only inside MailActivity while in filter mode. The navigation tap
     * leaves filter mode only while it is active.
     */
    private fun showTagFilterToolbar() {
        activityHost.setTitle(getString(StringRes.tag_filter_title), null)
        val activity = getActivity()
        if (activity != null) {
            val context = getContext()
            val toolbar = activity.findViewById<Toolbar>(ViewIds.toolbar)
            activityHost.setTitle(getString(StringRes.tag_filter_title), null)
            if (context is MailActivity && isTagFilterMode) {
                val navIcon = ContextCompat.getDrawable(context, Drawable2.ic_back)
                toolbar.setNavigationIcon(navIcon)
                folderSettingsMenuItem?.setVisible(false)
            }
            toolbar.setNavigationOnClickListener(View.OnClickListener {
                if (isTagFilterMode) {
                    exitTagFilterMode()
                }
            })
        }
    }

    /**
     * The divider is added only when the list has no decoration yet, so recreating the view does
     * not stack dividers. Padding is zeroed only when a message filter is set.
     */
    private fun setUpMessageList() {
        recyclerView.setItemAnimator(null)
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
            false,
            true
        )
        attachmentOpener = openerFactory.create(loadingController)
        pinnedBanner.visibility = View.GONE
        recyclerView.setLayoutManager(linearLayoutManager)
        attachAdapter()
        if (recyclerView.getItemDecorationCount() < 1) {
            recyclerView.addItemDecoration(
                DividerItemDecoration(
                    recyclerView.getContext(),
                    DividerItemDecoration.VERTICAL
                )
            )
        }
        recyclerView.setVisibility(View.VISIBLE)
        if (messageFilter != null) {
            recyclerView.setPadding(0, 0, 0, 0)
        }
        setupItemTouchHelper()
        setupSwipeRefresh()
        setupPinnedBanner()
        hideLoading()
    }

    /**
     * Each event is handled once through getContentIfNotHandled. Successes and failures go to
     * separate handlers.
     */
    private fun setUpResultObserver() {
        viewModel.results.observe(this.viewLifecycleOwner, { event ->
            val result: Result2<*>? = event.getContentIfNotHandled()
            if (result != null) {
                if (result.isSuccess()) {
                    processSuccess(result)
                } else {
                    handleError(result)
                }
            }
        })
    }

    /**
     * Only a failed TAG_SEARCH reacts: the top entry of the parent manager is popped and the
     * current folder's account inbox opens.
     */
    private fun handleError(result: Result2<*>) {
        val code = result.getCode()

        if (code == MessageSummaryOperations.TAG_SEARCH.ordinal) {
            parentFragmentManager.popBackStack()
            this.messageActions.openAccountInbox(this.currentFolderId.accountId)
        }
    }

    /**
     * Codes are compared with MessageSummaryOperations ordinals, and a null code is ignored.
     */
    private fun processSuccess(result: Result2<*>) {
        val code = result.getCode()

        if (code != null) {
            if (code == MessageSummaryOperations.TAG_SEARCH.ordinal) {
                pagedMessages = viewModel.getTagMessageList()
                pagedMessages.observe(this.viewLifecycleOwner, { data -> updateMessages(data) })
            }
            else if (code == MessageSummaryOperations.TAG_MESSAGE_SYNC.ordinal) {
                val manager = parentFragmentManager
                // Added once only. After any back-stack change, whichever
                // TagsMessageFilterFragment sits in the container restores its own toolbar.
                if (backStackListener == null) {
                    val listener = FragmentManager.OnBackStackChangedListener {
                        val fragment = manager.findFragmentById(ViewIds.fragmentContainer)
                        if (fragment is TagsMessageFilterFragment) {
                            fragment.showTagFilterToolbar()
                        }
                    }
                    backStackListener = listener
                    manager.addOnBackStackChangedListener(listener)
                }

                // Each sync adds a callback tied to the view lifecycle. The callbacks are created
                // enabled and never disabled, so while the view exists back presses reach
                // exitTagFilterMode rather than the default back handling.
                requireActivity().onBackPressedDispatcher.addCallback(
                    viewLifecycleOwner,
                    object : OnBackPressedCallback(true) {
                        override fun handleOnBackPressed() {
                            exitTagFilterMode()
                        }
                    })
                // The payload is taken as the message id. The result of requestMessage comes back
                // to handleFragmentResult under the "MESSAGE_REQUEST" key.
                val messageId = result.getPayload() as Long
                requestMessage(messageId, "MESSAGE_REQUEST")
            }
        }
    }

    /**
     * After the message screen returns, the menu stays hidden while filter mode is still on, and
     * the filter toolbar is restored.
     */
    override fun handleFragmentResult(requestKey: String?, result: Bundle?) {
        super.handleFragmentResult(requestKey, result)
        if (requestKey == "MESSAGE_REQUEST") {
            setMenuItemsVisible(!isTagFilterMode)
            if (isTagFilterMode) {
                showTagFilterToolbar()
            }
        }
    }

    /**
     * Only message summaries react, and only in filter mode. The sync is keyed by received time,
     * and its TAG_MESSAGE_SYNC success then opens the message.
     */
    override fun onItemClick(view: View?, position: Int) {
        val item = getMessageAt(position)
        if (item is MessageSummaryUIItem) {
            if (isTagFilterMode) {
                viewModel.syncTaggedMessageAsync(item.getReceivedTime())
            }
        }
    }

    /**
     * Injection runs before super.onCreate and before the arguments, view model and account
     * service are used here. Saved state is restored only on re-creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Injector.inject(this)
        super.onCreate(savedInstanceState)
        readArguments()
        createViewModel()
        accountService.setLoggedIn(currentFolderId.accountId.userId(), true)
        listRegistrar.setCallback(this)
        if (savedInstanceState != null) {
            restoreSavedState(savedInstanceState)
        }
    }

    /**
     * Removing the listener stops a destroyed fragment from being notified of later back-stack
     * changes.
     */
    override fun onDestroy() {
        backStackListener?.let { parentFragmentManager.removeOnBackStackChangedListener(it) }
        backStackListener = null
        super.onDestroy()
    }

    /**
     * Without a tag id, the fragment pops itself, including the entry named after this class. With
     * one, filter mode is entered before the list is built, and the result observer is attached
     * after the search has been requested.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (tagIdFilter != null) {
            listRegistrar.setCallback(this)
            enterTagFilterMode(tagIdFilter)
            setUpMessageList()
            setUpResultObserver()
            observeAdsState()
            setupNativeAds()
            observeSearchState()
        } else activity?.supportFragmentManager?.popBackStack(TagsMessageFilterFragment::class.java.getName(), 1)
    }
}
