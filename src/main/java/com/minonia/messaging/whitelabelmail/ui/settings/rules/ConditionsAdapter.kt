/*
 * Shows a rule's mail conditions in a RecyclerView, one row per item in the mutable list passed
 * in. Each bound row gets a text built from the condition's operation label and its value or value
 * list. It also gets a header line formatted with the condition's header. Edit, delete and row
 * clicks report the row position to the listener. The adapter reads the list directly and keeps no
 * copy, so whoever changes it must also notify the adapter.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.rules

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.concurrency.LayoutIds
import app.concurrency.StringRes
import app.concurrency.ViewIds
import com.google.android.material.textview.MaterialTextView
import com.minonia.dradavel.model.MailCondition

class ConditionsAdapter(
    private val context: Context,
    private val conditions: MutableList<ConditionUIItem>,
    private val listener: RuleActionListener
) : RecyclerView.Adapter<ConditionsAdapter.ConditionViewHolder>() {

    class ConditionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val conditionText: MaterialTextView = itemView.findViewById(ViewIds.conditionText)
        val headerText: MaterialTextView = itemView.findViewById(ViewIds.conditionHeader)
        val editButton: ImageView = itemView.findViewById(ViewIds.conditionEdit)
        val deleteButton: ImageView = itemView.findViewById(ViewIds.conditionDelete)
    }

    /**
     * Maps operation codes to localized labels. Negated forms have two spellings each, for example
     * doesNotContain and !contains, and both spellings share one label; an unknown code yields an
     * empty label.
     */
    private fun getOperationLabel(operationType: String): String {
        return when (operationType) {
            "contains" -> context.getString(StringRes.operationContains)
            "doesNotContain", "!contains" -> context.getString(StringRes.operationDoesNotContain)
            "startsWith" -> context.getString(StringRes.operationStartsWith)
            "endsWith" -> context.getString(StringRes.operationEndsWith)
            "doesNotMatch", "!matches" -> context.getString(StringRes.operationDoesNotMatch)
            "!is", "isNot" -> context.getString(StringRes.operationIsNot)
            "is" -> context.getString(StringRes.operationIs)
            "matches" -> context.getString(StringRes.operationMatches)
            else -> ""
        }
    }

    /**
     * When the values list is non-empty it wins over the single value. For operation contains with
     * values a and b, the result is the label, a newline, then a and b joined by a comma and
     * newline. With a null or empty list, the result is the label, a space and getValue().
     */
    private fun describeCondition(condition: MailCondition): String {
        val opLabel = condition.getOperation()?.let { getOperationLabel(it) }
        val hasList = condition.getValues()?.isNotEmpty() == true
        return if (hasList) {
            val values = condition.getValues()?.joinToString(",\n")
            "$opLabel\n$values"
        } else {
            "$opLabel ${condition.getValue()}"
        }
    }

    override fun onBindViewHolder(holder: ConditionViewHolder, position: Int) {
        val desc = describeCondition(conditions[position].mailCondition)
        holder.conditionText.text = desc

        // Header
        val template = context.getString(StringRes.conditionHeaderFormat)
        holder.headerText.text = String.format(template, conditions[position].mailCondition.getHeader())

        holder.editButton.setOnClickListener {
            listener.onRuleEdited(position)
        }

        holder.deleteButton.setOnClickListener {
            listener.onRuleRemoved(position)
        }

        holder.itemView.setOnClickListener {
            listener.onRuleEdited(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConditionViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(LayoutIds.conditionItem, parent, false)
        return ConditionViewHolder(v)
    }

    override fun getItemCount(): Int {
        return conditions.size
    }

    fun getItem(position: Int): ConditionUIItem? {
        // Returns null only for an empty list; otherwise position must be a valid index.
        return if (conditions.isNotEmpty()) conditions.get(position) else null
    }
}
