/*
 * Exposes an int read from Resources as an Integer binding. get() goes through getIntSettingI, and
 * a second static method reads getIntSetting from the same Resources.
 */
package app.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.res.Resources;

public final class ResourceIntegerFactory implements Factory<Integer> {
  private final Provider<Resources> resourcesProvider;

  public ResourceIntegerFactory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  public static ResourceIntegerFactory create(Provider<Resources> resourcesProvider) {
    return new ResourceIntegerFactory(resourcesProvider);
  }

  public static int provideIntegerResource(Resources resources) {
    // The return type is primitive, so get() boxes the value and it cannot be null.
    return MailProvidersModule.getIntSettingI(resources);
  }

  @Override
  public Integer get() {
    return provideIntegerResource(resourcesProvider.get());
  }

  /**
   * There is no null check because the module returns a primitive int.
   */
  public static int provideResourceInteger(Resources resources) {
    return MailProvidersModule.getIntSetting(resources);
  }
}
