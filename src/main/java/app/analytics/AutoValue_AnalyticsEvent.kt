/*
 * Holds an analytics event's resource ids and optional message in an immutable data class, so
 * equality and hashing cover all five values. The nested Builder gathers values in nullable
 * fields, and build checks the two required ones before it constructs the event.
 */
package app.analytics

/** The value class of AnalyticsEvent with its builder, written by hand in AutoValue's shape. */
internal data class AutoValue_AnalyticsEvent(
    override val eventResId: Int,
    override val titleResId: Int?,
    override val detailResId: Int?,
    override val message: String?,
    override val pointsResId: Int
) : AnalyticsEvent() {

    class Builder : AnalyticsEventBuilder {
        /**
         * Each field starts as null so that build can tell an unset value from any real id,
         * including 0. Each setter returns the builder for chaining, and a repeated call keeps the
         * last value.
         */
        private var eventResId: Int? = null
        private var titleResId: Int? = null
        private var detailResId: Int? = null
        private var message: String? = null
        private var pointsResId: Int? = null

        override fun setEventResId(eventResId: Int) = apply { this.eventResId = eventResId }
        override fun setTitleResId(titleResId: Int?) = apply { this.titleResId = titleResId }
        override fun setDetailResId(detailResId: Int?) = apply { this.detailResId = detailResId }
        override fun setMessage(message: String) = apply { this.message = message }
        override fun setPointsResId(pointsResId: Int) = apply { this.pointsResId = pointsResId }

        override fun build(): AnalyticsEvent {
            // eventResId is checked first, so when both required values are missing the error
            // names only eventResId. Title, detail and message stay null if they were never set.
            val event = eventResId ?: throw IllegalStateException("Missing required properties: eventResId")
            val points = pointsResId ?: throw IllegalStateException("Missing required properties: pointsResId")
            return AutoValue_AnalyticsEvent(event, titleResId, detailResId, message, points)
        }
    }
}
