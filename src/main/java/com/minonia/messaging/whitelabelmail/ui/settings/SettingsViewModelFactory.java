package com.minonia.messaging.whitelabelmail.ui.settings;

import Q5.e_2;

import T5.a_2;

import app.analytics.AnalyticsReporter;

/**
 * Creates a new SettingsAnalytics on every get(), using whatever AnalyticsReporter the provider
 * supplies at that moment.
 */
public final class SettingsViewModelFactory implements e_2<SettingsAnalytics> {
  private final a_2<AnalyticsReporter> settingsProvider;

  public SettingsViewModelFactory(a_2<AnalyticsReporter> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SettingsAnalytics get() {
    return newInstance(settingsProvider.get());
  }

  public static SettingsViewModelFactory create(a_2<AnalyticsReporter> settingsProvider) {
    return new SettingsViewModelFactory(settingsProvider);
  }

  public static SettingsAnalytics newInstance(AnalyticsReporter reporter) {
    return new SettingsAnalytics(reporter);
  }
}
