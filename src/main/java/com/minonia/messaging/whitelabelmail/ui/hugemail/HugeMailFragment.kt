/*
 * Shows a list of huge mail items and the upload of each, driven by HugeMailViewModel. The
 * fragment reads its ids from arguments and starts the view model, then waits for a result. On a
 * load result it builds a HugeMailAdapter with its own single-thread executor. The adapter calls
 * back through onSelectionChanged on every file state change, which sets the buttons and remembers
 * failed ids. The adapter's file states are saved into the bundle and put back after recreation.
 * Leaving sets a fragment result with the folder id and upload state, then pops this fragment.
 */
package com.minonia.messaging.whitelabelmail.ui.hugemail

import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.BaseFragment
import app.ui.binding.RecyclerToolbarBinding
import app.rules.sheet.CommonDialogListener
import app.rules.sheet.InfoDialogFragment
import account.preferences.Event2
import injection.Injector
import navigation.BackPressHandler
import app.concurrency.StringRes
import app.message.list.Result2
import app.attachments.SoftKeyboardUtil
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject

/**
 * A Fragment that shows the upload progress of huge mail items.
 * The items of this fragment are populated by the [com.minonia.messaging.whitelabelmail.ui.hugemail.HugeMailViewModel].
 * Use the factory method [HugeMailFragment.newInstance] to create a new instance.
 */
open class HugeMailFragment : BaseFragment(), HugeMailCallback, BackPressHandler {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through ?. and does
     * nothing while no view exists.
     */
    protected var binding: RecyclerToolbarBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var hugeMailAdapterFactory: HugeMailAdapterFactory

    private lateinit var viewModel: HugeMailViewModel

    private var authenticationId: Long = 0
    private var referencedMessageId = 0L
    private var folderId: String? = null
    /**
     * Written by onSelectionChanged and cleared before a retry; openAttachmentPicker reads it as
     * uploadState == true, so null counts as false.
     */
    private var uploadState: Boolean? = false
    private lateinit var sequentialExecutor: ExecutorService
    /**
     * Recorded only when onSelectionChanged reports every item finished; until then it stays null,
     * and that is what a cancel passes on.
     */
    private var failedItemIds: List<Long>? = null
    private lateinit var hugeMailAdapter: HugeMailAdapter

    // Upload states that are stored to be used when the RecyclerView is restored
    private var savedFileStates: Map<Long, FileState>? = null
    // If fragment is restored from state [onSaveInstanceState]
    private var restoredFromState: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fills viewModelFactory and hugeMailAdapterFactory, which onViewCreated and showItems use
        // later.
        Injector.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = RecyclerToolbarBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Interrupts the running upload and drops queued ones; onViewCreated makes a new executor
        // for the next view.
        sequentialExecutor.shutdownNow()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Save items of [HugeMailAdapter.fileStates] to outState bundle
        if (::hugeMailAdapter.isInitialized) {
            val fileStates: Map<Long, FileState> = hugeMailAdapter.getFileStates()
            // Copied into a HashMap because putSerializable needs a Serializable value. If no
            // adapter was built yet, nothing is saved, and a restore then yields null states.
            val saveStateHashMap: HashMap<Long, FileState> = HashMap(fileStates)
            outState.putSerializable("hugeMailSavedState", saveStateHashMap)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.titleText?.movementMethod = LinkMovementMethod.getInstance()
        setProgressVisibility(View.VISIBLE)
        // A fresh executor for each view; it is stopped in onUploadFinished or onDestroyView and handed to the
        // adapter for item uploads.
        sequentialExecutor = Executors.newSingleThreadExecutor()
        // Scoped to this fragment, so the same view model is returned after the view is recreated.
        viewModel = ViewModelProvider(this, viewModelFactory)[HugeMailViewModel::class.java]
        requireArguments().let {
            authenticationId = it.getLong("authenticationId")
            referencedMessageId = it.getLong("referencedMessageId")
            folderId = it.getString("hugeMailFolderId")
        }
        viewModel.start(authenticationId, referencedMessageId, folderId)
        // Runs before the observer is attached so restoredFromState is already set when
        // handleResult sees the load result.
        restoreSavedState(savedInstanceState)
        setUpResultObserver()
        // The second button cancels through onUploadFinished(false); the first opens the
        // stop-upload dialog.
        binding?.secondButton?.setOnClickListener { onCancelClicked(it) }
        binding?.firstButton?.setOnClickListener { onRetryClicked(it) }
    }

    override fun refreshOptions() {
        activityHost.setTitle(StringRes.HUGE_MAIL_TITLE)
    }

    /**
     * If this fragment is on top, the back press is handled: when the item list is hidden
     * the fragment is closed, otherwise a [InfoDialogFragment] asks whether to stop the upload.
     * @return True if the back press was handled, else false
     */
    override fun onBackPressed(): Boolean {
        return if (isTopFragment()) {
            // The list is GONE after hideUploadViews, which runs for an empty list or a failure;
            // then back closes at once, otherwise the user must confirm.
            when(binding?.recyclerList?.visibility == View.GONE) {
                true -> openAttachmentPicker()
                else -> showRetryDialog()
            }
            true
        } else false
    }

    /**
     * Sets a fragment result with the folder id and the upload state
     * and pops this fragment from the back stack.
     */
    private fun openAttachmentPicker() {
        val bundle = Bundle().apply {
            this.putString("hugeMailFolderId", viewModel.uploadFolderId)
            // The POP_BACK_STACK_INCLUSIVE pop below removes the entry named after this class and
            // all above it; executePendingTransactions makes the pop finish before this method
            // returns.
            this.putBoolean("hugeMailUploadState", uploadState == true)
        }
        parentFragmentManager.setFragmentResult("HUGE_MAIL_ATTACHMENT_REQUEST", bundle)
        activity?.apply {
            supportFragmentManager.let {
                it.popBackStack(
                    this@HugeMailFragment.javaClass.name,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
                it.executePendingTransactions()
            }
        }
    }

    /**
     * Restores the saved file states if [savedInstanceState] is not null
     */
    fun restoreSavedState(savedInstanceState: Bundle?) {
        // A null bundle means a first start, so restoredFromState stays false and no states are
        // restored.
        savedInstanceState?.let {
            savedFileStates = loadSavedState(it)
            restoredFromState = true
            SoftKeyboardUtil.hideKeyboard(activity)
        }
    }

    override fun onSelectionChanged(
        isAllChecked: Boolean,
        isActionMode: Boolean,
        failedItemIds: List<Long>
    ) {
        // Called by the adapter after each state change. Example: two items, one DONE and one
        // FAILED, give isAllChecked true, so the second button is enabled and failedItemIds
        // becomes the failed item's id. isActionMode is true only when the adapter has no items,
        // which closes the fragment.
        binding?.secondButton?.isEnabled = isAllChecked
        if (isAllChecked) this.failedItemIds = failedItemIds
        else binding?.firstButton?.isEnabled = true
        uploadState = isAllChecked
        if (isActionMode) openAttachmentPicker()
    }

    private fun onCancelClicked(view: View) {
        // Passes false, so only the ids recorded by onSelectionChanged are removed.
        onUploadFinished(false)
    }

    private fun onRetryClicked(view: View) = showRetryDialog()

    private fun showRetryDialog() {
        InfoDialogFragment.InfoDialogBuilder()
            .setTitle(getString(StringRes.STOP_UPLOAD_TITLE))
            .setDescription(getString(StringRes.STOP_UPLOAD_MESSAGE))
            .setPositiveButtonText(getString(StringRes.DIALOG_POSITIVE_BUTTON))
            .setNegativeButtonText(getString(StringRes.DIALOG_NEGATIVE_BUTTON))
            .setListener(object : CommonDialogListener {
                override fun onPositiveClick() {
                    onUploadFinished(true)
                }

                override fun onNegativeClick() {}
            })
            .build()
            .also { showDialog(it) }
    }

    private fun onUploadFailed() {
        setProgressVisibility(View.GONE)
        hideUploadViews()
        showFailureDialog()
    }

    private fun onUploadFinished(shouldRetryFailed: Boolean) {
        // With true the uploads are stopped first and every id that has reported a state is passed
        // on; with false only failedItemIds are passed.
        setProgressVisibility(View.VISIBLE)
        if (shouldRetryFailed) {
            // Stop the running uploads and pass all known item ids
            sequentialExecutor.shutdownNow()
            uploadState = false
            viewModel.removeFailedAttachments(
                if (::hugeMailAdapter.isInitialized) hugeMailAdapter.getItemIds() else emptyList()
            )
        } else
            viewModel.removeFailedAttachments(failedItemIds)
    }

    private fun handleResult(it: Result2<*>) {
        setProgressVisibility(View.GONE)
        when (it.code) {
            // Items to upload were loaded
            5000 -> {
                // Builds the adapter, which the restore step below relies on.
                showItems(viewModel.getFileUiItems())
                // If the HugeMailFragment restored from [savedInstanceState]
                if (restoredFromState) {
                    // Filter the map to include only items that have been DONE or FAILED
                    val fileStates = mutableMapOf<Long, FileState>().also { it ->
                        savedFileStates?.forEach { (k: Long, v: FileState) ->
                            if (v == FileState.DONE || v == FileState.FAILED) it.put(k, v)
                        }
                    }
                    // Replaces the adapter's map. States other than DONE or FAILED are dropped, so
                    // those items count as unreported. Example: saved {1: DONE, 2: any other
                    // state, 3: FAILED} becomes {1: DONE, 3: FAILED}.
                    hugeMailAdapter.setFileStates(fileStates)
                }
            }
            // Nothing to upload
            6000 -> openAttachmentPicker()
        }
    }

    private fun showItems(uiItems: ArrayList<HugeMailUiItem>) {
        binding?.recyclerList?.let { recycler ->
            setProgressVisibility(View.GONE)
            recycler.visibility = View.VISIBLE
            recycler.layoutManager = LinearLayoutManager(activity)
            val accountId = viewModel.hugeMailAccountId
            // getLong gives 0 when the key is missing, so this is null only when arguments are
            // null.
            val authenticationId = arguments?.getLong("authenticationId")
            // The adapter is built and attached only when both ids exist; otherwise the list stays
            // empty.
            if (authenticationId != null && accountId != null) {
                // Store hugeMailAdapter to class level
                hugeMailAdapter = hugeMailAdapterFactory.create(uiItems, authenticationId, accountId,
                    viewModel.uploadFolderId, this, sequentialExecutor)
                recycler.adapter = hugeMailAdapter
            }
        }
        binding?.recyclerList?.visibility = View.VISIBLE
        // An empty list hides the list and both buttons, so back then closes the fragment.
        if (uiItems.size == 0) hideUploadViews()
    }

    private fun hideUploadViews() {
        binding?.recyclerList?.visibility = View.GONE
        binding?.secondButton?.visibility = View.GONE
        binding?.firstButton?.visibility = View.GONE
    }

    private fun showFailureDialog() {
        // Not cancelable, so the positive button is the only way out, and it leaves through
        // openAttachmentPicker.
        InfoDialogFragment.InfoDialogBuilder()
            .setTitle(getString(StringRes.ERROR_TITLE))
            .setCancelable(false)
            .setDescription(getString(StringRes.UPLOAD_FAILED_MESSAGE))
            .setPositiveButtonText(getString(StringRes.DIALOG_POSITIVE_BUTTON))
            .setListener(object : CommonDialogListener {
                override fun onPositiveClick() {
                    openAttachmentPicker()
                }

                override fun onNegativeClick() {}
            })
            .build()
            .also { showDialog(it) }
    }

    private fun showDialog(newFragment: DialogFragment?) {
        // Shown on the activity's fragment manager; nothing is shown when no activity is attached.
        activity?.let { newFragment?.show(it.supportFragmentManager, "HugeMailFragment") }
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun loadSavedState(bundle: Bundle): HashMap<Long, FileState>? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // TIRAMISU and later use the typed getSerializable; older versions use the untyped
            // one. The as? cast yields null when the key is missing or holds another type, and the
            // element types stay unchecked.
            bundle.getSerializable("hugeMailSavedState", HashMap::class.java)
        } else {
            bundle.getSerializable("hugeMailSavedState")
        } as? HashMap<Long, FileState>

    private fun setProgressVisibility(visibility: Int) {
        binding?.progressBar?.visibility = visibility
    }

    private fun setUpResultObserver() {
        // Tied to viewLifecycleOwner, so observation ends with the view. Only non-null content
        // from getContentIfNotHandled is handled.
        viewModel.results.observe(this.viewLifecycleOwner) { event: Event2<Result2<*>>? ->
            event?.getContentIfNotHandled()?.let { result: Result2<*> ->
                when (result.isSuccess()) {
                    // A successful result goes to handleResult; any other result hides the list
                    // and shows the failure dialog.
                    true -> handleResult(result)
                    else -> onUploadFailed()
                }
            }
        }
    }

    companion object {
        fun newInstance(
            authenticationId: Long,
            referencedMessageId: Long,
            folderId: String?
        ): HugeMailFragment {
            return HugeMailFragment().also {
                // These keys must match the ones onViewCreated reads; folderId may be null.
                val bundle = Bundle().apply {
                    putLong("authenticationId", authenticationId)
                    putLong("referencedMessageId", referencedMessageId)
                    putString("hugeMailFolderId", folderId)
                }
                it.arguments = bundle
            }
        }
    }
}
