/*
 * Shows the rule list and reorders it in place while rows are dragged. A touch-down on a row asks
 * listItemDragListener to start a drag. The touch callback then reports each step through
 * onItemMove, which shifts the list and notifies the RecyclerView. onDragStarted puts a highlight
 * background on the dragged row, and onDragFinished restores the background it saved.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.rules

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import app.concurrency.ColorResources
import app.concurrency.LayoutIds

class RulesAdapter(
    val rules: MutableList<RuleUIItem>,
    private val rulesItemListener: RulesListener,
    private val listItemDragListener: RuleItemTouchListener
) : RecyclerView.Adapter<RuleViewHolder>(), RuleItemTouchCallback.ItemTouchAdapter {

    /**
     * Holds one saved background from onDragStarted until onDragFinished, and is null outside a
     * drag.
     */
    private var backgroundBeforeDrag: Drawable? = null

    override fun onBindViewHolder(holder: RuleViewHolder, position: Int) {
        holder.bind(rules[position])
        // The touch listener returns false, so the touch still reaches the row's normal handling.
        holder.itemView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                listItemDragListener.onStartDrag(holder)
            }
            false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RuleViewHolder {
        return RuleViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutIds.rule_item, parent, false),
            rulesItemListener,
            parent.context
        )
    }

    override fun onDragStarted(rulesItemViewHolder: RuleViewHolder) {
        val currentBackground = ContextCompat.getColor(
            rulesItemViewHolder.itemView.context,
            ColorResources.rule_item_drag_background
        )
        backgroundBeforeDrag = rulesItemViewHolder.itemView.background
        rulesItemViewHolder.itemView.background = ColorDrawable(currentBackground)
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // Adjacent swaps move the item one slot at a time and keep the others in order. For
        // example, moving from 1 to 3 in [A,B,C,D] swaps 1↔2 and then 2↔3, giving [A,C,D,B].
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(rules, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(rules, i, i - 1)
            }
        }
        // notifyItemMoved runs after the list has changed, and onDragEnded is called after every
        // single step.
        notifyItemMoved(fromPosition, toPosition)
        listItemDragListener.onDragEnded()
    }

    override fun onDragFinished(rulesItemViewHolder: RuleViewHolder) {
        // Puts back the background saved at drag start, which can itself be null.
        rulesItemViewHolder.itemView.background = backgroundBeforeDrag
        backgroundBeforeDrag = null
    }

    override fun getItemCount(): Int = rules.size
}
