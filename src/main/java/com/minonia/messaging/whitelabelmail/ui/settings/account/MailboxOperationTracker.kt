/*
 * Reports an analytics event for a mailbox operation by copying the four resource ids of the
 * template mapped to that operation into a new event.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.account

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsReporter

class MailboxOperationTracker(
    private val analyticsEvent: AnalyticsReporter
) {
    fun trackOperation(operations: MailboxOperations?) {
        // A null operation, or one with no mapped template, returns without reporting anything.
        val template = MailboxOperationLabels.getOperationMap()[operations] as AnalyticsEvent? ?: return
        val event = AnalyticsEvent.builder()
            .eventResId(template.eventResId)
            .pointsResId(template.pointsResId)
            .titleResId(template.titleResId)
            .detailResId(template.detailResId)
            .build()
        analyticsEvent.reportEvent(event)
    }
}
