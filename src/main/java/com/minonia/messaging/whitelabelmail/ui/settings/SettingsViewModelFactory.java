package com.minonia.messaging.whitelabelmail.ui.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.analytics.AnalyticsReporter;

/**
 * Creates a new SettingsAnalytics on every get(), using whatever AnalyticsReporter the provider
 * supplies at that moment.
 */
public final class SettingsViewModelFactory implements Factory<SettingsAnalytics> {
  private final Provider<AnalyticsReporter> settingsProvider;

  public SettingsViewModelFactory(Provider<AnalyticsReporter> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SettingsAnalytics get() {
    return newInstance(settingsProvider.get());
  }

  public static SettingsViewModelFactory create(Provider<AnalyticsReporter> settingsProvider) {
    return new SettingsViewModelFactory(settingsProvider);
  }

  public static SettingsAnalytics newInstance(AnalyticsReporter reporter) {
    return new SettingsAnalytics(reporter);
  }
}
