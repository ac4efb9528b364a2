/*
 * Shows the signed-in accounts in a list and lets the user add an account, log one out, or switch
 * to one, with the last two confirmed through info dialogs. Data comes from AccountsViewModel as
 * LiveData: the account list is fetched on the IO executor and observed on the main thread. Each
 * one-shot result event is routed by its code to a toast, a list refresh, or a jump to the login
 * or mail screen. A tapped row is kept in a pending field until its dialog's positive button runs
 * the matching view-model call. The view model exists only from onViewCreated on, so every
 * viewModel use must come after that point.
 */
package accounts

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import app.concurrency.ExecutorProvider
import app.concurrency.StringRes
import app.message.list.Result2
import app.rules.sheet.CommonDialogListener
import app.rules.sheet.InfoDialogFragment
import app.rules.sheet.InfoDialogFragment.InfoDialogBuilder
import app.toast.ToastPresenter
import app.ui.BaseDialogFragment
import app.ui.binding.FabProgressBinding
import app.widget.MailWidgetModel

import com.minonia.messaging.whitelabelmail.MailListWidget
import com.minonia.messaging.whitelabelmail.ui.accounts.AccountsViewOperations
import com.minonia.messaging.whitelabelmail.ui.login.LoginActivity
import com.minonia.messaging.whitelabelmail.ui.login.LoginFragment
import com.minonia.messaging.whitelabelmail.ui.main.MailActivity

import account.preferences.Event2 as Event
import injection.Injector
import navigation.NavigationController
import app.navigation.AccountNavigator
import account.preferences.AccountPreferences

import javax.inject.Inject

/**
 * AccountsToolbarFragment reuses this layout and flow, overriding only refreshOptions and adding a
 * toolbar.
 */
open class AccountsFragment : BaseDialogFragment(), ItemListener {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: AccountsViewModel
    @JvmField
    @Inject
    var dialogFactory: NavigationController? = null
    @Inject
    lateinit var toast: ToastPresenter
    @Inject
    lateinit var helper: AccountNavigator
    @Inject
    lateinit var appExecutors: ExecutorProvider
    @Inject
    lateinit var accountsAdapterFactory: ListPresenterFactory

    private lateinit var logOutDialog: InfoDialogFragment
    private lateinit var switchAccountDialog: InfoDialogFragment

    /**
     * Row waiting for confirmation; the listener reads it later, and if it is null the confirm
     * skips the view-model call but still shows progress and dismisses.
     */
    private var pendingLogOutItem: AccountsUIItem? = null
    private var pendingSwitchItem: AccountsUIItem? = null

    /**
     * Recomputed each time the account list arrives, and checked by showAddAccount against the
     * limit argument.
     */
    private var canAddAccount = false

    /**
     * Non-null only between onCreateView and onDestroyView; every access uses safe calls, so work
     * that arrives after the view is gone does nothing.
     */
    protected var binding: FabProgressBinding? = null
        private set

    @Inject
    lateinit var mailListWidgetManager: MailWidgetModel

    @Inject
    lateinit var accountService: AccountPreferences

    private fun setupRecyclerDivider() {

        context?.let { ctx ->
            binding?.recyclerList?.addItemDecoration(DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL))

        }

    }

    private fun setProgressVisibility(visibility: Int) {
        binding?.progressBar?.visibility = visibility


    }


    private fun observeViewModel() {

        // Only content returned by getContentIfNotHandled is acted on, and a null return is
        // ignored; isSuccess picks between the action handler and an error toast.
        viewModel!!.results.observe(viewLifecycleOwner) { event: Event<Result2<*>>? ->

            event?.getContentIfNotHandled()?.apply {

               if (isSuccess)
                   handleAccountAction(this)
                else
                   showErrorMessage(this)
           }
        }

    }

    private fun showErrorDialog() {

        showDialog(InfoDialogBuilder()
                .setTitle(getString(StringRes.account_limit_title))
                .setDescription(getString(StringRes.account_limit_message))
                .setPositiveButtonText(getString(StringRes.dialog_ok))
                .setNegativeButtonText(getString(StringRes.dialog_dismiss))
                .build())

    }

    private fun showDialog(dialog: DialogFragment) {
        activity?.supportFragmentManager?.run {
            dialog.show(this, null)
        }
    }

    private fun showAddAccount(userName: String?) {

        // When adding is not allowed, the limit dialog replaces the login dialog; the user name is
        // passed through as given, null from the FAB.
        if (canAddAccount) {
            showDialog(LoginFragment.newInstance(true, viewModel!!.activeAccountId, userName))
        } else {
            showErrorDialog()
        }

    }

    private fun navigateToActivity(cls: Class<*>) {

        // Finishes the host activity after starting the target, so Back does not return here; does
        // nothing once detached.
        activity?.run {

            startActivity(Intent(applicationContext, cls))
            finish()

        }

    }

    private fun clearPendingAccount() {
        viewModel!!.clearGlideCache()
    }

    private fun showAccounts(accounts: List<AccountsUIItem>) {

        // Null arguments mean no limit, but a Bundle without the key gives 0 from getInt, which
        // blocks adding. Example: a limit of 3 with 2 accounts allows adding, and with 3 accounts
        // it does not.
        val limit = arguments?.getInt("accountLimit")

        canAddAccount = limit == null || accounts.size < limit

        binding?.recyclerList?.run {

            setProgressVisibility(View.GONE)
            setVisibility(View.VISIBLE)
            layoutManager = LinearLayoutManager(activity)
            // A new adapter is built from each emitted list instead of updating the old one.
            adapter = accountsAdapterFactory.createPresenter(accounts, this@AccountsFragment)

        }

        binding?.titleText?.setVisibility(View.VISIBLE)
        // A userName argument opens the add-account dialog once, when the first list arrives.
        arguments?.getString("userName")?.run {
            // Removed before showing, so later list emissions do not open the dialog again.
            arguments?.remove("userName")
            showAddAccount(this)
        }

    }

    /**
     * The progress bar shown here is hidden again by whichever result event arrives next.
     */
    private fun performLogOut() {

        setProgressVisibility(View.VISIBLE)

        pendingLogOutItem?.run {
            viewModel!!.requestLogOut(this)
        }

        clearPendingAccount()

        logOutDialog!!.dismiss()

    }

    private fun performSwitchAccount() {
        setProgressVisibility(View.VISIBLE)

        pendingSwitchItem?.run {
            viewModel!!.selectAccount(this)
        }

        switchAccountDialog!!.dismiss()
    }

    private fun showErrorMessage(result: Result2<*>) {
        setProgressVisibility(View.GONE)
        toast!!.showLongToast(result.message)
    }

    private fun handleAccountAction(result: Result2<*>) {
        setProgressVisibility(View.GONE)

        // Codes are compared with AccountsViewOperations ordinals, so reordering that enum changes
        // which branch runs; a code that matches none only hides progress.
        val action = result.code

        when (action) {

            AccountsViewOperations.LOG_OUT_ACCOUNT.ordinal -> toast!!.showShortToast(result.message)
            AccountsViewOperations.LOG_OUT_ACTIVE_ACCOUNT.ordinal -> {
                // The active account is marked logged out in preferences before the app leaves for
                // the login screen.
                accountService.setLoggedIn(viewModel!!.activeAccountId, false)

                // ids is null when there is no context; the check below treats that the same as a
                // non-empty array.
                val ids: IntArray? = context?.let { mailListWidgetManager.getWidgetIds(it) }

                // Only skip the broadcast when no widget is placed
                if (ids?.isEmpty() != true) {
                    with(Intent(context, MailListWidget::class.java)) {
                        this.action = "activeAccountLogout"
                        context?.run { sendBroadcast(this@with) }
                    }
                }
                toast!!.showShortToast(result.message)
                navigateToActivity(LoginActivity::class.java)
            }
            AccountsViewOperations.LOG_OUT_SWITCH_ACCOUNT.ordinal, AccountsViewOperations.SWITCH_ACCOUNT.ordinal -> {
                refreshAccountList()
                toast!!.showShortToast(result.message)
                navigateToActivity(MailActivity::class.java)
            }
            AccountsViewOperations.ITEM_UPDATE.ordinal -> refreshAccountList()


        }

    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshAccountList() {

        // Rebinds rows from the current adapter's data without building a new list.
        binding?.recyclerList?.adapter?.run { notifyDataSetChanged() }

    }

    override fun refreshOptions() {

        activityHost.setTitle(StringRes.accounts_title)

    }

    /**
     * Opens the log-out confirmation for this row. A new dialog is built on each call and stored
     * so the listener can dismiss it.
     */
    override fun onItemSelected(item: AccountsUIItem) {
        pendingLogOutItem = item
        logOutDialog = InfoDialogBuilder()
                .setTitle(resources.getString(StringRes.log_out_title))
                .setDescription(resources.getString(StringRes.log_out_message))
                .setPositiveButtonText(resources.getString(StringRes.dialog_ok))
                .setNegativeButtonText(resources.getString(StringRes.dialog_cancel))
                .setListener(logOutDialogListener)
                .build()

        showDialog(logOutDialog!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fields are injected before super.onCreate, so they are set before any later callback
        // reads them.
        Injector.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        binding = FabProgressBinding.inflate(inflater, container, false)

        return binding?.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View,
                               savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.fab?.run {

            setOnClickListener {
                viewModel!!.requestAddAccount()
                showAddAccount(null)
            }
        }

        binding?.titleText?.movementMethod = LinkMovementMethod.getInstance()
        setProgressVisibility(View.VISIBLE)
        // Created here rather than in onCreate, so the list fetch and observeViewModel below must
        // stay after this line.
        viewModel = ViewModelProvider(this, viewModelFactory!!)[AccountsViewModel::class.java]

         // Captured on the main thread now, because viewLifecycleOwner throws once the view is
         // gone and the background task may run later.
         val owner = viewLifecycleOwner
         appExecutors.ioExecutor.execute {

             // Only reading the LiveData happens on the IO executor; observing is posted back to
             // the main executor.
             val data: LiveData<List<AccountsUIItem>> = viewModel!!.accountItems

            // LiveData may only be observed on the main thread
            appExecutors.mainExecutor.execute {

                data.observe(owner) { accounts: List<AccountsUIItem> ->
                    showAccounts(accounts)
                }
            }

        }

        setupRecyclerDivider()
        observeViewModel()
    }

    /**
     * Answered by the view model for each account id the adapter asks about.
     */
    override fun isSelectable(accountId: Long): Boolean {
        return viewModel!!.isAccountEnabled(accountId)
    }

    override fun isItemVisible(accountId: Long): Boolean {
        return viewModel!!.isActiveAccount(accountId)
    }

    /**
     * Opens the switch confirmation, naming this row's user; like the log-out dialog, it is
     * rebuilt on each call.
     */
    override fun onItemDeleted(item: AccountsUIItem) {
        pendingSwitchItem = item
        switchAccountDialog = InfoDialogBuilder()
                .setTitle(resources.getString(StringRes.switch_account_title))
                .setDescription(resources.getString(StringRes.switch_account_message, item.userName))
                .setPositiveButtonText(resources.getString(StringRes.switch_account_confirm))
                .setNegativeButtonText(resources.getString(StringRes.dialog_cancel))
                .setListener(switchAccountDialogListener)
                .build()

        showDialog(switchAccountDialog!!)
    }

    /**
     * A positive click runs the action, which dismisses the dialog itself; a negative click only
     * dismisses.
     */
    private val logOutDialogListener: CommonDialogListener =
        object : CommonDialogListener {
            override fun onPositiveClick() {
                performLogOut()
            }

            override fun onNegativeClick() {
                logOutDialog!!.dismiss()
            }
        }

    private val switchAccountDialogListener: CommonDialogListener =
        object : CommonDialogListener {
            override fun onPositiveClick() {
                performSwitchAccount()
            }

            override fun onNegativeClick() {
                switchAccountDialog!!.dismiss()
            }
        }

    companion object {
        /**
         * Stores the two keys that showAccounts reads; a null userName means getString returns
         * null, so no add dialog opens.
         */
        fun newInstance(userName: String?,
                        accountLimit: Int): AccountsFragment {
            val fragment = AccountsFragment()
            val args = Bundle()
            args.putString("userName", userName)
            args.putInt("accountLimit", accountLimit)
            fragment.arguments = args
            return fragment
        }
    }
}
