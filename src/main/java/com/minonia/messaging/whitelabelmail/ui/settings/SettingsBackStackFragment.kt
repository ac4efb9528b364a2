package com.minonia.messaging.whitelabelmail.ui.settings

import androidx.fragment.app.FragmentManager
import navigation.BackPressHandler
import app.ui.MultiPaneFragment

open class SettingsBackStackFragment: MultiPaneFragment(), BackPressHandler {
    private val paneState = PaneState()

    /**
     * Where this screen stands: on top of the back stack or not, and whether the settings hub
     * shows as a pane beside it (multi-pane landscape, as in MultiPaneFragment).
     */
    private inner class PaneState {
        val isTopFragment: Boolean
            get() = this@SettingsBackStackFragment.isTopFragment
        val isSettingsPane: Boolean
            get() = accountService.isGlobalFeatureEnabled() && !accountService.isFeatureEnabled()
    }

    /**
     * Pops entries from the top until one named like the settings hub (ignoring case): the pane's
     * (tablet) or the phone's SettingsFragment. That entry stays. Unnamed entries are popped.
     */
    private fun popBackStackUntilSettings() {
        val activity = activity
        if (activity != null) {
            val fragmentManager = activity.supportFragmentManager
            while (fragmentManager.backStackEntryCount != 0) {
                val name = fragmentManager.getBackStackEntryAt(fragmentManager.backStackEntryCount - 1).name
                if (name != null && (name.equals(SettingsFragmentTag.getSettingsFragmentName(), ignoreCase = true) || name.equals(SettingsFragment::class.java.name, ignoreCase = true))){
                    return
                }
                activity!!.supportFragmentManager.popBackStackImmediate()
            }
        }
    }

    private fun clearBackStack() {
        if (activity != null) {
            val fragmentManager = requireActivity().supportFragmentManager
            // Removes the settings entry and everything above it. The pending pop is executed at
            // once because popBackStack is asynchronous.
            fragmentManager.popBackStack(SettingsFragmentTag.getSettingsFragmentName(), FragmentManager.POP_BACK_STACK_INCLUSIVE)
            fragmentManager.executePendingTransactions()
        }
    }

    override fun refreshOptions() {
    }

    /**
     * Handled only for the top fragment. It returns true even when there was nothing to pop.
     */
    override fun onBackPressed(): Boolean {
        if (paneState.isTopFragment) {
            if (paneState.isSettingsPane){
                clearBackStack()
            } else {
                popBackStackUntilSettings()
            }
            return true
        }
        return false
    }

}
