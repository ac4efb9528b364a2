package com.minonia.messaging.whitelabelmail.ui.hugemail

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.concurrency.LayoutIds
import java.util.concurrent.ExecutorService

/**
 * Adapter for the huge mail items that also receives each item's upload state from its view holder
 * and reports overall progress to the callback.
 */
class HugeMailAdapter(
    private val hugeMailViewHolderFactory: HugeMailViewHolderFactory,
    private val resources: Resources,
    private val hugeMailUIItems: ArrayList<HugeMailUiItem>,
    private val authenticationId: Long,
    private val hugeMailAccountId: String,
    private val folderId: String,
    private val hugeMailItemsUploadSateListener: HugeMailCallback,
    private val sequentialExecutor: ExecutorService
) : RecyclerView.Adapter<HugeMailViewHolder>(), FileStateListener {

    // Upload state of each item, keyed by item id
    private var fileStates = mutableMapOf<Long, FileState>()

    /**
     * Returns true if every item's file state is either DONE or FAILED.
     */
    private fun isTaskCompleted() = hugeMailUIItems.all { item: HugeMailUiItem -> fileStates[item.attachment.id].let { it == FileState.FAILED || it == FileState.DONE } }

    /**
     * Returns a set of the ids of the failed file items.
     */
    private fun getFailedItemsIds() = mutableMapOf<Long, FileState>().also { fileStateList ->
        fileStates.entries.forEach{ entry: MutableMap.MutableEntry<Long, FileState> ->
            if(entry.value == FileState.FAILED) fileStateList[entry.key] = entry.value
        }
    }.keys

    /**
     * Returns the ids of the items that have reported a file state.
     */
    fun getItemIds(): List<Long> = fileStates.keys.toList()

    /**
     * Returns the map of the file states, indexed by their item ids.
     */
    fun getFileStates(): Map<Long, FileState> = fileStates

    /**
     * Replaces the file states of this adapter.
     * */
    fun setFileStates(mapState: MutableMap<Long, FileState>) {
        // The given map is kept, not copied, so later state updates write into the caller's map.
        fileStates = mapState
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HugeMailViewHolder =
        LayoutInflater.from(parent.context)
            .inflate(LayoutIds.HUGE_MAIL_ITEM, parent, false)
            .let { view: View ->
                hugeMailViewHolderFactory.create(view, this, resources)
            }

    override fun onBindViewHolder(holder: HugeMailViewHolder, position: Int) {
        val uiItem = hugeMailUIItems[position]
        // Null when the item has not reported a state yet, including items left mid-upload on
        // restore.
        val fileState = fileStates[uiItem.attachment.id]
        holder.bind(
            authenticationId,
            hugeMailAccountId,
            folderId,
            uiItem,
            fileState,
            sequentialExecutor
        )
    }

    /**
     * Records the state reported for an item and notifies the listener
     * whether all uploads have finished and which items failed.
     */
    override fun onFileStateChanged(id: Long, value: FileState) {
        fileStates[id] = value
        // Completion requires every item to have reported DONE or FAILED; unreported items block
        // it. Example: with three items, one DONE and two silent, this reports false. The second
        // argument is true only for an empty item list.
        isTaskCompleted().let { isItemsUploaded: Boolean ->
            hugeMailItemsUploadSateListener.onSelectionChanged(
                isItemsUploaded,
                hugeMailUIItems.size == 0,
                getFailedItemsIds().toList()
            )
        }
    }

    override fun getItemCount(): Int = hugeMailUIItems.size

}
