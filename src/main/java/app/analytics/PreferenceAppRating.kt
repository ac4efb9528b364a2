package app.analytics

import app.log.LogDispatcher
import prefs.Preferences

/**
 * Application rating algorithm. To evaluate this algorithm
 * you must call [.addPoints] and then [.shouldShowRating].
 * If that returns true then the rating prompt should display.
 *
 * If the user taps the negative button you should then call
 * [.incrementCancelCount]. After this the score starts again
 * from zero.
 *
 * If the user taps the positive button you should then call
 * [.ratedOrGaveFeedback2].
 */
class PreferenceAppRating(
        private val log: LogDispatcher,
        private val preferences: Preferences,
        private val enabled: Boolean,
        private val threshold: Int,
        private val cancelLimit: Int
) : AppRating{

    /**
     * When disabled, score reads as zero and this is false anyway.
     */
    private val isThresholdReached: Boolean
        get() = enabled && score >= threshold

    private val cancelCount: Int
        get() {
            val countString = preferences.getString(PREF_APP_RATING_CANCELLED, "0")
            // A missing value or a disabled rating reads as zero. A non-numeric stored value makes
            // parseInt throw.
            if (countString.isNullOrEmpty() || !enabled) {
                return 0
            }

            return Integer.parseInt(countString)
        }

    /**
     * The current point total for the "Rate App" metric
     */
    private val score: Int
        get() {
            val scoreString = preferences.getString(PREF_APP_RATING_SCORE, "0")
            // Same rule as cancelCount: missing or disabled reads as zero, and non-numeric text
            // throws.
            if (scoreString.isNullOrEmpty() || !enabled) {
                return 0
            }

            return Integer.parseInt(scoreString)
        }

    private val wasRatedOrFeedbackGiven: Boolean
        get() = enabled && (preferences
                .getString(PREF_APP_RATING_RATED_OR_GAVE_FEEDBACK, "false")
                        .toBoolean())

    private fun setCancelCount(count: Int) {
        log.logFiner(APP_RATING_SCORE, "setNumTimesAppRatingCancelled($count)")
        if (enabled) {
            preferences.putString(PREF_APP_RATING_CANCELLED, count.toString())
        }
    }

    /**
     * This method sets the current point total for the "Rate App" metric
     */
    private fun setScore(score: Int) {
        log.logFiner(APP_RATING_SCORE, "setScore($score)")
        if (enabled) {
            preferences.putString(PREF_APP_RATING_SCORE, score.toString())
        }
    }

    /**
     * Unlike the other setters, this has no enabled check of its own, so its callers check enabled
     * first.
     */
    private fun setRatedOrFeedback2(ratedOrFeedback: Boolean) {
        preferences.putString(PREF_APP_RATING_RATED_OR_GAVE_FEEDBACK, ratedOrFeedback.toString())
    }

    /**
     * Adds to the current point total for the "Rate App" metric.
     * Points will not be added if the threshold was already reached.
     *
     * @param points The number of points to add
     */
    override fun addPoints(points: Int) {
        if (enabled) {
            val score = score
            // Once the threshold is reached, further points are ignored. The score can still
            // overshoot: threshold 10, score 8, adding 5 stores 13, and the next add is skipped.
            if (points != 0 && score < threshold) {
                log.logFiner(APP_RATING_SCORE, "addPointsToScore($points)")
                setScore(score + points)

                log.logFiner(APP_RATING_SCORE, "Score = " + this.score)
                log.logFiner(
                        APP_RATING_SCORE,
                        "Threshold reached = $isThresholdReached"
                )
            }
        }
    }

    /**
     * Call this when the user has rated the app or given feedback
     */
    override fun ratedOrGaveFeedback2() {
        log.logFiner(APP_RATING_SCORE, "ratedOrGaveFeedback()")
        if (enabled) {
            setRatedOrFeedback2(true)
        }
    }

    /**
     * Call this when the user has decided not to rate the app, but not that
     * they do NOT want to rate the app in the future.
     */
    override fun incrementCancelCount() {
        log.logFiner(APP_RATING_SCORE, "incrementNumTimesAppRatingCancelled()")
        if (enabled) {
            // Each cancel restarts the score from zero, so the threshold must be reached again
            // before the next prompt.
            setScore(0)
            setCancelCount(cancelCount + 1)
        }
    }

    /**
     * Decide whether or not it is time to show the app rating dialog.
     *
     * @return true if we should show the app rating dialog
     */
    override fun shouldShowRating(): Boolean {
        // With cancelLimit 3, the prompt can show until the third cancel. After that it stays
        // hidden until reset.
        return enabled
                && !wasRatedOrFeedbackGiven
                && cancelCount < cancelLimit
                && isThresholdReached
    }

    /**
     * Resets the score, the cancel count and the rated flag
     */
    override fun reset() {
        log.logFiner(APP_RATING_SCORE, "reset()")
        if (enabled) {
            setScore(0)
            setCancelCount(0)
            // The rated flag is cleared too, so the prompt can show again once the threshold is
            // reached.
            setRatedOrFeedback2(false)
        }
    }

    companion object {
        private const val APP_RATING_SCORE = "AppRatingScore"
        private const val PREF_APP_RATING_SCORE = "APP_RATING_SCORE"
        private const val PREF_APP_RATING_RATED_OR_GAVE_FEEDBACK = "APP_RATING_RATED_OR_GAVE_FEEDBACK"
        private const val PREF_APP_RATING_CANCELLED = "APP_RATING_CANCELLED"
    }
}
