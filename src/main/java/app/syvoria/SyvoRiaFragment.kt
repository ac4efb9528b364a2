/*
 * Shows and edits one account's list of blocked or allowed senders, choosing which list from the
 * sender type in its arguments and which view model from that type. The view model supplies the
 * sorted items, the loading flag and the results, and the fragment passes row events from the
 * adapter, dialog callbacks and contact-picker results back into it. Single and bulk removals both
 * go through a confirm dialog. The target is held in pendingItem or pendingItems until onConfirm
 * or onCancel runs. Selection is stored on the items themselves and counted in selectedCount,
 * which sets the contextual action mode title and closes the mode when it reaches zero.
 */
package app.syvoria

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.navigation.AccountNavigator
import app.attachments.SoftKeyboardUtil
import app.concurrency.DrawableIds
import app.concurrency.DrawableResources
import app.concurrency.LayoutIds
import app.concurrency.StringRes
import app.concurrency.ViewIds
import app.contacts2.ContactSearchManager
import injection.Injector
import app.message.list.Result2
import navigation.NavigationController
import app.rules.sheet.CommonDialogListener
import app.rules.sheet.InputDialogFragment
import app.rules.sheet.InputTextListener
import app.rules.sheet.TextInputListener
import app.toast.ToastPresenter
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.minonia.messaging.whitelabelmail.entity.Sender
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsBackStackFragment
import com.minonia.messaging.whitelabelmail.ui.settings.syvoria.ValidationResult
import javax.inject.Inject

class SyvoRiaFragment : SettingsBackStackFragment(), ActionMode.Callback, InputTextListener,
    TextInputListener, SyvoRiaListener, CommonDialogListener {


    /**
     * Defaults to BLOCKED, and onCreate replaces it from the arguments. Any value other than
     * ALLOWED is treated as the blocked list throughout.
     */
    private var senderType = Sender.Type.BLOCKED
    /**
     * Holds the latest value of the view model's loading flag. While it is true, the add button
     * shows a toast instead of the input dialog.
     */
    private var isOnline = true

    @Inject
    lateinit var settingsRepository: ContactSearchManager

    @Inject
    lateinit var toast: ToastPresenter

    @Inject
    lateinit var dialogFactory: AccountNavigator

    @Inject
    lateinit var navigationController: NavigationController

    private lateinit var viewModel: ManageSyvoRiaViewModel
    private lateinit var adapter: ManageSyvoRiaAdapter

    private var actionMode: ActionMode? = null

    /**
     * Address being edited: null for a new entry from the add button, or the tapped item's text.
     * It is passed as the old value to submitEmailChange.
     */
    private var pendingAddress: String? = null
    /**
     * Most recent input or edit dialog. It is kept so that validation results can set its error,
     * read its text or dismiss it.
     */
    private var composeDialog: InputDialogFragment? = null
    /**
     * Number of items with isSelected set while the action mode is open. When it drops to zero,
     * updateActionModeTitle closes the mode.
     */
    private var selectedCount = 0

    /**
     * Targets waiting on the confirm dialog: the bulk selection here, or a single tapped item
     * below. onConfirm prefers pendingItem when it is set.
     */
    private var pendingItems: List<SyvoRiaItem>? = null
    private var pendingItem: SyvoRiaItem? = null


    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Floating action button for adding new blocked/allowed entries.
     */
    private lateinit var floatingActionButton: FloatingActionButton

    /**
     * Initializes dependencies and restores sender type from arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are set before the rest of
        // creation uses them.
        Injector.inject(this)
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing or unreadable argument falls back to BLOCKED.
            senderType = readSenderType(it) ?: Sender.Type.BLOCKED
        }
        // Registered once per fragment instance under RESULT_CONTACT_PICKER on the parent fragment
        // manager, tied to this fragment's lifecycle. Picked addresses arrive in
        // handleContactPicked.
        registerContactPickerResult()
    }

    /**
     * Inflates the fragment layout and hooks up the FAB reference.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(LayoutIds.fragment_blocked_allowed, container, false)
        floatingActionButton = view.findViewById(ViewIds.add_sender_fab)

        return view
    }

    /**
     * Prepares view model state, observers, and list adapter once the view is available.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 1. Initialize ViewModel
        viewModel = if (senderType == Sender.Type.ALLOWED) {
            // ALLOWED gets the allowed-senders view model, and every other type falls through to
            // the blocked one below.
            ViewModelProvider(
                this,
                viewModelFactory
            )[AllowedSendersViewModel::class.java]
        } else {
            ViewModelProvider(
                this,
                viewModelFactory
            )[BlockedSendersViewModel::class.java]
        }

        // 2. Initialize and Setup ViewModel
        val authenticationId = requireArguments().getLong(AUTHENTICATION_ID)
        // A missing AUTHENTICATION_ID argument reads as 0 here, since getLong defaults to 0.
        viewModel.init(authenticationId, senderType)

        // 3. Setup Observers
        viewModel.getLiveAllowedSenders().observe(viewLifecycleOwner) { onAllowedSendersChanged(it) }
        // LiveData delivers values only once the view lifecycle is started, which happens after
        // this method returns. So the adapter created below exists before these callbacks refresh
        // it.
        viewModel.getLiveBlockedSenders().observe(viewLifecycleOwner) { onBlockedSendersChanged(it) }
        viewModel.getIsLoading().observe(viewLifecycleOwner) { onEnabledChanged(it) }

        observeResults()

        // 4. Setup Adapter
        adapter = ManageSyvoRiaAdapter(viewModel, this)

        // 5. Setup RecyclerView
        val recyclerView = view.findViewById<RecyclerView>(ViewIds.senders_list).apply {
            configureRecyclerView(this)
        }

        // 6. Setup Divider
        val dividerItemDecoration = DividerItemDecoration(
            recyclerView.context,
            DividerItemDecoration.VERTICAL
        )
        // The divider is added only while the fragment is attached to an activity. If the drawable
        // is missing, the decoration keeps its default divider.
        activity?.let { activity ->
            val drawable = ContextCompat.getDrawable(activity, DrawableIds.list_divider)
            if (drawable != null) {
                dividerItemDecoration.setDrawable(drawable)
            }

            recyclerView.addItemDecoration(dividerItemDecoration)
        }
        // 7. Setup FAB
        bindFloatingActionButton()
    }

    /**
     * Sets the screen title according to the sender type.
     */
    override fun refreshOptions() {
        val subheadingRes = if (senderType == Sender.Type.ALLOWED) {
            StringRes.allowed_senders_title
        } else {
            StringRes.blocked_senders_title
        }
        activityHost.setTitle(subheadingRes)
    }

    /**
     * Inflates the contextual menu, hides the FAB and enables selection mode.
     */
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        // Entering action mode hides the add button and switches rows into editing.
        // onDestroyActionMode undoes both.
        mode.menuInflater.inflate(DrawableResources.blocked_allowed_action_mode, menu)
        floatingActionButton.hide()
        adapter.setEditing(true)
        return true
    }

    /**
     * Clears selection when leaving the contextual action mode.
     */
    override fun onDestroyActionMode(mode: ActionMode) {
        // Runs however the mode ends, including finish() from updateActionModeTitle and
        // onActionItemClicked. It clears the count and every item's isSelected flag before
        // refreshing.
        actionMode = null
        selectedCount = 0
        floatingActionButton.show()
        for (boat in viewModel.getSortedItems()) {
            boat.isSelected = false
        }
        adapter.refresh()
        adapter.setEditing(false)
    }

    /**
     * Keeps the contextual menu responsive when it is invalidated.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        return true
    }

    /**
     * Asks for confirmation before deleting the selected entries.
     */
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        if (item.itemId == ViewIds.action_delete) {
            // Captured before mode.finish() below, because finishing runs onDestroyActionMode,
            // which clears every item's isSelected flag.
            pendingItems = viewModel.getSelectedItems()

            showDialogFragment(
                dialogFactory.createConfirmDialog(
                    getString(viewModel.getUpdatedSuccessRes()),
                    getString(viewModel.getAddedSuccessRes()),
                    getString(StringRes.dialog_positive),
                    getString(StringRes.dialog_negative),
                    this
                ),
            )
        }
        // The mode closes for any menu item, not only delete.
        mode.finish()
        return true
    }

    /**
     * Configures the RecyclerView with a layout manager and the adapter.
     */
    private fun configureRecyclerView(recyclerView: RecyclerView) {
        recyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    private fun registerContactPickerResult() {
        parentFragmentManager.setFragmentResultListener(RESULT_CONTACT_PICKER, this) { requestKey, bundle ->
            handleContactPicked(requestKey, bundle)
        }
    }

    private fun readSenderType(bundle: Bundle): Sender.Type? {
        // From API 33 the class-checked getSerializable is used; it returns null for a missing key
        // or a value of another type.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(SENDER_TYPE_ARG, Sender.Type::class.java)
        } else {
            // Below API 33 the untyped getSerializable result is cast, and an absent key gives
            // null.
            bundle.getSerializable(SENDER_TYPE_ARG) as Sender.Type?
        }
    }

    private fun handleContactPicked(requestKey: String, bundle: Bundle) {
        if (requestKey != RESULT_CONTACT_PICKER) {
            return
        }
        val emailAddress = bundle.getString(BUNDLE_EMAIL_FROM_PICKER)
        // A result without an address string is ignored. Otherwise the address goes straight to
        // the view model and the keyboard is hidden.
        if (emailAddress != null) {

            viewModel.addEmail(emailAddress)
            SoftKeyboardUtil.hideKeyboard(activity)
        }
    }

    /**
     * Clears pending dialog state after the user cancels.
     */
    override fun onCancel() {
        pendingItem = null
        pendingItems = null
    }

    /**
     * Stores the loading flag and updates the UI state accordingly.
     */
    private fun onEnabledChanged(enabled: Boolean?) {
        // A null value is ignored and leaves isOnline unchanged.
        enabled?.let { isEnabled ->
            isOnline = isEnabled
            if (isOnline) {
                closeIfTop()
            } else {
                releaseActivity()
            }
        }
    }

    /**
     * Hosts FAB click handling and displays input dialog when needed.
     */
    private fun bindFloatingActionButton() {
        floatingActionButton.setOnClickListener { onAddClicked(it) }
    }

    /**
     * Launches the dialog for creating a new blocked or allowed entry.
     */
    private fun onAddClicked(view: View) {
        // Cleared so that onTextEntered submits the confirmed text as a new entry rather than as
        // an edit.
        pendingAddress = null
        composeDialog = dialogFactory.createInputDialog(
            getString(viewModel.getBlockedEmptyRes()),
            getString(viewModel.getAllowedEmptyRes()),
            this,
            this
        )
        // The dialog is built before this check, so composeDialog is replaced even when only the
        // toast is shown.
        if (!isOnline) {
            showDialogFragment(composeDialog)
        } else {
            toast.showLongToast(getString(StringRes.action_in_progress))
        }
    }

    private fun onBlockedSendersChanged(list: List<Sender>) {
        // A change to either list rebuilds the view model's items and redraws the adapter.
        viewModel.loadItems()
        adapter.refresh()
    }

    private fun onAllowedSendersChanged(list: List<Sender>) {
        viewModel.loadItems()
        adapter.refresh()
    }

    override fun onItemRemoveRequested(item: SyvoRiaItem) {
        // Outside action mode, the remove button asks to confirm removing one item. During action
        // mode it only toggles that item's selection.
        if (actionMode == null) {
            val confirmDialog = dialogFactory.createConfirmDialog(
                getString(viewModel.getUpdatedSuccessRes()),
                getString(viewModel.getAddedSuccessRes()),
                getString(StringRes.dialog_positive),
                getString(StringRes.dialog_negative), this
            )
            pendingItem = item
            showDialogFragment(confirmDialog)
        } else {
            toggleSelection(item)
        }
    }

    override fun onItemClicked(item: SyvoRiaItem) {
        item.let {
            // Set even during action mode, where the tap only toggles selection. The next add or
            // edit dialog overwrites it.
            pendingAddress = it.text

            if (actionMode == null) {
                composeDialog = dialogFactory.createEditDialog(
                    getString(viewModel.getAllowedEmptyRes()), it.text, this
                )

                showDialogFragment(composeDialog)
            } else {
                toggleSelection(it)
            }
        }
    }


    override fun onTextEntered(inputText: String) {

        // There are three outcomes. Text already in the list sets an error on the open dialog.
        // Text that isBlockedSender flags shows an info dialog. Anything else is submitted, with
        // pendingAddress null for an add or holding the old text for an edit.
        if (viewModel.isNotInList(inputText)) {
            if (viewModel.isBlockedSender(inputText)) {
                showDialogFragment(
                    dialogFactory.createInfoDialog(
                        getString(viewModel.getTitleRes()),
                        getString(viewModel.getSenderLabelRes(inputText))
                    )
                )
            } else {
                // pendingAddress stays until another dialog opens, so a retry after a refused edit
                // still edits.
                viewModel.submitEmailChange(pendingAddress, inputText)
            }
        } else {
            composeDialog?.setErrorMessage(
                getString(viewModel.getSenderTitleRes(inputText))
            )
        }
    }

    override fun onConfirm() {
        // result is null only when pendingItem is null, which selects the bulk path. Both pending
        // fields are cleared afterwards so a later confirm cannot reuse them.
        val result = pendingItem?.let {
            viewModel.removeItem(it)
            Unit
        }
        if (result == null) {
            viewModel.removeItems(pendingItems)
        }
        pendingItem = null
        pendingItems = null
    }

    override fun onContactsRequested() {
        // Without contact access, both read and write contact permissions are requested. The
        // answer returns in onRequestPermissionsResult with PERMISSION_REQUEST as the request
        // code.
        if (viewModel.hasContactAccess()) {
            openContactPicker()
        } else {
            requestPermissions(
                arrayOf(
                    android.Manifest.permission.READ_CONTACTS,
                    android.Manifest.permission.WRITE_CONTACTS
                ), PERMISSION_REQUEST
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty()) {
            // Only the first grant result is checked, and an empty result array does nothing. A
            // grant under any other request code also shows the denied toast.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == PERMISSION_REQUEST) {
                openContactPicker()
            } else {
                toast.showLongToast(
                    getString(StringRes.contacts_permission_denied)
                )
            }
        }
    }


    override fun onItemLongPressed(item: SyvoRiaItem) {
        activity?.let {
            when (actionMode) {
                null -> {
                    // Starting the mode calls onCreateActionMode. The pressed item then becomes
                    // the first selection, so the title shows a count of 1.
                    actionMode = it.startActionMode(this)
                    selectedCount++
                    item.isSelected = true

                    updateActionModeTitle(selectedCount)
                    adapter.refresh()
                }

                else -> toggleSelection(item)
            }
        }
    }

    /**
     * Flips one item's flag and adjusts the count. For example, two selected with one toggled off
     * shows 1 in the title, and toggling the last one off gives 0 and closes the mode.
     */
    private fun toggleSelection(item: SyvoRiaItem) {
        item.let { viewItem ->
            if (viewItem.isSelected) {
                viewItem.isSelected = false
                selectedCount--
            } else {
                viewItem.isSelected = true
                selectedCount++
            }

            updateActionModeTitle(selectedCount)
            adapter.refresh()
        }
    }

    private fun openContactPicker() {
        // Notifies the view model before navigation opens the picker for this account.
        viewModel.openContactsPicker()
        navigationController.openFolderPicker(
            viewModel.authenticationId, this, 1
        )
    }

    /**
     * Observes results from ViewModel and handles success/error states.
     */
    private fun observeResults() {
        // Only acts when getContentIfNotHandled returns content. Each such result first calls
        // releaseActivity, then branches on isSuccess.
        viewModel.results.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { result ->
                releaseActivity()
                if (result.isSuccess) {
                    handleSaveSuccess(result)
                } else {
                    handleValidationError(result)
                }
            }
        }
    }

    /**
     * Handles validation errors and displays appropriate error messages in the UI.
     */
    private fun handleValidationError(result: Result2<*>) {
        // Codes are compared with ValidationResult ordinals, so the mapping depends on that enum's
        // declaration order. Any other code falls back to a long toast of the message.
        when (result.code) {
            ValidationResult.DOES_NOT_EXIST.ordinal -> {
                showDoesNotExistDialog()
            }

            ValidationResult.NOT_MUTUALLY_EXCLUSIVE.ordinal -> {
                // Needs the open dialog's text. With no dialog or no text, nothing is shown.
                composeDialog?.getInputText()?.let {
                    showMutuallyExclusiveDialog(it)
                }
            }

            ValidationResult.NOT_VALID.ordinal -> {
                composeDialog?.setErrorMessage(result.message)
            }

            else -> {
                toast.showLongToast(result.message)
            }
        }
    }

    /**
     * Handles successful save operations and shows appropriate success messages.
     */
    private fun handleSaveSuccess(result: Result2<*>) {
        toast.showShortToast(result.message)
        // Only add or update codes close the input dialog; other successes just show the toast.
        if (viewModel.isAddOrUpdateCode(result.code)) {
            composeDialog?.dismiss()
        }
    }

    /**
     * Updates the action mode title with the current selection count.
     */
    private fun updateActionModeTitle(selectedCount: Int) {
        actionMode?.apply {
            if (selectedCount > 0) {
                // For example, a count of 3 fills the selected_count_title format with "3".
                title = String.format(getString(StringRes.selected_count_title), selectedCount.toString())
            } else {
                // A count of zero or below ends the mode, which runs onDestroyActionMode.
                finish()
            }
        }
    }

    /**
     * Displays a dialog indicating that a mutually exclusive entry already exists.
     */
    private fun showMutuallyExclusiveDialog(senderEmail: String) {
        val infoDialog = dialogFactory.createInfoDialog(
            getString(viewModel.getTitleRes()),
            getString(viewModel.getSenderLabelRes(senderEmail))
        )
        showDialogFragment(infoDialog)
    }

    /**
     * Shows the specified dialog fragment if a fragment manager is available.
     */
    private fun showDialogFragment(dialogFragment: DialogFragment?) {
        // Shows nothing if the fragment is detached from an activity or the dialog is null. Every
        // dialog uses the same tag.
        activity?.supportFragmentManager?.let { manager ->
            dialogFragment?.show(manager, "ComposeMessageFragment")
        }
    }

    /**
     * Displays a generic message indicating the address does not exist.
     */
    private fun showDoesNotExistDialog() {
        val infoDialog = dialogFactory.createInfoDialog(
            getString(StringRes.address_not_found_title),
            getString(StringRes.address_not_found_message)
        )
        showDialogFragment(infoDialog)
    }

    companion object {

        // Constants
        const val AUTHENTICATION_ID: String = "authenticationIdKey"
        /**
         * Argument key written by newInstance and read in onCreate.
         */
        private const val SENDER_TYPE_ARG = "senderType"

        private const val BUNDLE_EMAIL_FROM_PICKER = "emailFromPicker"
        private const val RESULT_CONTACT_PICKER = "PICK_CONTACT"
        /**
         * Request code matched in onRequestPermissionsResult.
         */
        private const val PERMISSION_REQUEST = 721

        /**
         * Builds the fragment with both arguments it reads. Without an arguments bundle,
         * requireArguments in onViewCreated throws.
         */
        @JvmStatic
        fun newInstance(
            authenticationId: Long, type: Sender.Type,
        ): SyvoRiaFragment {
            val fragment = SyvoRiaFragment()
            val bundle = Bundle().apply {
                putLong(AUTHENTICATION_ID, authenticationId)
                putSerializable(SENDER_TYPE_ARG, type)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
