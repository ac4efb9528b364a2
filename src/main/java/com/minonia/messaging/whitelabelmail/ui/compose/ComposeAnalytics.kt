/*
 * Turns compose operations into analytics reports. Each method looks the operation up in
 * ComposeEventMap and, only when an event is mapped, rebuilds it with a resolved title and the
 * default detail before passing it to the reporter. Operations with no mapped event report
 * nothing.
 */
package com.minonia.messaging.whitelabelmail.ui.compose

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsReporter
import app.concurrency.StringRes

class ComposeAnalytics(private val analyticsEvent: AnalyticsReporter) {

    /**
     * Falls back to StringRes.defaultTitle when the mapped event has no title.
     */
    private fun resolveTitleRes(event: AnalyticsEvent): Int {
        return event.titleResId ?: StringRes.defaultTitle
    }

    fun logOperation(operations: ComposeOperations?) {
        val event = ComposeEventMap.getEvents()[operations] as AnalyticsEvent?

        if (event != null) {
            analyticsEvent.reportEvent(
                AnalyticsEvent.builder()
                    .eventResId(event.eventResId)
                    .pointsResId(event.pointsResId)
                    .titleResId(resolveTitleRes(event))
                    .detailResId(StringRes.defaultDetail)
                    .build()
            )
        }
    }

    fun logOperationWithValue(operations: ComposeOperations?, value: String?) {
        val event = ComposeEventMap.getEvents()[operations] as AnalyticsEvent?

        if (event != null) {
            // Builds the same report as logOperation and adds the value as its message; a null
            // value becomes an empty message.
            analyticsEvent.reportEvent(
                AnalyticsEvent.builder()
                    .eventResId(event.eventResId)
                    .pointsResId(event.pointsResId)
                    .titleResId(resolveTitleRes(event))
                    .detailResId(StringRes.defaultDetail)
                    .setMessage(value ?: "")
                    .build()
            )
        }
    }

}
