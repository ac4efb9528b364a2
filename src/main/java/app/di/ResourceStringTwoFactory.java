package app.di;

import Q5.e_2;
import Q5.h_2;
import T5.a_2;
import android.content.res.Resources;

public final class ResourceStringTwoFactory implements e_2<String> {
  private final a_2<Resources> provider;

  public ResourceStringTwoFactory(a_2<Resources> provider) {
    this.provider = provider;
  }

  public static ResourceStringTwoFactory create(a_2<Resources> provider) {
    return new ResourceStringTwoFactory(provider);
  }

  /**
   * The text comes from getDefaultMessage. This is one of several String factories here, so the
   * type alone does not identify which one is meant.
   */
  public static String provideString(Resources resources) {
    return h_2.e(MailProvidersModule.getDefaultMessage(resources));
  }

  @Override
  public String get() {
    return provideString(provider.get());
  }
}
