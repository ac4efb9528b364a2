/*
 * Dagger factory that creates a ConfigLoader from Android Resources, a Gson instance and a
 * LogDispatcher, each taken from its own provider. The create method wraps the three providers,
 * and newInstance builds directly from supplied values.
 */
package com.minonia.messaging.whitelabelmail.ui.common.config;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.res.Resources;

import com.google.gson.Gson;

import app.log.LogDispatcher;

public final class ConfigFactory implements Factory<ConfigLoader> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<LogDispatcher> logDispatcherProvider;

  public ConfigFactory(
      Provider<Resources> resourcesProvider,
      Provider<Gson> gsonProvider,
      Provider<LogDispatcher> logDispatcherProvider) {
    this.resourcesProvider = resourcesProvider;
    this.gsonProvider = gsonProvider;
    this.logDispatcherProvider = logDispatcherProvider;
  }

  /**
   * Asks all three providers on every call, in the order resources, Gson, log dispatcher, so each
   * get returns a new ConfigLoader.
   */
  @Override
  public ConfigLoader get() {
    return newInstance(resourcesProvider.get(), gsonProvider.get(), logDispatcherProvider.get());
  }

  public static ConfigFactory create(
      Provider<Resources> resourcesProvider,
      Provider<Gson> gsonProvider,
      Provider<LogDispatcher> logDispatcherProvider) {
    return new ConfigFactory(resourcesProvider, gsonProvider, logDispatcherProvider);
  }

  /**
   * Passes the arguments to ConfigLoader in the same order.
   */
  public static ConfigLoader newInstance(Resources resources, Gson gson, LogDispatcher logDispatcher) {
    return new ConfigLoader(resources, gson, logDispatcher);
  }
}
