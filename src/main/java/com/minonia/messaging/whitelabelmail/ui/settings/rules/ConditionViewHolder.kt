/*
 * Shows one condition string in a text field. A tap on the field's end icon is passed to the rule
 * listener's onRuleEdited, along with the row's adapter position.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.rules

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.concurrency.ViewIds

class ConditionViewHolder(
    itemView: View,
    private val conditionItemListener: RuleActionListener
) :
    RecyclerView.ViewHolder(itemView) {

    private var currentText: String? = null
    private val inputLayout: TextInputLayout = itemView.findViewById(ViewIds.condition_input_layout)
    private val inputEditText: TextInputEditText = itemView.findViewById(ViewIds.condition_input_text)

    fun bind(item: String) {
        this.currentText = item
        inputEditText.setText(item)

        // The click listener is replaced on every bind, so a recycled row never reports its old
        // item. adapterPosition is read when the click happens and can be RecyclerView.NO_POSITION
        // if the row is no longer in the adapter.
        inputLayout.setEndIconOnClickListener {
            conditionItemListener.onRuleEdited(adapterPosition)
        }
    }
}
