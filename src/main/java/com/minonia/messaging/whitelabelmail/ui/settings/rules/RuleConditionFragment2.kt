/*
 * Stages rule conditions in the activity-scoped RulesViewModel and lets the user apply or discard
 * them. onCreateView builds the themed toolbar and its Save item. onViewCreated then copies the
 * rule's current conditions into newConditions if nothing is staged, adds header and operation
 * chip groups plus a value input, and binds newConditions to a list. Checking chips records
 * headerKey and operationKey, and the footer adds a condition from them and the comma-split input;
 * list callbacks edit or remove staged items. Save is enabled only while something is staged and
 * applies the staged list, while Back clears it.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.rules

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.concurrency.ExecutorProvider
import app.concurrency.ColorResources
import app.concurrency.DrawableResources
import app.concurrency.MenuResources
import app.concurrency.StringRes
import app.concurrency.StyleResources
import app.concurrency.ViewIds
import graphics.DrawableUtils
import app.toast.ToastPresenter
import app.ui.BaseFragment
import app.ui.binding.SearchResultsBinding
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import injection.Injector
import navigation.BackPressHandler

/**
 * Edits the conditions of the rule that CreateRuleFragment builds, through the activity's
 * RulesViewModel: a header chip, an operation chip and a value (several values separated by commas)
 * make a condition; Save applies the staged conditions, Back drops them.
 */
class RuleConditionFragment2 : BaseFragment(), BackPressHandler, RuleActionListener {
    lateinit var ruleHelper: ExecutorProvider
    lateinit var toast: ToastPresenter
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Null when onCreateView had no activity to clone an inflater from; every use goes through a
     * null check.
     */
    private var binding: SearchResultsBinding? = null
    private lateinit var rulesViewModel: RulesViewModel
    private lateinit var saveMenuItem: MenuItem
    private lateinit var conditionsAdapter: ConditionsAdapter
    private lateinit var valueInput: TextInputEditText
    /**
     * Set only by checking a header chip; addCondition refuses to add while this or operationKey
     * is null, and both keep their last value after a condition is added.
     */
    private var headerKey: String? = null
    private var operationKey: String? = null

    /**
     * Read from the arguments that newInstance writes; requireArguments throws for an instance
     * built without them.
     */
    private val isEditModeEnabled: Boolean
        get() = requireArguments().getBoolean("isEditMode")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflater is cloned with the rule-condition style, so the inflated views pick up that
        // theme; with no activity, binding stays null and a null view is returned.
        activity?.layoutInflater?.cloneInContext(
            ContextThemeWrapper(
                activity,
                StyleResources.Layout_WhiteLabelMail_Xml_Settings_Rules_RuleCondition
            )
        )
            ?.let { localizedInflater -> binding = SearchResultsBinding.inflate(localizedInflater, container, false) }

        // setupToolbar must run before setupMenu, since it inflates the menu in which setupMenu
        // looks for the Save item.
        setupToolbar()
        refreshOptions()
        setupMenu()

        return binding?.root
    }

    override fun refreshOptions() {
        if (!isEditModeEnabled)
            binding?.toolbar?.setTitle(StringRes.rule_condition_add)
        else
            binding?.toolbar?.setTitle(StringRes.rule_condition_edit)
    }

    override fun onResume() {
        super.onResume()

        // Brings the Save item in line with the staged list each time the screen comes back.
        refreshSaveMenuItem()
    }

    /**
     * Method to alter the tool bar properly
     */
    private fun setupToolbar() {
        context?.let {
            binding?.toolbar?.setNavigationIcon(
                DrawableUtils.loadDrawable(
                    it, DrawableResources.ic_lwm_cross_thin
                )
            )
            binding?.toolbar?.inflateMenu(MenuResources.menu_rules_tool_bar)
        }

        binding?.toolbar?.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Injector.inject(this)
        super.onCreate(savedInstanceState)
        // Shared with CreateRuleFragment, which reads the applied conditions back.
        rulesViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[RulesViewModel::class.java]

        // The Save item lives in the toolbar's own menu and has its own click listener, so no
        // options menu is requested.
        setHasOptionsMenu(false)
    }

    private fun setupMenu() {
        binding?.toolbar?.menu?.let { menu ->
            saveMenuItem = menu.findItem(ViewIds.menuId_save)
            applySaveMenuItemColor(ColorResources.menu_item_active)
            // Starts disabled with the active colour; refreshSaveMenuItem enables it once
            // conditions are staged and strips the colour when none are.
            saveMenuItem.isEnabled = false

            saveMenuItem.setOnMenuItemClickListener {
                rulesViewModel.applyNewConditions()
                // The empty bundle carries no data; the conditions themselves were just applied in
                // the shared view model.
                parentFragmentManager.setFragmentResult(
                    "RULE_CONDITION_REQUEST",
                    Bundle()
                )
                parentFragmentManager.popBackStack()
                false
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // Staging starts from the conditions the rule has now, so Save keeps those not removed.
        if (rulesViewModel.newConditions.isEmpty()) {
            rulesViewModel.conditions.forEach { rulesViewModel.newConditions.add(ConditionUIItem(it)) }
        }
        fillChips(binding.chipGroup, rulesViewModel.mapHeaderLabels(true)) { headerKey = it }
        val operations = ChipGroup(requireContext())
        // Operation chips get their own group built in code, so one operation is checked
        // independently of the header chip in binding.chipGroup.
        fillChips(operations, rulesViewModel.buildOperationLabels(rulesViewModel.operationKey())) { operationKey = it }
        valueInput = TextInputEditText(requireContext()).apply { hint = rulesViewModel.conditionHintText() }
        binding.contentFrame.addView(LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(operations)
            addView(valueInput)
        })
        // The adapter is built on the view model's newConditions, so the fragment calls
        // notifyDataSetChanged after each change the view model makes to it.
        conditionsAdapter = ConditionsAdapter(requireContext(), rulesViewModel.newConditions, this)
        binding.resultList.layoutManager = LinearLayoutManager(requireContext())
        binding.resultList.adapter = conditionsAdapter
        binding.footerView?.setOnClickListener { addCondition() }
    }

    /**
     * Adds one checkable chip per label entry under single selection; a key reaches onChecked only
     * when its chip becomes checked, not when it is unchecked.
     */
    private fun fillChips(group: ChipGroup, labels: Map<String, String>, onChecked: (String) -> Unit) {
        group.isSingleSelection = true
        for ((key, label) in labels) {
            group.addView(Chip(requireContext()).apply {
                text = label
                isCheckable = true
                setOnCheckedChangeListener { _, checked -> if (checked) onChecked(key) }
            })
        }
    }

    private fun addCondition() {
        val header = headerKey
        val operation = operationKey
        // Splits on commas, trims and drops blanks: " a, ,b " gives [a, b], while "," gives an
        // empty list and the hint toast.
        val values = valueInput.text?.toString().orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }
        if (header == null || operation == null || values.isEmpty()) {
            toast.showShortToast(rulesViewModel.conditionHintText())
            return
        }
        // When the view model declines, nothing is added and no message is shown here.
        if (!rulesViewModel.canAddCondition()) {
            return
        }
        rulesViewModel.addCondition(header, operation, values)
        // The chip keys are not reset, so another value set can be added with the same header and
        // operation.
        valueInput.text = null
        conditionsAdapter.notifyDataSetChanged()
        refreshSaveMenuItem()
    }

    /**
     * The staged condition goes back into the value input and out of the list; adding it again
     * saves the edit.
     */
    override fun onRuleEdited(position: Int) {
        val condition = conditionsAdapter.getItem(position)?.mailCondition ?: return
        val values = condition.getValues()
        // A list of values is joined with ", ", e.g. [x, y] becomes "x, y", which addCondition
        // splits back into the same values; otherwise the single value is shown.
        valueInput.setText(if (values != null && values.isNotEmpty()) values.joinToString(", ") else condition.getValue())
        // Only the value text is restored; the header and operation chips keep whatever is
        // checked.
        onRuleRemoved(position)
    }

    override fun onRuleRemoved(position: Int) {
        // Save is disabled again once the last staged condition is removed.
        rulesViewModel.removeNewCondition(conditionsAdapter.getItem(position))
        conditionsAdapter.notifyDataSetChanged()
        refreshSaveMenuItem()
    }

    private fun refreshSaveMenuItem() {
        // Guards against a toolbar without a menu, where setupMenu never assigned the item.
        if (::saveMenuItem.isInitialized) {
            saveMenuItem.isEnabled = rulesViewModel.newConditions.isNotEmpty()
            // Enabling re-applies the active colour span; disabling replaces the title with a
            // plain string, which drops the span.
            if (saveMenuItem.isEnabled) applySaveMenuItemColor(ColorResources.menu_item_active)
            else saveMenuItem.title = saveMenuItem.title?.toString()
        }
    }

    private fun applySaveMenuItemColor(@ColorRes color: Int) {
        val title = SpannableString(saveMenuItem.title)
        title.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), color)), 0, title.length, 0)
        saveMenuItem.title = title
    }

    /**
     * Leaves without applying: the staged conditions are dropped.
     */
    override fun onBackPressed(): Boolean {
        // Emptying the list also makes the next opening copy the rule's current conditions afresh
        // in onViewCreated.
        rulesViewModel.newConditions.clear()
        parentFragmentManager.popBackStack()
        // True marks the back press as handled.
        return true
    }

    companion object {
        @JvmStatic
        fun newInstance(isEditMode: Boolean): RuleConditionFragment2 = RuleConditionFragment2().apply {
            arguments = Bundle().apply {
                putBoolean("isEditMode", isEditMode)
            }
        }
    }
}
