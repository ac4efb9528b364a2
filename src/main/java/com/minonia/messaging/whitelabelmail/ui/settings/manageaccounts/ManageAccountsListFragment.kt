/*
 * Shows the mail accounts for one authentication id and lets the user open, delete or add
 * accounts, then reacts to how an add attempt turns out. onCreate injects dependencies, gets the
 * view model, loads it for the "authenticationId" argument, restores an input dialog saved across
 * recreation and registers for OAuth results. The view callbacks then bind the list, footer and
 * name label and start observing accounts, results and progress. Adding goes through an input
 * dialog whose trimmed text is kept in filterText and passed to addAccount, and the results
 * LiveData sends each outcome either to navigation or back into the dialog or a toast. Deletion
 * keeps the chosen item in selectedAccountId until the confirm dialog's positive or negative
 * click.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.manageaccounts

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation.AccountNavigator
import app.concurrency.ExecutorProvider
import app.concurrency.StringRes
import injection.Injector
import app.log.LogDispatcher
import app.message.list.Result2
import navigation.NavigationController
import app.rules.sheet.CommonDialogListener
import app.rules.sheet.DismissListener
import app.rules.sheet.InfoDialogFragment
import app.rules.sheet.InputDialogFragment
import app.rules.sheet.InputTextListener
import app.toast.ToastPresenter
import app.ui.binding.DrawerBinding
import com.minonia.messaging.whitelabelmail.ui.common.AccountId
import com.minonia.messaging.whitelabelmail.ui.main.MailActivity
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsBackStackFragment
import javax.inject.Inject

class ManageAccountsListFragment : SettingsBackStackFragment(), ManageAccountsItemListener, CommonDialogListener {
    /**
     * Null until onCreateView runs, and every access uses safe calls, so an update that arrives
     * while no view is bound does nothing.
     */
    protected var binding: DrawerBinding? = null
        private set
    private lateinit var manageAccountsViewModel: ManageAccountsViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var toast: ToastPresenter

    @Inject
    lateinit var log: LogDispatcher

    @Inject
    lateinit var appExecutors: ExecutorProvider

    @Inject
    lateinit var dialogFactory: AccountNavigator

    @Inject
    lateinit var navigationController: NavigationController

    /**
     * The add-account input dialog built by createDialog; result handling disables, re-enables,
     * annotates or dismisses it, and onSaveInstanceState reads its text.
     */
    private var dialog: InputDialogFragment? = null
    /**
     * Trimmed text from the last add attempt; the 4004/4003 branches, the OAuth listener and the
     * 4006 folder editor call all read it.
     */
    private var filterText: String? = null
    private var manageAccountsAdapter: AccountListAdapter? = null
    /**
     * True while the list is null or shorter than accountLimit; it starts false, so a FAB click
     * before the first emission shows the limit alert.
     */
    private var listIncomplete = false
    /**
     * Set by onItemDelete and cleared by either confirm button, so a positive click with no
     * pending delete does nothing.
     */
    private var selectedAccountId: AccountId? = null
    /**
     * Bundle keys shared by onSaveInstanceState and restoreDialogState.
     */
    private val dialogShownKey = "dialog_shown"
    private val dialogTextKey = "dialog_text"

    /**
     * Receives only successful results. The 4004 and 4003 branches need both a code and a non-null
     * filterText; 3002 is checked only when that pair test fails, so with a filterText set, 3002
     * and any other code take no action.
     */
    private fun handleOperationResult(result: Result2<*>) {
        releaseActivity()
        val code = result.code
        val filter = filterText

        if (code != null && filter != null) {
            if (code == 4004) {
                dismissDialog()
                navigateBack()
                // Posted to the main executor, so it runs after the dismiss and back navigation
                // above have returned; 7007 is the request code passed along.
                appExecutors.mainExecutor.execute {
                    val id =
                        AccountId
                            .builder()
                            .serviceId(manageAccountsViewModel.userId)
                            .userId(manageAccountsViewModel.accountId)
                            .isDefault(true)
                            .build()
                    navigationController.openOAuthExpiry(id, filter, this, 7007)
                }
            } else if (code == 4003) {
                dismissDialog()
                // This path opens add account with null auth code and redirect uri, whereas the
                // OAuth listener passes the values it received.
                manageAccountsViewModel.trackAddMailboxStart()
                navigationController.openAddAccount(
                    manageAccountsViewModel.accountId,
                    filter,
                    null,
                    null,
                )
            }
        } else if (code == 3002) {
            returnToMailActivity()
        }
    }

    override fun refreshOptions() {
        updateTitle()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before viewModelFactory is read below, because reading an
        // uninitialised lateinit field throws.
        Injector.inject(this)
        super.onCreate(savedInstanceState)
        manageAccountsViewModel = ViewModelProvider(this, viewModelFactory)[ManageAccountsViewModel::class.java]
        // requireArguments throws when no arguments were set, and getLong returns 0 when the key
        // is missing.
        val id = requireArguments().getLong("authenticationId")
        manageAccountsViewModel.loadForAccount(id)
        // Needs injection done, because createDialog uses dialogFactory.
        restoreDialogState(savedInstanceState)
        registerOAuthResultListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DrawerBinding.inflate(inflater, container, false)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        // The footer link is shown only when dradavel is disabled. LinkMovementMethod makes the
        // links in the label clickable.
        setFooterVisible(!manageAccountsViewModel.isDradavelEnabled)
        loadUserName()
        observeAccounts()
        setUpClickListeners()
        return binding?.rootView
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Clears every item, so this screen adds no option menu entries.
        menu.clear()
    }

    override fun onPositiveClick() {
        selectedAccountId?.let {
            // Deletes only the account remembered by onItemDelete, then forgets it so a repeated
            // click cannot delete twice.
            manageAccountsViewModel.deleteAccount(it)
            selectedAccountId = null
        }
    }

    override fun onResume() {
        super.onResume()
        updateTitle()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved only while the dialog is visible; restoreDialogState re-creates it with this text.
        if (dialog?.isVisible == true) {
            outState.putBoolean(dialogShownKey, true)
            outState.putString(dialogTextKey, dialog?.getInputText())
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        observeResults()
        // true calls closeIfTop, false calls releaseActivity, and null is ignored by setLoading.
        manageAccountsViewModel.inProgress.observe(viewLifecycleOwner) { setLoading(it) }
        // The result and progress observers are attached on the lines above before the sync is
        // started.
        manageAccountsViewModel.syncExternalAccounts()
    }

    override fun onItemClick(item: ManageAccountItem) {
        navigationController.openAccountDetails(item.accountId)
    }

    override fun onItemDelete(item: ManageAccountItem) {
        // The view model builds the confirmation dialog with this fragment as listener, so
        // onPositiveClick or onNegativeClick settles this id.
        selectedAccountId = item.accountId
        val dialog =
            manageAccountsViewModel.createDialog(
                this,
                StringRes.delete_account_title,
                StringRes.delete_account_message,
                StringRes.negative_button,
                StringRes.positive_button,
            )
        showDialogFragment(dialog)
    }

    override fun onNegativeClick() {
        selectedAccountId = null
    }

    private fun observeAccounts() {
        manageAccountsViewModel.accountsData.observe(
            viewLifecycleOwner,
        ) { list ->
            if (!list.isNullOrEmpty()) {
                manageAccountsAdapter =
                    AccountListAdapter(
                        list,
                        this,
                    )
                binding?.recyclerView?.adapter = manageAccountsAdapter
                binding?.footer?.visibility = View.GONE
                binding?.recyclerView?.visibility = View.VISIBLE
            } else {
                binding?.footer?.visibility = View.VISIBLE
                binding?.recyclerView?.visibility = View.GONE
            }
            // With accountLimit 5, three accounts give true and the input dialog, while five give
            // false and the limit alert.
            listIncomplete = list == null || list.size < manageAccountsViewModel.accountLimit
            // The userName argument is removed once used, so only the first emission of
            // accountsData opens the dialog or alert.
            arguments?.getString("userName")?.let {
                arguments?.remove("userName")
                openComposeOrDialog(it)
            }
        }
    }

    private fun setUpClickListeners() {
        // An empty string opens the input dialog with no prefilled text.
        binding?.fab?.setOnClickListener { openComposeOrDialog("") }
    }

    private fun setFooterVisible(visible: Boolean) {
        // Passing false leaves the label and its link handling as the layout defines them.
        if (visible) {
            binding?.labelFour?.visibility = View.VISIBLE
            binding?.labelFour?.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun loadUserName() {
        // View model reads run on the io executor and label writes are posted back to the main
        // executor; the safe calls cover a view gone by then.
        appExecutors.ioExecutor.execute {
            val userName = manageAccountsViewModel.userName
            val accountId = manageAccountsViewModel.userId
            val isActive = manageAccountsViewModel.isActiveAccount(accountId)
            appExecutors.mainExecutor.execute {
                binding?.labelThree?.text = userName
                if (isActive) binding?.labelThree?.typeface = Typeface.DEFAULT_BOLD
            }
        }
    }

    private fun updateTitle() {
        activityHost.setTitle(StringRes.manage_accounts_title)
    }

    private fun registerOAuthResultListener() {
        // Bound to this fragment's lifecycle and keyed "OAUTH_ACTION", the key handleOAuthResult
        // checks.
        parentFragmentManager.setFragmentResultListener(
            "OAUTH_ACTION",
            this,
        ) { requestKey, result ->
            handleOAuthResult(requestKey, result)
        }
    }

    private fun observeResults() {
        manageAccountsViewModel.results.observe(
            viewLifecycleOwner,
        ) { event ->
            event.getContentIfNotHandled()?.let {
                if (it.isSuccess) {
                    handleOperationResult(it)
                } else {
                    handleErrorResult(it)
                }
            }
        }
    }

    private fun showAlertDialog() {
        val fragment =
            InfoDialogFragment
                .InfoDialogBuilder()
                .setTitle(getString(StringRes.account_limit_title))
                .setDescription(getString(StringRes.account_limit_message))
                .setPositiveButtonText(getString(StringRes.positive_button))
                .setNegativeButtonText(getString(StringRes.negative_button))
                .build()
        showDialogFragment(fragment)
    }

    private fun showDialogFragment(dialogFragment: DialogFragment?) {
        // Returns silently when the fragment is detached or there is no dialog; every dialog here
        // shares the same tag.
        val context = this.activity ?: return
        val manager = context.supportFragmentManager
        val fragment = dialogFragment ?: return
        fragment.show(manager, "ComposeMessageFragment")
    }

    private fun showInputDialog(userName: String) {
        // Each call replaces the dialog field with a new instance that has fresh listeners.
        createDialog(userName)
        showDialogFragment(dialog)
    }

    private fun returnToMailActivity() {
        // Starts MailActivity from the application context and finishes the current activity;
        // nothing happens when detached.
        val activity = activity ?: return
        val applicationContext = activity.applicationContext
        val intent = Intent(applicationContext, MailActivity::class.java)
        startActivity(intent)
        activity.finish()
    }

    private fun openComposeOrDialog(userName: String) {
        if (listIncomplete) {
            showInputDialog(userName)
        } else {
            showAlertDialog()
        }
    }

    private fun popBackStack() {
        // Pops the activity's fragment manager, not this fragment's child manager.
        this.activity
            ?.supportFragmentManager
            ?.popBackStack()
    }

    private fun dismissDialog() {
        dialog?.dismiss()
    }

    private fun createDialog(userName: String) {
        dialog =
            dialogFactory.createEditDialog(getString(StringRes.add_account), listener =
                object : InputTextListener {
                    override fun onTextEntered(inputText: String) {
                        // Buttons stay disabled until a result; only error codes 4001, 4005 and
                        // 4002 enable them again.
                        dialog?.setButtonsEnabled(false)
                        filterText = inputText.trim { it <= ' ' }
                        filterText?.let { manageAccountsViewModel.addAccount(it) }
                    }
                },
                text = userName,
            )

        dialog?.setDismissListener(
            object : DismissListener {
                override fun onDismiss() {
                    // Clears the input on dismiss, so the same instance shows no text if shown
                    // again.
                    dialog?.clearText()
                }
            },
        )
    }

    private fun handleOAuthResult(
        requestKey: String,
        result: Bundle,
    ) {
        // A null auth code or redirect uri is passed through as is; with a null filterText nothing
        // opens.
        if (requestKey == "OAUTH_ACTION") {
            val authCode = result.getString("oAuthCode")
            val redirectUri = result.getString("oAuthRedirectUri")
            filterText?.let {
                navigationController.openAddAccount(
                    manageAccountsViewModel.accountId,
                    it,
                    authCode,
                    redirectUri,
                )
            }
        } else {
            log.logFiner("onActivityResult", "oAuth action failure")
        }
    }

    private fun setLoading(loading: Boolean?) {
        // A null value changes nothing.
        if (loading != null) {
            if (loading) {
                closeIfTop()
            } else {
                releaseActivity()
            }
        }
    }

    private fun handleErrorResult(result: Result2<*>) {
        val code = result.code
        when (code) {
            // These codes keep the dialog open, re-enable its buttons and show the message in it.
            4001,
            4005,
            4002,
            -> {
                dialog?.setButtonsEnabled(true)
                dialog?.setErrorMessage(result.message)
            }

            // 4006 dismisses the dialog, pops the back stack and opens the folder editor with the
            // entered text and accountLimit.
            4006 -> {
                dialog?.dismiss()
                popBackStack()
                navigationController.openFolderEditor(filterText, manageAccountsViewModel.accountLimit)
            }

            else -> {
                // Any other code releases the activity and shows the message as a long toast.
                releaseActivity()
                toast.showLongToast(result.message)
            }
        }
    }

    private fun restoreDialogState(savedInstanceState: Bundle?) {
        // Restores only when a saved state exists and the shown flag is true; the text defaults to
        // an empty string.
        if (savedInstanceState == null || !savedInstanceState.getBoolean(dialogShownKey)) {
            return
        }

        showInputDialog(savedInstanceState.getString(dialogTextKey, ""))
    }

    companion object {
        /**
         * A null userName means the first accounts emission opens nothing; a name opens the input
         * dialog prefilled with it, or the limit alert.
         */
        @JvmStatic
        fun createInstance(
            authenticationId: Long,
            userName: String?,
        ): ManageAccountsListFragment {
            val bundle = Bundle()
            bundle.putLong("authenticationId", authenticationId)
            bundle.putString("userName", userName)
            val fragment = ManageAccountsListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
