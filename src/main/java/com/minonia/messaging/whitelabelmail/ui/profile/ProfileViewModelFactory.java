package com.minonia.messaging.whitelabelmail.ui.profile;

import Q5.e_2;

import T5.a_2;

import app.analytics.AnalyticsReporter;

/**
 * Produces ProfileAnalytics, not a view model. Each get() builds a new instance around whatever
 * reporter the single handle returns.
 */
public final class ProfileViewModelFactory implements e_2<ProfileAnalytics> {
    private final a_2<AnalyticsReporter> dependency;

    public ProfileViewModelFactory(a_2<AnalyticsReporter> reporterProvider) {
        this.dependency = reporterProvider;
    }

    public static ProfileViewModelFactory create(a_2<AnalyticsReporter> reporterProvider) {
        return new ProfileViewModelFactory(reporterProvider);
    }

    public static ProfileAnalytics newInstance(AnalyticsReporter analyticsReporter) {
        return new ProfileAnalytics(analyticsReporter);
    }

    @Override
    public ProfileAnalytics get() {
        return newInstance(this.dependency.get());
    }
}
