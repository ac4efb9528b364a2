/*
 * Tablet dialog version of the tag picker that builds its own toolbar with a back button and a
 * search menu, then ties a SearchView to the view model's tag search. Each text change runs a new
 * search and keeps one LiveData observer at a time, which either shows the matching tags or a
 * no-results header. onCreateView runs the setup in a fixed order, because the search item can
 * only be found once the toolbar menu is inflated. Results from the base class come through
 * handleResult, and newInstance packs the caller's arguments into a Bundle.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.tag

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import com.minonia.messaging.whitelabelmail.ui.folder.FolderId
import graphics.DrawableUtils
import app.attachments.SoftKeyboardUtil
import app.concurrency.Drawable2
import res.MenuRes
import app.concurrency.StringRes
import app.concurrency.ViewIds
import app.message.list.Result2

class SetApplyTagFragmentTablet : SetApplyTagFragment() {

    /**
     * Stays null when the search action view is not a SearchView, which turns later calls on it
     * into no-ops.
     */
    private var searchView2: SearchView? = null

    /**
     * Removes the last registered search observer; it is null until the first text change.
     */
    private var removeSearchObserver: (() -> Unit)? = null

    private fun restoreSearchQuery() {
        // if there was a submitted query, expand the search view and put that query back after a short delay
        if (submittedQuery != null) {
            searchMenuItem?.expandActionView()
            // setQuery with submit false does not call onQueryTextSubmit, but the text change
            // still runs a search through onQueryTextChange.
            handlerProvider.get().postDelayed({
                searchView2?.setQuery(submittedQuery, false)
            }, 500)
            SoftKeyboardUtil.hideKeyboardForView(activity, view)
        }
    }

    private fun setupSearchView() {
        val menu = binding?.toolbar?.menu
        if (menu != null) {
            // findItem only finds the search item if setupToolbar has already inflated
            // search_menu; otherwise searchMenuItem is null.
            searchMenuItem = menu.findItem(ViewIds.action_search)

            val actionView = searchMenuItem?.actionView
            var mSearchView: SearchView? = null
            if (actionView is SearchView) {
                mSearchView = actionView
            }

            this.searchView2 = mSearchView

            // Opens the field already expanded instead of showing only the search icon.
            searchView2?.setIconified(false)
            searchView2?.setOnQueryTextListener(getSearchViewTextListener())
            restoreSearchQuery()
        }
    }

    private fun setupToolbar() {
        val mContext = context
        // Without a context, neither the icon nor the menu is set, so setupSearchView later finds
        // no search item.
        if (mContext != null) {
            binding?.toolbar?.setNavigationIcon(DrawableUtils.getDrawable(mContext, Drawable2.ic_base_back))
            binding?.toolbar?.inflateMenu(MenuRes.search_menu)
        }
        binding?.toolbar?.setNavigationOnClickListener(View.OnClickListener {
            dismiss()
        })
    }

    private fun getSearchViewTextListener(): SearchView.OnQueryTextListener? {
        return object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false keeps SearchView's default submit handling; searching is driven
                // by text changes instead.
                return false
            }

            override fun onQueryTextChange(query: String): Boolean {
                if (view != null) {
                    // The query is wrapped in "%" on both sides, so "work" is sent as "%work%".
                    // Each text change removes the previous search observer and adds one tied to
                    // the view lifecycle, which is dropped when the view is destroyed.
                    removeSearchObserver?.invoke()
                    val searchLiveData = viewModel.search("%" + query + "%")
                    val searchObserver = object : Observer<List<TagItem>?> {
                        override fun onChanged(tagList: List<TagItem>?) {
                            // An empty result shows the header with the typed query instead of an
                            // empty list.
                            if (tagList!!.isEmpty()) {
                                showQueryHeader(query)
                            } else {
                                setTagUiItemsList(tagList)
                            }
                        }
                    }
                    searchLiveData.observe(viewLifecycleOwner, searchObserver)
                    removeSearchObserver = { searchLiveData.removeObserver(searchObserver) }
                }
                return false
            }
        }
    }

    private fun showQueryHeader(query: String) {
        // The no-results header appears only in set-tag mode; otherwise the empty container is
        // hidden and the list's visibility is left as it is.
        if (isSetTagMode) {
            binding?.emptyContainer?.visibility = View.VISIBLE
            binding?.recyclerView?.visibility = View.GONE
            currentQuery = query
            if (null != binding?.emptyTitle) {
                // String.format puts the query into the NoTagResults format string.
                binding?.emptyTitle!!.setText(String.format(getResources().getString(StringRes.NoTagResults), query))
            }
        } else {
            binding?.emptyContainer?.visibility = View.GONE
        }
    }

    override fun handleResult(result: Result2<*>) {
        // Progress is hidden for every result code, even those the when below ignores.
        setProgressVisibility(View.GONE)
        // on result code 9000 refresh the tags and close the dialog
        when (result.code) {
            9000 -> {
                viewModel.refreshTags()
                dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dlg = super.onCreateDialog(savedInstanceState)
        // requestFeature has to run before the dialog's content is set, so it is called right
        // after the dialog is created.
        dlg.getWindow()?.requestFeature(Window.FEATURE_NO_TITLE) //***** to hide the FEATURE_NO_TITLE *****//
        return dlg
    }

    override fun refreshOptions() {
        if (isFilterMode) {
            binding?.toolbar?.setTitle(StringRes.FilterFragmentTitle)
        } else {
            binding?.toolbar?.setTitle(StringRes.folders_text)
        }

    }

    /**
     * Only hides the keyboard; it does not dismiss the dialog.
     */
    override fun close() {
        SoftKeyboardUtil.hideKeyboardForView(activity, view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The menu lives on this fragment's own toolbar, not in the activity's options menu.
        setHasOptionsMenu(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // setupToolbar must run before setupSearchView, since it inflates the menu the search item
        // is looked up in.
        binding?.toolbar?.visibility = View.VISIBLE
        setupToolbar()
        refreshOptions()
        setupSearchView()
        return view
    }

    companion object {

        @JvmStatic
        fun newInstance(
            authenticationId: Long, applyTag: Boolean, setTag: Boolean,
            tagMessageIds: List<Long>?, folderId: FolderId
        ): SetApplyTagFragmentTablet {

            val fragment = SetApplyTagFragmentTablet()

            val args = Bundle()
            args.putLong("authenticationIdKey", authenticationId)
            args.putBoolean("applyTag", applyTag)
            args.putBoolean("setTag", setTag)

            // A null list leaves tagMessageId out of the Bundle, while an empty list stores a
            // zero-length array.
            if (tagMessageIds != null) {
                // Bundle stores primitive long arrays, so the list is copied element by element;
                // for example, [4, 7] becomes longArrayOf(4, 7).
                val messageIds = LongArray(tagMessageIds.size)
                for (i in messageIds.indices) {
                    messageIds[i] = tagMessageIds[i]
                }
                args.putLongArray("tagMessageId", messageIds)
            }

            args.putSerializable("folderId", folderId)

            fragment.setArguments(args)
            return fragment
        }
    }
}
