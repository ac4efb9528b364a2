/*
 * Reads a boolean setting from Resources through MailProvidersModule.getBooleanSettingL and
 * exposes it as a Boolean binding.
 */
package app.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.res.Resources;

public final class FeatureFlagFactory implements Factory<Boolean> {
  private final Provider<Resources> resourcesProvider;

  public FeatureFlagFactory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  public static FeatureFlagFactory create(Provider<Resources> resourcesProvider) {
    return new FeatureFlagFactory(resourcesProvider);
  }

  public static boolean provideFeatureFlag(Resources resources) {
    // A primitive boolean cannot be null, hence there is no null check.
    return MailProvidersModule.getBooleanSettingL(resources);
  }

  @Override
  public Boolean get() {
    // Autoboxing turns the result into Boolean.TRUE or Boolean.FALSE.
    return provideFeatureFlag(resourcesProvider.get());
  }
}
