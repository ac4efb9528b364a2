package accounts

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsReporter
import app.concurrency.StringRes
import com.minonia.messaging.whitelabelmail.ui.accounts.AccountsViewOperations

/**
 * AnalyticsReport are used by AccountsViewModel for tracking user interaction in UI
 */
class AccountsAnalytics(analyticsEvent: AnalyticsReporter) {
    private val tracker: AnalyticsReporter = analyticsEvent

    /**
     * Send the analytic report with AccountViewOperations
     * @param operations the operation to report
     */
    fun trackOperation(operations: AccountsViewOperations) {
        // Operations with no entry in the map are not reported at all.
        val analyticsEvent = AccountsOperationsMap.getOperations()[operations] as AnalyticsEvent?
        if (analyticsEvent != null) {
            // Event, points and title resources come from the map entry. The detail resource is
            // always accountsAnalyticsDetail.
            val event = AnalyticsEvent.factory.newBuilder()
                    .eventResId(analyticsEvent.eventResId)
                    .pointsResId(analyticsEvent.pointsResId)
                    .titleResId(analyticsEvent.titleResId)
                    .detailResId(StringRes.accountsAnalyticsDetail)
                    .build()
            tracker.reportEvent(event)
        }
    }
}
