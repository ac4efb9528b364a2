/*
 * Lets the user view and edit the outgoing and incoming server settings: a host, a port and a
 * secure-connection switch for each. The arguments supply an AccountUiItem whose values fill the
 * fields. On save the fields are read back and checked by AccountSettingsViewModel, and a rebuilt
 * AccountUiItem is posted to the parent fragment manager as a fragment result. Injection in
 * onCreate must come before onViewCreated, which builds the view model from the injected factory,
 * loads the fields and starts observing results. Failed results appear as a non-cancelable error
 * dialog.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.account

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.concurrency.LayoutIds
import app.concurrency.StringRes
import app.concurrency.ViewIds
import app.message.list.Result2 as Result
import app.rules.sheet.InfoDialogFragment
import app.toast.ToastPresenter
import app.ui.BaseDialogFragment
import com.google.android.material.switchmaterial.SwitchMaterial
import navigation.BackPressHandler
import injection.Injector

open class AdvancedSettingsFragment() : BaseDialogFragment(), BackPressHandler {


    /**
     * These stay null until onCreateView binds them; every access uses ?., so calls made before
     * binding are skipped.
     */
    private var outgoingAddressInput: EditText? = null
    private var outgoingPortInput: EditText? = null
    private var outgoingSecureSwitch: SwitchMaterial? = null
    private var incomingAddressInput: EditText? = null
    private var incomingPortInput: EditText? = null
    private var incomingSecureSwitch: SwitchMaterial? = null

    /**
     * Holds the item that loadInitialValues reads from the arguments, or null when none was
     * passed.
     */
    var advancedSettings: AccountUiItem? = null



    /**
     * Must be set before onViewCreated, which is why onCreate calls Injector.inject first.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var advancedSettingsViewModel: AccountSettingsViewModel


    lateinit var accountSettingsStore: ToastPresenter

    companion object {
        /**
         * Stores the item under the same key that readExtras reads back.
         */
        fun newInstance(
            accountUiItem: AccountUiItem?,
        ): AdvancedSettingsFragment {
            return AdvancedSettingsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("advanced_settings_account_ui_item_extras", accountUiItem)
                }
            }
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.inject(this@AdvancedSettingsFragment)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(LayoutIds.fragment_advanced_settings, container, false).apply {
            outgoingAddressInput = findViewById(ViewIds.outgoing_address)
            outgoingPortInput = findViewById(ViewIds.outgoing_port)
            outgoingSecureSwitch = findViewById(ViewIds.outgoing_secure_switch)
            incomingAddressInput = findViewById(ViewIds.incoming_address)
            incomingPortInput= findViewById(ViewIds.incoming_port)
            incomingSecureSwitch = findViewById(ViewIds.incoming_secure_switch)
        }
        return view
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Clearing the menu leaves this screen with no options items, whatever the host added.
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        advancedSettingsViewModel = ViewModelProvider(this, viewModelFactory)
                .get(AccountSettingsViewModel::class.java)
        loadInitialValues()
        observeResult()
    }

    private fun observeResult() {
        // Only results whose isSuccess is false reach dispatchResult; successful results produce
        // nothing here.
        advancedSettingsViewModel.results.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.takeIf { !it.isSuccess }
                ?.let { dispatchResult(it) }
        }
    }

    /**
     * A null item leaves the fields as inflated. Ports are shown through toString, and each switch
     * is checked when the view model's isSslSecurity returns true for the stored security type.
     */
    fun populateFields(settings: AccountUiItem?) {
        settings?.let { account ->
            outgoingPortInput?.setText(account.smtpPort.toString())
            outgoingAddressInput?.setText(account.smtpHost)
            outgoingSecureSwitch?.isChecked = advancedSettingsViewModel.isSslSecurity(account.smtpSecurityType)
            incomingAddressInput?.setText(account.host)
            incomingPortInput?.setText(account.port.toString())
            incomingSecureSwitch?.isChecked = advancedSettingsViewModel.isSslSecurity(account.securityType)
        }
    }


    fun showDialog(dialogFragment: DialogFragment?) {
        val activity = activity
        // With no activity or no dialog, the call does nothing.
        if (activity == null || dialogFragment == null) return

        dialogFragment.show(activity.supportFragmentManager, "ComposeMessageFragment")
    }



    fun setFieldsEnabled(enabled: Boolean) {
        outgoingPortInput?.isEnabled = enabled
        outgoingAddressInput?.isEnabled = enabled
        incomingPortInput?.isEnabled = enabled
        incomingAddressInput?.isEnabled = enabled
        // The switches are blocked through isClickable rather than isEnabled, so they keep their
        // normal look while ignoring taps.
        incomingSecureSwitch?.isClickable = enabled
        outgoingSecureSwitch?.isClickable = enabled
    }

    private fun showErrorDialog(message: String) {
        showDialog(
            InfoDialogFragment.InfoDialogBuilder()
                .setTitle(getString(StringRes.error_dialog_title))
                .setDescription(message)
                .setPositiveButtonText(getString(StringRes.dialog_positive_button))
                .setCancelable(false)
                .build()
        )
    }

    /**
     * A result without a message shows no dialog.
     */
    private fun dispatchResult(result: Result<*>) {



        result.message?.let { showErrorDialog(it) }

    }

    override fun refreshOptions() {
        activityHost.setTitle(StringRes.advanced_settings_title)
    }

    /**
     * Back is routed through saveSettings, so that Boolean becomes this handler's result.
     */
    override fun onBackPressed(): Boolean = saveSettings()

    open fun saveSettings(): Boolean {
        // If a field was never bound, toString on the null text gives the string "null" rather
        // than an empty one.
        val smtpHost = outgoingAddressInput?.text.toString()
        val smtpPort = outgoingPortInput?.text.toString()
        val smtpSecureConnection = outgoingSecureSwitch?.isChecked == true
        val receiveHost = incomingAddressInput?.text.toString()
        val receivePort = incomingPortInput?.text.toString()
        val receiveSecureConnection = incomingSecureSwitch?.isChecked == true

        // Invalid input runs validateRequiredFields and returns true without saving. Valid input
        // returns whatever validateAndSave returns, which in this class is false.
        return if (!advancedSettingsViewModel.isValidInput(smtpHost, receiveHost, smtpPort, receivePort, smtpSecureConnection, receiveSecureConnection)) {
            advancedSettingsViewModel.validateRequiredFields(smtpHost, receiveHost, smtpPort, receivePort)
            true
        } else {
            validateAndSave(smtpHost, receiveHost, smtpPort, receivePort, receiveSecureConnection, smtpSecureConnection)
        }
    }

     fun sendResult(item: AccountUiItem?) {
        val result = Bundle().apply {
            putParcelable(
                "advanced_settings_extras",
                item,
            )
        }
         // This is posted on parentFragmentManager, so a listener registered there under the same
         // request key receives the item stored as advanced_settings_extras.
         parentFragmentManager.setFragmentResult("ADVANCED_SETTINGS_REQUEST", result)
    }

    /**
     * The secure flags arrive receive-first but are passed to buildAccountUiItem smtp-first.
     * Changing either order would attach each flag to the wrong server.
     */
    open fun validateAndSave(
        outgoingAddress: String,
        incomingAddress: String,
        outgoingPort: String,
        incomingPort: String,
        receiveSecureConnection: Boolean,
        smtpSecureConnection: Boolean
    ): Boolean {
        val isValid =
            advancedSettingsViewModel.allFieldsFilled(outgoingAddress, incomingAddress, outgoingPort, incomingPort)
        // A result is sent only when allFieldsFilled accepts all four text values; the method
        // returns false either way.
        if (isValid) {
            sendResult(
                advancedSettingsViewModel.buildAccountUiItem(
                    outgoingAddress,
                    incomingAddress,
                    outgoingPort,
                    incomingPort,
                    smtpSecureConnection,
                    receiveSecureConnection
                ),
            )
        }
        return false
    }

    open fun loadInitialValues() {
        arguments?.let {
            advancedSettings = readExtras(it)
            populateFields(advancedSettings)
        }

        // Runs even when no arguments were given, so every field ends up editable.
        setFieldsEnabled(true)
    }

    private fun readExtras(b: Bundle): AccountUiItem? {
        // On API 33 (TIRAMISU) and later, the class-typed getParcelable is used; older versions
        // fall back to the untyped call.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            b.getParcelable(
                "advanced_settings_account_ui_item_extras",
                AccountUiItem::class.java
            )
        } else {
            b.getParcelable(
                "advanced_settings_account_ui_item_extras"
            )
        }
    }

}
