/*
 * Settings screen that lists an account's tags, filters them by search, and lets the user add,
 * open or delete them. The account id comes in through newInstance's arguments, and onViewCreated
 * passes it to TagViewModel, shows progress and observes the view model's tag list. setTags turns
 * each emitted list into list-or-empty visibility and adapter updates. Typing in the search action
 * replaces that observer with one on a search LiveData. Deletes go through a confirm dialog to the
 * view model, and the results come back through observeResults as a snackbar or a toast, each of
 * which hides the progress bar.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.tag

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsBackStackFragment
import app.concurrency.DrawableResources
import core.MenuRes
import app.concurrency.StringRes
import app.concurrency.ViewIds
import app.ui.binding.InboxBinding
import app.rules.sheet.CommonDialogListener
import app.rules.sheet.InfoDialogFragment
import account.preferences.Event2
import injection.Injector
import navigation.NavigationController
import app.factory.NetworkUtil
import res.MaterialIds
import app.message.list.Result2
import app.toast.ToastPresenter
import javax.inject.Inject
import kotlin.properties.Delegates

class TagFragment : SettingsBackStackFragment(), TagView, SearchView.OnQueryTextListener {
  @Inject
  lateinit var navigationController: NavigationController

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  @Inject
  lateinit var toast: ToastPresenter

  @Inject
  lateinit var networkUtil: NetworkUtil

  private var menuItem: MenuItem? = null
  private var binding: InboxBinding? = null
  /**
   * Search LiveData currently observed, kept so the next query can detach it before observing a
   * new one.
   */
  private var searchResults: LiveData<*>? = null
  lateinit var manageTagsAdapter: TagsAdapter

  lateinit var viewModel: TagViewModel

  /**
   * Name of the tag picked for deletion, set in onTagRemoved and read later by showDeleteSnackbar
   * when the delete result arrives.
   */
  private lateinit var deleteTagName: String

  /**
   * Read from the arguments in onViewCreated; Delegates.notNull throws if it is read before then.
   */
  var authenticationId: Long by Delegates.notNull()

  override fun refresh() {
  }

  override fun setLoading(isLoading: Boolean) {
  }

  override fun refreshOptions() {
    updateActionBarTitle()
  }

  override fun showEmpty() {
  }

  override fun onQueryTextSubmit(query: String?) = true

  override fun onTagAdded(manageTagUIItem: TagItem) {
    // Opens the add-tag screen prefilled with this tag's name, color and labelId and the flag
    // true, where onAddTagClicked passes nulls and false.
    navigationController.openAddTag(
      manageTagUIItem.name,
      true,
      manageTagUIItem.color,
      manageTagUIItem.labelId,
      authenticationId,
      null,
      false
    )
  }

  override fun onTagRemoved(manageTagUIItem: TagItem) {
    // The name is stored so the snackbar after a successful delete can show it; the dialog deletes
    // only on its positive button.
    val deleteDialog = createDeleteDialog(viewModel.getDeleteConfirmText(manageTagUIItem.name), manageTagUIItem)
    deleteTagName = manageTagUIItem.name
    showComposeDialog(deleteDialog)
  }

  private fun createDeleteDialog(desc: String, manageTagUIItem: TagItem) = InfoDialogFragment.InfoDialogBuilder()
    .setDescription(desc)
    .setTitle(
      getString(
        StringRes.delete_tag_title
      )
    )
    .setPositiveButtonText(
      getString(
        StringRes.delete_tag_positive_button
      )
    )
    .setNegativeButtonText(
      getString(
        StringRes.delete_tag_negative_button
      )
    )
      .setListener(object :
          CommonDialogListener {
          override fun onPositiveClick() {
            // Offline, nothing is deleted and the offline message is shown; online, the progress
            // bar stays up until observeResults receives the delete result.
            if (networkUtil.isNetworkConnected()) {
              setProgressVisible(true)
              viewModel.deleteTag(manageTagUIItem)
            } else {
              toast.apply {
                showToast(viewModel.getEmptyMessage())
              }
            }
          }
        override fun onNegativeClick() = Unit
      })
    .setCancelable(true)
    .build()

  private fun showDeleteSnackbar() {
    val view = view
    // A snackbar is built only while the binding and the fragment's view both exist.
    val snackbar = if (binding?.rootView != null && view != null) {
      Snackbar.make(view, String.format(getString(StringRes.tag_deleted_message), deleteTagName), Snackbar.LENGTH_LONG)
    } else {
      null
    }

    (snackbar?.view as FrameLayout).findViewById<TextView>(MaterialIds.snackbar_text).setTextColor(Color.WHITE)
    // The snackbar gets white text and a drawable background, and is anchored to the add button so
    // it appears above it.
    snackbar.view.background = context?.let {
      ContextCompat.getDrawable(it, DrawableResources.snackbar_background)
    }
    snackbar.anchorView = binding?.addButton
    snackbar.show()
  }

  override fun close() {
  }

  fun updateTitle() {
    updateActionBarTitle()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection comes before super.onCreate so viewModelFactory is set when the view model is
    // created just after.
    Injector.inject(this)
    super.onCreate(savedInstanceState)
    viewModel = ViewModelProvider(this, viewModelFactory).get(TagViewModel::class.java)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    menu.clear()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ) = InboxBinding.inflate(inflater, container, false).run {
    binding = this
    rootView
  }

  override fun onPrepareOptionsMenu(menu: Menu) {
    super.onPrepareOptionsMenu(menu)
    menu.clear()
    // Clearing first keeps repeated prepares from stacking a second search item; the search view
    // opens expanded and sends text changes to this fragment.
    activity?.menuInflater?.inflate(MenuRes.search_menu, menu)
    menuItem = menu.findItem(ViewIds.action_search)
    (menuItem?.actionView as? SearchView)?.apply {
      isIconified = false
      setOnQueryTextListener(this@TagFragment)
    }
  }

  override fun onResume() {
    super.onResume()
    updateActionBarTitle()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setHasOptionsMenu(true)
    // requireArguments throws when no arguments were set; the key matches the one newInstance
    // writes.
    authenticationId = requireArguments().getLong("authenticationIdKey")
    setHasOptionsMenu(true)
    // Progress stays visible until the first tag list reaches updateEmptyState.
    setProgressVisible(true)

    binding?.addButton?.setOnClickListener(::onAddTagClicked)

    // With the same owner and factory, this returns the instance already created in onCreate.
    viewModel = ViewModelProvider(this, viewModelFactory).get(TagViewModel::class.java)
    // loadTags must run before observing, because it assigns tagUiItems.
    viewModel.loadTags(authenticationId)

    viewModel.tagUiItems.observe(viewLifecycleOwner) {
      setTags(it)
    }

    observeResults()

    binding?.separator?.visibility = View.GONE
  }

  override fun onQueryTextChange(newText: String?) = run {
    if (newText != null && view != null) {
      // The text is wrapped for a substring LIKE match, e.g. "wo" becomes "%wo%".
      // Only the latest query's results are shown; the full list and older queries stop updating.
      viewModel.tagUiItems.removeObservers(viewLifecycleOwner)
      searchResults?.removeObservers(viewLifecycleOwner)
      // An empty text becomes "%%", which matches every tag, so clearing the box still lists all
      // tags, but through the search LiveData.
      val results = viewModel.searchTags("%$newText%")
      searchResults = results
      results.observe(viewLifecycleOwner) {
        setTags(it)
      }
    }
    true
  }

  private fun onAddTagClicked(view: View) {
    // canAddTag compares the loaded tag count with the account's limit, which is 0 until the mail
    // settings load, so adding is refused until then.
    if (viewModel.canAddTag()) {
      navigationController.openAddTag(null, false, null, null, authenticationId, null, false)
    } else {
      toast.showToast(resources.getString(StringRes.tag_limit_reached))
    }
  }

  private fun setProgressVisible(visible: Boolean) {
    binding?.progressBar?.visibility = if (visible) View.VISIBLE else View.GONE
  }

  /**
   * Shows either the tag list or the empty view, depending on whether there are tags.
   */
  private fun updateEmptyState(tags: List<TagItem>) {
    setProgressVisible(false)
    if (tags.isNotEmpty()) {
      binding?.recyclerView?.visibility = View.VISIBLE
      binding?.emptyContainer?.visibility = View.GONE
    } else {
      binding?.recyclerView?.visibility = View.GONE
      binding?.emptyContainer?.visibility = View.VISIBLE
    }
  }

  private fun setTags(tags: List<TagItem>) {
    updateEmptyState(tags)
    binding?.recyclerView?.let { recyclerView ->
      if (recyclerView.adapter == null) {
        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        manageTagsAdapter = TagsAdapter(tags.toMutableList(), false, false, this, null, null)
        recyclerView.adapter = manageTagsAdapter
      } else {
        manageTagsAdapter.setItems(tags.toMutableList())
      }
    }
  }

  private fun showComposeDialog(messageComposedDialog: DialogFragment?) {
    activity?.supportFragmentManager?.run {
      // Nothing is shown when the fragment has no activity.
      messageComposedDialog?.show(this, "ComposeMessageFragment")
    }
  }

  private fun updateActionBarTitle() {
    activityHost.setTitle(StringRes.tags_title)
  }

  private fun observeResults() {
    viewModel.results.observe(viewLifecycleOwner) { event: Event2<Result2<*>>? ->
      event?.getContentIfNotHandled()?.let { result ->
        if (result.isSuccess) {
          showResultSuccess(result)
        } else {
          showResultFailure(result)
        }
      }
    }
  }

  private fun showResultSuccess(result: Result2<*>) {
    setProgressVisible(false)

    val code = result.code
    // 8000 is the code deleteTag posts, so a successful delete shows the snackbar; other success
    // codes only hide the progress bar.
    if (code != null && code == 8000) {
      showDeleteSnackbar()
    }
  }

  private fun showResultFailure(result: Result2<*>) {
    setProgressVisible(false)

    toast.apply {
      // The message is whatever the view model posted, e.g. "Delete Tag Failed" from deleteTag or
      // "Failed" from loadTags.
      showToast(result.message)
    }
  }

  companion object {
    /**
     * Bundles the account id under the same key that onViewCreated reads back.
     */
    @JvmStatic
    fun newInstance(authenticationId: Long): TagFragment {
      val fragment = TagFragment()
      val bundle = Bundle()
      bundle.putLong("authenticationIdKey", authenticationId)
      fragment.arguments = bundle
      return fragment
    }
  }

}
