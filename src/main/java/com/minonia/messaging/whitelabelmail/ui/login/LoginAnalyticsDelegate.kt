package com.minonia.messaging.whitelabelmail.ui.login

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsReporter

/** Reports the analytics event that LoginOperationConfigs holds for each login operation. */
class LoginAnalyticsDelegate(private val analyticsReporter: AnalyticsReporter) {

    fun track(operation: LoginOperations) {
        (LoginOperationConfigs.getOperationConfigs()[operation] as AnalyticsEvent?)?.let {
            analyticsReporter.reportEvent(it)
        }
    }
}
