/*
 * Wraps the inherited add-account form in a toolbar screen with a submit action and a progress
 * bar. newInstance packs the authentication id, email address, password and redirect URI into the
 * arguments, and onCreate copies them into inherited fields before any view exists. onCreateView
 * binds the toolbar and progress bar that the other methods use, so it must run before
 * refreshOptions, invalidateMenu or onPrepareOptionsMenu. Submitting disables the action, and
 * closeIfTop and releaseActivity show and hide the progress bar on the UI thread.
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
import app.attachments.SoftKeyboardUtil
import graphics.DrawableUtils

class AddAccountCredentialsFragment : AddAccountFragment() {

    /**
     * Both are bound in onCreateView from the view the parent returns; reading either before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var toolbar: Toolbar
    private lateinit var progressBar: ProgressBar


    override fun refreshOptions() {
        toolbar.setTitle(StringRes.add_account_title)
    }

    override fun closeIfTop() {
        runOnUi {
            showProgress()
        }
    }

    /**
     * Turns back on the submit action that onSubmitClicked disables.
     */
    override fun invalidateMenu() {
        toolbar.menu.findItem(ViewIds.action_submit).isEnabled = true
    }

    /**
     * Disabling the item first blocks a second submit until invalidateMenu enables it again. The
     * password check chooses which inherited save path runs, and returning false leaves the click
     * unconsumed.
     */
    private fun onSubmitClicked(menuItem: MenuItem, it: MenuItem?) : Boolean {
        menuItem.isEnabled = false
        if (isPasswordMissing) {
            saveAccountFromForm()
        } else {
            saveAccountFromAuth()
        }
        SoftKeyboardUtil.hideKeyboardForView(activity, view)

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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
    }

    private fun readArguments() {
        arguments?.let {
            it?.apply {
                // When a key is absent, getLong gives 0 and getString gives null, so a fragment
                // built without newInstance gets those defaults.
                authenticationId = getLong("authentication_id")
                emailAddress = getString("add_account_email_address")
                password = getString("add_account_email_password")
                redirectUri = getString("add_account_email_redirect_uri")
            }
        }

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view?.let { progressBar = it.findViewById(ViewIds.progress_bar) }

        view?.let { toolbar = it.findViewById(ViewIds.toolbar) }

        // Needs the toolbar bound just above, so the parent's view must contain ViewIds.toolbar.
        toolbar.apply {
            inflateMenu(MenuResources.add_account_menu)
            this@AddAccountCredentialsFragment.context?.let { navigationIcon = DrawableUtils.getDrawable(it, Drawables.navigation_icon) }
            setNavigationOnClickListener { view -> onNavigateBack(view) }
        }
        return view
    }

    private fun onNavigateBack(view: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * The listener goes on the toolbar's own menu rather than the passed menu, because the submit
     * item lives in the menu inflated in onCreateView.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        toolbar.menu.findItem(ViewIds.action_submit).apply {
             setOnMenuItemClickListener { onSubmitClicked(this, it) }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(authenticationId: Long, emailAddress: String?, emailPassword: String?, addAccountEmailRedirectUri: String? ): AddAccountCredentialsFragment {
            // run returns its last expression, which is the fragment from apply, after the bundle
            // has been attached as its arguments.
            return Bundle().run {

                putLong("authentication_id", authenticationId)
                putString("add_account_email_address", emailAddress)
                putString("add_account_email_password", emailPassword)
                putString("add_account_email_redirect_uri", addAccountEmailRedirectUri)

                val fragment =  AddAccountCredentialsFragment()

                fragment.apply {
                    arguments = this@run
                }
            }
        }
    }
}
