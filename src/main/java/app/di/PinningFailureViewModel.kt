/*
 * Receives certificate pinning failure reports, logs each one as severe, publishes it as a
 * one-shot event to observers of pinningFailures, and records an analytics operation. The public
 * LiveData is a read-only view of the private mutable one, so only reportPinningFailure can post
 * events.
 */
package app.di

import account.preferences.Event2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.log.LogDispatcher
import com.datatheorem.android.trustkit.reporting.PinningFailureReport
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsAnalytics
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsOperations

private val TAG = PinningFailureViewModel::class.java.simpleName

class PinningFailureViewModel (
        private val log: LogDispatcher,
        settingsAnalyticsDelegate: SettingsAnalytics
) {
    private val settingsAnalytics = settingsAnalyticsDelegate

    /**
     * The getter has no backing field and reads _pinningFailures on every access, so it works even
     * though that property is declared below.
     */
    val pinningFailures: LiveData<Event2<PinningFailureReport>>
        get() = _pinningFailures

    private val _pinningFailures = MutableLiveData<Event2<PinningFailureReport>>()

    fun reportPinningFailure(pinningFailureReport: PinningFailureReport) {
        log.logSevere(TAG, "Pinning Failure: $pinningFailureReport")
        // LiveData setValue must run on the main thread; the report is handled once, by the screen
        // that sees it first.
        _pinningFailures.value = Event2(pinningFailureReport)
        // Analytics runs after the event is posted and once per call, so repeated failures are
        // each counted.
        settingsAnalytics.trackOperation(SettingsOperations.PINNING_FAILURE)
    }

}
