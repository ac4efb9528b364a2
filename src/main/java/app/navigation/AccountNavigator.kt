package app.navigation

import app.concurrency.StringRes

import android.content.Context
import app.model.ListItem
import app.rules.sheet.ActionSheetCallback
import app.rules.sheet.CommonDialogListener
import app.rules.sheet.InfoDialogFragment
import app.rules.sheet.InputDialogFragment
import app.rules.sheet.InputTextListener
import app.rules.sheet.SelectionListDialog
import app.rules.sheet.TextInputDialog
import app.rules.sheet.TextInputListener

/** Builds the app's common dialogs: information, confirmation, error and text input. */
open class AccountNavigator(private val context: Context) {
    private val ok: String get() = context.getString(android.R.string.ok)
    private val cancel: String get() = context.getString(android.R.string.cancel)

    /** A message with one button that closes it. */
    open fun createInfoDialog(title: String, description: String?): InfoDialogFragment =
        InfoDialogFragment.InfoDialogBuilder().setTitle(title).setDescription(description)
            .setPositiveButtonText(ok).build()

    /** A question answered with OK or Cancel. */
    open fun createInfoDialog(title: String, listener: CommonDialogListener?): InfoDialogFragment =
        createConfirmDialog(title, null, ok, cancel, listener)

    open fun createConfirmDialog(
        title: String,
        description: String?,
        positiveText: String,
        negativeText: String,
        listener: CommonDialogListener?
    ): InfoDialogFragment =
        InfoDialogFragment.InfoDialogBuilder().setTitle(title).setDescription(description)
            .setPositiveButtonText(positiveText).setNegativeButtonText(negativeText).setListener(listener).build()

    open fun createErrorDialog(title: String, message: String?): InfoDialogFragment = createInfoDialog(title, message)

    /** Title, message and action button from string resources; the action reaches the listener. */
    open fun createCommonDialog(titleRes: Int, messageRes: Int, actionRes: Int, listener: CommonDialogListener?): InfoDialogFragment =
        InfoDialogFragment.InfoDialogBuilder().setTitle(context.getString(titleRes))
            .setDescription(context.getString(messageRes)).setPositiveButtonText(context.getString(actionRes))
            .setListener(listener).build()

    /** The session-expired prompt: sign in again, or not now. */
    open fun createAccountDialog(cancelable: Boolean, listener: CommonDialogListener?): InfoDialogFragment =
        InfoDialogFragment.InfoDialogBuilder().setTitle(context.getString(StringRes.session_expired_title))
            .setDescription(context.getString(StringRes.session_expired_message))
            .setPositiveButtonText(context.getString(StringRes.session_expired_sign_in)).setNegativeButtonText(cancel)
            .setCancelable(cancelable).setListener(listener).build()

    /** Asks whether to send the log files to support. */
    open fun createProgressDialog(listener: CommonDialogListener?): InfoDialogFragment =
        createConfirmDialog(context.getString(StringRes.send_logs_title), context.getString(StringRes.send_logs_message),
            context.getString(StringRes.send_logs_send), cancel, listener)

    /** A list to pick one row from, confirmed with OK (the message list's move and category sheets). */
    open fun createSelectionDialog(items: List<ListItem>, listener: ActionSheetCallback<ListItem>): SelectionListDialog =
        SelectionListDialog.newInstance(null, items, listener, ok, true, true, true, true, null)

    /** A titled sheet of actions; the chosen row goes to the listener. */
    open fun createActionSheet(title: String, items: List<ListItem>, listener: ActionSheetCallback<ListItem>): SelectionListDialog =
        SelectionListDialog.newInstance(title, items, listener, ok, false, true, true, false, null)

    open fun createComposeDialog(items: List<ListItem>, listener: ActionSheetCallback<ListItem>): SelectionListDialog =
        createSelectionDialog(items, listener)

    /** A text field holding text to change. */
    open fun createEditDialog(title: String, text: String?, listener: InputTextListener): InputDialogFragment =
        InputDialogFragment.InputDialogBuilder().setTitle(title).setPrePopulatedText(text ?: "")
            .setPositiveButtonText(ok).setInputTextListener(listener).build()

    /** An empty text field with a button that picks from the contacts. */
    open fun createInputDialog(
        title: String,
        hint: String,
        listener: InputTextListener,
        contactsListener: TextInputListener
    ): TextInputDialog =
        TextInputDialog.Builder().setTitle(title).setHint(hint).setPositiveButtonText(ok)
            .setInputTextListener(listener).setContactsButtonListener(contactsListener).build()
}
