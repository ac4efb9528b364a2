package com.minonia.messaging.whitelabelmail.ui.settings.account;

import Q5.e_2;

import T5.a_2;

import app.analytics.AnalyticsReporter;

/**
 * Builds a new MailboxOperationTracker on each get(), using the AnalyticsReporter the provider
 * currently supplies rather than one fixed when the factory was made.
 */
public final class AccountViewModelFactory implements e_2<MailboxOperationTracker> {
    private final a_2<AnalyticsReporter> settingsProvider;

    public AccountViewModelFactory(a_2<AnalyticsReporter> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    @Override
    public MailboxOperationTracker get() {
        return newInstance(settingsProvider.get());
    }

    public static AccountViewModelFactory create(a_2<AnalyticsReporter> settingsProvider) {
        return new AccountViewModelFactory(settingsProvider);
    }

    public static MailboxOperationTracker newInstance(AnalyticsReporter analyticsReporter) {
        return new MailboxOperationTracker(analyticsReporter);
    }
}
