/*
 * Builds once, on first use of the object, a fixed table from each way of leaving the guided tour
 * to its analytics event. All the events share the open-guided-tour title and differ only in their
 * event and points resources. eventsByOperation returns that same map and can be called from Java
 * as a static method.
 */
package com.minonia.messaging.whitelabelmail.ui.guidedtour

import app.analytics.AnalyticsEvent
import app.concurrency.ResourceIds
import app.concurrency.StringRes
import java.util.EnumMap

/** The analytics event and points of each guided tour operation. */
object GuidedTourEventMap {

    /**
     * EnumMap iterates in the enum's declaration order, and each of the three operations has an
     * entry.
     */
    private val events = EnumMap<GuidedTourOperations, AnalyticsEvent>(GuidedTourOperations::class.java).apply {
        this[GuidedTourOperations.DO_NOT_SHOW_AGAIN] = event(StringRes.event_guided_tour_dont_show_again, ResourceIds.points_guided_tour_dont_show_again)
        this[GuidedTourOperations.CLOSE] = event(StringRes.event_guided_tour_close, ResourceIds.points_guided_tour_close)
        this[GuidedTourOperations.SKIP] = event(StringRes.event_guided_tour_skip, ResourceIds.points_guided_tour_skip)
    }

    private fun event(eventResId: Int, pointsResId: Int): AnalyticsEvent {
        return AnalyticsEvent.newBuilder()
            .setEventResId(eventResId)
            .setPointsResId(pointsResId)
            .setTitleResId(StringRes.event_open_guided_tour)
            .build()
    }

    @JvmStatic
    fun eventsByOperation(): Map<GuidedTourOperations, AnalyticsEvent> = events
}
