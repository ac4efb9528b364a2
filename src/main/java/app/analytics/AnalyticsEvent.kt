package app.analytics

import com.google.auto.value.AutoValue

@AutoValue
abstract class AnalyticsEvent {
    abstract val eventResId: Int

    /**
     * Title, detail and message are optional, and the reporter adds a parameter only for those
     * that are set.
     */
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
    }

    companion object AnalyticsEventFactory {
        /**
         * AutoValue generates this builder; build() throws if a required property such as
         * eventResId or pointsResId is unset.
         */
        fun newBuilder(): AnalyticsEventBuilder = AutoValue_AnalyticsEvent.Builder()
    }
}
