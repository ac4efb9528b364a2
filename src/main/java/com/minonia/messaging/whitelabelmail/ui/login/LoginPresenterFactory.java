/*
 * Dagger factory that creates a new LoginAnalyticsDelegate on each get, pulling the
 * AnalyticsReporter from its provider at that moment.
 */
package com.minonia.messaging.whitelabelmail.ui.login;

import app.analytics.AnalyticsReporter;

public final class LoginPresenterFactory implements dagger.internal.Factory<LoginAnalyticsDelegate> {
  private final javax.inject.Provider<AnalyticsReporter> provider;

  public LoginPresenterFactory(javax.inject.Provider<AnalyticsReporter> provider) {
    this.provider = provider;
  }

  @Override
  public LoginAnalyticsDelegate get() {
    return newInstance(provider.get());
  }

  public static LoginPresenterFactory create(javax.inject.Provider<AnalyticsReporter> provider) {
    return new LoginPresenterFactory(provider);
  }

  /**
   * Builds a delegate straight from a reporter the caller already holds, without any provider; get
   * delegates here.
   */
  public static LoginAnalyticsDelegate newInstance(AnalyticsReporter analyticsReporter) {
    return new LoginAnalyticsDelegate(analyticsReporter);
  }
}
