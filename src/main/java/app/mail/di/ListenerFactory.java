/*
 * Builds a MessageAnalyticsDelegate around an AnalyticsReporter taken from a Provider. get()
 * resolves the provider on every call and passes the reporter to the static newInstance, so each
 * get() constructs a new delegate.
 */
package app.mail.di;

import javax.inject.Provider;
import dagger.internal.Factory;

import app.analytics.AnalyticsReporter;

public final class ListenerFactory implements Factory<MessageAnalyticsDelegate> {
    private final Provider<AnalyticsReporter> dependency;

    public ListenerFactory(Provider<AnalyticsReporter> dependency) {
        this.dependency = dependency;
    }

    @Override
    public MessageAnalyticsDelegate get() {
        return newInstance(this.dependency.get());
    }

    public static ListenerFactory create(Provider<AnalyticsReporter> reporterProvider) {
        return new ListenerFactory(reporterProvider);
    }

    public static MessageAnalyticsDelegate newInstance(AnalyticsReporter reporter) {
        return new MessageAnalyticsDelegate(reporter);
    }
}
