package com.minonia.messaging.whitelabelmail.ui.settings.rules

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.concurrency.ColorResources
import app.concurrency.DrawableResources
import app.concurrency.MenuResources
import app.concurrency.StringRes
import app.concurrency.StyleResources
import app.concurrency.ViewIds
import graphics.DrawableUtils
import app.ui.binding.SearchResultsBinding

class RuleConditionFragment2 : RuleConditionFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated through a clone of the activity's inflater wrapped in the
        // rule-condition style, so its views take that theme. With no activity attached, binding
        // is left as it was.
        activity?.layoutInflater?.cloneInContext(
            ContextThemeWrapper(
                activity,
                StyleResources.Layout_WhiteLabelMail_Xml_Settings_Rules_RuleCondition
            )
        )
            ?.let { localizedInflater -> binding = SearchResultsBinding.inflate(localizedInflater, container, false) }

        // setupMenu reads binding.toolbar.menu, so it has to run after setupToolbar has passed the
        // menu resource to the toolbar.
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

        // Save starts disabled in setupMenu. It is re-evaluated here each time the screen comes
        // back.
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
        super.onCreate(savedInstanceState)

        // The menu lives on this fragment's own toolbar, not the activity's options menu.
        setHasOptionsMenu(false)
    }

    private fun setupMenu() {
        binding?.toolbar?.menu?.let { menu ->
            saveMenuItem = menu.findItem(ViewIds.menuId_save)
            applySaveMenuItemColor(ColorResources.menu_item_active)
            saveMenuItem.isEnabled = false

            saveMenuItem.setOnMenuItemClickListener {
                rulesViewModel.commitChanges()
                // Changes are committed before the result is posted and the fragment is popped.
                // The listener must use the same "RULE_CONDITION_REQUEST" key. The empty bundle is
                // only a signal.
                parentFragmentManager.setFragmentResult(
                    "RULE_CONDITION_REQUEST",
                    Bundle()
                )
                parentFragmentManager.popBackStack()
                // Returning false leaves the click unconsumed for other menu handling.
                false
            }
        }
    }


    companion object {
        @JvmStatic
        fun newInstance(isEditMode: Boolean): RuleConditionFragment2 = RuleConditionFragment2().apply {
            arguments = Bundle().apply {
                // This key string must match the one the arguments are read back with.
                putBoolean("isEditMode", isEditMode)
            }
        }
    }
}
