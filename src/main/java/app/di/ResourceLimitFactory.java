/*
 * Reads an int setting from Resources through MailProvidersModule.getIntSettingJ and exposes it,
 * boxed, as an Integer binding.
 */
package app.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.res.Resources;

public final class ResourceLimitFactory implements Factory<Integer> {
  private final Provider<Resources> resourcesProvider;

  public ResourceLimitFactory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  public static ResourceLimitFactory create(Provider<Resources> resourcesProvider) {
    return new ResourceLimitFactory(resourcesProvider);
  }

  public static int provideResourceLimit(Resources resources) {
    // An int cannot be null, so there is no null check.
    return MailProvidersModule.getIntSettingJ(resources);
  }

  @Override
  public Integer get() {
    // Resources are fetched again on each call.
    return provideResourceLimit(resourcesProvider.get());
  }
}
