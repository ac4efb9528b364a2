/*
 * Holds the session id for the rating dialog and forwards the dialog's choices to appRatingScore.
 * Rating calls ratedOrGaveFeedback2, and dismissing increments the cancel count.
 */
package app.rating

import android.app.Application
import app.analytics.AppRating
import app.concurrency.ExecutorProvider
import app.log.LogDispatcher
import com.minonia.messaging.whitelabelmail.ui.common.BaseViewModel

class RatingViewModel(
        application: Application,
        log: LogDispatcher,
        appExecutors: ExecutorProvider,
        private val appRatingScore: AppRating
) : BaseViewModel(application, log, appExecutors) {
    /**
     * Stays 0 until the fragment sets it from its arguments in onCreate.
     */
    var sessionId: Long = 0L

    fun rateApp() {
        appRatingScore.ratedOrGaveFeedback2()
    }

    fun dismissRating() {
        appRatingScore.incrementCancelCount()
    }
}
