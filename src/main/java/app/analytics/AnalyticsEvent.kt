/*
 * Describes one analytics event as a value built from resource ids. The event name and point-value
 * ids are required ints, while the title, detail and message may be null. Values are set through
 * the nested builder and the event is read by the reporter.
 */
package app.analytics

import com.google.auto.value.AutoValue

@AutoValue
abstract class AnalyticsEvent {
    abstract val eventResId: Int

    abstract val titleResId: Int?

    abstract val detailResId: Int?

    abstract val message: String?

    abstract val pointsResId: Int

    @AutoValue.Builder
    interface AnalyticsEventBuilder {
        fun setEventResId(eventResId: Int): AnalyticsEventBuilder
        fun setTitleResId(titleResId: Int?): AnalyticsEventBuilder
        fun setDetailResId(detailResId: Int?): AnalyticsEventBuilder

        /**
         * @param message Message that will be used for the analytics event.
         * @return self
         */
        fun setMessage(message: String): AnalyticsEventBuilder
        fun setPointsResId(pointsResId: Int): AnalyticsEventBuilder
        fun build(): AnalyticsEvent

        /**
         * These unprefixed methods are aliases that forward to the matching set methods, so a
         * chain may mix both styles. The message has no alias.
         */
        fun eventResId(eventResId: Int): AnalyticsEventBuilder = setEventResId(eventResId)
        fun titleResId(titleResId: Int?): AnalyticsEventBuilder = setTitleResId(titleResId)
        fun detailResId(detailResId: Int?): AnalyticsEventBuilder = setDetailResId(detailResId)
        fun pointsResId(pointsResId: Int): AnalyticsEventBuilder = setPointsResId(pointsResId)
    }

    companion object {
        /**
         * Exposes the companion object itself as a static Java field, so Java callers can reach
         * builder() and newBuilder() through it.
         */
        @JvmField
        val factory = this

        @JvmStatic
        fun builder(): AnalyticsEventBuilder = newBuilder()

        @JvmStatic
        fun newBuilder(): AnalyticsEventBuilder = AutoValue_AnalyticsEvent.Builder()
    }
}
