/*
 * Supplies a non-null String from MailProvidersModule.getLocalizedTitle applied to the Resources
 * resolved on each get(). checkNotNullFromProvides throws NullPointerException on null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.res.Resources;

public final class ResourceStringFactory implements Factory<String> {
  private final Provider<Resources> provider;

  public ResourceStringFactory(Provider<Resources> provider) {
    this.provider = provider;
  }

  public static ResourceStringFactory create(Provider<Resources> provider) {
    return new ResourceStringFactory(provider);
  }

  public static String provideString(Resources resources) {
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.getLocalizedTitle(resources));
  }

  @Override
  public String get() {
    return provideString(provider.get());
  }

  /**
   * get() never calls this method. It forwards Resources and a URL to resolveDradavelUrl and,
   * unlike provideString, returns the result without a null check, so null can come back to its
   * caller.
   */
  public static String provideResourceString(Resources resources, String url) {
    return MailProvidersModule.resolveDradavelUrl(resources, url);
  }
}
