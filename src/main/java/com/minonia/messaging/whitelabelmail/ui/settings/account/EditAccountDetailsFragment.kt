/*
 * Presents the inherited account details form under a toolbar with edit and save actions and a
 * progress bar. Edit enables the fields and tells the view model that editing has started, while
 * save passes the inherited accountId to saveAccount. closeIfTop and releaseActivity show and hide
 * the progress bar on the UI thread. onCreateView must bind the toolbar and progress bar before
 * any of these run. newInstance stores the AccountId as a Serializable under "account_id".
 */
package com.minonia.messaging.whitelabelmail.ui.settings.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import res.MenuResources
import res.Drawables
import app.concurrency.StringRes
import app.concurrency.ViewIds
import graphics.DrawableUtils
import com.minonia.messaging.whitelabelmail.ui.common.AccountId

class EditAccountDetailsFragment : AccountDetailsFragment() {

    private lateinit var toolbar: Toolbar
    private lateinit var progressBar: ProgressBar


    override fun refreshOptions() {
        toolbar.setTitle(StringRes.account_details_title)
    }

    override fun closeIfTop() {
        runOnUi {
            showProgress()
        }
    }

    /**
     * Returning false leaves the click unconsumed. The item is not disabled here, so each tap
     * calls saveAccount.
     */
    private fun onSubmitClicked(menuItem: MenuItem?) : Boolean {
        saveAccount(accountId)
        return false
    }


    private fun onRefreshClicked(menuItem: MenuItem?) : Boolean {
        setFieldsEnabled(true)

        addAccountViewModel.startEditing()
        return false
    }

    private fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    override fun releaseActivity() {
        runOnUi {
            hideProgress()
        }
    }

    private fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view?.let { progressBar = it.findViewById(ViewIds.progress_bar) }

        view?.let { toolbar = it.findViewById(ViewIds.toolbar) }

        toolbar.apply {
            inflateMenu(MenuResources.account_details_menu)
            this@EditAccountDetailsFragment.context?.let { navigationIcon = DrawableUtils.getDrawable(it, Drawables.navigation_icon) }
            setNavigationOnClickListener { view -> onNavigateBack(view) }
        }

        return view
    }

    private fun onNavigateBack(view: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Both items come from the toolbar menu inflated in onCreateView, not from the passed
        // menu, and are kept in inherited fields.
        editMenuItem = toolbar.menu.findItem(ViewIds.action_edit)
        saveMenuItem = toolbar.menu.findItem(ViewIds.action_save)
         editMenuItem?.apply {
                setOnMenuItemClickListener { onMenuItemClicked(this) }
         }

         saveMenuItem?.apply {
                setOnMenuItemClickListener { onSubmitClicked(this) }
         }

         // A menu item holds one click listener, so this assignment replaces the one set above and
         // edit taps run onRefreshClicked.
         editMenuItem?.apply {
                setOnMenuItemClickListener { onRefreshClicked(this) }
         }

    }
    private fun onMenuItemClicked(menuItem: MenuItem?) : Boolean {
        return false
    }


    companion object {
        @JvmStatic
        fun newInstance(id: AccountId?): EditAccountDetailsFragment {
            // run yields the fragment from apply, with the bundle attached as its arguments.
            return Bundle().run {
                putSerializable("account_id", id)
                EditAccountDetailsFragment().apply {
                    arguments = this@run
                }
            }
        }
    }
}
