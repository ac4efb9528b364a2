package com.minonia.messaging.whitelabelmail.ui.cloud

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.concurrency.LayoutIds

class CloudListAdapter(
    private val cloudListEventListener: CloudItemClickListener,
    private val cloudListSelection: CloudListFilter2
) : PagingDataAdapter<CloudListUiItem, CloudListViewHolder>(diffCallback) {
    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<CloudListUiItem>() {
            // Identity uses equals. Contents compare only contentType, and a null on either side
            // counts as changed so the row rebinds.
            override fun areItemsTheSame(oldItem: CloudListUiItem, newItem: CloudListUiItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: CloudListUiItem, newItem: CloudListUiItem): Boolean {
                if (oldItem.contentType == null || newItem.contentType == null) {
                    return false
                }
                return oldItem.contentType == newItem.contentType
            }
        }
    }

    override fun onBindViewHolder(holder: CloudListViewHolder, position: Int) {
        val item = getItem(position)
        // Paging placeholders come through as null. They, and items without an id, get the
        // placeholder layout.
        if (item == null || item.id == null) {
            holder.bindPlaceholder()
        } else {
            // The flag passed is whether the current selection filter accepts this item.
            holder.bind(item, cloudListSelection.accept(item))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CloudListViewHolder {
        return CloudListViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(LayoutIds.q, parent, false), parent.context, cloudListEventListener
        )
    }
}
