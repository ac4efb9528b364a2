/*
 * Shows an account's incoming and outgoing server settings, read-only unless opened in edit mode,
 * and asks for confirmation before changed server settings of an existing account are sent back.
 * Factory.newInstance packs the two items and the edit flag into the arguments, and
 * loadInitialValues reads them back under the same keys. validateAndSave then compares the entered
 * values with the original account to choose between the confirmation dialog and the base save
 * path.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.account

import android.os.Build
import android.os.Bundle
import app.R
import app.rules.sheet.CommonDialogListener
import app.rules.sheet.InfoDialogFragment

open class AccountAdvancedSettingsFragment : AdvancedSettingsFragment() {

    /**
     * Account the screen was opened for; a non-null value is what turns on the change check in
     * validateAndSave.
     */
    private var originalAccount: AccountUiItem? = null
    private var isEditMode = false

      /**
       * With no arguments nothing is populated and the fields end up disabled, because isEditMode
       * keeps its default false.
       */
      override fun loadInitialValues() {
        arguments?.let { args ->
            isEditMode = args.getBoolean("is_edit_mode")
            originalAccount = getAccountExtras(requireArguments())
            advancedSettings = readExtras(requireArguments())
            // Saved advanced settings take precedence; the original account fills the fields only
            // when none were passed.
            advancedSettings?.let {
                populateFields(it)
            } ?: populateFields(originalAccount)
        }
        setFieldsEnabled(isEditMode)
    }

    private fun readExtras(bundle: Bundle): AccountUiItem? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("advanced_settings_account_ui_item_extras", AccountUiItem::class.java)
        } else {
            bundle.getParcelable<AccountUiItem>("advanced_settings_account_ui_item_extras")
        }

    private fun getAccountExtras(bundle: Bundle): AccountUiItem? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("account_ui_item_extras", AccountUiItem::class.java)
        } else {
            bundle.getParcelable<AccountUiItem>("account_ui_item_extras")
        }

    /**
     * Outside edit mode nothing is saved and false is returned without reaching the base class.
     */
    override fun saveSettings(): Boolean = if (!isEditMode) false else super.saveSettings()

    override fun validateAndSave(
        outgoingAddress: String,
        incomingAddress: String,
        outgoingPort: String,
        incomingPort: String,
        isIncomingSsl: Boolean,
        isOutgoingSsl: Boolean
    ): Boolean {
        val updatedAccount = advancedSettingsViewModel.buildAccountUiItem(
            outgoingAddress,
            incomingAddress,
            outgoingPort,
            incomingPort,
            isOutgoingSsl,
            isIncomingSsl
        )
        // differsFrom compares only hosts, ports and security types, with null and empty security
        // types treated as equal, so an original with securityType null and an update built with
        // "" for non-SSL counts as unchanged.
        val original = originalAccount
        // Server settings changed for an existing account: ask before applying them
        if (original != null && updatedAccount.differsFrom(original)) {
            showConfirmDialog(updatedAccount)
            // Returning true without calling the base method leaves the outcome to the dialog;
            // only its positive button sends updatedAccount on.
            return true
        }
        return super.validateAndSave(outgoingAddress, incomingAddress, outgoingPort, incomingPort, isIncomingSsl, isOutgoingSsl)
    }

    private fun showConfirmDialog(updatedAccount: AccountUiItem) {
        showDialog(
            InfoDialogFragment.InfoDialogBuilder()
                .setTitle(getString(R.string.reconsider_setup))
                .setDescription(getString(R.string.reconsider_setup_message))
                .setPositiveButtonText(getString(R.string.yes))
                .setNegativeButtonText(getString(R.string.no))
                .setCancelable(false)
                .setListener(
                    object : CommonDialogListener {
                        // Sends the updated account and then leaves the screen; the negative
                        // button does nothing and, since the dialog is not cancelable, keeps the
                        // user on the form.
                        override fun onPositiveClick() {
                            sendResult(updatedAccount)
                            popBackStack()
                        }

                        override fun onNegativeClick() {
                        }
                    }
                )
                .build()
        )
    }

    /**
     * Open so subclasses can replace the navigation; does nothing when the fragment is not
     * attached to an activity.
     */
    open fun popBackStack() {
        activity?.let { requireActivity().supportFragmentManager.popBackStack() }
    }

    companion object Factory {
        fun newInstance(
            advancedSettingsItem: AccountUiItem?,
            accountItem: AccountUiItem?,
            isEdit: Boolean
        ): AdvancedSettingsFragment =
            AccountAdvancedSettingsFragment().apply {
                // These keys must match the ones read in loadInitialValues, readExtras and
                // getAccountExtras, or the fragment starts empty.
                arguments = Bundle().apply {
                    putParcelable("advanced_settings_account_ui_item_extras", advancedSettingsItem)
                    putParcelable("account_ui_item_extras", accountItem)
                    putBoolean("is_edit_mode", isEdit)
                }
            }
    }
}
