/*
 * Binds one account row by setting its texts, then styling it and choosing its row click by
 * whether the listener reports the account as visible, then showing or hiding the avatar by
 * whether it is selectable. Clicks go back to the listener. The open icon calls onItemSelected
 * only while the network is connected, otherwise it shows a long toast. A row click, set only for
 * rows that are not visible, calls onItemDeleted. Both click lambdas capture the item of the
 * current bind and are replaced on every bind.
 */
package accounts

import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.concurrency.ColorResources
import app.concurrency.IconRes
import app.concurrency.StringRes
import app.concurrency.ViewIds
import contacts.RecipientInfo
import app.factory.NetworkUtil
import app.toast.ToastPresenter
import account.preferences.BitmapCache
import com.minonia.messaging.whitelabelmail.ui.widget.AvatarView

/**
 * Binds one AccountsUIItem row. Listener, network and toast handles live in the holder, so they are
 * shared by every bind of this recycled view.
 */
class MailItemViewHolder(private val bitmapCache: BitmapCache, itemView: View,
                         private val accountsEventListener: ItemListener,
                         private val networkUtil: NetworkUtil,
                         private val resources: Resources,
                         private val toast: ToastPresenter
) : RecyclerView.ViewHolder(itemView) {

    private val titleView: TextView = itemView.findViewById(ViewIds.d)
    private val subtitleView: TextView = itemView.findViewById(ViewIds.c)
    private val openIcon: ImageView = itemView.findViewById(ViewIds.Q5)
    private val unreadIndicator: View = itemView.findViewById(ViewIds.P8)
    private val avatarView: AvatarView = itemView.findViewById(ViewIds.G7)

    fun bind(item: AccountsUIItem) {

        titleView.setText(item.displayName)
        subtitleView.setText(item.userName)


        // The style must be applied before the avatar and the icon click, and it sets or clears
        // the row click listener on every bind so a recycled view never keeps a previous item's
        // handler.
        updateItemStyle(item)
        loadAvatar(item.avatar, item.accountId)


        openIcon.setOnClickListener {
            openItemIfOnline(item, this, it)

        }
    }

    private fun updateItemStyle(item: AccountsUIItem) {
        if (accountsEventListener.isItemVisible(item.accountId)) {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, ColorResources.a))
            unreadIndicator.visibility = View.VISIBLE
            subtitleView.setTextAppearance(IconRes.D)
            // A null listener removes any selectItem handler left from an earlier bind of this
            // recycled view, so visible rows do nothing on a row tap.
            itemView.setOnClickListener(null)
        } else {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, ColorResources.b))
            unreadIndicator.visibility = View.INVISIBLE
            subtitleView.setTextAppearance(IconRes.E)

            itemView.setOnClickListener {
                selectItem(item, this, it)
            }
        }
    }

    /**
     * With a null contact nothing is changed, so the avatar keeps whatever image and visibility it
     * had before.
     */
    private fun loadAvatar(contact: RecipientInfo?, listId: Long) {
        contact?.let {
            if (accountsEventListener.isSelectable(listId)) {
                // A null address3 is passed on as an empty string rather than null.
                val bitmap = bitmapCache.getBitmap(contact.address3.orEmpty())

                avatarView.showAvatar(contact, bitmap)
                avatarView.visibility = View.VISIBLE
            } else {
                avatarView.visibility = View.GONE
            }
        }
    }
    /**
     * Connectivity is checked at the moment of the click, not at bind time, so a row bound offline
     * still opens once the network returns.
     */
    private fun openItemIfOnline(item: AccountsUIItem, holder: MailItemViewHolder, it: View) {
        if (holder.networkUtil.isNetworkConnected()) {

            holder.accountsEventListener.onItemSelected(item)
        } else {
            holder.toast.showLongToast(holder.resources.getString(StringRes.p6))
        }
    }

    private fun selectItem(item: AccountsUIItem, holder: MailItemViewHolder, it: View) {
        holder.accountsEventListener.onItemDeleted(item)
    }

}
