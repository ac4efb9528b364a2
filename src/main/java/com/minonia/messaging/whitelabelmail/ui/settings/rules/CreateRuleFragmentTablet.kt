/*
 * Builds the tablet create/edit rule screen with its own themed inflater and toolbar, and runs a
 * save menu item from the shared rules view model. onCreateView calls setupToolbar, then
 * refreshOptions, then setupMenu, because the toolbar menu has to be inflated before setupMenu
 * looks up the save item. The save item stays disabled and dimmed until saveEnabledLiveData emits
 * true. Clicking it builds a MailRule from the view model's name, actions and conditions together
 * with the toggle group and checkbox, then calls addRule. Leaving the screen resets view model
 * state, and outside edit mode it also posts a RESUME_RULE_LIST result to the parent fragment
 * manager.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.rules

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.common.collect.ImmutableList
import com.minonia.dradavel.model.MailRule
import com.minonia.dradavel.model.MailRuleAnyOrAll
import app.ui.binding.SettingsBinding
import graphics.DrawableUtils
import app.attachments.SoftKeyboardUtil
import app.concurrency.ColorResources
import app.concurrency.Drawable2
import app.concurrency.DrawableResources
import app.concurrency.IconRes
import app.concurrency.StringRes
import app.concurrency.ViewIds

/**
 * Tablet variant of the create/edit rule screen, using its own toolbar with a save item.
 */
class CreateRuleFragmentTablet internal constructor() : CreateRuleFragment() {

    /**
     * Calls reset before clearing the activity's ViewModelStore, which clears every view model
     * that store holds. The empty bundle under RESUME_RULE_LIST wakes any parent listener
     * registered for that key.
     */
    private fun closeRuleEditor() {
        rulesViewModel.reset()
        activity?.viewModelStore?.clear()
        parentFragmentManager.setFragmentResult("RESUME_RULE_LIST", Bundle())
    }

    private fun setupMenu() {
        val menu = binding?.toolbar?.menu
        if (menu != null) {
            // saveMenuItem is assigned here and then read by tintMenuItemTitle and by the observer
            // below; both do nothing to it while it is null.
            saveMenuItem = menu.findItem(ViewIds.save_rule_item)
            tintMenuItemTitle(ColorResources.save_rule_disabled)
            saveMenuItem?.isEnabled = false
            saveMenuItem?.setOnMenuItemClickListener {
                // A rule is saved only when actions is non-null and there is at least one
                // condition. Otherwise the click changes nothing.
                if (rulesViewModel.actionsLiveData.value != null && rulesViewModel.conditions.isNotEmpty()) {
                    // A checked ViewIds.U1 gives ANY and a checked ViewIds.T1 gives ALL. Any other
                    // checked id, including none, falls back to ANY.
                    val anyOrAll = if (binding?.toggleGroup?.checkedButtonId == ViewIds.U1) {
                        MailRuleAnyOrAll.ANY
                    } else if (binding?.toggleGroup?.checkedButtonId == ViewIds.T1) {
                        MailRuleAnyOrAll.ALL
                    } else {
                        MailRuleAnyOrAll.ANY
                    }
                    // The conditions are copied into an ImmutableList, so later edits to the view
                    // model's list do not reach the built rule. enabled is taken from
                    // secondCheckBox's checked state.
                    val newRule = MailRule.builder()
                        .name(rulesViewModel.ruleName)
                        .actions(rulesViewModel.actionsLiveData.value)
                        .conditions(ImmutableList.copyOf(rulesViewModel.conditions))
                        .enabled(binding?.secondCheckBox?.isChecked)
                        .anyOrAll(anyOrAll)
                        .build()
                    // The keyboard is hidden and stop() is called only after addRule has received
                    // the new rule.
                    rulesViewModel.addRule(newRule)
                    SoftKeyboardUtil.hideKeyboard(activity)
                    stop()
                }
                // Returning false leaves the click unconsumed for any other menu-click handling.
                false
            }
        }

        /**
         * Enable and tint the save item whenever the rule can be saved
         */
        val isRuleReadyToSave = rulesViewModel.saveEnabledLiveData
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed. A
        // null emission is skipped and leaves the current enabled state and tint unchanged.
        isRuleReadyToSave.observe(viewLifecycleOwner) {
            it?.let {
                saveMenuItem?.isEnabled = it
                if (it) {
                    tintMenuItemTitle(ColorResources.save_rule_enabled)
                } else {
                    tintMenuItemTitle(ColorResources.save_rule_disabled)
                }
            }
        }
    }

    /**
     * Wraps the current title in a SpannableString and colors the whole range from 0 to its
     * length. color is a color resource id resolved with ContextCompat.getColor, and
     * requireContext means this must run while the fragment is attached.
     */
    private fun tintMenuItemTitle(color: Int) {
        val span: Spannable = SpannableString(saveMenuItem?.title)
        span.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    color
                )
            ), 0, span.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        saveMenuItem?.title = span
    }

    @SuppressLint("ResourceAsColor")
    private fun setupToolbar() {
        // The icon, menu and text colors are set only while a context is present. The navigation
        // listener below is set in every case.
        if (context != null) {
            binding?.toolbar?.navigationIcon = DrawableUtils.getDrawable(requireContext(), Drawable2.navigation_icon)
            // Inflates the menu that contains save_rule_item. setupMenu looks that item up, so
            // this call must come before setupMenu.
            binding?.toolbar?.inflateMenu(DrawableResources.create_rule_toolbar)
            binding?.toolbar?.setTitleTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    ColorResources.toolbar_text
                )
            )
            binding?.toolbar?.setSubtitleTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    ColorResources.toolbar_text
                )
            )
        }

        // In both modes the navigation click runs closeRuleEditor first, then sends a normal back
        // press through the dispatcher.
        binding?.toolbar?.setNavigationOnClickListener {
            closeRuleEditor()
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    /**
     * When editMode is false the title and subtitle use the create strings; when it is true they
     * use the edit strings.
     */
    override fun refreshOptions() {
        binding?.toolbar.also {
            if (!editMode) {
                it?.title = getString(StringRes.create_rule_title)
                it?.subtitle = getString(StringRes.create_rule_subtitle)
            } else {
                it?.title = getString(StringRes.edit_rule_title)
                it?.subtitle = getString(StringRes.edit_rule_subtitle)
            }
        }
    }

    /**
     * Outside edit mode, this does what closeRuleEditor does but leaves the ViewModelStore alone.
     * In edit mode it only clears the inputs and selected actions. It posts null, so observers of
     * actionsLiveData see the change on a later main-thread pass. It returns false in both
     * branches.
     */
    override fun onBackPressed(): Boolean {
        if (!editMode) {
            rulesViewModel.reset()
            parentFragmentManager.setFragmentResult("RESUME_RULE_LIST", Bundle())
        } else {
            rulesViewModel.clearInputs()
            rulesViewModel.actionsLiveData.postValue(null)
            rulesViewModel.selectedActions = null
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The save item is handled through the toolbar's own menu in setupMenu, not through the
        // fragment options menu, which this line turns off.
        setHasOptionsMenu(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cloned inflater wrapped in create_rule_theme applies that theme only to this layout.
        // If activity is null, binding is never set, and the binding-based setup below changes
        // nothing.
        val contextThemeWrapper = ContextThemeWrapper(activity, IconRes.create_rule_theme)
        val localInflater = activity?.layoutInflater?.cloneInContext(contextThemeWrapper)
        localInflater?.let { binding = SettingsBinding.inflate(it, container, false) }
        setupToolbar()
        refreshOptions()
        setupMenu()
        return binding?.rootView
    }

    companion object {
        /**
         * Creates the fragment for the given authentication id and mode
         */
        @JvmStatic
        fun newInstance(id: Long, isEditMode: Boolean): CreateRuleFragmentTablet {
            // The id is stored under authenticationId and the mode under isEditMode in the
            // arguments bundle, so both survive recreation of the fragment.
            val fragment = CreateRuleFragmentTablet()
            val bundle = Bundle()
            bundle.putLong("authenticationId", id)
            bundle.putBoolean("isEditMode", isEditMode)
            fragment.arguments = bundle
            return fragment
        }
    }
}
