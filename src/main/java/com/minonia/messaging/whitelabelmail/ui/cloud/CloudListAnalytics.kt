/*
 * Reports one analytics event for a cloud-list operation. Event and points resources come from
 * that operation's menu entry, with fixed detail and title strings. An operation with no entry
 * reports nothing.
 */
package com.minonia.messaging.whitelabelmail.ui.cloud

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsReporter
import app.concurrency.StringRes

class CloudListAnalytics(
    private val analyticsEvent: AnalyticsReporter
) {
    fun trackOperation(operations: CloudListOperations) {
        val operationEvent =
            CloudListOperationMenus.getOperationMenus()[operations] ?: return

        analyticsEvent.reportEvent(
            AnalyticsEvent.builder()
                .setEventResId(operationEvent.eventResId)
                .setPointsResId(operationEvent.pointsResId)
                .setDetailResId(StringRes.C0)
                .setTitleResId(StringRes.b4).build()
        )
    }
}
