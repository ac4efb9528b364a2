/*
 * Feeds an adapter view a list of servers. Each row is a single-choice CheckedTextView showing the
 * name above the URL, checked when the item's selected flag is set. updateItems swaps in a new
 * list and asks the view to redraw.
 */
package com.minonia.messaging.whitelabelmail.ui.environmentselect

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView

/** Lists the servers by name and URL; the selected one is shown checked. */
class EnvironmentAdapter(context: Context, private var items: List<EnvironmentItem>) : BaseAdapter() {

    private val inflater = LayoutInflater.from(context)

    fun updateItems(newItems: List<EnvironmentItem>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): EnvironmentItem = items[position]

    /**
     * The position serves as the id, so an id can point to a different server after updateItems.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused as is; the cast holds because the platform layout is a
        // CheckedTextView.
        val view = (convertView ?: inflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false)) as CheckedTextView
        val item = items[position]
        view.text = "${item.name}\n${item.url}"
        view.isChecked = item.selected
        return view
    }
}
