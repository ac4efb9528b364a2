/*
 * Shows messages one per page in a ViewPager2 so the user can swipe between them, starting at the
 * message named in the arguments. The factory packs filters, ids and a request key into the
 * arguments, and onViewCreated reads them back and asks the view model for the list of message
 * ids. On every emission of that list, applySwipeItems either builds the adapter or swaps its ids
 * and moves the pager. Page changes go through selectPage, which records currentIndex and sends
 * the selected message id to the hosting MailActivity. currentIndex survives recreation through
 * the saved state, and back handling pops this fragment's back-stack entry and may post an empty
 * result under the request key.
 */
package com.minonia.messaging.whitelabelmail.ui.messageswipe

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.minonia.messaging.whitelabelmail.repository.CategoryFilter
import com.minonia.messaging.whitelabelmail.repository.MessageFilter
import com.minonia.messaging.whitelabelmail.ui.interfaces.MultiPaneWindow
import com.minonia.messaging.whitelabelmail.ui.main.MailActivity
import injection.Injector
import javax.inject.Inject
import app.log.LogDispatcher
import navigation.BackPressHandler
import navigation.MultiPaneHost
import app.rating.RateAppFragment
import app.concurrency.LayoutIds
import app.concurrency.StringRes
import app.concurrency.ViewIds
import app.ui.MultiPaneFragment

class MessageDetailsSwipeFragment : MultiPaneFragment(), MultiPaneHost, BackPressHandler {

    companion object Factory {
        @JvmStatic
        fun newInstance(
            authenticationId: Long,
            messageFilter: MessageFilter?,
            categoryFilter: CategoryFilter?,
            folderId: Long,
            messageId: Long,
            threadMode: Boolean,
            searchTerm: String?,
            requestKey: String
        ): MessageDetailsSwipeFragment = MessageDetailsSwipeFragment().apply {
            // The keys written here are the ones read back in onViewCreated and applySwipeItems,
            // so a rename must change both places.
            arguments = Bundle().apply {
                putSerializable("messageFilter", messageFilter)
                putSerializable("categoryFilter", categoryFilter)
                putString("searchTerm", searchTerm)
                putLong("folderId", folderId)
                putLong("authenticationId", authenticationId)
                putLong("messageId", messageId)
                putBoolean("threadMode", threadMode)
                // This key names the fragment result posted on back and also picks the back-press
                // and notification behaviour.
                putString("FRAGMENT_REQUEST_KEY", requestKey)
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var log: LogDispatcher

    private var messageFilter: MessageFilter? = null
    private var categoryFilter: CategoryFilter? = null
    private var requestKey: String? = null

    private lateinit var viewModel: MessageDetailsSwipeViewModel
    private lateinit var viewPager: ViewPager2
    private lateinit var progress: ProgressBar
    private var adapter: MessageSwipeAdapter? = null
    private var swipeIds: List<Long>? = null
    private var notificationFlag: Boolean = false
    /**
     * -1 means no page has been recorded yet, and hasCurrentIndex tests for exactly that value.
     */
    private var currentIndex: Int = -1

    private val hasCurrentIndex: Boolean
        get() = currentIndex != -1

    override fun getPortraitState(): MultiPaneWindow.PortraitState =
        MultiPaneWindow.PortraitState.RIGHT_PANE

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come first because the view model below is built with the injected
        // viewModelFactory.
        Injector.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(MessageDetailsSwipeViewModel::class.java)
        // Only the index is restored here; the adapter is built later, once the first id list
        // arrives, and createAdapter uses the index then.
        restoreCurrentIndex(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.fragment_message_details_swipe, container, false).also { root ->
            viewPager = root.findViewById(ViewIds.view_pager)
            progress = root.findViewById(ViewIds.progress)
        }

    override fun onDestroyView() {
        // Clearing the adapter makes the next id emission after a view rebuild take the
        // createAdapter branch in applySwipeItems.
        adapter = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(state: Bundle) {
        // The index is saved only when one is set, so restoreCurrentIndex falls back to -1.
        if (hasCurrentIndex) state.putInt("currentIndex", currentIndex)
        super.onSaveInstanceState(state)
    }

    override fun refreshMenuState() {
        // Nothing is refreshed unless the global feature is on; portrait state is reapplied only
        // while the account feature is off.
        if (accountService.isGlobalFeatureEnabled()) {
            refreshOptions()
            if (!accountService.isFeatureEnabled()) applyPortraitState()
            showCurrentMessage()
            showDialogIfNeeded()
        }
    }

    override fun refreshOptions() {
        if (!accountService.isFeatureEnabled() && isTopFragment() && !isHidden) {
            activityHost.setTitle(StringRes.message_details_title)
        }
    }

    /**
     * Counts as visible only when the account feature is off, the fragment is not hidden and it is
     * not inside a container.
     */
    override fun isVisibleFragment(): Boolean = !accountService.isFeatureEnabled() && !isHidden && !isInContainer()

    override fun onBackPressed(): Boolean {
        // Returns false, leaving back to others, when opened from an attachment notification, or
        // when a message filter is set while the account feature is off.
        if (!(requestKey != "ATTACHMENT_NOTIFICATION_KEY" && (messageFilter == null || accountService.isFeatureEnabled()))) return false

        requestKey?.let {
            parentFragmentManager.setFragmentResult(it, Bundle())
        }

        // Pops the back-stack entry named after this class together with every entry above it.
        parentFragmentManager.popBackStack(MessageDetailsSwipeFragment::class.java.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)

        // With the global feature on, back is always consumed, and the task goes to the background
        // when the account feature is on; otherwise only the two request keys count as consumed.
        return if (accountService.isGlobalFeatureEnabled()) {
            if (accountService.isFeatureEnabled()) activity?.moveTaskToBack(true)
            true
        } else {
            requestKey == "ATTACHMENT_REQUEST" || requestKey == "MESSAGE_REQUEST"
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (accountService.isGlobalFeatureEnabled() && isTopFragment() && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) refreshOptions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getLong yields 0 for a missing key, so this is null only when there is no arguments
        // bundle at all.
        val folderId = arguments?.getLong("folderId")

        // API 33 and later use the typed getSerializable overload; older releases use the untyped
        // call and a cast.
        messageFilter =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments?.getSerializable("messageFilter", MessageFilter::class.java)
            else arguments?.getSerializable("messageFilter") as MessageFilter?

        categoryFilter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arguments?.getSerializable("categoryFilter", CategoryFilter::class.java)
        else arguments?.getSerializable("categoryFilter") as CategoryFilter?

        val searchTerm = arguments?.getString("searchTerm")
        val authenticationId = arguments?.getLong("authenticationId")
        requestKey = arguments?.getString("FRAGMENT_REQUEST_KEY")
        // A case-sensitive match; a null requestKey gives false.
        notificationFlag = requestKey.equals("ATTACHMENT_NOTIFICATION_KEY", ignoreCase = false)

        if (folderId != null && authenticationId != null) {
            // This result is passed to the adapter as its flag.
            val unread = viewModel.isNotUnread(messageFilter)
            val threadMode = accountService.isThreadsEnabled(authenticationId)

            viewModel.loadMessageIds(folderId, messageFilter, categoryFilter, threadMode, searchTerm)
                .observe(viewLifecycleOwner) { ids ->
                    applySwipeItems(ids!!, threadMode, unread)
                    // swipeIds is updated only after applySwipeItems, so a page selection fired
                    // while the items are applied still compares the new adapter ids against the
                    // previous list.
                    swipeIds = ids
                }
        } else {
            log.logFiner("MessageDetailsSwipeFragment", "FolderId or accountId is not available")
        }

        // The callback is registered once per created view, on the pager held by that view.
        viewPager.registerOnPageChangeCallback(createPageChangeListener())

        adjustPagerScrollSlop(viewPager)

        observeMultiSelect()
    }

    private fun applySwipeItems(ids: List<Long>, threadMode: Boolean, unread: Boolean) {
        if (adapter == null) {
            val accountId = arguments?.getLong("authenticationId")
            val messageId = arguments?.getLong("messageId")
            if (accountId != null && messageId != null)
                createAdapter(accountId, messageId, threadMode, unread, ids)
        } else if (ids.isNotEmpty()) {
            // Example: currentItem 5 and 5 new ids gives 4, and 3 new ids give 2. If the adapter
            // held 5 and 6 ids arrive, currentItem 2 becomes 3.
            var currentItem = viewPager.currentItem
            if (currentItem >= ids.size) currentItem = ids.size - 1
            if ((adapter?.itemCount ?: 0) < ids.size) currentItem++
            adapter?.ids = ids
            // A notification launch skips moving the pager on the first update after the adapter
            // exists, and a target of page 0 is never re-applied; the flag is then cleared, so
            // later updates reposition normally.
            if (!notificationFlag && currentItem != 0) {
                adapter?.notifyDataSetChanged()
                setCurrentPage(currentItem)
            }
            notificationFlag = false
        } else {
            log.logFiner("MessageDetailsSwipeFragment", "onSwipeItemsLoaded :: ids is empty")
            // An empty id list means no messages are left to show, so the screen closes.
            closeFragment()
        }
    }

    private fun closeFragment() {
        if (accountService.isFeatureEnabled()) {
            parentFragmentManager.popBackStack(MessageDetailsSwipeFragment::class.java.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    // Raises the pager's inner RecyclerView touch slop so swipes start less eagerly
    private fun adjustPagerScrollSlop(pager: ViewPager2) {
        // Reads the private RecyclerView inside ViewPager2 through reflection and multiplies its
        // touch slop by five, so a slop of 10 becomes 50.
        val recyclerView = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            .apply { isAccessible = true }
            .get(pager) as RecyclerView
        RecyclerView::class.java.getDeclaredField("mTouchSlop")
            .apply { isAccessible = true }
            .set(recyclerView, (RecyclerView::class.java.getDeclaredField("mTouchSlop").apply { isAccessible = true }.get(recyclerView) as Int) * 5)
    }

    private fun restoreCurrentIndex(savedInstanceState: Bundle?) {
        // A missing key reads as -1, so saved state without an index leaves currentIndex unset.
        savedInstanceState?.getInt("currentIndex", -1)?.let {
            currentIndex = it
        }
    }

    private fun selectPage(index: Int) {
        currentIndex = index
        // An index of -1 only clears the record and notifies nobody.
        if (hasCurrentIndex) {
            adapter?.let { notifySelectedMessage(it.getItemId(currentIndex)) }
        }
    }

    private fun createPageChangeListener() = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (adapter?.itemCount != null) {
                swipeIds?.let { oldMessageIds ->
                    if (viewModel.shouldShowSwipeHint()) {
                        // Ids present in the adapter but absent from the last observed list are
                        // the newly arrived ones.
                        val newIds = adapter?.ids?.minus(oldMessageIds)
                        // The message synced is the one at position 0, not the page just selected.
                        if (!newIds.isNullOrEmpty()) adapter?.getItemId(0)?.let { viewModel.syncMessage(it) }
                    }
                }
            }
            viewModel.trackSwipeToMessage()
            selectPage(position)
        }
    }

    private fun observeMultiSelect() {
        viewModel.observeMultiSelect().observe(viewLifecycleOwner) {
            // When the observed value is true, paging by touch is switched off.
            setUserInputEnabled(it!!)
        }
    }

    private fun setUserInputEnabled(enabledCompletely: Boolean) {
        // The parameter is inverted: true disables swiping and false enables it.
        viewPager.isUserInputEnabled = !enabledCompletely
    }

    private fun createAdapter(accountId: Long, messageId: Long, threadMode: Boolean, flag: Boolean, ids: List<Long>) {
        adapter = MessageSwipeAdapter(accountId, threadMode, flag, ids, childFragmentManager, lifecycle)
        viewPager.adapter = adapter
        // A restored index wins over the message id from the arguments.
        when (hasCurrentIndex) {
            true -> {
                setCurrentPage(currentIndex)
                // After jumping to the restored page, the record is reset to -1 through
                // NO_POSITION, which is -1, so the index is applied only once.
                selectPage(RecyclerView.NO_POSITION)
            }
            else -> {
                // If the id is not in the list, the pager stays on page 0 and nothing is selected.
                if (ids.contains(messageId)) setCurrentPage(ids.indexOf(messageId))
            }
        }
        viewPager.visibility = View.VISIBLE
        progress.visibility = View.GONE
    }

    private fun setCurrentPage(page: Int) {
        // Jumps without animation, then records the page and notifies the activity through
        // selectPage.
        viewPager.setCurrentItem(page, false)
        selectPage(page)
    }

    private fun showDialogIfNeeded() {
        if (viewModel.shouldShowAppRating() && isTopFragment()) showDialog(RateAppFragment.newInstance(1L))
    }

    private fun showDialog(dialog: DialogFragment) {
        activity?.run {
            // The dialog is shown on the activity's manager with no tag.
            supportFragmentManager?.let {
                dialog.show(it, null)
            }
        }
    }

    private fun showCurrentMessage() {
        (activity as? MailActivity)?.updateActionBar()
    }

    private fun notifySelectedMessage(messageId: Long) {
        (activity as? MailActivity)?.let { activity ->
            activity.refreshTrigger?.setValue(messageId)
        }
    }
}
