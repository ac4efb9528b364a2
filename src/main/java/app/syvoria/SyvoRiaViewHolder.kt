/*
 * Binds one sender item to a list row and turns taps into SyvoRiaListener calls. A row tap, a long
 * press or a tap on the remove icon each pass along the currently bound item. bind sets the text,
 * icon and remove listener, then derives the row background from the item's isSelected flag and
 * the remove icon's visibility from selectionMode. So setSelectionMode must be called before bind
 * for a change to show.
 */
package app.syvoria

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.concurrency.ColorResources
import app.concurrency.ViewIds

/**
 * ViewHolder responsible for binding blocked/allowed senders to the container item in the list.
 */
class SyvoRiaViewHolder(
    itemView: View,
    private val listener: SyvoRiaListener,
) : RecyclerView.ViewHolder(itemView), View.OnLongClickListener, View.OnClickListener {

    private val titleView: TextView = itemView.findViewById(ViewIds.sender_text)
    private val avatarView: ImageView = itemView.findViewById(ViewIds.sender_icon)
    private val removeButton: ImageView = itemView.findViewById(ViewIds.remove_button)
    /**
     * Null until the first bind, so clicks before then are ignored.
     */
    private var boundItem: SyvoRiaItem? = null
    /**
     * Read only during bind, so a change reaches the remove button on the next bind.
     */
    private var selectionMode: Boolean = false

    init {
        itemView.setOnClickListener(this)
        itemView.setOnLongClickListener(this)
    }

    fun bind(viewModel: SyvoRiaItem) {
        titleView.text = viewModel.text
        boundItem = viewModel
        avatarView.setImageResource(viewModel.iconRes)
        // The listener is set again on each bind, and it reads boundItem at tap time, so it
        // targets the row's current item.
        bindRemoveClick()
        updateBackground(viewModel)
        updateRemoveButtonVisibility()
    }

    fun setSelectionMode(selectionMode: Boolean) {
        this.selectionMode = selectionMode
    }

    override fun onClick(v: View) {
        boundItem?.let {
            listener.onItemClicked(it)
        }
    }

    override fun onLongClick(v: View): Boolean {
        boundItem?.let {
            listener.onItemLongPressed(it)
        }
        // Returning true consumes the long press, so the row's click listener does not also fire.
        return true
    }


    /**
     * Keeps the remove affordance visible only while not selecting items in bulk.
     */
    private fun updateRemoveButtonVisibility() {
        if (selectionMode) {
            removeButton.visibility = View.GONE
        } else {
            removeButton.visibility = View.VISIBLE
        }
    }

    /**
     * Hooks up the single-item removal button interaction.
     */
    private fun bindRemoveClick() {
        removeButton.setOnClickListener { view ->
            onRemoveClicked(view)
        }
    }

    /**
     * Notifies the listener when the user taps the remove icon.
     */
    private fun onRemoveClicked(view: View) {
        boundItem?.let {
            listener.onItemRemoveRequested(it)
        }
    }

    /**
     * Highlights selected rows by adjusting the root container background.
     */
    private fun updateBackground(viewModel: SyvoRiaItem) {
        val context = itemView.context
        if (viewModel.isSelected) {
            itemView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    ColorResources.selected_background
                )
            )
        } else {
            itemView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    ColorResources.default_background
                )
            )
        }
    }
}
