package app.di;

import Q5.e_2;
import Q5.h_2;
import T5.a_2;
import android.content.res.Resources;

public final class ResourceStringFactory implements e_2<String> {
  private final a_2<Resources> provider;

  public ResourceStringFactory(a_2<Resources> provider) {
    this.provider = provider;
  }

  public static ResourceStringFactory create(a_2<Resources> provider) {
    return new ResourceStringFactory(provider);
  }

  /**
   * Reads the string through getLocalizedTitle; Resources are resolved on each get(), so the
   * result follows the Resources supplied at that time.
   */
  public static String provideString(Resources resources) {
    return h_2.e(MailProvidersModule.getLocalizedTitle(resources));
  }

  @Override
  public String get() {
    return provideString(provider.get());
  }
}
