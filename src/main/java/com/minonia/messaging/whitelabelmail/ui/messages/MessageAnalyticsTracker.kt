/*
 * Reports one analytics event for a message-list operation, looked up in MessageOperationMap.
 */
package com.minonia.messaging.whitelabelmail.ui.messages

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsReporter
import app.concurrency.StringRes

class MessageAnalyticsTracker(
    private val analyticsEvent: AnalyticsReporter
) {
    fun track(operations: MessageSummaryOperations) {
        // Operations without a map entry report nothing. Otherwise the event, points and title ids
        // are copied from the mapped event, with the message-list detail string added.
        val event = MessageOperationMap.getOperations()[operations] as AnalyticsEvent?
        if (event != null) {
            analyticsEvent.reportEvent(AnalyticsEvent.factory.builder()
                .eventResId(event.eventResId)
                .pointsResId(event.pointsResId)
                .titleResId(event.titleResId)
                .detailResId(StringRes.analytics_message_list)
                .build()
            )
        }
    }
}
