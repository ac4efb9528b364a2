/*
 * Runs the add-account screen. The user either types the account details into a form, or the email
 * address and password arrive as arguments and only the description and display name are typed.
 * onCreate reads the arguments and registers the advanced-settings result listener. onCreateView
 * binds the views. onViewCreated obtains AddAccountViewModel, observes its one-shot results and
 * restores the chosen protocol. The save menu item then sends the input to the ViewModel, and
 * result codes decide whether to close, go back, show a toast or show an error dialog.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.account

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.rules.sheet.ActionSheetCallback
import app.rules.sheet.InfoDialogFragment
import app.rules.sheet.SelectionListDialog
import injection.Injector
import javax.inject.Inject
import app.attachments.SoftKeyboardUtil
import navigation.NavigationController
import app.message.list.Result2
import app.concurrency.DrawableResources
import app.concurrency.LayoutIds
import app.concurrency.StringRes
import app.concurrency.ViewIds
import app.model.ListItem
import app.toast.ToastPresenter
import app.ui.BaseFragment

/**
 * Fragment for adding an email account.
 */
open class AddAccountFragment : BaseFragment(), View.OnClickListener {

    @Inject
    lateinit var toast: ToastPresenter

    @Inject
    lateinit var navigationController: NavigationController

    /**
     * Assigned only in onViewCreated, so anything that can run earlier, such as
     * onSaveInstanceState, must check isInitialized first.
     */
    lateinit var addAccountViewModel: AddAccountViewModel

    /**
     * Set only by onAdvancedSettingsResult and handed back to
     * navigationController.openAdvancedSettings whenever that screen is opened again.
     */
    var external: AccountUiItem? = null
        private set
    /**
     * Filled from arguments in readArguments. A null password makes isPasswordMissing true, which
     * selects the form save path and shows the password and advanced settings views.
     */
    var emailAddress: String? = null
    var password: String? = null


    /**
     * Forwarded to the ViewModel only by saveAccountFromAuth.
     */
    var redirectUri: String? = null

    /**
     * Stays 0 when the argument is absent, because Bundle.getLong defaults to 0. It is copied to
     * the ViewModel's externalAccountId in onViewCreated.
     */
    var authenticationId = 0L
    /**
     * Passed to openAdvancedSettings together with this fragment.
     */
    val requestCode = 999
    /**
     * Kept in a field so the item callback built in createProtocolSelectionDialog can dismiss the
     * dialog it belongs to.
     */
    private var selectionDialog: SelectionListDialog? = null

    lateinit var descriptionEditText: EditText
    lateinit var displayNameEditText: EditText
    lateinit var passwordEditText: EditText
    lateinit var passwordLabelText: TextView
    lateinit var descriptionLabelText: TextView
    lateinit var displayNameLabelText: TextView
    lateinit var emailAddressEditText: EditText
    lateinit var emailAddressLabelTextView: TextView
    lateinit var protocolTextView: TextView
    lateinit var protocolLabelTextView: TextView
    lateinit var protocolView: LinearLayout
    lateinit var passwordContainerView: LinearLayout
    lateinit var advancedSettingsView: TextView
    private lateinit var protocolContainerView: LinearLayout

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Injection must come first because later lifecycle steps use the injected fields.
     * readArguments runs here so that emailAddress is already set when onCreateView calls
     * showEmailAddress.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.inject(this)
        readArguments()
        registerAdvancedSettingsListener()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The state can be saved while no view or ViewModel exists. The label is stored converted
        // to its protocol value, and restoreProtocol converts it back with protocolLabel.
        if (::addAccountViewModel.isInitialized && ::protocolTextView.isInitialized) {
            outState.putString("ProtocolSaveStateKey",addAccountViewModel.protocolFromLabel(protocolTextView.text.toString()))
        }
        super.onSaveInstanceState(outState)
    }

    override fun refreshOptions() {
        activityHost.setTitle(StringRes.add_account_title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val addAccountView = inflater.inflate(LayoutIds.fragment_add_account, container, false)
        protocolTextView = addAccountView.findViewById(ViewIds.add_account_protocol)
        protocolLabelTextView = addAccountView.findViewById(ViewIds.add_account_protocol_label)
        descriptionEditText = addAccountView.findViewById(ViewIds.add_account_description)
        displayNameEditText = addAccountView.findViewById(ViewIds.add_account_display_name)
        emailAddressEditText = addAccountView.findViewById(ViewIds.add_account_email_address)
        emailAddressLabelTextView = addAccountView.findViewById(ViewIds.add_account_email_address_label)
        passwordEditText = addAccountView.findViewById(ViewIds.add_account_password)
        passwordLabelText = addAccountView.findViewById(ViewIds.add_account_password_label)
        descriptionLabelText = addAccountView.findViewById(ViewIds.add_account_description_label)
        displayNameLabelText = addAccountView.findViewById(ViewIds.add_account_display_name_label)
        protocolContainerView = addAccountView.findViewById(ViewIds.add_account_protocol_container)
        passwordContainerView = addAccountView.findViewById(ViewIds.add_account_password_container)
        protocolView = addAccountView.findViewById(ViewIds.add_account_protocol_view)
        advancedSettingsView = addAccountView.findViewById(ViewIds.add_account_advanced_settings)
        // Both clickable views share this fragment as their listener, and onClick tells them apart
        // by view id.
        advancedSettingsView.setOnClickListener(this)
        protocolView.setOnClickListener(this)
        showEmailAddress()
        return addAccountView
    }

    /**
     * Shows the passed in email address on the correct [TextView].
     */
    private fun showEmailAddress() {
        emailAddressEditText.setText(emailAddress)
    }

    /**
     * Listens for the result of the advanced settings screen.
     */
    private fun registerAdvancedSettingsListener() {
        // The key must equal the one onAdvancedSettingsResult checks. Passing this fragment as the
        // lifecycle owner removes the listener when the fragment is destroyed.
        parentFragmentManager.setFragmentResultListener("ADVANCED_SETTINGS_REQUEST", this) { requestKey: String, advancedSettingsResult: Bundle ->
            onAdvancedSettingsResult(requestKey, advancedSettingsResult)
        }
    }

    /**
     * Fills the form with the given external account and disables editing.
     */
    fun bindExternalAccount(externalAccountUIItem: AccountUiItem) {
        // Copies the account's email, name and sender name into the fields, clears the password
        // and shows the protocol label derived by the ViewModel. setFieldsEnabled then disables
        // only the description and display name fields.
        emailAddressEditText.setText(externalAccountUIItem.accountEmail)
        descriptionEditText.setText(externalAccountUIItem.accountName)
        displayNameEditText.setText(externalAccountUIItem.accountFromName)
        passwordEditText.setText("")
        protocolTextView.setText(addAccountViewModel.protocolLabel(externalAccountUIItem.protocol))

        setFieldsEnabled(false)
    }

    /**
     * Calls the ViewModel to store the account data based on read data
     * from the UI.
     *
     * If the data has been reported as valid by the ViewModel, the account is saved.
     */
    fun saveAccountFromForm() {
        // The predicate trim removes every leading and trailing character up to and including the
        // space. The password below is left untrimmed, so its spaces are kept.
        val description = descriptionEditText.text.toString().trim { it <= ' ' }
        val fromAddress = displayNameEditText.text.toString().trim { it <= ' ' }
        val emailAddress = emailAddressEditText.text.toString().trim { it <= ' ' }
        val password = passwordEditText.text.toString()
        val protocol: String = addAccountViewModel.protocolFromLabel(protocolTextView.text.toString())
        // On valid input the screen closes before the fetch starts, and the outcome arrives
        // through observeResults. On invalid input, invalidateMenu rebuilds the menu so the save
        // item is enabled again.
        if (addAccountViewModel.validateInput(description, fromAddress, emailAddress, password, protocol)) {
            closeIfTop()
            addAccountViewModel.fetchDefaultServerConfig(description, fromAddress, emailAddress, password, protocol, null, null)
        } else {
            invalidateMenu()
        }
    }

    /**
     * Saves values for form fields and delegates logic to ViewModel.
     * This is used when a password was passed in the arguments.
     */
    fun saveAccountFromAuth() {
        val description = descriptionEditText.text.toString().trim { it <= ' ' }
        val fromAddress = displayNameEditText.text.toString().trim { it <= ' ' }
        // Here the email address and password come from the arguments, not from the fields. The
        // password goes in the sixth position, with null where the form path passes the typed
        // password, and the protocol is fixed to IMAP.
        val emailAddress = emailAddress
        val password = password
        // Both argument values must be non-null. For example, a password argument without an email
        // address fails this check and only rebuilds the menu.
        if (addAccountViewModel.validateNames(description, fromAddress) && (emailAddress != null) && (password != null)) {
            closeIfTop()
            addAccountViewModel.fetchDefaultServerConfig(description, fromAddress, emailAddress, null, Protocol.IMAP.value, password, redirectUri)
        } else {
            invalidateMenu()
        }
    }

    /**
     * Enables or disables the description and display name fields.
     */
    open fun setFieldsEnabled(enable: Boolean) {
        descriptionEditText.isEnabled = enable
        displayNameEditText.isEnabled = enable
        // The password and advanced settings views follow isPasswordMissing. For example, if a
        // password argument was given, isPasswordMissing is false and both views are GONE.
        updateVisibility(isPasswordMissing)
    }


    /**
     * Updates the visibility of the protocol, advanced settings and password views.
     */
    open fun updateVisibility(useAdvancedSettings: Boolean) {
        // Whether the protocol picker is shown is decided by the ViewModel, not by the
        // useAdvancedSettings flag.
        protocolContainerView.visibility = addAccountViewModel.visibility()
        advancedSettingsView.visibility = if (useAdvancedSettings) View.VISIBLE else View.GONE
        passwordContainerView.visibility = if (useAdvancedSettings) View.VISIBLE else View.GONE
    }

    /**
     * Shows nothing when the dialog is null or the fragment has no activity.
     */
    private fun showDialog(dialog: DialogFragment?) {
        //TODO verify optional
        activity?.let { it1 ->
            if (dialog != null) dialog.show(it1.supportFragmentManager, "ComposeMessageFragment") }
    }

    private fun showErrorDialog(result: Result2<*>, title: String) {
        // The activity is released even when the result has no message and no dialog is shown. The
        // dialog cannot be cancelled, so the user has to press its button to leave it.
        releaseActivity()
        result.message?.let {
            val infoDialog = InfoDialogFragment.InfoDialogBuilder()
                .setTitle(title)
                .setDescription(it)
                .setPositiveButtonText(getString(StringRes.error_dialog_ok))
                .setCancelable(false)
                .build()
            showDialog(infoDialog)
        }
    }

    override fun onClick(view: View) {
        if (view.id == ViewIds.add_account_protocol_view) {
            selectionDialog = createProtocolSelectionDialog()
            showDialog(selectionDialog)
        } else if (view.id == ViewIds.add_account_advanced_settings) {
            // The ViewModel is told first. The navigation itself happens only when
            // isPasswordMissing is true.
            addAccountViewModel.openAdvancedSettings()
            openAdvancedSettings()
        }
    }

    /**
     * Creates a [SelectionListDialog] with predetermined list of protocols from ViewModel.
     *
     *
     * Once the dialog option is selected, the selected protocol option is
     * saved to UI.
     *
     * @return [SelectionListDialog]
     */
    private fun createProtocolSelectionDialog(): SelectionListDialog {
        // The current label is passed to protocolItems. Radio buttons are shown without a positive
        // button, so picking a row both confirms it and closes the list.
        return SelectionListDialog.Builder().setItems(addAccountViewModel.protocolItems(protocolTextView.text.toString())).setTitle(
            getString(StringRes.protocol_dialog_title)
        ).setPositiveButtonText(getString(StringRes.protocol_dialog_positive_button)).setShowRadioButtons(
            true
        ).setShowPositiveButton(false).build(object : ActionSheetCallback<ListItem> {
            override fun onItemSelected(result: ListItem) {
                // Only the label is stored on screen. saveAccountFromForm and onSaveInstanceState
                // turn it back into a protocol value with protocolFromLabel.
                protocolTextView.text = result.title
                selectionDialog?.dismiss()
            }

            fun onCancelled() {}
        })
    }

    /**
     * With no arguments, every field keeps its default: null strings and an id of 0.
     */
    private fun readArguments() {
        val arguments = arguments
        if (arguments != null) {
            authenticationId = arguments.getLong("authentication_id")
            emailAddress = arguments.getString("add_account_email_address")
            password = arguments.getString("add_account_email_password")
            redirectUri = arguments.getString("add_account_email_redirect_uri")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping the ViewModel to this fragment lets it survive configuration changes together
        // with its results.
        val viewModelProvider: ViewModelProvider = ViewModelProvider(this, viewModelFactory)
        addAccountViewModel = viewModelProvider.get(AddAccountViewModel::class.java)
        // externalAccountId is set before observing starts. restoreProtocol and setFieldsEnabled
        // run after the ViewModel exists because both call into it.
        addAccountViewModel.externalAccountId = authenticationId
        observeResults()
        restoreProtocol(savedInstanceState)
        setFieldsEnabled(true)
    }

    private fun observeResults() {
        val results = addAccountViewModel.results
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
        // getContentIfNotHandled returns null for an event that was already consumed, so a
        // re-delivered result is ignored.
        results.observe(viewLifecycleOwner) { result ->
            val value = result.getContentIfNotHandled() ?: return@observe
            if (value.isSuccess) {
                handleSuccessResult(value)
            } else {
                handleErrorResult(value)
            }
        } }

    private fun restoreProtocol(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // If the key is missing, getString returns null, and that null is what protocolLabel
            // receives.
            protocolTextView.text = addAccountViewModel.protocolLabel(savedInstanceState.getString("ProtocolSaveStateKey"))
        }
    }

    /**
     * Handles a successful result according to its code.
     *
     * @param result the successful result
     */
    private fun handleSuccessResult(result: Result2<*>) {
        // The codes are handled as follows. 1002 closes the screen and saves the new account. 1000
        // releases the activity and goes back. 1003 releases the activity and shows a toast. Any
        // other code does nothing.
        when (result.code) {
            1002 -> {


                closeIfTop()
                addAccountViewModel.saveNewAccount()
            }
            1000 -> {
                releaseActivity()
                // The back press is posted to the main looper, so it runs after the current
                // observer callback returns rather than inside it.
                Handler(Looper.getMainLooper()).post { activity?.onBackPressedDispatcher?.onBackPressed() }
            }
            1003 -> {

                releaseActivity()
                toast.showLongToast(getString(StringRes.add_account_result_message))
            }
        }
    }

    /**
     * Handles a failed result by showing an error dialog according to its code.
     *
     * @param result the failed result
     */
    private fun handleErrorResult(result: Result2<*>) {
        // Codes 1000 to 1002 share the saving-failed title, and 1003 uses the missing-credentials
        // title. Each of them rebuilds the menu so save can be pressed again, and any other code
        // does nothing.
        when (result.code) {
            1000, 1001, 1002 -> {
                val titleSavingAccountFailed = getString(StringRes.saving_account_failed_title)
                showErrorDialog(result, titleSavingAccountFailed)
                invalidateMenu()
            }
            1003 -> {
                val titleMissingAccountCredentials = getString(StringRes.missing_account_credentials_title)
                showErrorDialog(result, titleMissingAccountCredentials)
                invalidateMenu()
            }
        }
    }

    open fun invalidateMenu() {
        // This triggers onCreateOptionsMenu, which clears the menu, and then onPrepareOptionsMenu,
        // which inflates a new save item.
        activity?.invalidateOptionsMenu()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        SoftKeyboardUtil.hideKeyboardForView(activity, view)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing drops items added by the host or by other fragments, so after the prepare step
        // only add_account_menu's items remain.
        menu.clear()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val activity = activity
        // A prepare without a create (e.g. on opening the menu) finds the item and adds no second.
        if (menu.findItem(ViewIds.action_save) == null) {
            // When the fragment has no activity, no item is added.
            activity?.let { it1 ->
                it1.menuInflater?.inflate(DrawableResources.add_account_menu, menu) }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ViewIds.action_save) {
            // Disabled to block a second save while one is pending. invalidateMenu rebuilds the
            // menu with a fresh, enabled item after an error result or rejected input.
            item.isEnabled = false
            // The form path runs when no password argument exists, and the auth path runs
            // otherwise.
            if (isPasswordMissing) {
                saveAccountFromForm()
            } else {
                saveAccountFromAuth()
            }
            SoftKeyboardUtil.hideKeyboardForView(activity, view)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * This flag drives both the save path and the visibility of the password and advanced settings
     * views.
     */
    open val isPasswordMissing: Boolean
        get() = (password == null)

    /**
     * Opens the advanced settings screen to manually configure an external email account
     * if [isPasswordMissing].
     */
    open fun openAdvancedSettings() {
        if (isPasswordMissing) {
            // The requestCode and the last advanced result, which may be null, are passed along
            // with this fragment.
            navigationController.openAdvancedSettings(this, requestCode, external)
        }
    }

    /**
     * Handles the result returned from the Advanced Settings screen. Gets the contents of the returned [Bundle] and
     * converts it into an [AccountUiItem].
     */
    open fun onAdvancedSettingsResult(requestKey: String, result: Bundle) {
        if (requestKey == "ADVANCED_SETTINGS_REQUEST") {
            external = readExternalAccount(result)
            // The flag is set even when the bundle holds no account and applyUiItem is therefore
            // skipped.
            addAccountViewModel.ignoreServiceConfig = true
            external?.let { addAccountViewModel.applyUiItem(it) }
        }
    }

    /**
     * Reads the [AccountUiItem] from a [Bundle]
     */
    private fun readExternalAccount(result: Bundle): AccountUiItem? {
        // On API 33 and above, the typed getParcelable overload is used. Older versions only have
        // the untyped call.
        return if (Build.VERSION.SDK_INT < 33) {
          result.getParcelable("advanced_settings_extras")
        } else {
            result.getParcelable("advanced_settings_extras", AccountUiItem::class.java)
        }
    }

    companion object Factory {
        /**
         * Creates the Fragment with the given arguments.
         *
         * @return The Fragment
         */
        fun newInstance(
            authenticationId: Long,
            emailAddress: String?,
            password: String?,
            redirectUri: String?
        ): AddAccountFragment {
            // These keys must match those in readArguments. A null string is stored as null and
            // read back as null.
            val bundle = Bundle()
            bundle.putLong("authentication_id", authenticationId)
            bundle.putString("add_account_email_address", emailAddress)
            bundle.putString("add_account_email_password", password)
            bundle.putString("add_account_email_redirect_uri", redirectUri)
            val addAccountFragment = AddAccountFragment()
            addAccountFragment.arguments = bundle
            return addAccountFragment
        }
    }

}
