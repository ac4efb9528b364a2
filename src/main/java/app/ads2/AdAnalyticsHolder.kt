package app.ads2

import app.analytics.AnalyticsReporter

/**
 * A class used to encapsulate {@link AnalyticsReporter} for the {@link AdDisplayController} class.
 */
class AdAnalyticsHolder(private val analyticsEvent: AnalyticsReporter)
