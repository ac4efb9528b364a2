package app.analytics

/** The score that decides when the rate-the-app prompt is shown. */
interface AppRating {
    fun addPoints(points: Int)

    /** The user rated the app or sent feedback: the prompt is not shown again. */
    fun ratedOrGaveFeedback2()

    /** The user turned the prompt down: the score starts again. */
    fun incrementCancelCount()

    fun shouldShowRating(): Boolean

    fun reset()
}
