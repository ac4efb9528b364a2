/*
 * Shows a bottom sheet that edits either one condition or the action of a mail rule; boolean
 * arguments packed into the fragment's Bundle by the builder or create() decide which.
 * onViewCreated first gets the RulesViewModel scoped to the activity, then reads the arguments,
 * sizes the sheet and sets up one of two panels. The condition panel has an operation dropdown, a
 * value input with a list and a domain/address toggle. The action panel has an action dropdown, a
 * folder dropdown and forwarding address chips. Text watchers, dropdown callbacks and chip close
 * buttons keep the two string lists in step with the view model and switch the confirm button on
 * or off. Confirm writes the chosen action into the view model, then notifies the listener and
 * dismisses the sheet.
 */
package app.rules.sheet

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.minonia.messaging.whitelabelmail.entity.Folder
import com.minonia.messaging.whitelabelmail.ui.settings.rules.ConditionAdapter
import com.minonia.messaging.whitelabelmail.ui.settings.rules.ConditionUIItem
import com.minonia.messaging.whitelabelmail.ui.settings.rules.RuleActionListener
import com.minonia.messaging.whitelabelmail.ui.settings.rules.RulesViewModel
import com.minonia.dradavel.model.MailActions

import app.attachments.SoftKeyboardUtil
import app.concurrency.BoolRes
import app.concurrency.DimenRes
import app.concurrency.DrawableIds
import app.concurrency.IconRes
import app.concurrency.LayoutIds
import app.concurrency.StringRes
import app.concurrency.ViewIds
import app.ui.binding.ComposeScreenBinding

/**
 * rulesCondition and rulesAction choose which panel is shown. Several lateinit fields are assigned
 * only on the branch that needs them: ruleConditionInputText and ruleConditionAdapter in condition
 * mode, and ruleActionMailInputText in action mode.
 */
class RuleEditorSheet : BottomSheetDialogFragment() {

    /**
     * positiveButton, negativeButton and titleView are filled from the Bundle in readArguments;
     * titleView also selects the watcher and the suggestions in condition mode.
     */
    private var positiveButton: String? = null
    private var negativeButton: String? = null
    private var titleView: String? = null
    /**
     * Starts false, but readArguments sets it from the Bundle with a default of true, so a sheet
     * built without the flag can be cancelled.
     */
    private var cancelable: Boolean = false
    /**
     * In condition mode this list supplies the operation suggestions. In action mode it feeds the
     * action dropdown, and onActionItemSelected looks up the picked entry by its position in it.
     */
    private var ruleActionList: List<String>? = null
    /**
     * If both mode flags are true, the condition panel wins because onViewCreated tests
     * rulesCondition first; if both are false, neither panel is set up.
     */
    private var rulesCondition: Boolean = false
    private var rulesAction: Boolean = false
    /**
     * In edit mode readArguments pulls the existing actions or condition, and prefillCondition
     * maps negated operation names.
     */
    private var editMode: Boolean = false
    /**
     * Controls only whether the domain/address toggle group is visible.
     */
    private var senderDomain: Boolean = false
    /**
     * Actions used to prefill the action panel, taken either from the selected rule or from
     * actionsLiveData in readArguments; null means the panel starts empty.
     */
    private var mailActions: MailActions? = null
    private var ruleCondition: ConditionUIItem? = null
    /**
     * String resource id of the action label that applyActions matched; 0 means no action matched.
     */
    private var actionLabelRes: Int = 0
    /**
     * Attached to the dialog's sheet container in onViewCreated; onConfigurationChanged and the
     * orientation listener use it, so neither may run before onViewCreated.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * Condition values shown by ruleConditionAdapter; the adapter holds this same list, so changes
     * here are followed by notifyDataSetChanged.
     */
    private lateinit var ruleConditionInputText: ArrayList<String>
    /**
     * Forwarding addresses in entry order; onConfirmClicked joins them with commas and
     * applyActions splits them back.
     */
    private lateinit var ruleActionMailInputText: ArrayList<String>
    private lateinit var ruleConditionAdapter: ConditionAdapter
    private lateinit var rulesViewModel: RulesViewModel
    /**
     * Created in setupOrientationListener and disabled in onDestroy.
     */
    private var orientationListener: OrientationEventListener? = null
    private var listener: CommonDialogListener? = null
    private var selectedChipIndex: Int = -1
    /**
     * Records each chip's child index at the time it was added; the entry is dropped when that
     * chip is closed.
     */
    private val chipIndexMap = hashMapOf<Chip, Int>()
    /**
     * Folder paths keyed by folder uid, so two folders with the same uid keep only the later path.
     * HashMap values have no defined order, so the dropdown order need not follow the folder list.
     */
    private val folderNameMap = hashMapOf<Long, String>()
    private var emptyText: String = ""
    private var emptyTextSecondary: String = ""
    private var pendingList = arrayListOf<String>()
    private var domainPrefix = "@"
    private var domainPrefixLength = domainPrefix.length
    private lateinit var binding: ComposeScreenBinding

    /**
     * Collects optional settings; any not set stay null, and create() turns null booleans into
     * defaults. build() passes null for descriptionView, negativeText and positiveText because the
     * builder has no setter for them.
     */
    class RuleSheetBuilder {
        private var titleView: String? = null
        private var descriptionView: String? = null
        private var negativeText: String? = null
        private var positiveText: String? = null
        private var isCancelable: Boolean? = null
        private var isSenderDomain: Boolean? = null
        private var isRulesCondition: Boolean? = null
        private var isRulesAction: Boolean? = null
        private var isEditMode: Boolean? = null
        private var listener: CommonDialogListener? = null
        private var ruleActionList: List<String>? = null

        /**
         * Arguments are positional and must follow create()'s parameter order; negativeText lands
         * in negativeButton, and so on.
         */
        fun build(): RuleEditorSheet {
            return create(
                titleView,
                descriptionView,
                negativeText,
                positiveText,
                isCancelable,
                listener,
                ruleActionList,
                isRulesCondition,
                isRulesAction,
                isEditMode,
                isSenderDomain
            )
        }

        /**
         * Each setter stores one value and returns the same builder so the calls can be chained.
         */
        fun setCancelable(cancelable: Boolean): RuleSheetBuilder {
            isCancelable = cancelable
            return this
        }

        fun setEditMode(editMode: Boolean): RuleSheetBuilder {
            isEditMode = editMode
            return this
        }

        fun setRulesAction(rulesAction: Boolean): RuleSheetBuilder {
            isRulesAction = rulesAction
            return this
        }

        fun setRulesCondition(rulesCondition: Boolean): RuleSheetBuilder {
            isRulesCondition = rulesCondition
            return this
        }

        fun setSenderDomain(senderDomain: Boolean): RuleSheetBuilder {
            isSenderDomain = senderDomain
            return this
        }

        /**
         * The listener is passed straight to the sheet instance by create(), not through the
         * Bundle.
         */
        fun setListener(y: CommonDialogListener): RuleSheetBuilder {
            listener = y
            return this
        }

        fun setRuleActionList(list: List<String>?): RuleSheetBuilder {
            ruleActionList = list
            return this
        }

        fun setTitle(title: String): RuleSheetBuilder {
            titleView = title
            return this
        }
    }

    /**
     * Returns the condition the view model has marked as selected; it is null when none is
     * selected.
     */
    private fun getRuleCondition(): ConditionUIItem? {
        return rulesViewModel.selectedCondition
    }

    /**
     * Builds the four localized operator labels on every call and checks for an exact match with
     * the given text. ConditionValueWatcher uses this to accept a value that passes neither the
     * email nor the domain check when one of these operators is chosen.
     */
    private fun isComparisonOperator(value: String): Boolean {
        val operators = listOf(
            StringRes.textOperatorPrimary, StringRes.textOperatorSecondary,
            StringRes.textOperatorTertiary, StringRes.textOperatorQuaternary)
            .map { resources.getString(it) }
        return operators.contains(value)
    }

    /**
     * Attached to the filter's positive toggle button. It swaps the operation suggestions for the
     * view model's operationLabels and clears the chosen operation. Confirm stays off until a new
     * operation and value are given.
     */
    private fun onSaveInputClicked(view: View) {
        val operationLabels = rulesViewModel.operationLabels
        setSuggestions(operationLabels)
        binding.filterBinding.searchInput.setText(null)
        // After setText(null) the text reads as an empty string, so the view model's operation
        // value is cleared too.
        rulesViewModel.mailConditionOperationValue = binding.filterBinding.searchInput.text.toString()
        binding.rightText.isEnabled = false
    }

    /**
     * Counterpart for the negative toggle button: it restores ruleActionList as the operation
     * suggestions and clears the operation the same way.
     */
    private fun onResetClicked(view: View) {
        setSuggestions(ruleActionList)
        binding.filterBinding.searchInput.setText(null)
        rulesViewModel.mailConditionOperationValue = binding.filterBinding.searchInput.text.toString()
        binding.rightText.isEnabled = false
    }

    /**
     * Wired to the folder dropdown; picking any folder is enough to enable confirm.
     */
    private fun onConditionItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        binding.rightText.isEnabled = true
    }

    /**
     * The position indexes ruleActionList, which is the same list given to the action dropdown's
     * adapter, so the two line up. The entry is compared with the localized labels; one that
     * matches none leaves the views unchanged.
     */
    private fun onActionItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        SoftKeyboardUtil.hideKeyboard(activity)
        val selected = ruleActionList?.get(position)

        when {
            selected == resources.getString(StringRes.actionMoveToFolder) -> {
                // FOLDER: show folder dropdown, hide input + chips
                binding.composeBinding.toLayout.visibility = View.VISIBLE
                // Confirm is on only if a folder was already chosen before switching to this
                // action.
                binding.rightText.isEnabled =
                    !binding.composeBinding.toInput.text.isNullOrBlank()
                binding.composeBinding.bodyLayout.visibility = View.GONE
                binding.composeBinding.tagGroup.visibility = View.GONE
            }

            selected == resources.getString(StringRes.actionForward) -> {
                // FORWARD: hide folder dropdown, show input + chips
                binding.composeBinding.toLayout.visibility = View.GONE
                binding.composeBinding.bodyLayout.visibility = View.VISIBLE
                // Chips show only when addresses were already collected, and confirm needs at
                // least one address.
                binding.composeBinding.tagGroup.visibility =
                    if (ruleActionMailInputText.isEmpty()) View.GONE else View.VISIBLE
                binding.rightText.isEnabled = ruleActionMailInputText.isNotEmpty()
            }

            selected == resources.getString(StringRes.actionDiscard) -> {
                // DISCARD: hide everything
                binding.composeBinding.toLayout.visibility = View.GONE
                binding.composeBinding.bodyLayout.visibility = View.GONE
                binding.composeBinding.tagGroup.visibility = View.GONE
                // Discard needs no further input, so confirm is enabled at once.
                binding.rightText.isEnabled = true
            }
        }
    }

    /**
     * Sets the sheet's height to the full display height minus topOffset and uses the same value
     * as the peek height, so the sheet opens at full size. For example, a 2400 px display with a
     * 200 px offset gives 2200 px. The height comes from the system display metrics, not from the
     * window.
     */
    private fun applySheetHeight(view: View,
                                 behavior: BottomSheetBehavior<View>,
                                 topOffset: Int) {
        val layoutParams = view.layoutParams
        layoutParams.height = Resources.getSystem().displayMetrics.heightPixels - topOffset
        view.layoutParams = layoutParams
        behavior.setPeekHeight(layoutParams.height)
    }

    private fun applyCancelable() {
        // The field is named cancelable, so isCancelable here is the DialogFragment property that
        // controls dismissal by back press or outside touch.
        this.isCancelable = cancelable
    }

    /**
     * Keys must match those written in create(). It uses rulesViewModel, so onViewCreated has to
     * assign that first.
     */
    private fun readArguments(bundle: Bundle) {
        positiveButton = bundle.getString("positiveButton")
        negativeButton = bundle.getString("negativeButton")
        titleView = bundle.getString("titleView")
        editMode = bundle.getBoolean("isEditMode", false)
        senderDomain = bundle.getBoolean("isSenderDomain", false)
        cancelable = bundle.getBoolean("isCancelable", true)
        ruleActionList = bundle.getStringArrayList("ruleActionList")
        rulesCondition = bundle.getBoolean("isRulesCondition", false)
        rulesAction = bundle.getBoolean("isRulesAction", false)

        // Edit mode without live action data loads the selected rule's actions, and edit mode for
        // a condition loads the selected condition. Every other case uses the live action data if
        // present. For example, editMode true, rulesCondition false and actionsLiveData non-null
        // fall to the last branch and take the live value.
        when {
            editMode && rulesViewModel.actionsLiveData.value == null
                    && !rulesCondition -> mailActions = getRuleActions()
            editMode && rulesCondition -> ruleCondition = getRuleCondition()
            else -> if (rulesViewModel.actionsLiveData.value != null)  {
                mailActions = rulesViewModel.actionsLiveData.value
            }
        }
    }

    /**
     * Checks move-to-folder first, then forward, then discard, and the first that applies sets the
     * views. The matched label is written into the action field, because onConfirmClicked compares
     * that field's text with the same labels.
     */
    private fun applyActions() {
        mailActions?.let { actions ->
            val value = when {
                !actions.getMoveToFolder().isNullOrEmpty() -> {
                    binding.composeBinding.toLayout.visibility = View.VISIBLE
                    binding.composeBinding.bodyLayout.visibility = View.GONE
                    binding.composeBinding.tagGroup.visibility = View.GONE
                    binding.composeBinding.toInput.setText(actions.getMoveToFolder())
                    StringRes.actionMoveToFolder
                }
                !actions.getForwardToEmail().isNullOrEmpty() -> {
                    binding.composeBinding.toLayout.visibility = View.GONE
                    binding.composeBinding.bodyLayout.visibility = View.VISIBLE
                    binding.composeBinding.tagGroup.visibility = View.VISIBLE
                    val list = actions.getForwardToEmail().orEmpty().split(",").map { it.trim() }
                    ruleActionMailInputText.addAll(list)
                    // The true flag together with a non-null forward address makes
                    // refreshActionChips add a chip for every entry just added.
                    refreshActionChips(true)
                    StringRes.actionForward
                }
                actions.getDiscard() == true -> {
                    binding.composeBinding.toLayout.visibility = View.GONE
                    binding.composeBinding.bodyLayout.visibility = View.GONE
                    binding.composeBinding.tagGroup.visibility = View.GONE
                    StringRes.actionDiscard
                }
                else -> 0
            }
            // Left at 0 when no branch matched; the action field then stays empty and confirm has
            // nothing to act on.
            actionLabelRes = value
            if (actionLabelRes != 0) {
                binding.composeBinding.subjectInput.setText(resources.getString(actionLabelRes))
            }
        }
    }

    /**
     * Folders with a null path are skipped. The dropdown shows the map's values, so it also keeps
     * paths added by earlier calls.
     */
    private fun populateFolders(list: List<Folder>) {
        list.forEach {
            val name = it.path ?: return@forEach
            folderNameMap[it.uid] = name
        }
        setupDropdown(folderNameMap.values.toList(), binding.composeBinding.toInput)
    }

    /**
     * Called only in edit mode with a condition, and before the adapter is created, so the values
     * it adds are in the list when the list first shows. A body title forces the primary operator.
     * Otherwise the stored operation is mapped to its display label; for example, "doesNotContain"
     * becomes "!contains" before the lookup. A label that is not found leaves the operation field
     * blank.
     */
    private fun prefillCondition() {
        ruleCondition?.let {
            when {
                titleView.toString().contains(
                    rulesViewModel.bodyLabel.toString()
                ) -> {
                    val bodyOperationLabel = StringRes.textOperatorPrimary
                    setSuggestions(listOf(getString(bodyOperationLabel)))
                    // Passing false as the filter flag sets the text without filtering, so the
                    // suggestion popup does not open.
                    binding.filterBinding.searchInput.setText(getString(bodyOperationLabel), false)
                }
                else -> {
                    var op = it.mailCondition.getOperation()
                    if (editMode) {
                        op = when {
                            op == "doesNotContain" -> "!contains"
                            op == "isNot" -> "!is"
                            op == "doesNotMatch" -> "!matches"
                            else -> op
                        }
                    }
                    val opKey = rulesViewModel.operationKey()
                    val opMap = rulesViewModel.buildOperationLabels(opKey)
                    val label = opMap?.get(op)
                    if (label != null) {
                        binding.filterBinding.searchInput.setText(label, false)
                    }
                }
            }
            // The single value and the value list are both appended; an empty list adds nothing.
            it.mailCondition.getValue()?.let { value -> ruleConditionInputText.add(value) }
            it.mailCondition.getValues()?.let { values ->
                if (values.isNotEmpty()) ruleConditionInputText.addAll(values) }
        }
    }

    /**
     * Watches the forwarding address input. Each change to non-blank text puts the add icon on the
     * field and sets a new click handler. The handler adds a valid address as a chip, enables
     * confirm and clears the field; an invalid one shows an error instead.
     */
    private fun createEmailInputWatcher(): TextWatcher {
        return object: TextWatcher {
            override fun afterTextChanged(arg0: Editable) {}
            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                val length = text.trim().length
                when {
                    length > 0 -> {
                        binding.composeBinding.bodyLayout.setEndIconDrawable(DrawableIds.addIcon)
                        binding.composeBinding.bodyLayout.endIconMode = TextInputLayout.END_ICON_CUSTOM
                        binding.composeBinding.bodyLayout.error = null
                        binding.composeBinding.bodyLayout.setEndIconOnClickListener {
                            val value = binding.composeBinding.bodyInput.text?.trim().toString()
                            val validEmail = value.isNotEmpty() && rulesViewModel.isValidEmail(value)
                            when {
                                validEmail -> {
                                    ruleActionMailInputText.add(
                                        binding.composeBinding.bodyInput.text?.trim().toString())
                                    // With false, refreshActionChips takes its second branch and
                                    // adds a chip only for the address just appended.
                                    refreshActionChips(false)
                                    binding.rightText.isEnabled = true
                                    binding.composeBinding.bodyInput.text?.clear()
                                    binding.composeBinding.bodyInput.requestFocus()
                                }
                                value.isNotEmpty() && !rulesViewModel.isValidEmail(value) -> {
                                    binding.composeBinding.bodyLayout.error =
                                        getString(StringRes.invalidEmailError)
                                }
                                value.isEmpty() -> binding.composeBinding.bodyLayout.error = null
                            }
                        }

                    }
                    // Only fully empty text restores the default icon; whitespace-only text keeps
                    // whatever icon was set before.
                    text.toString().isEmpty() ->
                        binding.composeBinding.bodyLayout.setEndIconDrawable(DrawableIds.inputEndIcon)
                }
            }
        }
    }

    /**
     * ConditionValueWatcher gets the sheet itself so it can reach the sheet's private fields and
     * helpers.
     */
    private fun createValueWatcher(
        layout: TextInputLayout,
        text: TextInputEditText): TextWatcher {
        return ConditionValueWatcher(layout, text, this)
    }

    /**
     * Used for condition fields that are not address fields. Any non-blank value is added, with no
     * format or duplicate check. Confirm is enabled only when the operation text is one of the
     * view model's secondary labels.
     */
    private fun createConditionValueWatcher(): TextWatcher {
        return object: TextWatcher {
            override fun afterTextChanged(arg0: Editable) {}
            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                val length = text.trim().length
                when {
                    length > 0 -> {
                        binding.filterBinding.filterLayout.setEndIconDrawable(DrawableIds.addIcon)
                        binding.filterBinding.filterLayout.endIconMode = TextInputLayout.END_ICON_CUSTOM
                        binding.filterBinding.filterLayout.setEndIconOnClickListener {
                            when {
                                binding.filterBinding.queryInput.text?.trim().toString().isNotEmpty() -> {
                                    ruleConditionInputText.add(
                                        binding.filterBinding.queryInput.text?.trim().toString())
                                    ruleConditionAdapter.notifyDataSetChanged()
                                    binding.filterBinding.queryInput.text?.clear()
                                    rulesViewModel.headerValues = ruleConditionAdapter.conditions
                                    SoftKeyboardUtil.hideKeyboardForView(
                                        activity,
                                        this@RuleEditorSheet.view
                                    )
                                    val operationLabels = rulesViewModel
                                        .getSecondaryOperationLabels()
                                    // The comparison is made against true because the label list
                                    // may be null.
                                    if (operationLabels?.contains(
                                            binding.filterBinding.searchInput.text.toString()) == true) {
                                        rulesViewModel.mailConditionOperationValue = 
                                            binding.filterBinding.searchInput.text.toString()
                                        
                                        val operation = rulesViewModel.mailConditionOperationValue
                                        if (operation.isNotEmpty()) {
                                            binding.rightText.isEnabled = true
                                        }
                                    }
                                }
                            }
                        }

                    }
                    text.toString().isEmpty() ->
                        binding.filterBinding.filterLayout.setEndIconDrawable(DrawableIds.inputEndIcon)
                }
            }
        }
    }

    /**
     * Watches the address-field value input. In condition mode it checks the value as an email or
     * domain, unless a comparison operator is chosen, and appends it to the condition list while
     * rejecting duplicates. Otherwise it adds the value as a forwarding chip.
     */
    private class ConditionValueWatcher(
        private val layout: TextInputLayout,
        private val inputEditText: TextInputEditText,
        private val sheet: RuleEditorSheet): TextWatcher {
        override fun afterTextChanged(s: Editable) {}
        override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            val length = text.trim().length
            when {
                length > 0 -> {
                    layout.setEndIconDrawable(DrawableIds.addIcon)
                    layout.endIconMode = TextInputLayout.END_ICON_CUSTOM
                    layout.error = null
                    layout.setEndIconOnClickListener {
                        var value = inputEditText.text.toString()
                        when {
                            // With the positive button checked, one leading "@" is stripped and
                            // the domain header is set. With the negative button checked, the
                            // address header is set only in edit mode.
                            sheet.binding.filterBinding.positiveButton.isChecked() -> {
                                value = sheet.stripDomainPrefix(inputEditText.text.toString())
                                sheet.rulesViewModel
                                    .setHeaderText(sheet.resources.getString(StringRes.domainHeader))
                            }
                            sheet.binding.filterBinding.negativeButton.isChecked() -> {
                                if (sheet.editMode){
                                    sheet.rulesViewModel
                                        .setHeaderText(sheet.resources.getString(StringRes.addressHeader))
                                }
                            }
                        }
                        when {
                            // A value is accepted if it is not empty and either the operation is a
                            // comparison operator or isValidEmail or isValidDomain accepts it.
                            value.isNotEmpty() && (sheet.isComparisonOperator(
                                    sheet.binding.filterBinding.searchInput.text.toString()) ||
                                        sheet.rulesViewModel.isValidEmail(value) ||
                                        sheet.rulesViewModel.isValidDomain(value)) -> {
                                if (sheet.rulesCondition) {
                                    when {
                                        // The duplicate check is an exact string match; a repeated
                                        // value is not added and its text is shown in a long
                                        // toast.
                                        !sheet.ruleConditionInputText.contains(value) -> {
                                            sheet.ruleConditionInputText.add(value)
                                            sheet.ruleConditionAdapter.notifyDataSetChanged()
                                            sheet.rulesViewModel
                                                .headerValues = sheet.ruleConditionAdapter
                                                    .conditions
                                            val operationLabels = sheet.rulesViewModel
                                                .getSecondaryOperationLabels()
                                            if (operationLabels?.contains(
                                                    sheet.binding.filterBinding.searchInput
                                                        .text.toString()) == true) {
                                                sheet.rulesViewModel.mailConditionOperationValue = 
                                                    sheet.binding.filterBinding.searchInput
                                                        .text.toString()
                                                
                                                val operation = sheet.rulesViewModel
                                                    .mailConditionOperationValue
                                                if (operation.isNotEmpty()) {
                                                    sheet.binding.rightText.isEnabled = true
                                                }
                                            }
                                        }
                                        else -> {
                                            Toast.makeText(
                                                sheet.context,
                                                String.format(
                                                                sheet.getString(
                                                                    StringRes.duplicateValueMessage),
                                                                value),
                                                Toast.LENGTH_LONG).show()
                                        }
                                    }
                                } else {
                                    // Outside condition mode there is no duplicate check. The true
                                    // flag makes refreshActionChips add chips for the whole list
                                    // when the current actions have a forward address.
                                    sheet.ruleActionMailInputText.add(value)
                                    sheet.refreshActionChips(true)
                                }
                                // After acceptance the keyboard is hidden, and the field is
                                // cleared and keeps focus for the next entry.
                                SoftKeyboardUtil.hideKeyboardForView(sheet.activity, sheet.view)
                                inputEditText.text?.clear()
                                inputEditText.requestFocus()
                            }
                            // Error branches run in order. An empty value clears the error. The
                            // domain error shows only with the positive button checked; any other
                            // rejected value gets the email error. For example, "foo" with the
                            // negative button checked shows the email error.
                            value.isEmpty() -> layout.error = null
                            !sheet.rulesViewModel.isValidDomain(value) &&
                                    sheet.binding.filterBinding.positiveButton.isChecked() -> {
                                layout.error =
                                    sheet.getString(StringRes.invalidDomainError)
                            }
                            !sheet.rulesViewModel.isValidEmail(value) -> {
                                layout.error =
                                    sheet.getString(StringRes.invalidEmailError)
                            }
                        }
                    }
                }
                text.toString().isEmpty() -> layout.setEndIconDrawable(DrawableIds.inputEndIcon)
            }
        }
    }

    /**
     * A null list leaves the view's current adapter in place; a null context sets a null adapter.
     */
    private fun setupDropdown(
        list: List<String>?,
        view: MaterialAutoCompleteTextView) {
        if (list != null) {
            val adapter = context?.let {
                ArrayAdapter(it, LayoutIds.dropdownItem, list)
            }
            view.setAdapter(adapter)
        }
    }

    private fun setListener(y: CommonDialogListener) {
       listener = y
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener?.let { setListener(it) }
    }

    /**
     * Recomputes the sheet height with the sheetTopOffset dimension read after the change; it
     * relies on bottomSheetBehavior being set in onViewCreated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val coordinatorLayout = view?.findViewById<CoordinatorLayout>(ViewIds.sheetCoordinator)
        val topOffset =
            resources.getDimensionPixelSize(DimenRes.sheetTopOffset)
        coordinatorLayout?.let { sheetLayout ->
            applySheetHeight(sheetLayout, bottomSheetBehavior, topOffset)
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The inflater is cloned with the sheet theme so that every inflated view takes that
        // theme.
        val contextThemeWrapper = ContextThemeWrapper(
            activity, IconRes.sheetTheme)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        binding = ComposeScreenBinding.inflate(localInflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the orientation callbacks so they no longer resize the layout after the fragment
        // is destroyed.
        orientationListener?.disable()
    }

    /**
     * Order matters: the view model must exist before readArguments, and the arguments must be
     * read before either panel is set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rulesViewModel = ViewModelProvider(requireActivity())[RulesViewModel::class.java]
        val conditionView = view.findViewById<View>(ViewIds.conditionContainer)
        val actionView = view.findViewById<View>(ViewIds.actionContainer)
        // The BottomSheetBehavior belongs to the dialog's sheet container, which is this view's
        // parent, so from() is given the parent rather than the root.
        val sheetView = view.parent as View
        bottomSheetBehavior = BottomSheetBehavior.from(sheetView)
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        val largeTopOffset = resources.getDimensionPixelSize(DimenRes.actionSheetTopOffset)
        val defaultTopOffset = resources.getDimensionPixelSize(DimenRes.conditionSheetTopOffset)
        val sheetLayout = view.findViewById<CoordinatorLayout>(ViewIds.sheetCoordinator)

        // Without arguments nothing is set up, including the title and the confirm and cancel
        // buttons.
        arguments?.let {
            readArguments(it)
            setTitleText()
            setupCancelButton()
            setupConfirmButton()
            applyCancelable()
            // Confirm starts disabled; later input or selection enables it.
            binding.rightText.isEnabled = false
            when {
                rulesCondition -> {
                    when {
                        // When the resource flag is set, the sheet's minimum and peek heights
                        // become the full display height; otherwise applySheetHeight leaves room
                        // for the offset.
                        resources.getBoolean(
                            BoolRes.fullHeightSheet)-> {
                            sheetLayout.minimumHeight = Resources.getSystem()
                                .displayMetrics.heightPixels
                            bottomSheetBehavior.setPeekHeight(sheetLayout.minimumHeight)
                        }
                        else -> applySheetHeight(sheetLayout, bottomSheetBehavior, defaultTopOffset)
                    }
                    setupOrientationListener(sheetLayout, defaultTopOffset)
                    binding.filterBinding.positiveButton.setOnClickListener(::onSaveInputClicked)
                    binding.filterBinding.negativeButton.setOnClickListener(::onResetClicked)
                    conditionView.visibility = View.VISIBLE
                    actionView.visibility = View.GONE
                    val bodyOperationLabel = StringRes.textOperatorPrimary
                    // A body title offers and preselects only the primary operator; other titles
                    // offer ruleActionList.
                    if (titleView.toString()
                            .contains(rulesViewModel.bodyLabel.toString())) {
                        setSuggestions(listOf(getString(bodyOperationLabel)))
                        binding.filterBinding.searchInput.setText(getString(bodyOperationLabel), false)
                    } else {
                        setSuggestions(ruleActionList)
                    }
                    // With a null context no list or adapter is created, and the value input gets
                    // no watcher.
                    context?.let {
                        ruleConditionInputText = arrayListOf()
                        if (editMode && ruleCondition != null) {
                            prefillCondition()
                        }
                        ruleConditionAdapter = ConditionAdapter(
                            ruleConditionInputText,
                            createConditionListener(),
                            it
                        )
                        binding.filterBinding.itemList.layoutManager =
                            LinearLayoutManager(context)
                        binding.filterBinding.itemList.visibility = View.VISIBLE
                        binding.filterBinding.itemList.adapter = ruleConditionAdapter
                        setupConditionToggle()
                        // If the title contains any of the four address field titles, the
                        // format-checking watcher is used; otherwise the plain watcher is used.
                        when {
                             titleView.toString().contains(getString(StringRes.addressFieldTitlePrimary)) ||
                                     titleView.toString().contains(getString(StringRes.addressFieldTitleSecondary)) ||
                                     titleView.toString().contains(getString(StringRes.addressFieldTitleTertiary)) ||
                                     titleView.toString().contains(getString(StringRes.addressFieldTitleQuaternary)) -> {
                                binding.filterBinding.queryInput.addTextChangedListener(
                                    createValueWatcher(
                                        binding.filterBinding.filterLayout,
                                        binding.filterBinding.queryInput))
                            }
                            else -> {
                                binding.filterBinding.queryInput
                                    .addTextChangedListener(createConditionValueWatcher())
                            }
                        }
                    }
                }
                rulesAction -> {
                    when {
                        resources.getBoolean(
                            BoolRes.fullHeightSheet)-> {
                            sheetLayout.minimumHeight = Resources.getSystem()
                                .displayMetrics.heightPixels
                            bottomSheetBehavior.setPeekHeight(sheetLayout.minimumHeight)
                        }
                        else -> applySheetHeight(sheetLayout, bottomSheetBehavior, largeTopOffset)
                    }
                    setupOrientationListener(sheetLayout, largeTopOffset)
                    actionView.visibility = View.VISIBLE
                    conditionView.visibility = View.GONE
                    // Must be created before applyActions, which appends the stored forwarding
                    // addresses to it.
                    ruleActionMailInputText = arrayListOf()
                    if (mailActions != null) {
                        applyActions()
                    }
                    setupDropdown(ruleActionList, binding.composeBinding.subjectInput)
                    // Only the folder dropdown triggers onConditionItemSelected here, despite the
                    // name.
                    binding.composeBinding.toInput.setOnItemClickListener { parent, view, position, id ->
                        onConditionItemSelected(parent, view, position, id)
                    }
                    binding.composeBinding.subjectInput.setOnItemClickListener { parent, view, position, id ->
                        onActionItemSelected(parent,view,position,id)
                    }
                    // With null folders the folder dropdown gets no adapter.
                    rulesViewModel.folders?.let { populateFolders(it) }
                    binding.composeBinding.bodyInput.addTextChangedListener(createEmailInputWatcher())
                }
            }
            SoftKeyboardUtil.hideKeyboard(activity)
        }
    }

    /**
     * In action mode the action field's text picks which view model fields are written: move
     * stores the folder name, forward stores the comma-joined addresses, and discard sets modified
     * to true, each clearing the other values. In condition mode nothing is written here, since
     * the watchers already updated the view model. The listener is then notified and the sheet
     * dismissed.
     */
    private fun onConfirmClicked(view: View) {
        if (rulesAction) {
            when {
                binding.composeBinding.subjectInput.text?.toString() ==
                        resources.getString(StringRes.actionMoveToFolder) -> {
                    rulesViewModel.conditionValue = binding.composeBinding.toInput.text.toString()
                    rulesViewModel.modified = false
                    rulesViewModel.inputValue = ""
                }
                binding.composeBinding.subjectInput.text?.toString() ==
                        resources.getString(StringRes.actionForward) -> {
                    rulesViewModel.inputValue = 
                        ruleActionMailInputText.joinToString(",")
                    
                    rulesViewModel.modified = false
                    rulesViewModel.conditionValue = ""
                }
                binding.composeBinding.subjectInput.text?.toString() ==
                        resources.getString(StringRes.actionDiscard) -> {
                    rulesViewModel.modified = true
                    rulesViewModel.conditionValue = ""
                    rulesViewModel.inputValue = ""
                }
            }
        }
        listener?.onConfirm()
        dismiss()
    }

    /**
     * Notifies the listener, if any, and dismisses without writing to the view model.
     */
    private fun onCancelClicked(view: View) {
        listener?.onCancel()
        dismiss()
    }

    /**
     * A null or empty title keeps the title text defined in the layout.
     */
    private fun setTitleText() {
        if (!TextUtils.isEmpty(titleView)) {
            binding.titleText.text = titleView
        }
    }

    /**
     * Installs the operation suggestions and a pick handler on the operation field. It is called
     * before the condition list is assigned in onViewCreated, which works only because the list is
     * read inside the handler. Picking an operation stores it and clears any values already
     * entered. After that clear the list is empty, so confirm is turned off until a value is added
     * again.
     */
    private fun setSuggestions(list: List<String>?) {
        val context = this.context
        if (list != null) {
            val adapter = context?.let {
                val layout = LayoutIds.dropdownItem
                ArrayAdapter(it, layout, list)
            }
            binding.filterBinding.searchInput.setAdapter(adapter)
            binding.filterBinding.searchInput.setOnItemClickListener { _, _, position, _ ->
                rulesViewModel.mailConditionOperationValue = list[position]
                if (ruleConditionInputText.size > 0) {
                    ruleConditionInputText.clear()
                    ruleConditionAdapter.notifyDataSetChanged()
                    rulesViewModel.headerValues = ruleConditionAdapter.conditions
                    rulesViewModel.mailConditionOperationValue = 
                        binding.filterBinding.searchInput.text.toString()
                }
                binding.rightText.isEnabled = ruleConditionInputText.size > 0
            }
        }
    }

    private fun setupConfirmButton() {
        this.binding.rightText.setOnClickListener(::onConfirmClicked)
    }

    /**
     * The callback runs on every sensor orientation change and reapplies the height each time. The
     * full-height flag is read from resources on each call, so a change of qualifiers takes
     * effect.
     */
    private fun setupOrientationListener(layout: CoordinatorLayout, topOffset: Int) {
        orientationListener = object : OrientationEventListener(context) {
            override fun onOrientationChanged(orientation: Int) {
                when {
                    !resources.getBoolean(
                        BoolRes.fullHeightSheet) -> applySheetHeight(
                        layout,
                        bottomSheetBehavior, topOffset)
                    else -> {
                        layout.minimumHeight = Resources.getSystem()
                            .displayMetrics.heightPixels
                        bottomSheetBehavior.setPeekHeight(layout.minimumHeight)
                    }
                }

            }
        }
        orientationListener?.enable()
    }

    private fun setupCancelButton() {
        this.binding.leftText
            .setOnClickListener(::onCancelClicked)
    }

    /**
     * Shows the toggle only for sender-domain rules and preselects a button through
     * setupFieldSuggestions. The listener works only when a button reports unchecked. If that
     * leaves neither button checked, the one just unchecked is checked again. Existing values are
     * then pushed to the view model with confirm on, and the header text follows the button that
     * is now checked.
     */
    private fun setupConditionToggle() {
        binding.filterBinding.toggleGroup
            .visibility= if (senderDomain) View.VISIBLE else View.GONE
        setupFieldSuggestions()
        binding.filterBinding.toggleGroup
            .addOnButtonCheckedListener { _, checkedId, isChecked ->
                if (!isChecked) {
                    // Keep one of the two buttons checked
                    if (!binding.filterBinding.positiveButton.isChecked &&
                        !binding.filterBinding.negativeButton.isChecked) {
                        binding.filterBinding.toggleGroup.check(
                            when (checkedId) {
                                ViewIds.filterPositiveButton -> ViewIds.filterPositiveButton
                                else -> ViewIds.filterNegativeButton
                            }
                        )
                    }
                    when {
                        ruleConditionAdapter.conditions.isNotEmpty() -> {
                            binding.rightText.isEnabled = true
                            ruleConditionAdapter.notifyDataSetChanged()
                            rulesViewModel.headerValues = ruleConditionAdapter.conditions
                            rulesViewModel.mailConditionOperationValue = 
                                binding.filterBinding.searchInput.text.toString()
                        }
                    }
                    when {
                        binding.filterBinding.positiveButton.isChecked ->
                            rulesViewModel.setHeaderText(
                                resources.getString(StringRes.domainHeader))
                        binding.filterBinding.negativeButton.isChecked ->
                            rulesViewModel.setHeaderText(
                                resources.getString(StringRes.addressHeader))
                    }
                }
            }
    }

    /**
     * A header value containing "from" is checked first and selects the positive button with the
     * domain header. One containing "domain" selects the negative button with the address header
     * and the operation labels. A value with neither leaves the toggle as it is.
     */
    private fun setupFieldSuggestions() {
        when {
            rulesViewModel.mailConditionHeaderValue.contains("from") -> {
                binding.filterBinding.toggleGroup.check(
                    ViewIds.filterPositiveButton)
                rulesViewModel.setHeaderText(
                    resources.getString(StringRes.domainHeader))
            }
            rulesViewModel.mailConditionHeaderValue.contains("domain") -> {
                rulesViewModel.setHeaderText(
                    resources.getString(StringRes.addressHeader))
                binding.filterBinding.toggleGroup.check(
                    ViewIds.filterNegativeButton)
                val operationLabels = rulesViewModel.operationLabels
                setSuggestions(operationLabels)
            }
        }
    }

    /**
     * With the flag true and a forward address in mailActions, a chip is added for every list
     * entry. Otherwise a non-empty list gets a chip only for its last entry, and an empty list
     * hides the chip group.
     */
    private fun refreshActionChips(
        d: Boolean
    ) {
        val chipGroup = binding.composeBinding.tagGroup
        when {
            mailActions?.getForwardToEmail() != null && d -> {
                ruleActionMailInputText.forEach {
                    addChip(chipGroup, it)
                }

            }
            ruleActionMailInputText.isNotEmpty() -> {
                addChip(
                    chipGroup,
                    ruleActionMailInputText.last()
                )
                SoftKeyboardUtil.hideKeyboard(activity)
            }
            else -> {
                chipGroup.visibility = View.GONE
            }
        }
    }

    /**
     * Closing a chip removes the first list entry with the same text, removes the chip view, and
     * hides the group and disables confirm once the list is empty.
     */
    private fun addChip(
        chipGroup: ChipGroup,
        chipText: String
        ) {
        val chip : Chip = createChip(chipGroup, binding.root.context, chipText)
        // createChip has already added the chip, so childCount - 1 is the new chip's own index;
        // the third chip gets 2.
        val idPosition = chipGroup.childCount-1
        chipGroup.visibility =  View.VISIBLE
        chipIndexMap[chip] = idPosition
        chip.setOnCloseIconClickListener {
            val index = ruleActionMailInputText.indexOf(chip.text.toString()).takeIf { it >= 0 }
            when {
                index != null &&
                        index != selectedChipIndex &&
                            index < ruleActionMailInputText.size -> {
                    ruleActionMailInputText.removeAt(index)
                }
            }
            chipGroup.removeView(chip)
            chipIndexMap.remove(chip)
            val isEmpty = ruleActionMailInputText.isEmpty()
            val returnValue = !isEmpty
            chipGroup.visibility =  if (isEmpty) View.GONE else View.VISIBLE
            binding.rightText.isEnabled = returnValue
        }
    }

    /**
     * Builds a closable chip with a generated id and adds it to the group. The chip is checkable,
     * but its check icon is hidden, and the group spacing is set again on every call.
     */
    private fun createChip(
        chipGroup: ChipGroup,
        context: Context,
        chipText: String
    ): Chip {
        val chip = Chip(context)
        chip.id = View.generateViewId()
        chip.text = chipText
        chip.isClickable = true
        chip.isCheckable = true
        chipGroup.setChipSpacingHorizontalResource(DimenRes.chipSpacing)
        chip.isCheckedIconVisible = false
        chip.isFocusable = true
        chip.setCloseIconResource(DrawableIds.chipCloseIcon)
        chip.isCloseIconVisible = true
        chipGroup.addView(chip)
        return chip
    }

    private fun createConditionListener(): RuleActionListener
    {
        return object: RuleActionListener {
            override fun onRuleRemoved(pos: Int) { TODO("Not yet implemented") }
            /**
             * Deletes the value at pos; later values shift down by one. The view model gets the
             * updated list, and confirm turns off when no values remain.
             */
            override fun onRuleEdited(pos: Int) {
                ruleConditionInputText.removeAt(pos)
                ruleConditionAdapter.notifyDataSetChanged()
                rulesViewModel.headerValues = ruleConditionAdapter.conditions
                if (ruleConditionAdapter.itemCount == 0) {
                    binding.rightText.isEnabled = false
                }
            }
        }
    }

    /**
     * Returns null when there is no selected rule, no mail rule or no actions.
     */
    private fun getRuleActions():  MailActions? {
        return rulesViewModel.selectedRuleItem?.mailRule?.actions
    }

    fun stripDomainPrefix(domain: String): String {
        return if (domain.startsWith(domainPrefix)) {
            domain.substring(domainPrefixLength)
        } else {
            domain
        }
    }

    companion object {
        /**
         * Null booleans become defaults: cancelable true, all others false. The list is copied
         * into an ArrayList because the Bundle stores string lists as ArrayList. The listener is
         * set on the new instance and not stored in the Bundle.
         */
        fun create(
            titleView: String?,
            descriptionView: String?,
            negativeButton: String?,
            positiveButton: String?,
            isCancelable: Boolean?,
            listener: CommonDialogListener?,
            ruleActionList: List<String>?,
            isRulesCondition: Boolean?,
            isRulesAction: Boolean?,
            isEditMode: Boolean?,
            isSenderDomain: Boolean?,
        ): RuleEditorSheet {
            val dialog = RuleEditorSheet()
            val bundle = Bundle()
            bundle.putString("titleView", titleView)
            bundle.putString("descriptionView", descriptionView)
            bundle.putString("negativeButton", negativeButton)
            bundle.putString("positiveButton", positiveButton)
            bundle.putBoolean("isCancelable", isCancelable ?: true)
            bundle.putBoolean("isRulesCondition", isRulesCondition ?: false)
            bundle.putBoolean("isRulesAction", isRulesAction ?: false)
            bundle.putBoolean("isEditMode", isEditMode ?: false)
            bundle.putBoolean("isSenderDomain", isSenderDomain ?: false)
            bundle.putStringArrayList("ruleActionList", ruleActionList?.let { ArrayList(it) })
            dialog.arguments = bundle
            listener?.let { dialog.setListener(it) }
            return dialog
        }
    }
}
