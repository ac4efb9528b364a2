/*
 * Shows the alias editor from AddAliasFragment as a titleless dialog with its own toolbar, which
 * carries a close icon, a save action and the title from the view model. The toolbar menu is
 * inflated in onCreateView, after the parent has built the binding. Only then, in onViewCreated,
 * is the save item looked up and tied to the view model's save-enabled state and submit call.
 * Closing from the toolbar and navigating back both dismiss the dialog.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.aliases

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.concurrency.Drawable2
import app.concurrency.DrawableResources
import app.concurrency.ViewIds
import graphics.DrawableUtils as DrawableHelper

class EditAliasFragment : AddAliasFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        // Android requires window features to be requested before content is set, so the title bar
        // is removed here while the dialog is first built; the toolbar shows the title instead.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The save action lives on the fragment's own toolbar menu, not on the activity's options
        // menu.
        setHasOptionsMenu(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        setUpToolbar()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpToolbarMenu()
        updateHeader()
    }

    private fun setUpToolbar() {
        val toolbar = binding?.toolbar
        toolbar?.apply {
            inflateMenu(DrawableResources.edit_alias)
            this@EditAliasFragment.context?.let {
                setNavigationIcon(DrawableHelper.getDrawable(it, Drawable2.ic_close))
            }

            setNavigationOnClickListener { view ->
                onNavigationClicked(view)
            }
        }
    }

    private fun setUpToolbarMenu() {
        val toolbar = binding?.toolbar
        toolbar?.apply {
            // Relies on setUpToolbar having inflated the edit_alias menu during onCreateView,
            // which runs before this.
            val saveMenuItem = menu.findItem(ViewIds.action_save)
            saveMenuItem.setOnMenuItemClickListener { onMenuItemClicked(it) }
            // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
            // item is not touched after its toolbar is gone.
            viewModel.saveEnabledLiveDataValue.observe(viewLifecycleOwner) {
                updateMenuItemEnabled(saveMenuItem, it)
            }
        }

    }

    private fun onMenuItemClicked(menuItem: MenuItem): Boolean {
        viewModel.onSubmit()
        // Returns false, so the click is not reported as consumed.
        return false
    }

    private fun updateMenuItemEnabled(menuItem: MenuItem?, enabled: Boolean) {
        if (menuItem == null) {
            return
        } else {
            menuItem.isEnabled = enabled
        }
    }

    fun updateHeader() {
        binding?.toolbar?.title = getString(viewModel.titleRes)
        binding?.headerText?.text = getString(viewModel.titleRes)
    }

    override fun navigateBack() {
        dialog?.dismiss()
    }

    private fun onNavigationClicked(view: View) {
        dismiss()
    }

    companion object {
        @JvmStatic
        fun newInstance(authenticationId: Long, aliasId: Long?): AddAliasFragment {
            val fragment = EditAliasFragment()

            val args = Bundle()
            args.putLong("authenticationIdKey", authenticationId)
            // putSerializable accepts a null aliasId, which putLong could not.
            args.putSerializable("aliasIdKey", aliasId)
            fragment.arguments = args

            return fragment
        }
    }
}
