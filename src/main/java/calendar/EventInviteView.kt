/*
 * Writes an invitation's summary, formatted time range and location as lines of one TextView
 * placed first in the message's file attachments container, then makes the container visible. The
 * TextView is tagged with the attachment id and found again on later calls, so showing the same
 * attachment again replaces its text instead of adding a row.
 */
package calendar

import android.content.Context
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.concurrency.ViewIds
import com.minonia.messaging.whitelabelmail.entity.Attachment
import com.minonia.messaging.whitelabelmail.entity.Event

/**
 * Shows a calendar invitation carried by a message: its title, time and place, above the message's
 * file attachments. One instance serves every message card.
 */
open class EventInviteView(private val context: Context) {

    open fun showEvent(accountId: Long, itemView: View, event: Event, attachment: Attachment, statusCallback: (Boolean, String) -> Unit) {
        val container = itemView.findViewById<ViewGroup>(ViewIds.fileAttachments) ?: return
        val text = container.findViewWithTag<TextView>(attachment.id) ?: TextView(itemView.context).also {
            it.tag = attachment.id
            container.addView(it, 0)
        }
        val start = event.startMillis
        // A missing end falls back to start, giving a single instant. All-day events drop
        // FORMAT_SHOW_TIME so only dates show. With no start, the time line is left out of the
        // joined text.
        val end = event.endMillis ?: start
        val time = if (start != null) DateUtils.formatDateRange(context, start, end ?: start,
            DateUtils.FORMAT_SHOW_DATE or if (event.allDay == true) 0 else DateUtils.FORMAT_SHOW_TIME) else null
        text.text = listOfNotNull(event.summary, time, event.location).joinToString("\n")
        container.visibility = View.VISIBLE
    }
}
