/*
 * Shows the profile screen as a dialog, reusing ProfileFragment's layout and binding. Its save and
 * edit actions sit on the binding's own toolbar rather than the host's options menu. onCreateView
 * lets the parent inflate first, then sets up the toolbar's icon, menu and dismiss handler,
 * refreshes options, and connects the save and edit items to the parent's actions. newInstance
 * puts the authentication id into the arguments under the key "authenticationId".
 */
package com.minonia.messaging.whitelabelmail.ui.profile

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.StringRes
import app.concurrency.DrawableResources
import res.MenuResources
import app.concurrency.ViewIds
import graphics.DrawableUtils

class ProfileDialogFragment : ProfileFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host options menu is turned off because the save and edit actions come from the
        // toolbar menu wired in setupMenu.
        setHasOptionsMenu(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // super must run first because it creates binding, which every setup call below reads.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setupToolbar()
        refreshOptions()
        // This must follow setupToolbar, since findItem only finds the items after profile_menu
        // has been inflated into the toolbar.
        setupMenu()
        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The system title bar is removed because the toolbar shows the title through
        // setToolbarTitle.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    private fun setupMenu() {
        val menu = binding.toolbar?.menu
        menu?.apply {
            saveMenuItem = findItem(ViewIds.action_save)
            editMenuItem = findItem(ViewIds.action_edit)

            // Both listeners return false, so the click is not reported as consumed and other menu
            // handling can still run.
            saveMenuItem.setOnMenuItemClickListener {
                saveProfile()
                false
            }
            editMenuItem.setOnMenuItemClickListener {
                enableEditMode()
                false
            }
            // Brings the newly found items in line with the current edit state, for example after
            // recreation.
            setEditing(isEditMode)
        }
    }

    private fun setupToolbar() {
        // The icon and menu are only set while a context is available, but the dismiss handler
        // below is set in every case.
        context?.let {
            binding.toolbar?.apply {
                navigationIcon = DrawableUtils.getDrawable(it, DrawableResources.profile_navigation_icon)
            }
            binding.toolbar?.inflateMenu(MenuResources.profile_menu)
        }
        binding.toolbar?.apply {
            setNavigationOnClickListener { dismiss() }
        }
    }

    override fun setToolbarTitle(@StringRes resId: Int) {
        binding.toolbar?.setTitle(resId)
    }

    companion object {

        @JvmStatic
        fun newInstance(authenticationId: Long): ProfileFragment = ProfileDialogFragment().apply {
            arguments = Bundle().apply {
                putLong("authenticationId", authenticationId)
            }
        }
    }
}
