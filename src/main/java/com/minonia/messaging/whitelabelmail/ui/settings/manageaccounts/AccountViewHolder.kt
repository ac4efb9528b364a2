/*
 * Shows one account row. The holder finds its title and delete-icon views once, at construction.
 * bind stores the item, sets the title text and its bold style, and wires both clicks to the
 * shared listener. A row tap reports onItemClick and an icon tap reports onItemDelete, each with
 * the item bound last.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.manageaccounts

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.concurrency.ViewIds

internal class AccountViewHolder(itemView: View, private val accountItemListener: ManageAccountsItemListener) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    private val titleView: TextView

    private val menuButton: ImageView
    private lateinit var item: ManageAccountItem

    private fun setIconClickListener() {
        menuButton.setOnClickListener { view: View -> onIconClicked(this, view) }
    }

    private fun onIconClicked(holder: AccountViewHolder, view: View) {
        holder.accountItemListener.onItemDelete(item)
    }

    private fun updateTitleStyle() {
        if (item.isDefault){
            titleView.typeface = Typeface.DEFAULT_BOLD
        } else {
            // Null resets the typeface, so a recycled row that last showed the flagged account
            // loses its bold title.
            titleView.typeface = null
        }
    }

    fun bind(item: ManageAccountItem) {
        titleView.text = item.title
        this.item = item
        itemView.setOnClickListener(this)
        setIconClickListener()
        updateTitleStyle()
    }

    override fun onClick(view: View) {
        accountItemListener.onItemClick(item)
    }

    init {
        titleView = itemView.findViewById(ViewIds.account_title)
        menuButton = itemView.findViewById(ViewIds.account_delete_button)
    }
}
