/*
 * Turns guided-tour user operations into analytics events. Each operation is looked up in
 * GuidedTourEventMap, and its event, points and title resource ids, plus a fixed detail string,
 * are sent to the reporter. An operation with no mapping reports nothing.
 */
package com.minonia.messaging.whitelabelmail.ui.guidedtour

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsReporter
import app.concurrency.StringRes

class GuidedTourAnalytics(private val analyticsEvent: AnalyticsReporter) {

    fun track(operations: GuidedTourOperations) {
        val event = GuidedTourEventMap.eventsByOperation()[operations]

        event?.let {
            val builder = AnalyticsEvent.newBuilder()
                .setEventResId(event.eventResId)
                .setPointsResId(event.pointsResId)
                .setTitleResId(event.titleResId)
                .setDetailResId(StringRes.guided_tour_detail)
                .build()

            analyticsEvent.reportEvent(builder)
        }
    }
}
