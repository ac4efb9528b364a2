/*
 * Binds a list of ListItem rows into a RecyclerView for SelectionListDialog and keeps one item
 * selected at a time. A row click does something only when a callback exists. It then passes the
 * item to the callback, marks that item as the selected one, and redraws every row so each radio
 * button follows its item's isSelected flag. Finally it enables the dialog's positive button.
 */
package app.rules.sheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.concurrency.LayoutIds
import app.concurrency.ViewIds
import app.model.ListItem

/**
 * This adapter we use to populate the recyclerList in the SelectionListDialog
 */

class SelectionAdapter (
    private val items: List<ListItem>,
    private val listener: ActionSheetCallback<ListItem>?,
    private val showRadioButtons: Boolean?,
    private val dialog: SelectionListDialog
) :
    RecyclerView.Adapter<SelectionAdapter.SelectionViewHolder>() {

    /**
     * Item picked by the last click; it stays null until the first click.
     */
    private var selectedItem: ListItem? = null

    override fun getItemCount() = items.size

    /**
     * Without a listener a click does nothing, not even selection or enabling the positive button.
     */
    private fun onItemClick(item: ListItem, view: View) {
        listener?.let {
            it.onItemSelected(item)
            selectItem(item)
            dialog.setPositiveEnabled(true)
        }
    }

    class SelectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById<TextView>(ViewIds.selectionItemTitle)
        val subtitleView: TextView = itemView.findViewById<TextView>(ViewIds.selectionItemSubtitle)
        val iconView: ImageView = itemView.findViewById<ImageView>(ViewIds.selectionItemIcon)
        val radioButton: RadioButton = itemView.findViewById<RadioButton>(ViewIds.selectionItemRadioButton)
        val rowLayout: RelativeLayout = itemView.findViewById<RelativeLayout>(ViewIds.selectionItemRow)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectionViewHolder {
        val listItem = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.selectionListItem, parent, false)
        return SelectionViewHolder(listItem)
    }

    private fun bindIcon(holder: SelectionViewHolder, item: ListItem) {
        holder.run {
            if (hasIcon(item)) {
                iconView.visibility = View.VISIBLE
                iconView.setImageResource(item.iconRes)
            } else {
                iconView.visibility = View.GONE
            }
        }
    }

    /**
     * A resource id of 0 or less counts as no icon.
     */
    private fun hasIcon(item: ListItem) = item.iconRes > 0

    /**
     * This only ever makes the radio button visible, so when the flag is null or false the
     * layout's own visibility stays in effect.
     */
    private fun bindRadioButton(holder: SelectionViewHolder) {
        showRadioButtons?.let { show ->
            if (show) holder.radioButton.visibility = View.VISIBLE
        }
    }

    /**
     * The old item's flag is cleared before the new one is set, and every row is rebound because
     * both the old and the new row may change.
     */
    private fun selectItem(item: ListItem) {
        if (selectedItem != null) {
            selectedItem?.let {
                it.isSelected = false
            }
        }
        item.isSelected = true
        selectedItem = item
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SelectionViewHolder, position: Int) {

        val item = items[position]

        holder.run {
            // The checked state comes from the item's flag, so a reused holder shows its current
            // item's state.
            radioButton.isChecked = item.isSelected
            titleView.text = item.title
            subtitleView.text = item.subtitle
            bindIcon(holder,item)
            bindRadioButton(holder)
            rowLayout.run {
                // The lambda captures this item, so each rebind points the click at whatever item
                // the holder now shows.
                setOnClickListener { view -> onItemClick(item, view) }
            }
        }
    }
}
