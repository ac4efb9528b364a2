/*
 * Supplies ProfileAnalytics objects for Dagger. create and the constructor only keep the
 * AnalyticsReporter provider. get() resolves that provider and hands the reporter to newInstance,
 * which constructs a new ProfileAnalytics on each call.
 */
package com.minonia.messaging.whitelabelmail.ui.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.analytics.AnalyticsReporter;

public final class ProfileViewModelFactory implements Factory<ProfileAnalytics> {
    private final Provider<AnalyticsReporter> dependency;

    public ProfileViewModelFactory(Provider<AnalyticsReporter> reporterProvider) {
        this.dependency = reporterProvider;
    }

    public static ProfileViewModelFactory create(Provider<AnalyticsReporter> reporterProvider) {
        return new ProfileViewModelFactory(reporterProvider);
    }

    public static ProfileAnalytics newInstance(AnalyticsReporter analyticsReporter) {
        return new ProfileAnalytics(analyticsReporter);
    }

    @Override
    public ProfileAnalytics get() {
        // Resolves the reporter provider afresh on every call.
        return newInstance(this.dependency.get());
    }
}
