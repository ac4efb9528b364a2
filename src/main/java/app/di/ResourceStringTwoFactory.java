/*
 * Supplies a String from MailProvidersModule.getDefaultMessage for the Resources resolved on every
 * get(). The factory caches nothing, and a null message makes checkNotNullFromProvides throw
 * NullPointerException rather than be returned.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.res.Resources;

public final class ResourceStringTwoFactory implements Factory<String> {
  private final Provider<Resources> provider;

  public ResourceStringTwoFactory(Provider<Resources> provider) {
    this.provider = provider;
  }

  public static ResourceStringTwoFactory create(Provider<Resources> provider) {
    return new ResourceStringTwoFactory(provider);
  }

  public static String provideString(Resources resources) {
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.getDefaultMessage(resources));
  }

  @Override
  public String get() {
    return provideString(provider.get());
  }
}
