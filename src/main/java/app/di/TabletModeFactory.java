/*
 * Reads a boolean from Resources through MailProvidersModule.getBooleanSettingS and exposes it as
 * a Boolean binding.
 */
package app.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.res.Resources;

public final class TabletModeFactory implements Factory<Boolean> {
  private final Provider<Resources> resourcesProvider;

  public TabletModeFactory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  public static TabletModeFactory create(Provider<Resources> resourcesProvider) {
    return new TabletModeFactory(resourcesProvider);
  }

  public static boolean provideTabletMode(Resources resources) {
    // A primitive boolean cannot be null, so no null check wraps the call.
    return MailProvidersModule.getBooleanSettingS(resources);
  }

  @Override
  public Boolean get() {
    // Resources are fetched on each call, and the result is boxed.
    return provideTabletMode(resourcesProvider.get());
  }
}
