/*
 * Dagger factory that builds a SettingsAnalytics from an AnalyticsReporter. get() resolves the
 * reporter provider each time and passes the result to the static newInstance, so every call makes
 * a new SettingsAnalytics; create is a static wrapper over the constructor.
 */
package com.minonia.messaging.whitelabelmail.ui.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.analytics.AnalyticsReporter;

public final class SettingsViewModelFactory implements Factory<SettingsAnalytics> {
  private final Provider<AnalyticsReporter> analyticsReporterProvider;

  public SettingsViewModelFactory(Provider<AnalyticsReporter> analyticsReporterProvider) {
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  @Override
  public SettingsAnalytics get() {
    return newInstance(analyticsReporterProvider.get());
  }

  public static SettingsViewModelFactory create(Provider<AnalyticsReporter> analyticsReporterProvider) {
    return new SettingsViewModelFactory(analyticsReporterProvider);
  }

  public static SettingsAnalytics newInstance(AnalyticsReporter reporter) {
    return new SettingsAnalytics(reporter);
  }
}
