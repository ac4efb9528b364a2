package app.di;

import Q5.e_2;
import T5.a_2;
import android.content.res.Resources;

public final class ResourceIntegerFactory2 implements e_2<Integer> {
  private final a_2<Resources> provider;

  public ResourceIntegerFactory2(a_2<Resources> provider) {
    this.provider = provider;
  }

  public static ResourceIntegerFactory2 create(a_2<Resources> provider) {
    return new ResourceIntegerFactory2(provider);
  }

  /**
   * Returns a primitive int from getIntSettingD; get() boxes it, so the result is never null.
   */
  public static int provideInteger(Resources resources) {
    return MailProvidersModule.getIntSettingD(resources);
  }

  @Override
  public Integer get() {
    return provideInteger(provider.get());
  }
}
