/*
 * Reports a settings operation to analytics: it looks the operation up in the route table and,
 * only when an entry exists, rebuilds that event with a fallback title before passing it to the
 * reporter.
 */
package com.minonia.messaging.whitelabelmail.ui.settings

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsReporter
import app.concurrency.StringRes

class SettingsAnalytics(analyticsEvent: AnalyticsReporter) {
    private val analyticsReporter = analyticsEvent

    fun trackOperation(operation : SettingsOperations?) {
        (SettingsOperationRoutes.getOperationRoutes()[operation] as AnalyticsEvent?)?.let {
            analyticsReporter.reportEvent(AnalyticsEvent.builder()
                    .eventResId(it.eventResId)
                    .pointsResId(it.pointsResId)
                    .titleResId(getLabel(it))
                    .build())
        }
    }

    private fun getLabel(event: AnalyticsEvent): Int {
        return event.titleResId ?: StringRes.analytics_default_label
    }
}
