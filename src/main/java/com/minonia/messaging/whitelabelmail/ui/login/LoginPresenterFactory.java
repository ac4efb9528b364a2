package com.minonia.messaging.whitelabelmail.ui.login;

import app.analytics.AnalyticsReporter;

/**
 * Creates a LoginAnalyticsDelegate from one AnalyticsReporter holder. Each get() resolves the
 * holder and builds a new delegate.
 */
public final class LoginPresenterFactory implements Q5.e_2<LoginAnalyticsDelegate> {
  private final T5.a_2<AnalyticsReporter> provider;

  public LoginPresenterFactory(T5.a_2<AnalyticsReporter> provider) {
    this.provider = provider;
  }

  @Override
  public LoginAnalyticsDelegate get() {
    return newInstance(provider.get());
  }

  public static LoginPresenterFactory create(T5.a_2<AnalyticsReporter> provider) {
    return new LoginPresenterFactory(provider);
  }

  public static LoginAnalyticsDelegate newInstance(AnalyticsReporter analyticsReporter) {
    return new LoginAnalyticsDelegate(analyticsReporter);
  }
}
