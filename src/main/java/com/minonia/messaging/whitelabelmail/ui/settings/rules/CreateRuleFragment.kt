/*
 * Creates or edits one mail rule in a dialog fragment backed by a RulesViewModel shared at
 * activity scope. The arguments give an account id and an edit flag; in edit mode the fields are
 * filled from the view model's selected rule, and later clicks set dirty flags that drive the save
 * menu item. Name, toggles and checkboxes feed the view model. The two row labels open either the
 * rules editor screen or a bottom sheet that writes actions back into the view model. Save builds
 * a MailRule and calls addRule, then shows progress. The result then comes back as an event on the
 * view model's results LiveData, which either closes the fragment or shows a toast.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.rules

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.attachments.SoftKeyboardUtil
import app.concurrency.ExecutorProvider
import app.concurrency.DrawableResources
import app.concurrency.IconRes
import app.concurrency.StringRes
import app.concurrency.ViewIds
import injection.Injector
import app.message.list.Result2
import navigation.BackPressHandler
import navigation.NavigationController
import app.rules.sheet.CommonDialogListener
import app.rules.sheet.RuleEditorSheet
import app.toast.ToastPresenter
import app.ui.BaseDialogFragment
import app.ui.binding.SettingsBinding
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.common.collect.ImmutableList
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.dradavel.NetworkUnavailableException
import com.minonia.dradavel.DradavelException
import com.minonia.dradavel.model.MailActions
import com.minonia.dradavel.model.MailRule
import com.minonia.dradavel.model.MailRuleAnyOrAll
import javax.inject.Inject

/**
 * Declared open, with editMode, binding and isEditMode protected, so subclasses can read the mode
 * and the views.
 */
open class CreateRuleFragment : BaseDialogFragment(), BackPressHandler {

    companion object Factory {
        /**
         * The two keys must match the ones read in onViewCreated; a fragment built without these
         * arguments makes requireArguments throw there.
         */
        fun newInstance(authenticationId: Long, isEditMode: Boolean): CreateRuleFragment {
            val fragment = CreateRuleFragment()
            val args = Bundle()
            args.putLong("authenticationId", authenticationId)
            args.putBoolean("isEditMode", isEditMode)
            fragment.arguments = args
            return fragment
        }
    }

    protected var editMode = false

    /**
     * Set only in edit mode, from the view model's selectedRuleItem; in create mode it stays null,
     * so every read goes through safe calls.
     */
    private var rule: MailRule? = null
    /**
     * Obtained from the activity's ViewModelProvider, so any other fragment of the same activity
     * that asks for RulesViewModel gets this same instance and its state.
     */
    lateinit var rulesViewModel: RulesViewModel
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var toast: ToastPresenter

    @Inject
    lateinit var actionsHelper: ExecutorProvider

    /**
     * Mirrors whether the save item should be on in edit mode; every write to it is followed by
     * writing saveMenuItem's enabled state.
     */
    private var dirty = false

    /**
     * Sticky once set by a row click or an any/all change; after that, onEnabledClicked can no
     * longer clear dirty.
     */
    private var otherEdits = false

    @Inject
    lateinit var navigationController: NavigationController

    protected var binding: SettingsBinding? = null
    var saveMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        Injector.inject(this)
        super.onCreate(savedInstanceState)
        rulesViewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(RulesViewModel::class.java)
        // Registered with this fragment as lifecycle owner, so results under that key are
        // delivered only while the fragment is started.
        registerConditionListener()
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(DrawableResources.p, menu)
        saveMenuItem = menu.findItem(ViewIds.g0)
        // The item starts disabled and is turned on only by saveEnabledLiveData or by the
        // edit-mode click handlers.
        saveMenuItem?.isEnabled = false

        // Uses viewLifecycleOwner, so this needs the fragment's view to exist; null emissions are
        // skipped and the item keeps its last state.
        rulesViewModel.saveEnabledLiveData.observe(viewLifecycleOwner) { enabled ->
            enabled?.let {
                saveMenuItem?.isEnabled = it
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated under the IconRes.h theme; if activity is null, binding stays
        // null and no view is returned.
        val theme = ContextThemeWrapper(activity, IconRes.h)
        val localInflater = activity?.layoutInflater?.cloneInContext(theme)
        localInflater?.let { binding = SettingsBinding.inflate(it, container, false) }
        return binding?.rootView
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ViewIds.g0) {
            val conditions = rulesViewModel.actionsLiveData.value
            // Saving needs a non-null actions value and at least one condition; otherwise nothing
            // is saved and the click just falls through to super.
            if (conditions != null && rulesViewModel.conditions.isNotEmpty()) {
                // Nothing checked in the group falls back to ANY, the same as U1.
                val anyOrAll = when (binding?.toggleGroup?.checkedButtonId) {
                    ViewIds.U1 -> MailRuleAnyOrAll.ANY
                    ViewIds.T1 -> MailRuleAnyOrAll.ALL
                    else -> MailRuleAnyOrAll.ANY
                }
                val newRule = MailRule.builder()
                    .name(rulesViewModel.ruleName)
                    .actions(rulesViewModel.actionsLiveData.value)
                    .conditions(ImmutableList.copyOf(rulesViewModel.conditions))
                    .enabled(binding?.secondCheckBox?.isChecked)
                    .anyOrAll(anyOrAll)
                    .build()
                rulesViewModel.addRule(newRule)
                SoftKeyboardUtil.hideKeyboard(activity)
                // stop shows the progress bar; it is hidden again by pause once a result with code
                // 1003 or 1004 arrives through observeResults.
                stop()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        this.updateTitle()
        if (isResumed) {
            // observeResults drops earlier observers first, so calling it here and in
            // onViewCreated still leaves a single observer.
            observeResults()
        }
    }

    /**
     * Bind the view with the corresponding resources
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getLong yields 0 if the key is absent.
        val authenticationId = requireArguments().getLong("authenticationId")
        editMode = requireArguments().getBoolean("isEditMode")
        rulesViewModel.refreshRulesForAuthentication(authenticationId)
        if (editMode) {
            val ruleItem = rulesViewModel.selectedRuleItem
            // The selected item must already be set on the shared view model before this fragment
            // opens in edit mode; if it is not, rule stays null.
            rule = ruleItem?.mailRule
        }
        rulesViewModel.loadFolders()
        // The watcher is attached before populateFromRule calls setText, so in edit mode the
        // loaded name runs through afterTextChanged and enables the row controls.
        binding?.inputField?.let(this::watchNameInput)
        // Both row clicks copy the current name into the view model before leaving this screen;
        // subtitleText opens the rules editor, titleText opens the bottom sheet.
        binding?.subtitleText?.setOnClickListener(this::onSaveRuleClick)
        binding?.titleText?.setOnClickListener(this::onSaveWithSheetClick)
        // Runs before populateFromRule, whose setText can turn controls back on through the
        // watcher.
        updateButtonsEnabled()

        // Attached before syncRuleToggles, so loading a rule whose value differs from a box's
        // current state fires these and pushes it to the view model.
        binding?.firstCheckBox?.setOnCheckedChangeListener(this::onMarkAsReadChanged)
        binding?.optionCheckBox?.setOnCheckedChangeListener(this::onStopChanged)

        updateEmptyLabels()
        if (editMode) {
            populateFromRule()
            // Click listeners, and so the dirty tracking, exist only in edit mode.
            bindClickListeners()
        }
        // The back press sets the actions to null; that value is skipped here, so the buttons keep
        // their state.
        rulesViewModel.actionsLiveData.observe(viewLifecycleOwner) { actions ->
            if (actions != null) {
                updateActionButtons()
            }
        }
        observeResults()
    }

    override fun refreshOptions() {
        this.updateTitle()
    }

    override fun onBackPressed(): Boolean {
        if (!editMode) {
            // Create mode clears the whole view model and tells the parent to resume its list;
            // edit mode clears only the inputs and the selected actions.
            rulesViewModel.reset()
            parentFragmentManager.setFragmentResult("RESUME_RULE_LIST", Bundle())
        } else {
            rulesViewModel.clearInputs()
            rulesViewModel.actionsLiveData.value = null
            rulesViewModel.selectedActions = null
        }
        return false
    }

    private fun onSaveRuleClick(view: View) {
        // If binding is null, toString on the null text stores the string "null" as the name.
        val name = binding?.inputField?.text
        rulesViewModel.ruleName = name.toString()
        navigationController.openRulesEditor(editMode)
    }

    private fun onSaveWithSheetClick(view: View) {
        val name = binding?.inputField?.text
        rulesViewModel.ruleName = name.toString()
        showConditionSheet(editMode)
    }

    // Shows the sheet matching the current mode
    fun showConditionSheet(isEditMode: Boolean) {
        val sheet = if (isEditMode) buildEditConditionSheet() else buildAddConditionSheet()
        showBottomSheet(sheet)
    }

    //This builds the sheet given the current state
    private fun buildEditConditionSheet(): RuleEditorSheet {
        return RuleEditorSheet.RuleSheetBuilder()
            .setTitle(resources.getString(StringRes.uc))
            .setCancelable(true)
            .setRulesAction(true)
            .setSenderDomain(true)
            .setRuleActionList(rulesViewModel.getActionLabels().values?.toList())
            .setListener(object : CommonDialogListener {
                override fun onConfirm() {
                    rulesViewModel.applyMailActions(
                        "",
                        rulesViewModel.modified,
                        rulesViewModel.markAsRead,
                        rulesViewModel.conditionValue,
                        rulesViewModel.inputValue,
                        rulesViewModel.stop
                    )
                    rulesViewModel.refreshActions()
                }

                override fun onDismiss() {
                }
            })
            .build()
    }

    /**
     * Same as the edit sheet, but with setSenderDomain(false).
     */
    private fun buildAddConditionSheet(): RuleEditorSheet {
        return RuleEditorSheet.RuleSheetBuilder()
            .setTitle(resources.getString(StringRes.uc))
            .setCancelable(true)
            .setRulesAction(true)
            .setSenderDomain(false)
            .setRuleActionList(rulesViewModel.getActionLabels().values?.toList())
            .setListener(object : CommonDialogListener {
                override fun onConfirm() {
                    rulesViewModel.applyMailActions(
                        "",
                        rulesViewModel.modified,
                        rulesViewModel.markAsRead,
                        rulesViewModel.conditionValue,
                        rulesViewModel.inputValue,
                        rulesViewModel.stop
                    )
                    rulesViewModel.refreshActions()
                }

                override fun onDismiss() {
                }
            })
            .build()
    }

    /**
     * Shows the progress bar; called right after addRule.
     */
    override fun stop() {
        binding?.progressBar?.visibility = View.VISIBLE
    }

    /**
     * Hides the progress bar; called when a result with code 1003 or 1004 arrives.
     */
    override fun pause() {
        binding?.progressBar?.visibility = View.GONE
    }

    private fun observeResults() {
        val results = rulesViewModel.results
        // LiveData hands its latest value to each new observer, so re-registering redelivers the
        // last event; only a non-null result of getContentIfNotHandled is acted on.
        results.removeObservers(viewLifecycleOwner)
        results.observe(viewLifecycleOwner) { event ->
            if (event != null) {
                val message = event.getContentIfNotHandled()
                if (message != null) {
                    if (message.isSuccess) {
                        handleResult(message)
                    } else {
                        handleError(message)
                    }
                }
            }
        }
    }

    /**
     * Failures with codes other than 1003 or 1004 are ignored, leaving the progress bar as it was.
     */
    private fun handleError(message: Result2<*>) {
        val code = message.code
        if ((code == 1003 || code == 1004)) {
            pause()
            val e = message.exception
            // The branches are checked in this order. Both network and repository failures show
            // the view model's network message, and a DradavelException shows its own text. Any
            // other exception type shows nothing.
            when (e) {
                is NetworkUnavailableException -> {
                    val networkErrorMessage = rulesViewModel.networkErrorMessage()
                    toast.showLongToast(networkErrorMessage)
                }
                is RepositoryException -> {
                    val networkErrorMessage = rulesViewModel.networkErrorMessage()
                    toast.showLongToast(networkErrorMessage)
                }
                is DradavelException -> {
                    toast.showLongToast(e.message)
                }
            }
        }
    }

    /**
     * On 1003 or 1004, this clears the view model and stops observing results. It then tells the
     * parent with CREATE_RULE_REQUEST and leaves this screen. On 1005 it only binds the any/all
     * labels.
     */
    private fun handleResult(message: Result2<*>) {
        val code = message.code
        if ((code == 1003 || code == 1004)) {
            pause()
            val resultMessage = message.message
            if (resultMessage != null) {
                toast.showLongToast(resultMessage)
            }
            rulesViewModel.reset()
            // Removing the observer before popping means no further result event reaches this
            // fragment.
            rulesViewModel.results.removeObservers(viewLifecycleOwner)
            parentFragmentManager.setFragmentResult("CREATE_RULE_REQUEST", Bundle())
            parentFragmentManager.popBackStack()
        } else if (code == 1005) {
            val map = rulesViewModel.getAnyOrAllLabels()
            bindConditionLabels(map)
        }
        // ignore other
    }

    /**
     * Refreshes the title and subtitle for the current mode
     */
    private fun updateTitle() {
        // Create and edit mode each use their own title and subtitle pair.
        if (!editMode) {
            activityHost.setTitle(StringRes.Hc)
            activityHost.setSubtitle(StringRes.Ic)
        } else {
            activityHost.setTitle(StringRes.bd)
            activityHost.setSubtitle(StringRes.cd)
        }
    }

    /**
     * Syncs the default value of the any or all buttons
     */
    private fun updateAnyOrAllToggle() {
        // Compares the resource strings with the printed anyOrAll, ignoring case. For example, if
        // the rule's value prints as ALL and the vc string reads all in any case, T1 is checked.
        // If neither matches, including when rule is null and prints as "null", the group is left
        // unchanged.
        val any = resources.getString(StringRes.wc)
        if (isAnyOrAllMatching(any)) {
            binding?.toggleGroup?.check(ViewIds.U1)
        } else {
            val all = resources.getString(StringRes.vc)
            if (isAnyOrAllMatching(all)) {
                binding?.toggleGroup?.check(ViewIds.T1)
            }
        }
    }

    private fun isAnyOrAllMatching(enumName: String): Boolean {
        return enumName.equals(rule?.anyOrAll.toString(), ignoreCase = true)
    }

    /**
     * Updates the enabled state for the
     * action buttons based on the current state.
     */
    private fun updateActionButtons() {
        // leadingIcon needs a non-null actions value, while trailingIcon, set in
        // updateConditionButtons, needs at least one condition.
        updateConditionButtons()
        binding?.leadingIcon?.isEnabled = rulesViewModel.actionsLiveData.value != null
        binding?.bottomDivider?.isEnabled = true
    }

    /**
     * Updates the enabled state for the
     * condition buttons based on the current state.
     */
    private fun updateConditionButtons() {
        binding?.trailingIcon?.isEnabled = rulesViewModel.conditions.isNotEmpty()
        binding?.titleText?.isEnabled = true
        binding?.topDivider?.isEnabled = true
    }

    /**
     * Listens for rule condition results and
     * updates the condition buttons' state
     */
    private fun registerConditionListener() {
        parentFragmentManager.setFragmentResultListener(
            "RULE_CONDITION_REQUEST",
            this, this::onConditionRequest
        )
    }

    private fun onConditionRequest(requestKey: String, bundle: Bundle) {
        // The bundle is ignored; only the key matters, and since only RULE_CONDITION_REQUEST is
        // registered, the else branch is not reached from this listener.
        onRuleConditionResult(requestKey)
    }

    private fun onRuleConditionResult(requestKey: String) {
        when (requestKey) {
            "RULE_CONDITION_REQUEST" -> this.updateConditionButtons()
            else -> {
            }
        }
    }

    private fun bindClickListeners() {
        // A CompoundButton toggles before its click listener runs, so these handlers see the new
        // checked state.
        binding?.firstCheckBox?.setOnClickListener(this::onFirstRowClicked)
        binding?.optionCheckBox?.setOnClickListener(this::onSecondRowClicked)
        binding?.secondCheckBox?.setOnClickListener(this::onEnabledClicked)
    }

    private fun onEnabledClicked(view: View) {
        // Unless another edit is pending, dirty only while the box differs from the loaded rule's
        // value. For example, with the rule enabled and the box checked again, dirty is false and
        // save turns off.
        dirty = otherEdits || binding?.secondCheckBox?.isChecked != rule?.enabled
        saveMenuItem?.isEnabled = dirty
    }

    private fun onFirstRowClicked(view: View) {
        // Unlike the enabled box, clicking a row back to its loaded state still leaves save
        // enabled.
        otherEdits = true
        dirty = true
        saveMenuItem?.isEnabled = true
    }

    private fun onSecondRowClicked(view: View) {
        otherEdits = true
        dirty = true
        saveMenuItem?.isEnabled = true
    }

    private fun populateFromRule() {
        // The name and toggles are set on the views first; then the name, actions and conditions
        // are copied into the view model.
        binding?.inputField?.setText(rule?.name)
        updateAnyOrAllToggle()
        syncRuleToggles()
        rulesViewModel.ruleName = rule?.name
        rule?.actions?.let { rulesViewModel.selectMailActions(it) }
        rule?.conditions?.let { rulesViewModel.addConditions(it) }
    }

    private fun syncRuleToggles() {
        binding?.optionCheckBox?.isChecked = rule?.actions?.getStop() == true
        binding?.firstCheckBox?.isChecked = rule?.actions?.getMarkAsRead() == true
        binding?.secondCheckBox?.isChecked = rule?.enabled ?: false

        //Sync the view model's toggles with the rule
        rulesViewModel.markAsRead = rule?.actions?.getMarkAsRead() == true
        rulesViewModel.stop = rule?.actions?.getStop() == true
    }

    /**
     * A missing "or" or "and" key sets null text; each call registers one more checked listener on
     * the group.
     */
    private fun bindConditionLabels(map: HashMap<String, String>) {
        binding?.secondButton?.text = map["or"]
        binding?.firstButton?.text = map["and"]
        binding?.toggleGroup?.addOnButtonCheckedListener(this::onAnyOrAllChecked)
    }

    private fun onAnyOrAllChecked(
        group: MaterialButtonToggleGroup,
        checkedId: Int,
        isChecked: Boolean
    ) {
        // Unchecking the only checked toggle button re-checks that same button, so one of the two
        // always stays selected; choosing the other button leaves it checked. An id other than U1
        // maps to T1. The save item is only flagged dirty in edit mode, when the unchecked id is
        // U1 or T1.
        if (!isChecked) {
            // Keep one of the two buttons checked
            val targetId = if (checkedId != ViewIds.U1) ViewIds.T1 else ViewIds.U1
            if (checkedId == targetId && editMode) {
                otherEdits = true
                dirty = true
                saveMenuItem?.isEnabled = true
            }
            // Checking here fires the listener again with isChecked true, which makes no further
            // change.
            if (group.checkedButtonId == View.NO_ID) binding?.toggleGroup?.check(targetId)
        }
    }

    private fun onMarkAsReadChanged(button: CompoundButton, checked: Boolean) {
        // Also fires when syncRuleToggles changes the box while loading a rule.
        rulesViewModel.applyMarkAsRead(checked)
    }

    private fun onStopChanged(button: CompoundButton, checked: Boolean) {
        rulesViewModel.applyStop(checked)
    }

    private fun watchNameInput(text: EditText) {
        text.inputType = InputType.TYPE_CLASS_TEXT
        text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // Whitespace alone counts as empty, so a name like three spaces turns every row
                // control off.
                if (editable != null && editable.trim().isNotEmpty()) {
                    binding?.actionIcon?.isEnabled = true
                    binding?.subtitleText?.isEnabled = true
                    // The action row needs actions already set, and the dividers turn on only in
                    // edit mode.
                    binding?.titleText?.isEnabled = (rulesViewModel.actionsLiveData.value != null)
                    binding?.topDivider?.isEnabled = editMode
                    binding?.bottomDivider?.isEnabled = editMode
                    // The name reaches the view model here only when selectedRuleIndex is above 0;
                    // for example, at index 0 typing leaves ruleName unchanged until a row click
                    // copies it.
                    if (rulesViewModel.selectedRuleIndex > 0) {
                        rulesViewModel.ruleName = editable.toString()
                        rulesViewModel.updateSaveEnabled()
                    }
                } else {
                    binding?.actionIcon?.isEnabled = false
                    binding?.subtitleText?.isEnabled = false
                    binding?.titleText?.isEnabled = false
                    binding?.topDivider?.isEnabled = false
                    binding?.bottomDivider?.isEnabled = false
                }
            }
        })
    }

    private fun updateButtonsEnabled() {
        // Create mode starts with all row controls off until a name is typed; edit mode turns on
        // the three icons and leaves the dividers as they are.
        if (!editMode) {
            binding?.actionIcon?.isEnabled = false
            binding?.trailingIcon?.isEnabled = false
            binding?.leadingIcon?.isEnabled = false
            binding?.topDivider?.isEnabled = false
            binding?.bottomDivider?.isEnabled = false
        } else {
            binding?.actionIcon?.isEnabled = true
            binding?.trailingIcon?.isEnabled = true
            binding?.leadingIcon?.isEnabled = true
        }
    }

    /**
     * Sets the labels of the condition and action rows
     */
    private fun updateEmptyLabels() {
        binding?.subtitleText?.text = resources.getString(StringRes.nc)
        binding?.titleText?.text = resources.getString(StringRes.mc)
    }

    private fun showBottomSheet(sheet: RuleEditorSheet?) {
        // Uses the activity's fragment manager; nothing is shown if either the sheet or the
        // activity is null.
        val manager = activity?.supportFragmentManager
        sheet?.let {
            manager?.let {
                sheet.show(it, "CommonBottomSheetDialog")
            }
        }
    }
    /**
     * Read-only view of editMode for subclasses.
     */
    protected val isEditMode: Boolean
        get() = editMode
}
