/*
 * Supplies ComposeAnalytics objects for dependency injection: get takes an AnalyticsReporter from
 * the provider and builds a new ComposeAnalytics on every call, and newInstance builds one
 * directly from a reporter the caller already holds.
 */
package com.minonia.messaging.whitelabelmail.ui.compose;

import app.analytics.AnalyticsReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComposePresenterFactory implements Factory<ComposeAnalytics> {

  private final Provider<AnalyticsReporter> analyticsReporterProvider;

  public ComposePresenterFactory(Provider<AnalyticsReporter> analyticsReporterProvider) {
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  public static ComposePresenterFactory create(Provider<AnalyticsReporter> analyticsReporterProvider) {
    return new ComposePresenterFactory(analyticsReporterProvider);
  }

  public static ComposeAnalytics newInstance(AnalyticsReporter analyticsReporter) {
    return new ComposeAnalytics(analyticsReporter);
  }

  @Override
  public ComposeAnalytics get() {
    return newInstance(analyticsReporterProvider.get());
  }
}
