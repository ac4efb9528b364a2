/*
 * Shows one huge-mail attachment row: its name, a status text, a progress bar and an action icon.
 * bind removes the observers of the previous view model, sets the texts and the icon's click
 * handler, and then either shows the given state or, when state is null, starts an upload. It ends
 * by observing the view model's results. handleResult redraws the row from each result and reports
 * the state to the FileStateListener. updateState stores the current FileState ordinal in the
 * icon's tag, and showActionDialog reads that tag to choose a retry dialog for FAILED or a cancel
 * dialog for UPLOADING.
 */
package com.minonia.messaging.whitelabelmail.ui.hugemail

import account.preferences.Event2
import android.content.res.ColorStateList
import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.concurrency.ColorResources
import app.concurrency.Drawable2
import app.concurrency.DrawableIds
import app.concurrency.StringRes
import app.concurrency.ViewIds
import app.message.list.Result2
import app.rules.sheet.CommonDialogListener
import app.rules.sheet.InfoDialogFragment
import com.google.android.material.progressindicator.LinearProgressIndicator
import java.util.concurrent.ExecutorService

/**
 * Holds one huge-mail attachment row. Each bind of a different item takes a fresh view model from
 * the provider, so upload state lives in the view model, not in the holder.
 */
class HugeMailViewHolder(
    itemView: View,
    private val hugeMailVhViewModelProvider: javax.inject.Provider<HugeMailVhViewModel>,
    private val listListener: FileStateListener,
    private val resources: Resources
) : RecyclerView.ViewHolder(itemView) {

    private lateinit var hugeMailVhViewModel: HugeMailVhViewModel
    private val nameView: TextView
    private val statusView: TextView
    private val progressView: LinearProgressIndicator
    private val iconView: ImageView
    /**
     * Attachment id of the bound item, 0 before the first bind. bind compares it to decide whether
     * a new view model is needed.
     */
    private var uiItemId: Long = 0
    /**
     * Last percentage taken from a result payload.
     */
    private var progress: Int = 0

    /**
     * Views are looked up once per holder and reused across binds.
     */
    init {
        nameView = itemView.findViewById(ViewIds.hugeMailFileName)
        statusView = itemView.findViewById(ViewIds.hugeMailFileStatus)
        progressView = itemView.findViewById(ViewIds.hugeMailFileProgress)
        iconView = itemView.findViewById(ViewIds.hugeMailFileAction)
    }

    /**
     * Returned without a listener, so showActionDialog can attach its own confirm action.
     */
    private fun cancelUploadDialog(): InfoDialogFragment.InfoDialogBuilder {
        val infoDialogBuilder = InfoDialogFragment.InfoDialogBuilder()
        val title: String = resources.getString(StringRes.cancelUploadTitle)
        return infoDialogBuilder.setTitle(title)
            .setDescription(resources.getString(StringRes.cancelUploadDescription))
            .setPositiveButtonText(resources.getString(StringRes.cancelUploadPositive))
            .setNegativeButtonText(resources.getString(StringRes.cancelUploadNegative))
    }

    /**
     * Same shape as the cancel dialog, with the retry texts.
     */
    private fun retryUploadDialog(): InfoDialogFragment.InfoDialogBuilder {
        val infoDialogBuilder = InfoDialogFragment.InfoDialogBuilder()
        val title: String = resources.getString(StringRes.retryUploadTitle)
        return infoDialogBuilder.setTitle(title)
            .setDescription(resources.getString(StringRes.retryUploadDescription))
            .setPositiveButtonText(resources.getString(StringRes.retryUploadPositive))
            .setNegativeButtonText(resources.getString(StringRes.retryUploadNegative))
    }

    /**
     * Marks the row QUEUED at 0 and tells the listener before handing the upload to the view
     * model. UPLOADING only appears once the executor runs the task.
     */
    private fun startUpload(
        id: Long,
        accountId: String,
        folderId: String,
        uiItem: HugeMailUiItem,
        sequentialExecutor: ExecutorService
    ) {
        updateState(FileState.QUEUED, 0)
        listListener.onFileStateChanged(uiItem.attachment.id, FileState.QUEUED)
        hugeMailVhViewModel.startUpload(id, accountId, folderId, uiItem, sequentialExecutor)
    }

    private fun handleResult(result: Result2<*>) {
        // The cast relies on the view model putting its Int progress into every payload, including
        // failures.
        progress = result.payload as Int
        if (result.isSuccess) {
            // Any success code other than UPLOADING is drawn as DONE.
            if (result.code == FileState.UPLOADING.ordinal) {
                updateState(FileState.UPLOADING, progress)
                listListener.onFileStateChanged(uiItemId, FileState.UPLOADING)
            } else {
                updateState(FileState.DONE, progress)
                listListener.onFileStateChanged(uiItemId, FileState.DONE)
            }
        } else {
            updateState(FileState.FAILED, progress)
            listListener.onFileStateChanged(uiItemId, FileState.FAILED)
        }
    }

    private fun setIcon(resId: Int) {
        iconView.setImageDrawable(ContextCompat.getDrawable(itemView.context, resId))
    }

    private fun updateState(state: FileState, progressValue: Int) {
        statusView.text = resources.getString(state.value)
        // The tag is the only state showActionDialog consults, so every path that changes the
        // row's state goes through here.
        iconView.tag = state.ordinal
        progressView.progress = progressValue

        when (state) {
            FileState.FAILED -> {
                setIcon(DrawableIds.hugeMailFailed)
                progressView.isIndeterminate = false
                // A fixed color int is used here, while the other states read colors from
                // resources.
                statusView.setTextColor(ColorStateList.valueOf(-0x10000))
                progressView.trackColor = ContextCompat.getColor(
                    itemView.context,
                    android.R.color.holo_red_dark
                )
            }
            FileState.DONE -> {
                setIcon(DrawableIds.hugeMailDone)
                progressView.isIndeterminate = false
                statusView.setTextColor(ContextCompat.getColor(itemView.context, ColorResources.hugeMailStatusText))
                progressView.trackColor = ContextCompat.getColor(itemView.context, ColorResources.hugeMailTrackDone)
            }
            FileState.QUEUED -> {
                setIcon(DrawableIds.hugeMailQueued)
                progressView.isIndeterminate = false
                statusView.setTextColor(ContextCompat.getColor(itemView.context, ColorResources.hugeMailStatusText))
                progressView.trackColor = ContextCompat.getColor(itemView.context, ColorResources.hugeMailTrack)
            }
            FileState.UPLOADING -> {
                setIcon(Drawable2.hugeMailUploading)
                // The bar is hidden while its mode is set and then shown again.
                progressView.visibility = View.INVISIBLE
                progressView.isIndeterminate = false
                progressView.visibility = View.VISIBLE
                statusView.setTextColor(ContextCompat.getColor(itemView.context, ColorResources.hugeMailStatusText))
                progressView.trackColor = ContextCompat.getColor(itemView.context, ColorResources.hugeMailTrack)
            }
        }
    }

    companion object {
        /**
         * Kept in the companion and given the holder explicitly. The click lambda in bind passes
         * the holder and the bind arguments captured at that time.
         */
        private fun showActionDialog(
            uiItem: HugeMailUiItem,
            holder: HugeMailViewHolder,
            id: Long,
            accountId: String,
            folderId: String,
            sequentialExecutor: ExecutorService,
            v: View
        ) {
            // Assumes the row was inflated with an AppCompatActivity context. Any other context
            // fails this cast.
            val activity: AppCompatActivity = v.context as AppCompatActivity
            val fm: FragmentManager = activity.supportFragmentManager
            // Only FAILED and UPLOADING open a dialog. Taps in QUEUED or DONE do nothing.
            if (holder.iconView.tag == FileState.FAILED.ordinal) {
                holder.retryUploadDialog()
                    .setListener(object : CommonDialogListener {
                        override fun onConfirm() {
                            // Retries on the same view model. Its uploading flag is false again
                            // after a failure, so the new submit goes through.
                            holder.startUpload(
                                id,
                                accountId,
                                folderId,
                                uiItem,
                                sequentialExecutor
                            )
                        }

                        override fun onDismiss() {
                            // No implementation needed
                        }
                    }).build().show(fm, "ComposeMessageFragment")
            } else if (holder.iconView.tag == FileState.UPLOADING.ordinal) {
                holder.cancelUploadDialog()
                    .setListener(object : CommonDialogListener {
                        override fun onConfirm() {
                            // Cancels the view model's future. If the interrupt makes a repository
                            // call throw, upload's catch posts FAILED for this row.
                            holder.hugeMailVhViewModel.cancelUpload()
                        }

                        override fun onDismiss() {

                        }
                    }).build().show(fm, "ComposeMessageFragment")
            }
        }
    }

    private fun setUpResultObserver() {
        // Assumes the item view's context is a LifecycleOwner. The observer is tied to that owner,
        // not to the holder.
        val lifecycleOwner: LifecycleOwner = itemView.context as LifecycleOwner
        val dataObservable: LiveData<Event2<Result2<*>>> = hugeMailVhViewModel.results
        dataObservable.observe(
            lifecycleOwner
        ) { resultEvent: Event2<Result2<*>>? ->
            if (resultEvent != null) {
                // Only a non-null contentIfNotHandled reaches handleResult.
                val result: Result2<*>? = resultEvent.contentIfNotHandled
                if (result != null) {
                    handleResult(
                        result
                    )
                }
            }
        }
    }

    fun bind(
        id: Long,
        hugeMailAccountId: String,
        folderId: String,
        hugeMailUIItem: HugeMailUiItem,
        state: FileState?,
        sequentialExecutor: ExecutorService
    ) {
        if (::hugeMailVhViewModel.isInitialized) {
            // Removes every observer this owner has on the old view model's results. Without this,
            // a rebind would add a second observer and each result would be handled twice.
            hugeMailVhViewModel.results.removeObservers(itemView.context as LifecycleOwner)
        }
        // A new view model is taken only on the first bind or when the attachment changes.
        // Rebinding the same attachment keeps the running upload and its progress.
        if (!::hugeMailVhViewModel.isInitialized || uiItemId != hugeMailUIItem.attachment.id) {
            hugeMailVhViewModel = hugeMailVhViewModelProvider.get()
        }
        uiItemId = hugeMailUIItem.attachment.id
        nameView.text = hugeMailUIItem.attachment.name
        // Shows the enum name until updateState replaces it with the string resource.
        statusView.text = hugeMailUIItem.fileState.name
        iconView.setOnClickListener { v ->
            showActionDialog(
                hugeMailUIItem,
                this@HugeMailViewHolder,id, hugeMailAccountId, folderId, sequentialExecutor, v, )}
        // A known state is only drawn, with progress 0. A null state means the item has no
        // recorded state yet, so its upload starts at once.
        if (state != null) {
            updateState(state, 0)
        }
        else {
            startUpload(id, hugeMailAccountId, folderId, hugeMailUIItem, sequentialExecutor)
        }

        // Runs after startUpload, so results posted by the view model before this point reach
        // handleResult only if results keeps its latest value for new observers.
        setUpResultObserver()
    }
}
