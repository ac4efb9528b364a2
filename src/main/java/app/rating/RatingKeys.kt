package app.rating

/** The argument key and log tag of the rate-the-app screen. */
internal object RatingKeys {
    const val argumentKey = "rateAppSessionId"
    const val logTag = "RateAppFragment"
}
