/*
 * Dagger Factory that makes a new MessageAnalyticsTracker on every get(), wrapping the
 * AnalyticsReporter taken from its one Provider. create() and newInstance() are static shortcuts
 * for the two constructors.
 */
package com.minonia.messaging.whitelabelmail.ui.messages;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.analytics.AnalyticsReporter;

public final class OperationFactory implements Factory<MessageAnalyticsTracker> {
  private final Provider<AnalyticsReporter> analyticsReporterProvider;

  public OperationFactory(Provider<AnalyticsReporter> analyticsReporterProvider) {
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  @Override
  public MessageAnalyticsTracker get() {
    // Resolves the reporter at call time, not at construction.
    return newInstance(analyticsReporterProvider.get());
  }

  public static OperationFactory create(Provider<AnalyticsReporter> analyticsReporterProvider) {
    return new OperationFactory(analyticsReporterProvider);
  }

  public static MessageAnalyticsTracker newInstance(AnalyticsReporter analyticsReporter) {
    return new MessageAnalyticsTracker(analyticsReporter);
  }
}
