/*
 * Feeds a fixed list of manage-account items to a RecyclerView. Each row inflates
 * manage_account_item into an AccountViewHolder that shares one listener, and binding hands the
 * item at the row's position to that holder.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.manageaccounts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.concurrency.LayoutIds

internal class AccountListAdapter(private val ManageAccountUIItems: List<ManageAccountItem>, private val accountItemListener: ManageAccountsItemListener) : RecyclerView.Adapter<AccountViewHolder>() {
    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        holder.bind(ManageAccountUIItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row view to the parent itself.
        val view: View = inflater.inflate(LayoutIds.manage_account_item, parent, false)
        return AccountViewHolder(view, accountItemListener)
    }

    override fun getItemCount(): Int {
        return ManageAccountUIItems.size
    }

}
