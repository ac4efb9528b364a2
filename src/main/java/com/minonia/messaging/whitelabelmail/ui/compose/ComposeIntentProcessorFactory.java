package com.minonia.messaging.whitelabelmail.ui.compose;

import Q5.e_2;

import app.log.LogDispatcher;

/**
 * Each get() creates a new ComposeIntentProcessor, with the logger taken from the provider at that
 * moment.
 */
public final class ComposeIntentProcessorFactory implements e_2<ComposeIntentProcessor> {
  private final T5.a_2<LogDispatcher> provider;

  public ComposeIntentProcessorFactory(T5.a_2<LogDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public ComposeIntentProcessor get() {
    return newInstance(provider.get());
  }

  public static ComposeIntentProcessorFactory create(T5.a_2<LogDispatcher> provider) {
    return new ComposeIntentProcessorFactory(provider);
  }

  public static ComposeIntentProcessor newInstance(LogDispatcher logger) {
    return new ComposeIntentProcessor(logger);
  }
}
