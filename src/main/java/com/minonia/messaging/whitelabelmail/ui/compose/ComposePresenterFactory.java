package com.minonia.messaging.whitelabelmail.ui.compose;

import app.analytics.AnalyticsReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new ComposeAnalytics; no instance is cached.
 */
public final class ComposePresenterFactory implements Factory<ComposeAnalytics> {

  private final Provider<AnalyticsReporter> dependenciesProvider;

  public ComposePresenterFactory(Provider<AnalyticsReporter> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  public static ComposePresenterFactory create(Provider<AnalyticsReporter> dependenciesProvider) {
    return new ComposePresenterFactory(dependenciesProvider);
  }

  /**
   * Usable without the factory when a reporter is already at hand.
   */
  public static ComposeAnalytics newInstance(AnalyticsReporter dependencies) {
    return new ComposeAnalytics(dependencies);
  }

  @Override
  public ComposeAnalytics get() {
    return newInstance(dependenciesProvider.get());
  }
}
