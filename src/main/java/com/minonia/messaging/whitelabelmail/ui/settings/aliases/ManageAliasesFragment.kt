/*
 * Lists the aliases of one account and lets the user open, add or delete them. The account id
 * arrives in the arguments and is passed to ManageAliasesViewModel.load. The resulting alias list,
 * progress flag and operation results are then observed for the view's lifetime. Deleting goes
 * through a confirmation dialog: the chosen id is kept in pendingAliasId and handed to the view
 * model only when onConfirm runs while that dialog is added. Loading and list changes also drive
 * completionCallback: stop while loading, pause when loading ends or aliases are present, and play
 * when the view is destroyed.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.aliases

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.concurrency.StringRes
import app.message.list.Result2
import app.messaging.AttachmentPlayer
import app.rules.sheet.CommonDialogListener
import app.toast.ToastPresenter
import app.ui.binding.FabListBinding
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsBackStackFragment
import navigation.NavigationController
import app.navigation.AccountNavigator
import injection.Injector

class ManageAliasesFragment : SettingsBackStackFragment(), AliasEventListener, CommonDialogListener {

    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: ManageAliasesViewModel
    lateinit var navigationController: NavigationController
    lateinit var completionCallback: AttachmentPlayer
    lateinit var dialogFactory: AccountNavigator
    lateinit var toast: ToastPresenter
    private lateinit var deleteDialog: DialogFragment
    /**
     * Holds the alias chosen in onRemoveAliasSelected until the dialog is confirmed, and it is
     * never cleared afterwards.
     */
    private var pendingAliasId: Long? = null


    private var binding: FabListBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so every lateinit dependency is set before any
        // lifecycle code can use it.
        Injector.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FabListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        completionCallback!!.play()
        super.onDestroyView()
        // Cleared after super.onDestroyView so no view is held once it is gone; every later access
        // goes through binding?.
        binding = null
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Clearing the menu keeps any options from the host out of this screen.
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(ManageAliasesViewModel::class.java)
        // load must come before observing manageAliasesUIItems, because that property is lateinit
        // and only assigned inside load.
        viewModel.load(requireArguments().getLong("authenticationIdKey"))
        viewModel.manageAliasesUIItems.observe(viewLifecycleOwner){ aliases -> showItems(aliases) }
        viewModel.progress.observe(viewLifecycleOwner){ loading -> setLoading(loading) }
        setUpAddButton()
        setUpDivider()
        setUpResultObserver()
    }

    private fun updateEmptyState(aliases: List<ManageAliasesUIItem>) {
        if (aliases.isEmpty()) {
            binding?.subtitleText?.visibility = View.VISIBLE
            binding?.titleText?.visibility = View.GONE
        } else {
            releaseActivity()
            binding?.subtitleText?.visibility = View.GONE
            binding?.titleText?.visibility = View.VISIBLE
        }
    }

    private fun showItems(aliases: List<ManageAliasesUIItem>) {
        updateEmptyState(aliases)
        binding?.recyclerList?.apply {
            // A new layout manager and adapter are set on each emission, so the whole list is
            // rebuilt rather than updated in place.
            layoutManager = LinearLayoutManager(activity)
            adapter = AliasesAdapter(aliases, this@ManageAliasesFragment)
        }
    }

    private fun setLoading(loading: Boolean) {
        if (loading) {
            closeIfTop()
        } else {
            releaseActivity()
        }
    }

    private fun showErrorToast(result: Result2<*>) {
        toast.showLongToast(result.message)
    }

    private fun showSuccessToast(result: Result2<*>) {
        toast.showShortToast(result.message)
    }

    private fun setUpAddButton() {
        if (viewModel.isAliasDeleteAllowed) {
            binding?.fab?.show()
            binding?.fab?.setOnClickListener { view -> onAddClicked(view) }
        } else {
            binding?.fab?.hide()
        }
    }

    private fun onAddClicked(view: View) {
        navigationController.openAddAlias(viewModel.authenticationId, null)
    }

    private fun setUpDivider() {
        context?.let {
            binding?.recyclerList?.addItemDecoration(DividerItemDecoration(it, DividerItemDecoration.VERTICAL))
        }
    }

    private fun setUpResultObserver() {
        viewModel.results.observe(viewLifecycleOwner) { event ->
            val result = event?.contentIfNotHandled
            if (result != null) {
                if (result.isSuccess){
                    showSuccessToast(result)
                } else {
                    showErrorToast(result)
                }
            }
        }
    }

    private fun showDeleteDialog(dialog: DialogFragment) {
        // If the fragment is not attached to an activity, the dialog is not shown and no deletion
        // can follow.
        activity?.supportFragmentManager?.let { dialog.show(it, TAG) }
    }

    override fun onAliasSelected(aliasId: Long) {
        // Passes the selected alias id, where onAddClicked passes null for the same call.
        navigationController.openAddAlias(viewModel.authenticationId, aliasId)
    }

    override fun refreshOptions() {
        activityHost.setTitle(StringRes.manage_aliases_title)
    }

    override fun onConfirm() {
        // The isAdded check ignores a confirmation that arrives when the dialog is no longer
        // attached; a null pendingAliasId also deletes nothing.
        if (deleteDialog.isAdded) {
            pendingAliasId?.let { viewModel.deleteAlias(it) }
        }
    }

    override fun onCancel() {}

    override fun onRemoveAliasSelected(aliasId: Long) {
        pendingAliasId = aliasId
        // The dialog is rebuilt for each request with this fragment as listener, so onConfirm and
        // onCancel come back here.
        deleteDialog = dialogFactory
                .createConfirmDialog(getString(StringRes.delete_alias_title),
                        getString(StringRes.delete_alias_message),
                        getString(StringRes.delete_alias_confirm),
                        getString(StringRes.delete_alias_cancel),
                        this)
        showDeleteDialog(deleteDialog)
    }

    override fun closeIfTop(){
        completionCallback!!.stop()
    }

    override fun releaseActivity(){
        completionCallback!!.pause()
    }

    companion object {
        private const val TAG = "ManageAliasesFragment"

        @JvmStatic
        fun newInstance(authenticationId: Long): ManageAliasesFragment {
            val fragment = ManageAliasesFragment()

            val args = Bundle()
            args.putLong("authenticationIdKey", authenticationId)
            fragment.arguments = args

            return fragment
        }
    }


}
