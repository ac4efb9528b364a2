/*
 * Turns Email entities into flat WidgetMessageListUItem rows for the mail list widget and records
 * when that list was last replaced. update clears items and rebuilds it, choosing the subject or
 * the body text, the sender's name or address, and a relative date string from DateUtils.
 * getWidgetIds fetches AppWidgetManager on first use, keeps it, and asks it for the ids of the
 * placed MailListWidget instances. items is one public list that update changes in place.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import com.minonia.messaging.whitelabelmail.MailListWidget
import com.minonia.messaging.whitelabelmail.entity.Email
import com.minonia.messaging.whitelabelmail.ui.common.date.DateUtils
import java.util.Date

/**
 * Transfer object for data shown
 *
 * isRead: true / false=unread email
 */

data class WidgetMessageListUItem(val id: Long, val subjectOrBody: String?, val fromAddress: String?,
                                  val date: String?, val isRead: Boolean, val hasAttachments: Boolean)

/**
 * Manages data shown in widget and updates
 */
open class MailWidgetModel( private val dateUtils: DateUtils) {

   var appWidgetManager: AppWidgetManager? = null
      private set

   var lastUpdateTime: Long = 0
      private set

   val items: ArrayList<WidgetMessageListUItem> = ArrayList<WidgetMessageListUItem>()


    /**
     * The name wins over the address. Only null falls through, so an empty name is still returned.
     */
    private fun resolveSenderName(email: Email): String? {
        email.from?.name?.let {
            return it
        }
        email.from?.address?.let {
            return it
        }
        return null
    }

    private fun resolveSubject(email: Email): String? {
        // A null or empty subject falls back to bodyText, which may itself be null.
        if (!email.subject.isNullOrEmpty()) {
            return email.subject
        }
        return email.bodyText
    }

    private fun toDate(l: Long?): Date? {
        // Zero is treated like null, so formatRelative receives null rather than the epoch.
        return if (l == null || l == 0L) {
            null
        } else {
            Date(l)
        }
    }

   fun update(emails: List<Email>?, timestamp: Long) {
        // The list is cleared and the timestamp updated even when emails is null, leaving an empty
        // list.
        items.clear()

        lastUpdateTime = timestamp

        emails?.forEach {
            items.add(WidgetMessageListUItem(
                    id = it.id,
                    subjectOrBody = resolveSubject(it),
                    fromAddress = resolveSenderName(it),
                    date = formatDate(it.receivedTime),
                    isRead = it.folder?.isRead ?: false,
                    hasAttachments = it.hasAttachments()))
        }
    }

   fun formatDate(date: Long?): String? {
        return dateUtils.formatRelative(toDate(date))
    }

    // returns the ids of all placed MailListWidget instances
   open fun getWidgetIds(context: Context): IntArray? {
        // The manager is fetched once and kept in the field for later calls.
        if (appWidgetManager == null) {
            appWidgetManager = AppWidgetManager.getInstance(context)
        }
        appWidgetManager?.let { manager ->
            return manager.getAppWidgetIds(ComponentName(context, MailListWidget::class.java))
        }
        return null
    }
}
