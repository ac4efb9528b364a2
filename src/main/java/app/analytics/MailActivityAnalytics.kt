package app.analytics

import app.log.LogDispatcher
import com.minonia.messaging.whitelabelmail.ui.main.MailActivityOperations

/** Records what the user does on the main screen; analytics go to the log in this build. */
class MailActivityAnalytics(private val log: LogDispatcher) {
    fun track(operation: MailActivityOperations) {
        log.logFiner(TAG, operation.name)
    }

    companion object {
        private const val TAG = "MailActivityAnalytics"
    }
}
