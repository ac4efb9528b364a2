/*
 * Shows an account's rules in a list that the user can reorder by drag, toggle, delete after a
 * confirmation dialog, or extend by opening the create-rule screen. All data lives in an
 * activity-scoped RulesViewModel whose results LiveData delivers one-shot events. These events are
 * split by success and by code: 1001/1002 redraw the list or report an error, and 1004 leaves the
 * screen. closeIfTop shows the progress bar and releaseActivity hides it, so each request is
 * bracketed by these two calls. Result observers are removed before navigating to create-rule and
 * are re-attached when a "CREATE_RULE_REQUEST" or "RESUME_RULE_LIST" fragment result arrives.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.rules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.message.list.Result2 as Result
import app.concurrency.ExecutorProvider
import app.AppStrings
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsBackStackFragment
import com.minonia.dradavel.NetworkUnavailableException
import com.minonia.dradavel.DradavelException
import app.ui.binding.FabProgressBinding
import injection.Injector
import app.rules.sheet.CommonDialogListener
import app.rules.sheet.InfoDialogFragment
import account.preferences.Event2 as Event
import app.toast.ToastPresenter
import javax.inject.Inject
import kotlin.properties.Delegates
import navigation.NavigationController

class RulesFragment : SettingsBackStackFragment(), RulesListener {

    /**
     * Assigned only by showRules when the list is non-empty; the drag callback that reads it is
     * created in the same step.
     */
    private lateinit var rulesAdapter: RulesAdapter

    @Inject
    lateinit var toast: ToastPresenter

    @Inject
    lateinit var appSettings: ExecutorProvider

    @Inject
    lateinit var navigationController: NavigationController

    /**
     * Set in onCreateView; every access uses safe calls, so UI updates are skipped while it is
     * null.
     */
    private var binding: FabProgressBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: RulesViewModel

    /**
     * Reading this before onViewCreated assigns it throws IllegalStateException.
     */
    var authenticationId: Long by Delegates.notNull()

    companion object {
        @JvmStatic
        fun newInstance(authenticationId: Long): RulesFragment {
            val fragment = RulesFragment()
            val args = Bundle()
            args.putLong("authenticationId", authenticationId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Replaced on every non-empty showRules; the old helper is detached first.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Pop the current RulesFragment
     */
    private fun popRulesFragment() {
        // POP_BACK_STACK_INCLUSIVE removes the entry named after this class and everything above
        // it; executePendingTransactions applies the pop immediately instead of on a later frame.
        activity?.supportFragmentManager?.run {
            popBackStack(
                RulesFragment::class.java.name,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
            executePendingTransactions()
        }
    }

    /**
     * Create a confirmation dialog for the given rule item.
     * @param title - description shown in the dialog
     */
    private fun createConfirmDialog(
        title: String,
        ruleUIItem: RuleUIItem
    ): InfoDialogFragment {
        return InfoDialogFragment.InfoDialogBuilder()
            .setDescription(title)
            .setNegativeButtonText(getString(AppStrings.delete_rule_negative))
            .setPositiveButtonText(getString(AppStrings.delete_rule_positive))
            .setCancelable(true)
            .setListener(object : CommonDialogListener {
                // Offline, nothing is changed and only a toast appears; online, the progress bar
                // is shown between starting the delete and removing the item.
                override fun onPositiveClick() {
                    if (viewModel.isNetworkAvailable()) {
                        viewModel.onDeleteRulesItem()
                        closeIfTop()
                        viewModel.removeRuleItem(ruleUIItem)
                    } else {
                        toast.showShortToast(viewModel.networkErrorMessage())
                    }
                }

                override fun onNegativeClick() {}
            })
            .build()
    }

    private val isProgressVisible: Boolean
        get() {
            // Without a view there is no progress bar, so it counts as hidden.
            val progressView = binding?.progressBar ?: return false
            return progressView.isVisible
        }

    /**
     * While the progress bar is visible, the press is consumed so the user cannot leave
     * mid-request; if there are pending changes, deleteSelectedRule runs behind the progress bar;
     * otherwise false lets default back handling proceed.
     */
    override fun onBackPressed(): Boolean {
        if (!isProgressVisible) {
            return if (viewModel.hasChanges()) {
                viewModel.deleteSelectedRule()
                closeIfTop()
                true
            } else {
                false
            }
        }
        // Reached only while the progress bar is visible, so this always returns true.
        return isProgressVisible
    }

    private fun createSwipeListener() : RuleItemTouchListener {
        return object : RuleItemTouchListener {
            override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
                itemTouchHelper?.startDrag(viewHolder)
            }

            override fun onDragEnded() {
                // Reads the adapter's list in its current, dragged order; a null extraction skips
                // the update.
                val rules = viewModel.extractRules(rulesAdapter.rules)
                if (rules != null) {
                    viewModel.updateRules(rules)
                }
            }

        }
    }

    private fun handleRequestResult(requestKey: String) {
        // CREATE_RULE_REQUEST re-attaches the observer and redraws from viewModel.ruleItems;
        // RESUME_RULE_LIST only re-attaches; any other key is ignored.
        when (requestKey) {
            "CREATE_RULE_REQUEST" -> {
                observeResults()
                showRules(viewModel.ruleItems)
            }

            "RESUME_RULE_LIST" -> observeResults()
        }
    }

    private fun showRules(rulesUIItems: List<RuleUIItem>) {
        if (rulesUIItems.isNotEmpty()) {
            val touchListener = createSwipeListener()
            // A mutable copy lets the adapter reorder items without touching the view model's
            // list.
            rulesAdapter = RulesAdapter(rulesUIItems.toMutableList(), this, touchListener)
            // Detaching first keeps only one ItemTouchHelper driving the RecyclerView.
            itemTouchHelper?.attachToRecyclerView(null)
            val callback = RuleItemTouchCallback(rulesAdapter)
            itemTouchHelper = ItemTouchHelper(callback)
            itemTouchHelper?.attachToRecyclerView(binding?.recyclerList)
            binding?.recyclerList?.run {
                isVisible = true
                adapter = rulesAdapter
            }
            binding?.titleText?.run { text = viewModel.discardLabel() }
        } else {
            // With no rules, the list is hidden and the title prompts the user to add one.
            binding?.run {
                titleText.isVisible = true
                titleText.text = viewModel.addRuleLabel()
                recyclerList.isVisible = false
            }
        }
    }

    override fun closeIfTop() {
        binding?.progressBar?.run {
            isVisible = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must happen before super.onCreate so the @Inject fields exist for any later
        // callback.
        Injector.inject(this)
        super.onCreate(savedInstanceState)
        // Listeners are tied to this fragment's lifecycle, so results are delivered only while it
        // is at least STARTED.
        registerResultListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FabProgressBinding.inflate(inflater, container, false)
        binding?.recyclerList?.layoutManager = LinearLayoutManager(context)
        return binding?.root
    }


    override fun onDestroy() {
        super.onDestroy()
        // Observers are owned by the activity, so they would outlive this fragment unless removed
        // here.
        viewModel.results.removeObservers(requireActivity())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        updateTitle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        authenticationId = requireArguments().getLong("authenticationId")
        // Scoped to the activity, so the same instance survives recreation of this fragment.
        viewModel = ViewModelProvider(
            requireActivity(),
            viewModelFactory
        ).get(RulesViewModel::class.java)
        viewModel.reloadWithAuthenticationId(authenticationId)
        // The progress bar stays visible until a result event reaches releaseActivity.
        closeIfTop()
        binding?.fab?.run {
            setOnClickListener { view ->
                onAddButtonClicked(view)
            }
        }
        observeResults()
    }

    private fun onAddButtonClicked(view: View) {
        if (viewModel.canAddRule()) {
            // Detached so that results produced while the create-rule screen is open are not
            // handled here; a fragment result re-attaches them.
            viewModel.results.removeObservers(requireActivity())
            navigationController.openCreateRule(authenticationId, false)
        } else {
            toast.showLongToast(
                getString(AppStrings.add_rule_unavailable)
            )
        }
    }

    override fun refreshOptions() {
        updateTitle()
    }


    override fun onRuleClicked(ruleUIItem: RuleUIItem) {
        if (viewModel.isNetworkAvailable()) {
            // Rules without a name open no dialog.
            val name = ruleUIItem.mailRule.name
            if (name != null) {
                showComposeDialog(
                    createConfirmDialog(
                        viewModel.formatRuleName(name),
                        ruleUIItem
                    )
                )
            }
        } else {
            toast.showShortToast(viewModel.networkErrorMessage())
        }
    }

    override fun onRuleToggled(index: Int, isEnabled: Boolean) {
        viewModel.setRuleEnabled(index, isEnabled)
    }

    override fun onRuleDeleted(index: Int) {
        // The chosen index is kept in the view model for the create-rule screen, which is opened
        // with its flag set to true.
        viewModel.selectedRuleIndex = index
        viewModel.results.removeObservers(requireActivity())
        navigationController.openCreateRule(authenticationId, true)
    }

    /**
     * Set the default title for this Fragment.
     */
    private fun updateTitle() {
        activityHost.setTitle(AppStrings.rules_title)
    }

    /**
     * Observe the results of the view model.
     */
    private fun observeResults() {
        // Events whose content was already taken yield null and are skipped; the activity is the
        // lifecycle owner.
        viewModel.results.observe(requireActivity(), Observer { event: Event<out Result<*>>? ->
            event?.getContentIfNotHandled()?.let {
                if (it.isSuccess) {
                    handleSuccessResult(it)
                } else {
                    handleErrorResult(it)
                }
            }
        })
    }

    private fun showComposeDialog(dialog: DialogFragment?) {
        activity?.run {
            dialog?.show(supportFragmentManager, "ComposeMessageFragment")
        }
    }

    /**
     * Handle the failed result of API call
     * @param result The [Result] result
     */
    private fun handleErrorResult(result: Result<*>) {
        // Codes other than 1001, 1002 and 1004 are ignored and leave the progress bar as it is.
        // For 1001/1002, exceptions of other types hide the progress bar without any message.
        when (result.code) {
            1001, 1002 -> {
                releaseActivity()
                when (val exception = result.exception) {
                    is NetworkUnavailableException -> {
                        binding?.titleText?.run { text = viewModel.networkErrorMessage() }
                    }
                    is RepositoryException -> {
                        toast.showLongToast(exception.message)
                    }
                    is DradavelException -> {
                        toast.showLongToast(exception.message)
                    }
                }
            }
            1004 -> {
                releaseActivity()
                // Dispatches a back press, then pops this fragment by name so the screen is
                // removed even if the back press did not remove it.
                activity?.onBackPressedDispatcher?.onBackPressed()
                toast.showLongToast(result.exception?.message)
                popRulesFragment()
            }
        }
    }

    /**
     * Handle the success result of API call
     * @param result The [Result] result
     */
    private fun handleSuccessResult(result: Result<*>) {
        // For example, code 1002 with a message redraws the list from viewModel.ruleItems and then
        // shows that message as a long toast; a null message shows no toast.
        when (result.code) {
            1001, 1002 -> {
                releaseActivity()
                showRules(viewModel.ruleItems)
                result.message?.let { toast.showLongToast(it) }
            }
            1004 -> {
                releaseActivity()
                popRulesFragment()
            }
        }
    }

    override fun releaseActivity() {
        binding?.progressBar?.run {
            isVisible = false
        }
    }

    private fun registerResultListeners() {
        // Both keys use the same handler; registering again with the same key replaces the earlier
        // listener.
        parentFragmentManager.setFragmentResultListener("CREATE_RULE_REQUEST", this, { requestKey, _ ->
            handleRequestResult(requestKey)
        })

        parentFragmentManager.setFragmentResultListener("RESUME_RULE_LIST", this, { requestKey, _ ->
            handleRequestResult(requestKey)
        })
    }

}
