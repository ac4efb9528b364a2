package com.minonia.messaging.whitelabelmail.ui.settings

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsReporter
import app.concurrency.StringRes

class SettingsAnalytics(analyticsEvent: AnalyticsReporter) {
    private val analyticsReporter = analyticsEvent

    fun trackOperation(operation : SettingsOperations?) {
        // Operations with no route, including null, report nothing.
        SettingsOperationRoutes.getEventMap()[operation]?.let {
            analyticsReporter.reportEvent(AnalyticsEvent.builder()
                    .category(it.category)
                    .action(it.action)
                    .label(getLabel(it))
                    .screen(StringRes.analytics_settings_screen)
                    .build())
        }
    }

    private fun getLabel(event: AnalyticsEvent): Int {
        // An event without a label reports the default label.
        return event.label ?: StringRes.analytics_default_label
    }
}
