/*
 * Multi-pane variant of the settings screen. On each configuration change it resets the toolbar,
 * and in landscape it navigates back when the detail container holds a message list, a swipe view,
 * a base fragment or nothing. When the global feature is on but the per-account one is off, the
 * toolbar shows the userName argument and pane back resets the panes. Otherwise the parent's
 * toolbar is used and pane back shows the left pane.
 */
package com.minonia.messaging.whitelabelmail.ui.settings

import android.content.res.Configuration
import android.os.Bundle
import app.concurrency.ViewIds
import app.ui.BaseFragment
import app.message.list.MessageListFragment
import app.navigation.PaneNavigation
import navigation.MultiPaneHost
import com.minonia.messaging.whitelabelmail.ui.interfaces.MultiPaneWindow
import com.minonia.messaging.whitelabelmail.ui.messageswipe.MessageDetailsSwipeFragment

class SettingsPaneFragment : SettingsFragment(), MultiPaneHost, PaneNavigation {

    private fun popDetailIfNeeded() {
        val fm = activity?.supportFragmentManager
        // With no activity, fm is null, so fragment is null too and navigateBack still runs.
        val fragment = fm?.findFragmentById(ViewIds.detail_container)
        if ((fragment is MessageListFragment || fragment is BaseFragment || fragment is MessageDetailsSwipeFragment) ||
                fragment == null) {
            navigateBack()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        setupToolbar()
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            popDetailIfNeeded()
        }
    }

    override fun onPaneBackPressed() {
        if (activity != null) {
            // The cast throws ClassCastException unless the host activity implements
            // MultiPaneWindow.
            val window = activity as MultiPaneWindow
            if(settings.isGlobalFeatureEnabled() && !settings.isFeatureEnabled()){
                window.resetPanes()
            }else{
                window.showLeftPane()
            }
        }
    }

    override fun setupToolbar() {
        settings.let {
            if (it.isGlobalFeatureEnabled() && !it.isFeatureEnabled()){
                // requireArguments throws if the fragment was not created through newInstance or
                // given arguments some other way; a missing "userName" key gives a null title.
                toolBarController.setTitle(requireArguments().getString("userName"))
            }
            else{
                super.setupToolbar()
            }
        }
        updateAccessibility()
    }

    companion object{
        @JvmStatic
        fun newInstance(authenticationId : Long, userName : String): SettingsPaneFragment {
            val args = Bundle()
            // These keys must match the ones read back; setupToolbar reads "userName".
            args.putLong("authenticationId", authenticationId)
            args.putString("userName", userName)
            val fragment = SettingsPaneFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
