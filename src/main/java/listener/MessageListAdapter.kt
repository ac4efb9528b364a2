package listener

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.R
import app.message.detail.MessageDetailsItem
import com.minonia.messaging.whitelabelmail.ui.message.adapter.ExpandedState
import com.minonia.messaging.whitelabelmail.ui.message.viewholder.BaseViewHolder
import com.minonia.messaging.whitelabelmail.ui.message.viewholder.ExpandedViewHolderCreator
import com.minonia.messaging.whitelabelmail.ui.message.viewholder.ExpandedViewHolderFactory

/**
 * The details list of one message or thread: each message is a card, expanded (ExpandedViewHolder)
 * or collapsed to its header (ExpandedViewHolder2). A message is expanded until its card is collapsed.
 */
class MessageListAdapter(
    private val expandedCreator: ExpandedViewHolderCreator,
    private val collapsedFactory: ExpandedViewHolderFactory,
    /** Whether opening a card marks its message read. */
    val isMarkReadEnabled: Boolean,
) : PagingDataAdapter<MessageDetailsItem, BaseViewHolder>(DIFF) {
    private val states = HashMap<Long, ExpandedState>()
    private val removedIds = HashSet<Long>()

    /** Messages the user marked unread here; they are not marked read again when rebound. */
    val selectedIds: MutableSet<Long>? = HashSet()

    fun setExpandedState(item: MessageDetailsItem?, state: ExpandedState) {
        if (item != null) states[item.messageId()] = state
    }

    /** Redraws the card at this position in its current state. */
    fun onItemClicked(position: Int) {
        if (position >= 0) notifyItemChanged(position)
    }

    /** Hides the card at this index until the list is reloaded without its message. */
    fun removeItem(index: Int) {
        peek(index)?.let { removedIds.add(it.messageId()) }
    }

    fun notifyRemoved(index: Int, itemCount: Int) {
        notifyItemChanged(index)
    }

    override fun getItemViewType(position: Int): Int =
        if (peek(position)?.let { states[it.messageId()] } == ExpandedState.COLLAPSED) R.layout.message_collapsed_item
        else R.layout.message_expanded_item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return if (viewType == R.layout.message_collapsed_item) collapsedFactory.create(view, this)
        else expandedCreator.create(view, this)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)
        holder.itemView.visibility = View.VISIBLE
        if (item == null || item.messageId() in removedIds) holder.unbind() else holder.bind(item)
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<MessageDetailsItem>() {
            override fun areItemsTheSame(oldItem: MessageDetailsItem, newItem: MessageDetailsItem) =
                oldItem.messageId() == newItem.messageId()

            override fun areContentsTheSame(oldItem: MessageDetailsItem, newItem: MessageDetailsItem) = oldItem == newItem
        }
    }
}
