/*
 * Shows a fixed list of ManageAliasesUIItem rows in a RecyclerView, inflating one alias_list_item
 * view per holder and binding each row by position.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.aliases

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.concurrency.LayoutIds

class AliasesAdapter(
    private val items: List<ManageAliasesUIItem>,
    private val eventListener: AliasEventListener
) : RecyclerView.Adapter<AliasViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AliasViewHolder {
    val context = parent.context
    val inflater = LayoutInflater.from(context)
    val view = inflater.inflate(LayoutIds.alias_list_item, parent, false)

    // Every holder shares the one listener given to the adapter.
    return AliasViewHolder(view, eventListener)
  }

  override fun onBindViewHolder(holder: AliasViewHolder, position: Int) {
    holder.bind(items[position])
  }

  override fun getItemCount(): Int {
    return items.size
  }
}
