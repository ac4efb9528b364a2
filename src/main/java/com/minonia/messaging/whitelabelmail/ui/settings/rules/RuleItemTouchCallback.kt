/*
 * Sets up ItemTouchHelper for drag-only reordering up and down, and forwards each move, plus the
 * start and end of a drag, to an ItemTouchAdapter. Swiping and long-press drag are both off, so a
 * drag starts only when code calls startDrag on the helper.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.rules

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class RuleItemTouchCallback(private val adapter: ItemTouchAdapter) :
    ItemTouchHelper.Callback() {

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun isLongPressDragEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Returning true tells ItemTouchHelper the move has been made, so by this point the
        // adapter must already have updated its data and notified the RecyclerView.
        adapter.onItemMove(source.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Any non-idle action state on a RuleViewHolder counts as the start of a drag. Other
        // holder types get no callback.
        if(actionState != ItemTouchHelper.ACTION_STATE_IDLE &&
            viewHolder is RuleViewHolder) {
            adapter.onDragStarted(viewHolder)
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // clearView runs when the interaction ends, which lets the adapter undo what onDragStarted
        // changed.
        super.clearView(recyclerView, viewHolder)
        if (viewHolder is RuleViewHolder) {
            adapter.onDragFinished(viewHolder)
        }
    }

    interface ItemTouchAdapter {
        fun onItemMove(fromPosition: Int, toPosition: Int)
        fun onDragStarted(viewHolder: RuleViewHolder)
        fun onDragFinished(viewHolder: RuleViewHolder)
    }

}
