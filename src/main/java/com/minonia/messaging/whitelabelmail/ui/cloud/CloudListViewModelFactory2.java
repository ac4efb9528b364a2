/*
 * Dagger factory that makes a CloudListAnalytics from an AnalyticsReporter supplied by a provider.
 * The create method wraps the provider, and newInstance builds directly from a reporter.
 */
package com.minonia.messaging.whitelabelmail.ui.cloud;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.analytics.AnalyticsReporter;

public final class CloudListViewModelFactory2 implements Factory<CloudListAnalytics> {
  private final Provider<AnalyticsReporter> dataProvider;

  public CloudListViewModelFactory2(Provider<AnalyticsReporter> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public CloudListAnalytics get() {
    // Asks the provider for a reporter on every call, so each get returns a new
    // CloudListAnalytics.
    return newInstance(dataProvider.get());
  }

  public static CloudListViewModelFactory2 create(Provider<AnalyticsReporter> dataProvider) {
    return new CloudListViewModelFactory2(dataProvider);
  }

  public static CloudListAnalytics newInstance(AnalyticsReporter dataProvider) {
    return new CloudListAnalytics(dataProvider);
  }
}
