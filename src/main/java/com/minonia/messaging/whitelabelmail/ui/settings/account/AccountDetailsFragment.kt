/*
 * Shows an existing account's details on top of AddAccountFragment's form, in either a read-only
 * view or an edit mode. The account id comes from the arguments set by newInstance. On a fresh
 * start the account is loaded through addAccountViewModel, and each emitted account is stored and
 * bound. editMode decides the label styles, the title, the password visibility and whether the
 * edit or the save menu item is shown, and onPrepareOptionsMenu reapplies it through
 * setFieldsEnabled. Across recreation, onSaveInstanceState stores the typed names and editMode,
 * which return as savedState and are written into the fields once the account arrives.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.account

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.LiveData
import app.attachments.SoftKeyboardUtil
import app.concurrency.DrawableResources
import app.concurrency.IconRes
import app.concurrency.StringRes
import app.concurrency.ViewIds
import com.minonia.messaging.whitelabelmail.ui.common.AccountId
import com.minonia.messaging.whitelabelmail.ui.common.validation.Validator
import java.util.Objects
import javax.inject.Inject

open class AccountDetailsFragment : AddAccountFragment() {

    private var editMode: Boolean = false
    private var accountSettings: AccountUiItem? = null
    var editMenuItem: MenuItem? = null
    var saveMenuItem: MenuItem? = null
    var accountId: AccountId? = null
        private set
    private var savedState: SecurityOption? = null

    @Inject
    lateinit var validator: Validator

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Both branches read the "account_id" key written by newInstance; API 33 and later use the
     * typed lookup.
     */
    private fun accountIdArgument(bundle: Bundle?): AccountId? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle?.getSerializable("account_id", AccountId::class.java)
        } else {
            bundle?.getSerializable("account_id") as AccountId
        }
    }

    private fun isAccountSaved(): Boolean {
        // This is false when either accountSettings or external is null. It is true only when both
        // are set and differsFrom reports a difference.
        return accountSettings != null && external != null &&
                accountSettings?.differsFrom(external) == true
    }

    private fun initAccount(savedInstanceState: Bundle?) {
        val arguments = requireArguments()
        val id = accountIdArgument(arguments)
        // A missing id throws here, before loadAccount could be called without one.
        Objects.requireNonNull(id)
        accountId = id
        // On recreation no load is started here. The account comes through accountUiLiveData, and
        // only the saved edit state is read back.
        if (savedInstanceState == null) {
            addAccountViewModel.loadAccount(accountId)
        } else {
            restoreEditState(savedInstanceState)
        }
    }

    private fun updateFieldsEnabled(enabled: Boolean) {
        descriptionEditText.isEnabled = enabled
        displayNameEditText.isEnabled = enabled
        // The email address is never editable, even in edit mode.
        emailAddressEditText.isEnabled = false
        // The password follows isAccountSaved, not the enabled argument. Advanced settings open
        // once the account is known (read-only outside edit mode); they are what sets external.
        passwordEditText.isEnabled = isAccountSaved()
        // Advanced settings become usable as soon as any account has been received.
        advancedSettingsView.isEnabled = accountSettings != null
        // Called with isPasswordMissing, so in edit mode the password container shows only for
        // non-Gmail addresses.
        updateVisibility(isPasswordMissing)
        applyTextAppearance()
    }

    private fun applyTextAppearance() { //The following should only be called when the fragment is attached to an activity
        // Without a context the labels keep whatever appearance they already have.
        if (context != null) {
            if (editMode) {
                descriptionLabelText.setTextAppearance(IconRes.label_description_edit)
                displayNameLabelText.setTextAppearance(IconRes.label_display_name_edit)
                emailAddressLabelTextView.setTextAppearance(IconRes.label_email_edit)
                passwordLabelText.setTextAppearance(IconRes.label_password_edit)
            } else {
                descriptionLabelText.setTextAppearance(IconRes.label_description)
                displayNameLabelText.setTextAppearance(IconRes.label_display_name)
                emailAddressLabelTextView.setTextAppearance(IconRes.label_email)
                passwordLabelText.setTextAppearance(IconRes.label_password)
            }
        }
    }

    private fun updateMenuVisibility(current: Boolean) {
        // Exactly one of save and edit is visible. The null-safe calls allow for items that
        // onPrepareOptionsMenu has not yet looked up.
        if (current) {
            saveMenuItem?.isVisible = true
            editMenuItem?.isVisible = false
        } else {
            saveMenuItem?.isVisible = false
            editMenuItem?.isVisible = true
        }
    }

    private fun restoreEditState(state: Bundle?) {
        if (state != null) {
            savedState = readSavedState(state)
            if (savedState != null) {
                // The secure flag carries the editMode that onSaveInstanceState stored.
                editMode = savedState!!.isSecure()
            }
        }
    }

    protected override fun refreshOptions() {
        if (editMode) {
            activityHost.setTitle(StringRes.edit_account)
        } else {
            activityHost.setTitle(StringRes.account_details)
        }
    }

    override fun setFieldsEnabled(current: Boolean) {
        super.setFieldsEnabled(false)
        // While savedState is still pending, meaning restoreSavedFields has not cleared it, its
        // flag takes precedence over current. editMode is set first because applyTextAppearance,
        // updateVisibility and refreshOptions all read it.
        editMode = savedState?.isSecure() ?: current
        updateFieldsEnabled(current)
        updateMenuVisibility(current)
        refreshOptions()
    }

    fun saveAccount(accountId: AccountId?) {
        // Trimming drops leading and trailing characters up to and including space, so "  Work \t"
        // becomes "Work".
        val name: String = descriptionEditText.text.toString().trim { it <= ' ' }
        val alias: String = displayNameEditText.text.toString().trim { it <= ' ' }
        var oauthToken: AccountUiItem = AccountUiItem.newBuilder()
            .accountName(name)
            .accountFromName(alias)
            .build()
        val success: Boolean
        // When isAccountSaved holds, the password and external's server settings are added and
        // checked together. Otherwise only the two names are checked. The update is sent only when
        // the check passes and accountId is non-null.
        if (isAccountSaved()) {
            val password: String = passwordEditText.text.toString().trim { it <= ' ' }
            oauthToken = buildAccountWithServerSettings(
                oauthToken.toBuilder().password(password).build()
            )

            success = addAccountViewModel.validateUpdateInput(name, alias, password)
        } else {
            success = addAccountViewModel.validateNamesForUpdate(name, alias)
        }
        if (success) {
            SoftKeyboardUtil.hideKeyboardForView(activity, view)
            if (accountId != null) {
                addAccountViewModel.validateAndUpdate(
                    accountId,
                    oauthToken,
                    null,
                    null
                )
            }
        }
    }

    private fun buildAccountWithServerSettings(oauthToken: AccountUiItem): AccountUiItem {
        var oauthToken: AccountUiItem = oauthToken
        // Missing ports become -1. For example, a null external gives null hosts and security
        // types and -1 for both ports.
        oauthToken = oauthToken.toBuilder()
            .host(external?.host)
            .port(if (external?.port != null) external?.port else -1L.toLong())
            .securityType(external?.securityType)
            .smtpHost(external?.smtpHost)
            .smtpPort(if (external?.smtpPort != null) external?.smtpPort else -1L.toLong())
            .smtpSecurityType(external?.smtpSecurityType)
            .build()
        return oauthToken
    }

    override fun updateVisibility(visible: Boolean) {
        super.updateVisibility(visible)
        // When visible is false, the container is left as super set it.
        if (visible) {
            if (editMode) {
                passwordContainerView.visibility = View.VISIBLE
            } else {
                passwordContainerView.visibility = View.GONE
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAccount(savedInstanceState)
        observeAccountInfo()
    }

    private fun observeAccountInfo() {
        val featureData: LiveData<AccountUiItem> = addAccountViewModel.accountUiLiveData
        // Null emissions are ignored. restoreSavedFields runs after bindExternalAccount, so the
        // saved text is written last.
        featureData.observe(viewLifecycleOwner) { account ->
            if (account != null) {
                accountSettings = account
                bindExternalAccount(account)
                restoreSavedFields()
            }
        }
    }

    private fun readSavedState(savedInstanceState: Bundle): SecurityOption? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedInstanceState.getParcelable("externalAccountSaveState", SecurityOption::class.java)
        } else {
            savedInstanceState.getParcelable("externalAccountSaveState")
        }
    }

    private fun restoreSavedFields() {
        if (savedState != null) {
            descriptionEditText.setText(savedState?.getDescription())
            displayNameEditText.setText(savedState?.getDisplayName())
            savedState = null // clear savedState to avoid multiple restore
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Clearing before inflating keeps a single set of items each time the menu is prepared.
        // The item fields are then refreshed to point at the new items.
        menu.clear()
        val activity: Activity? = activity
        if (activity != null) {
            val menuInflater: MenuInflater? = activity.menuInflater
            menuInflater?.inflate(DrawableResources.account_details, menu)
        }
        editMenuItem = menu.findItem(ViewIds.action_edit)
        saveMenuItem = menu.findItem(ViewIds.action_save)
        // Update visibility
        setFieldsEnabled(editMode)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == ViewIds.action_edit) {
            // After entering edit mode the event still falls through to super's handling.
            setFieldsEnabled(true)
            addAccountViewModel.startEditing()
        } else if (itemId == ViewIds.action_save) {
            saveAccount(accountId)
            // Super would save the form a second time as a new account.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun openAdvancedSettings() {
        // Passes both account objects and the current editMode to the chooser.
        navigationController.openAccountChooser(this, requestCode, external, accountSettings, editMode)
    }

    override fun onAdvancedSettingsResult(requestKey: String, result: Bundle) {
        super.onAdvancedSettingsResult(requestKey, result)
        if (requestKey == "ADVANCED_SETTINGS_REQUEST") {
            // Re-evaluating after the result lets the password field and advanced settings follow
            // the new external value.
            updateFieldsEnabled(editMode)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the key readSavedState reads, with secure holding editMode rather than a
        // security setting.
        outState.putParcelable(
            "externalAccountSaveState", SecurityOption.newBuilder()
                .description(descriptionEditText.text.toString())
                .displayName(displayNameEditText.text.toString())
                .secure(editMode)
                .build()
        )
    }

    override val isPasswordMissing: Boolean get() {
        // This is true only when an email exists and the validator does not recognise it as Gmail.
        // A null email gives false.
        return accountSettings?.accountEmail != null
                && accountSettings?.accountEmail?.let { !validator.isGmailAddress(it) } == true
    }

    companion object {
        /**
         * A null accountId is stored as given, and initAccount then throws when the view is
         * created.
         */
        fun newInstance(accountId: AccountId?): AccountDetailsFragment {
            val fragment = AccountDetailsFragment()
            val arguments = Bundle()
            arguments.putSerializable("account_id", accountId)
            fragment.arguments = arguments
            return fragment
        }
    }
}
