/*
 * Adds its own toolbar and progress bar to the base CloudListFragment. onCreateView finds both
 * views in the base layout, inflates the menu and sets the navigation icon and back action.
 * onViewCreated injects, runs the base setup, then wires the toolbar's menu listener. The progress
 * bar is shown from closeIfTop and hidden from releaseActivity, both on the UI thread. The title
 * comes from folderTitle and the subtitle from cloudListFilter.
 */
package com.minonia.messaging.whitelabelmail.ui.cloud

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import app.concurrency.Drawable2
import app.concurrency.DrawableResources
import app.concurrency.ViewIds
import injection.Injector
import graphics.DrawableUtils
import com.minonia.messaging.whitelabelmail.entity.Attachment

class CloudListContainerFragment : CloudListFragment() {


    /**
     * Set in onCreateView only when the base returns a view. If it returns null, the toolbar use
     * that follows throws UninitializedPropertyAccessException.
     */
    private lateinit var progressBar: ProgressBar

    private lateinit var toolbar: Toolbar

    /**
     * Posted with runOnUi, so it may be called from any thread.
     */
    override fun releaseActivity() {
        runOnUi { hideProgressBar() }
    }

    private fun hideProgressBar() {
        progressBar.visibility = View.GONE
    }

    private fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
    }

    override fun closeIfTop() {
        runOnUi { showProgressBar() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        if (rootView != null) {
            progressBar = rootView.findViewById(ViewIds.q2)
            toolbar = rootView.findViewById(ViewIds.t2)
        }

        toolbar.inflateMenu(DrawableResources.f)
        val context = getContext()
        if (context != null) {
            toolbar.setNavigationIcon(
                DrawableUtils.getDrawable(
                    context,
                    Drawable2.x
                )
            )
        }
        toolbar.setNavigationOnClickListener { view -> onNavigateBack(view) }

        return rootView
    }

    /**
     * Routes through the activity's back dispatcher, so the same handling as a system back runs.
     * Does nothing while detached.
     */
    private fun onNavigateBack(view: View) {
        if (activity != null) {
            val activity = activity
            if (activity != null) {
                val dispatcher = activity.onBackPressedDispatcher
                if (dispatcher != null) {
                    dispatcher.onBackPressed()
                }
            }
        }
    }

    /**
     * Ignores the passed menu and works on the toolbar's own menu. The save-to-folder listener
     * returns false, which lets the click go on to the toolbar listener set in setupMenuListener.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        updateMenuVisibility(toolbar.getMenu())
        val saveToFolderItem: MenuItem = toolbar.getMenu().findItem(ViewIds.r2)
        saveToFolderItem.setOnMenuItemClickListener { this.onMenuItemClicked(it) }
    }

    private fun onMenuItemClicked(item: MenuItem): Boolean {
        attachFileToFolder()
        return false
    }

    /**
     * Injection comes first so the injected fields are set when super.onViewCreated runs. The menu
     * listener needs the toolbar found in onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Injector.inject(this)
        super.onViewCreated(view, savedInstanceState)
        setupMenuListener()
    }

    /**
     * Set the OnMenuItemClickListener for toolbar associated with this fragment
     */
    private fun setupMenuListener() {
        toolbar.setOnMenuItemClickListener { menuItem -> dispatchMenuItem(menuItem) }
    }

    /**
     * Handles a click on a toolbar menu item.
     *
     * @param item  One of the menu items for/from the toolbar.
     */
    private fun dispatchMenuItem(item: MenuItem?): Boolean {
        refreshOptionsMenu()
        if (item != null) {
            onFilterSelected(item)
        }
        return item != null && super.onOptionsItemSelected(item)
    }

    /**
     * Only the fragment on top of the stack rewrites the shared toolbar title.
     */
    override fun refreshOptions() {
        if (isTopFragment) {
            updateTitle(folderTitle)
        }
    }

    override fun updateTitle(title: String) {
        toolbar.setTitle(title)
        updateSubtitle()
    }

    /**
     * Clears the subtitle in save-to-cloud mode or when there is no filter; otherwise it shows the
     * filter's subtitle.
     */
    override fun updateSubtitle() {
        if (cloudListFilter != null && !isSaveToCloud) {
            val filter = cloudListFilter
            if (filter != null) {
                toolbar.setSubtitle(filter.getSubTitle())
            }
        } else toolbar.setSubtitle(null)
    }

    companion object {
        /**
         * The account id goes under "authentication_id". A null attachment adds no key, while a
         * null folder id is stored as null.
         */
        @JvmStatic
        fun newInstance(
            accountId: Long,
            isSaveToCloud: Boolean,
            selectedAttachment: Attachment?,
            initialFolderId: String?
        ): CloudListContainerFragment {
            val fragment = CloudListContainerFragment()
            val args = Bundle()
            args.putLong("authentication_id", accountId)
            args.putBoolean("is_save_to_cloud", isSaveToCloud)
            selectedAttachment?.let {
                args.putParcelable(
                    "attachment_extra",
                    it
                )
            }
            args.putString("folder_id", initialFolderId)
            fragment.arguments = args
            return fragment
        }
    }
}
