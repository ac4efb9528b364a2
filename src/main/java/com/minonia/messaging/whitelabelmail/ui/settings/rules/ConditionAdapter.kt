/*
 * Shows one row per string in the conditions list. Each row is a ConditionViewHolder that gets the
 * shared listener, so a tap on a row is reported back to the listener by the row's position.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.rules

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.concurrency.LayoutIds

class ConditionAdapter(
    val conditions: ArrayList<String>,
    private val conditionItemListener: RuleActionListener,
    private val context: Context
) :
    RecyclerView.Adapter<ConditionViewHolder>() {

    override fun onBindViewHolder(holder: ConditionViewHolder, position: Int) {
        holder.bind(conditions[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConditionViewHolder {
        // The inflater comes from the constructor's context rather than the parent's. attachToRoot
        // is false because RecyclerView adds the row to the parent itself.
        return ConditionViewHolder(
            LayoutInflater.from(context).inflate(LayoutIds.condition_item, parent, false),
            conditionItemListener
        )
    }

    override fun getItemCount(): Int = conditions.size
}
