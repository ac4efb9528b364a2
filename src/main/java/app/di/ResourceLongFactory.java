/*
 * Supplies a Long from MailProvidersModule.getSmsPermittedAfter applied to the Resources resolved
 * on every get(). provideLong returns a primitive, so no null check is needed, and get() autoboxes
 * it to Long.
 */
package app.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.res.Resources;

public final class ResourceLongFactory implements Factory<Long> {
  private final Provider<Resources> provider;

  public ResourceLongFactory(Provider<Resources> provider) {
    this.provider = provider;
  }

  public static ResourceLongFactory create(Provider<Resources> provider) {
    return new ResourceLongFactory(provider);
  }

  public static long provideLong(Resources resources) {
    return MailProvidersModule.getSmsPermittedAfter(resources);
  }

  @Override
  public Long get() {
    return provideLong(provider.get());
  }
}
