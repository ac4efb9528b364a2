/*
 * Sends one profile-screen analytics event per tracked operation. The companion keeps a template
 * per operation in an EnumMap, built once when the companion is initialised, and each template
 * holds only an event string resource and a points resource id. track looks up the template for
 * the given operation and copies those two ids into a new event. It adds the profile category and
 * screen-name strings, then passes the event to the injected AnalyticsReporter.
 */
package com.minonia.messaging.whitelabelmail.ui.profile

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsReporter
import app.concurrency.ResourceIds
import res.StringResources
import java.util.EnumMap

class ProfileAnalytics(private val analyticsEvent: AnalyticsReporter) {
    fun track(operation: ProfileOperations) {
        // The lookup gives null for any operation with no entry in the map below, and then nothing
        // is reported and no error is raised.
        eventsByOperation[operation]?.let {
            // A new event is built on every call because the stored templates carry no title or
            // detail resource. Only the event and points ids are read from the template.
            analyticsEvent.reportEvent(AnalyticsEvent.factory.newBuilder()
                    .eventResId(it.eventResId)
                    .pointsResId(it.pointsResId)
                    .titleResId(StringResources.profile_event_category)
                    .detailResId(StringResources.profile_screen_name)
                    .build())
        }
    }

    companion object {
        /**
         * Five operations are mapped here. An operation added to ProfileOperations needs its own
         * line here, or track ignores it.
         */
        private val eventsByOperation = EnumMap<ProfileOperations, AnalyticsEvent>(ProfileOperations::class.java).apply {
            this[ProfileOperations.SAVE] = AnalyticsEvent.factory.newBuilder().eventResId(StringResources.profile_save_event).pointsResId(ResourceIds.profile_save_event_id).build()
            this[ProfileOperations.EDIT] = AnalyticsEvent.factory.newBuilder().eventResId(StringResources.profile_edit_event).pointsResId(ResourceIds.profile_edit_event_id).build()
            this[ProfileOperations.CHOOSE_PICTURE] = AnalyticsEvent.factory.newBuilder().eventResId(StringResources.profile_choose_picture_event).pointsResId(ResourceIds.profile_choose_picture_event_id).build()
            this[ProfileOperations.REMOVE_PICTURE] = AnalyticsEvent.factory.newBuilder().eventResId(StringResources.profile_remove_picture_event).pointsResId(ResourceIds.profile_remove_picture_event_id).build()
            this[ProfileOperations.TAKE_PHOTO] = AnalyticsEvent.factory.newBuilder().eventResId(StringResources.profile_take_photo_event).pointsResId(ResourceIds.profile_take_photo_event_id).build()
        }
    }
}
