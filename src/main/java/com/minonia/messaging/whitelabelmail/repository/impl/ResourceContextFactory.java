/*
 * Builds UserAgentProvider objects for Dagger from a Resources provider and a Context provider.
 * get resolves both and passes them to newInstance, which calls the constructor, while create
 * wraps this factory's constructor.
 */
package com.minonia.messaging.whitelabelmail.repository.impl;

import android.content.Context;
import android.content.res.Resources;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResourceContextFactory implements Factory<UserAgentProvider> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<Context> contextProvider;

  public ResourceContextFactory(
      Provider<Resources> resourcesProvider, Provider<Context> contextProvider) {
    this.resourcesProvider = resourcesProvider;
    this.contextProvider = contextProvider;
  }

  public static ResourceContextFactory create(
      Provider<Resources> resourcesProvider,
      Provider<Context> contextProvider) {
    return new ResourceContextFactory(
        resourcesProvider, contextProvider);
  }

  public static UserAgentProvider newInstance(Resources resources, Context context) {
    return new UserAgentProvider(resources, context);
  }

  @Override
  public UserAgentProvider get() {
    // Resources are resolved before the context, and a new UserAgentProvider is made on every
    // call.
    return newInstance(resourcesProvider.get(), contextProvider.get());
  }
}
