/*
 * Supplies a Boolean computed by MailProvidersModule.getBooleanSettingS2 from the Resources
 * resolved on every get(). The primitive boolean from provideFlag can never be null, so no
 * checkNotNullFromProvides is applied. get() boxes it.
 */
package app.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.res.Resources;

public final class ResourceBooleanTwoFactory implements Factory<Boolean> {
  private final Provider<Resources> provider;

  public ResourceBooleanTwoFactory(Provider<Resources> provider) {
    this.provider = provider;
  }

  public static ResourceBooleanTwoFactory create(Provider<Resources> provider) {
    return new ResourceBooleanTwoFactory(provider);
  }

  public static boolean provideFlag(Resources resources) {
    return MailProvidersModule.getBooleanSettingS2(resources);
  }

  @Override
  public Boolean get() {
    return provideFlag(provider.get());
  }
}
