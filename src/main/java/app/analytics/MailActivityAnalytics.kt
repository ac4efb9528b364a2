package app.analytics

import app.log.LogDispatcher
import com.minonia.messaging.whitelabelmail.ui.main.MailActivityOperations

/**
 * Tracks the main screen's operations (MailActivityOperations). No event table names them, so each
 * one is written to the log.
 */
class MailActivityAnalytics(private val log: LogDispatcher) {
    fun track(operation: MailActivityOperations) {
        log.logFiner(TAG, "track: $operation")
    }

    private companion object {
        const val TAG = "MailActivityAnalytics"
    }
}
