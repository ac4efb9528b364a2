package com.minonia.messaging.whitelabelmail.ui.messages;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.analytics.AnalyticsReporter;

/**
 * Each get() resolves the provider again and wraps the result in a new MessageAnalyticsTracker.
 */
public final class OperationFactory implements Factory<MessageAnalyticsTracker> {
  private final Provider<AnalyticsReporter> operationProvider;

  public OperationFactory(Provider<AnalyticsReporter> operationProvider) {
    this.operationProvider = operationProvider;
  }

  @Override
  public MessageAnalyticsTracker get() {
    return newInstance(operationProvider.get());
  }

  public static OperationFactory create(Provider<AnalyticsReporter> operationProvider) {
    return new OperationFactory(operationProvider);
  }

  /**
   * Builds the tracker directly from a reporter that is already resolved.
   */
  public static MessageAnalyticsTracker newInstance(AnalyticsReporter operation) {
    return new MessageAnalyticsTracker(operation);
  }
}
