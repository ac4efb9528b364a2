/*
 * Backs a RecyclerView list of account rows. Each row view is inflated from one layout, then
 * passed with the shared listener to the factory, which builds its holder. Each holder is bound to
 * the item at its position. Row count and binding both read the list given to the constructor, and
 * no method here changes that list.
 */
package accounts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.concurrency.LayoutIds

class AccountsAdapter(
        accountsViewHolderFactory: ViewPresenterFactory,
        accountsUIItems: List<AccountsUIItem>,
        accountsEventListener: ItemListener) : RecyclerView.Adapter<MailItemViewHolder>() {

    private val viewHolderFactory: ViewPresenterFactory = accountsViewHolderFactory
    private val items: List<AccountsUIItem> = accountsUIItems
    private val eventListener: ItemListener = accountsEventListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MailItemViewHolder {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView adds
        // the view itself.
        val view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.accountItem, parent, false)
        return viewHolderFactory.createPresenter(view, eventListener)
    }

    override fun onBindViewHolder(holder: MailItemViewHolder, position: Int) {
        // RecyclerView asks only for positions below getItemCount, so the index stays within the
        // list.
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
