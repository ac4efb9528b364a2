/*
 * Shows contact picker items as rows with a name and an email, and reports taps back to a listener
 * by position. The fragment passes in the first list and later swaps it through updateItems, which
 * redraws every row. onBindViewHolder reads name and email from whatever list was set last. Each
 * holder forwards its clicks with its current adapter position, so the listener can look the item
 * up in its own copy of the same list.
 */
package app.contacts.picker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R

class ContactPickerAdapter(context: Context, private val listener: ContactPickerListener, contactPickerItems: List<ContactPickerItem>) : RecyclerView.Adapter<ContactPickerAdapter.ContactViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Replaced as a whole by updateItems and never changed in place; positions index into the list
     * that was set last.
     */
    private var items: List<ContactPickerItem> = contactPickerItems


    /**
     * Looks up both text views once when the holder is created, so rebinding only sets text; the
     * whole row is the click target.
     */
    class ContactViewHolder(view: View, private val listener: ContactPickerListener) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val nameView = itemView.findViewById<TextView>(R.id.contact_name)
        val emailView = itemView.findViewById<TextView>(R.id.contact_email)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // bindingAdapterPosition is negative (RecyclerView.NO_POSITION) while a row is being
            // removed or not yet laid out after a data change, so such taps are dropped rather
            // than passing a negative index to the listener.
            if (hasValidPosition()) {
                listener.onItemClick(v!!, bindingAdapterPosition)
            }
        }

        private fun hasValidPosition(): Boolean {
            return bindingAdapterPosition >= 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed so the
        // row's layout params are resolved against it.
        val itemView = inflater.inflate(R.layout.list_item_contact_picker, parent, false)
        return ContactViewHolder(itemView, listener)
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        holder.nameView.text = items[position].name()
        holder.emailView.text = items[position].email()
    }


    fun updateItems(contactPickerItems: List<ContactPickerItem>) {
        this.items = contactPickerItems

        // Every row is invalidated because no difference between the old and new lists is
        // computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
