/*
 * Dialog screen for adding or editing an alias. It reads an authentication id and an optional
 * alias id from its arguments and hands them to AddAliasViewModel. It then copies the view model's
 * form, loading, save-enabled and result LiveData into the inflated binding and the menu. User
 * edits go the other way, through two TextWatchers and the checkbox listener, and the apply menu
 * item calls onSubmit. Successful add or update results pop the back stack, while failures show a
 * toast and may flag the email field.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.aliases

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsOperations
import app.attachments.SoftKeyboardUtil
import app.concurrency.MenuRes
import app.concurrency.ViewIds
import injection.Injector
import app.message.list.Result2
import app.messaging.AttachmentPlayer
import app.navigation.AccountNavigator
import app.toast.ToastPresenter
import app.ui.BaseDialogFragment
import app.ui.binding.AddAliasBinding
import javax.inject.Inject

/**
 * Argument keys written by newInstance and read in onViewCreated and getAliasId, so both sides
 * must use these same constants.
 */
private const val AUTHENTICATION_ID_KEY = "authenticationIdKey"
private const val ALIAS_ID_KEY = "aliasIdKey"

open class AddAliasFragment : BaseDialogFragment() {

    /**
     * Set in onCreate; its pause and stop calls follow the loading state, and play is called from
     * onDestroyView.
     */
    @Inject lateinit var completionCallback: AttachmentPlayer
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var accountNavigator: AccountNavigator
    @Inject lateinit var toast: ToastPresenter

    /**
     * Non-null only between onCreateView and onDestroyView, so every view access uses safe calls.
     */
    protected var binding: AddAliasBinding? = null
    lateinit var viewModel: AddAliasViewModel

    /**
     * Does nothing when the item is null. Text is replaced only when it differs, because setText
     * fires the TextWatchers below, which would send the same value back to the view model and
     * move the cursor.
     */
    private fun updateFields(uiItem: AddAliasUIItem?) = uiItem?.let {
        val name = binding?.nameInput?.text
        if (name.toString() != uiItem.aliasName) {
            binding?.nameInput?.setText(uiItem.aliasName)
        }
        val email = binding?.emailInput?.text
        if (email.toString() != uiItem.aliasEmail) {
            binding?.emailInput?.setText(uiItem.aliasEmail)
        }
        updateFormErrors(uiItem)
        updateCheckbox(uiItem)
    }

    /**
     * When the binding is gone, the title is still set but the submit label is skipped.
     */
    override fun refreshOptions() {
        activityHost.setTitle(viewModel.titleRes)
        val label = binding?.submitLabel ?: return
        label.text = getString(viewModel.submitLabelRes)
    }

    /**
     * There are three states. When adding is disabled, only the layout is disabled and any earlier
     * error or helper text stays. A valid alias clears the error and shows aliasHelperText as
     * helper text. Otherwise the same aliasHelperText is shown as the error.
     */
    private fun updateFormErrors(uiItem: AddAliasUIItem) =
        binding?.emailLayout?.let { textLayout ->
            when {
                !uiItem.isAddAliasEnabled -> { textLayout.isEnabled = false }
                uiItem.isValidAlias -> {
                    textLayout.isEnabled = true
                    textLayout.error = null
                    textLayout.helperText = uiItem.aliasHelperText
                }
                else -> {
                    textLayout.isEnabled = true
                    textLayout.error = uiItem.aliasHelperText
                }
            }
        }

    /**
     * When defaults are allowed, the checkbox mirrors isDefault; otherwise it is removed from the
     * layout with GONE.
     */
    private fun updateCheckbox(uiItem: AddAliasUIItem) =
        binding?.defaultCheckbox?.let { checkbox ->
            if (uiItem.isDefaultAliasEnabled) {
                checkbox.isChecked = uiItem.isDefault
            } else {
                checkbox.visibility = View.GONE
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the @Inject fields are set before any base-class
        // lifecycle code runs.
        Injector.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears any earlier items; the apply item is added later in onPrepareOptionsMenu.
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the fragment, so the view model outlives view recreation while the observers
        // below are bound to viewLifecycleOwner.
        viewModel = ViewModelProvider(this, viewModelFactory).get(AddAliasViewModel::class.java)
        // A missing authentication id reads as 0 through getLong, and the alias id may be null.
        requireArguments().let { args -> viewModel.init(args.getLong(AUTHENTICATION_ID_KEY), getAliasId(args)) }
        viewModel.formLiveDataValue.observe(viewLifecycleOwner) { uiItem -> updateFields(uiItem) }
        viewModel.loadingLiveDataValue.observe(viewLifecycleOwner) { isLoading -> onLoadingChanged(isLoading) }
        setUpResultObserver()
        binding?.nameInput?.addTextChangedListener(createNameWatcher())
        binding?.emailInput?.addTextChangedListener(createAddressWatcher())
        // Forwards every checked change to the view model, including changes made from code by
        // updateCheckbox.
        binding?.defaultCheckbox?.setOnCheckedChangeListener { button, checked ->
            viewModel.onDefaultChanged(checked)
        }
    }

    /**
     * Reads back the boxed Long stored by newInstance and returns null when null was stored. API
     * 33 and later use the typed overload; older versions use the deprecated cast form.
     */
    @Suppress("DEPRECATION")
    private fun getAliasId(args: Bundle) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getSerializable(ALIAS_ID_KEY, Long::class.javaObjectType)
        } else {
            args.getSerializable(ALIAS_ID_KEY) as Long?
        }

    private fun setUpResultObserver() {
        // Only non-null content from getContentIfNotHandled is dispatched, split by isSuccess.
        viewModel.results.observe(viewLifecycleOwner) { resultEvent ->
            resultEvent?.getContentIfNotHandled()?.let { result ->
                if (result.isSuccess) {
                    handleSuccess(result)
                } else {
                    handleFailure(result)
                }
            }
        }
    }

    override fun pause() = completionCallback.pause()

    override fun stop() = completionCallback.stop()

    /**
     * Loading true calls stop() and false calls pause(); both forward to completionCallback.
     */
    private fun onLoadingChanged(isLoading: Boolean) = when (isLoading) {
        true -> stop()
        else -> pause()
    }

    /**
     * Always shows the message as a toast. For the email-validation code it is also shown as the
     * email field's error. Result codes are compared against SettingsOperations ordinals.
     */
    private fun handleFailure(result: Result2<*>) {
        toast.showLongToast(result.message)
        when (result.code) {
            SettingsOperations.ALIAS_EMAIL_VALIDATION.ordinal -> binding?.emailLayout?.error = result.message
        }
    }

    /**
     * Only add and update codes close the screen; other success codes just show a toast.
     */
    private fun handleSuccess(result: Result2<*>) {
        toast.showShortToast(result.message)
        when (result.code) {
            SettingsOperations.ALIAS_ADD.ordinal, SettingsOperations.ALIAS_UPDATE.ordinal -> navigateBack()
        }
    }

    /**
     * Open so subclasses can replace the back navigation; does nothing when no activity is
     * attached.
     */
    open fun navigateBack() {
        activity?.supportFragmentManager?.popBackStack()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        AddAliasBinding.inflate(inflater, container, false).run {
            // Stored before the root is returned so onViewCreated can use it.
            binding = this
            root
        }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Inflated only when the item is absent, so repeated prepare calls do not add it twice.
        if (menu.findItem(ViewIds.action_apply_changes) == null) {
            activity?.menuInflater?.inflate(MenuRes.menu_apply, menu)
        }
        val saveMenuItem = menu.findItem(ViewIds.action_apply_changes)
        // Prepare can run many times, so earlier observers for this owner are removed and one
        // observer stays tied to the current saveMenuItem.
        viewModel.saveEnabledLiveDataValue.removeObservers(viewLifecycleOwner)
        viewModel.saveEnabledLiveDataValue.observe(viewLifecycleOwner) { isEnabled ->
            saveMenuItem?.isEnabled = isEnabled
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Submission is delegated, and the outcome arrives through results; the click is still
            // passed to super.
            ViewIds.action_apply_changes -> viewModel.onSubmit()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        // The keyboard is hidden while the view still exists, and the binding is cleared last.
        SoftKeyboardUtil.hideKeyboardForView(activity, view)
        completionCallback.play()
        super.onDestroyView()
        binding = null
    }

    private fun createNameWatcher() =
        object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Sends the whole current text on every change, not just the edited range.
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) =
                viewModel.onNameChanged(sequence.toString())
            override fun afterTextChanged(editable: Editable?) = Unit
        }

    private fun createAddressWatcher() =
        object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) =
                viewModel.onEmailChanged(sequence.toString())
            override fun afterTextChanged(editable: Editable?) = Unit
        }

    companion object Factory {
        /**
         * The alias id is stored even when null, and getAliasId then reads it back as null.
         */
        fun newInstance(authenticationId: Long, aliasId: Long?) = AddAliasFragment().apply {
            arguments = Bundle().apply {
                putLong(AUTHENTICATION_ID_KEY, authenticationId)
                putSerializable(ALIAS_ID_KEY, aliasId)
            }
        }
    }
}
