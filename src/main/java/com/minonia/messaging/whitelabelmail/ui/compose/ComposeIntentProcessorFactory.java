/*
 * Dagger factory for ComposeIntentProcessor. Each get() takes a LogDispatcher from the provider
 * and builds a new processor through newInstance.
 */
package com.minonia.messaging.whitelabelmail.ui.compose;

import dagger.internal.Factory;

import app.log.LogDispatcher;

public final class ComposeIntentProcessorFactory implements Factory<ComposeIntentProcessor> {
  private final javax.inject.Provider<LogDispatcher> provider;

  public ComposeIntentProcessorFactory(javax.inject.Provider<LogDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public ComposeIntentProcessor get() {
    return newInstance(provider.get());
  }

  public static ComposeIntentProcessorFactory create(javax.inject.Provider<LogDispatcher> provider) {
    return new ComposeIntentProcessorFactory(provider);
  }

  /**
   * Lets code outside this package reach the package-private constructor.
   */
  public static ComposeIntentProcessor newInstance(LogDispatcher logger) {
    return new ComposeIntentProcessor(logger);
  }
}
