/*
 * Binds one alias row of a RecyclerView. bind copies a ManageAliasesUIItem's name, email, default
 * styling and delete visibility into the row's views and remembers its alias id. Row clicks and
 * delete-button clicks report that id to the AliasEventListener and do nothing until bind has set
 * it.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.aliases

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.recyclerview.widget.RecyclerView
import app.concurrency.IconRes
import app.concurrency.ViewIds

class AliasViewHolder(
    itemView: View,
    private var manageAliasesEventListener: AliasEventListener
) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    private val nameView: TextView = itemView.findViewById(ViewIds.alias_name)
    private val emailView: TextView = itemView.findViewById(ViewIds.alias_email)
    private val badgeView: ImageView = itemView.findViewById(ViewIds.default_alias_icon)
    private val deleteButton: ImageView = itemView.findViewById(ViewIds.remove_alias_button)
    /**
     * Replaced on each bind, so a recycled row reports the item it currently shows.
     */
    private var aliasId: Long? = null

    fun bind(item: ManageAliasesUIItem) {
        itemView.setOnClickListener(this)
        aliasId = item.aliasId
        nameView.text = item.aliasName
        emailView.text = item.aliasEmail
        emailView.setTextAppearance(getTextAppearance(item.isDefault))
        badgeView.visibility = getBadgeVisibility(item.isDefault)
        deleteButton.visibility = getDeleteVisibility(item.isRemoveAliasEnabled)
        deleteButton.setOnClickListener { view -> onDeleteClick(view) }
    }

    override fun onClick(view: View?) {
        aliasId?.let { manageAliasesEventListener.onAliasSelected(it) }
    }

    private fun onDeleteClick(view: View?) {
        aliasId?.let { manageAliasesEventListener.onRemoveAliasSelected(it) }
    }

    /**
     * INVISIBLE keeps the badge's space in the layout, whereas the delete button uses GONE and
     * collapses.
     */
    private fun getBadgeVisibility(isVisible: Boolean) =
        if (isVisible) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

    @StyleRes
    private fun getTextAppearance(isDefault: Boolean): Int =
        if (isDefault) {
            IconRes.TextAppearance_Alias_Default
        } else {
            IconRes.TextAppearance_Alias
        }

    private fun getDeleteVisibility(isVisible: Boolean) =
        if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
}
