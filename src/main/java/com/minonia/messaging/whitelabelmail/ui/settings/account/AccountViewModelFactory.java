/*
 * Dagger factory that builds a MailboxOperationTracker around an AnalyticsReporter. get() resolves
 * the reporter provider on every call and passes the result to newInstance, so each call yields a
 * new tracker. create wraps the constructor.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.analytics.AnalyticsReporter;

public final class AccountViewModelFactory implements Factory<MailboxOperationTracker> {
    private final Provider<AnalyticsReporter> analyticsReporterProvider;

    public AccountViewModelFactory(Provider<AnalyticsReporter> analyticsReporterProvider) {
        this.analyticsReporterProvider = analyticsReporterProvider;
    }

    @Override
    public MailboxOperationTracker get() {
        return newInstance(analyticsReporterProvider.get());
    }

    public static AccountViewModelFactory create(Provider<AnalyticsReporter> analyticsReporterProvider) {
        return new AccountViewModelFactory(analyticsReporterProvider);
    }

    public static MailboxOperationTracker newInstance(AnalyticsReporter analyticsReporter) {
        return new MailboxOperationTracker(analyticsReporter);
    }
}
