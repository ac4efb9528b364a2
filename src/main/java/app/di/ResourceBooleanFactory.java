/*
 * Supplies a Boolean computed by MailProvidersModule.getBooleanSettingD from the Resources
 * resolved on each get(). provideBoolean returns a primitive, so it cannot be null and needs no
 * null check. get() autoboxes it to Boolean.
 */
package app.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.res.Resources;

public final class ResourceBooleanFactory implements Factory<Boolean> {
  private final Provider<Resources> provider;

  public ResourceBooleanFactory(Provider<Resources> provider) {
    this.provider = provider;
  }

  public static ResourceBooleanFactory create(Provider<Resources> provider) {
    return new ResourceBooleanFactory(provider);
  }

  public static boolean provideBoolean(Resources resources) {
    return MailProvidersModule.getBooleanSettingD(resources);
  }

  @Override
  public Boolean get() {
    return provideBoolean(provider.get());
  }
}
