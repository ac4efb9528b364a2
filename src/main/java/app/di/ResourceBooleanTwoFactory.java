package app.di;

import Q5.e_2;
import T5.a_2;
import android.content.res.Resources;

public final class ResourceBooleanTwoFactory implements e_2<Boolean> {
  private final a_2<Resources> provider;

  public ResourceBooleanTwoFactory(a_2<Resources> provider) {
    this.provider = provider;
  }

  public static ResourceBooleanTwoFactory create(a_2<Resources> provider) {
    return new ResourceBooleanTwoFactory(provider);
  }

  /**
   * Same shape as ResourceBooleanFactory but backed by getBooleanSettingS2; both produce Boolean,
   * so the compiler cannot catch a mix-up.
   */
  public static boolean provideFlag(Resources resources) {
    return MailProvidersModule.getBooleanSettingS2(resources);
  }

  @Override
  public Boolean get() {
    return provideFlag(provider.get());
  }
}
