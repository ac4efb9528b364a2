/*
 * Supplies an Integer from MailProvidersModule.getIntSettingD applied to the Resources resolved on
 * each get(). provideInteger returns a primitive int, which cannot be null, so no null check is
 * made. get() boxes it into Integer.
 */
package app.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.res.Resources;

public final class ResourceIntegerFactory2 implements Factory<Integer> {
  private final Provider<Resources> provider;

  public ResourceIntegerFactory2(Provider<Resources> provider) {
    this.provider = provider;
  }

  public static ResourceIntegerFactory2 create(Provider<Resources> provider) {
    return new ResourceIntegerFactory2(provider);
  }

  public static int provideInteger(Resources resources) {
    return MailProvidersModule.getIntSettingD(resources);
  }

  @Override
  public Integer get() {
    return provideInteger(provider.get());
  }
}
