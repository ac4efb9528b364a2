package app.mail.di

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsReporter
import com.minonia.messaging.whitelabelmail.ui.message.viewholder.MessageOperations

/**
 * Reports a message operation of the details screen as the analytics event
 * MessageOperationMenuMap gives it; an operation with no entry reports nothing.
 */
class MessageAnalyticsDelegate(private val analyticsReporter: AnalyticsReporter) {
    fun track(operation: MessageOperations) {
        val event = MessageOperationMenuMap.getOperationMap()[operation] as AnalyticsEvent?
        if (event != null) {
            analyticsReporter.reportEvent(event)
        }
    }
}
