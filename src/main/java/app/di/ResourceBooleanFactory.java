package app.di;

import Q5.e_2;
import T5.a_2;
import android.content.res.Resources;

public final class ResourceBooleanFactory implements e_2<Boolean> {
  private final a_2<Resources> provider;

  public ResourceBooleanFactory(a_2<Resources> provider) {
    this.provider = provider;
  }

  public static ResourceBooleanFactory create(a_2<Resources> provider) {
    return new ResourceBooleanFactory(provider);
  }

  /**
   * Primitive result; get() autoboxes it to Boolean, so get() never returns null.
   */
  public static boolean provideBoolean(Resources resources) {
    return MailProvidersModule.getBooleanSettingD(resources);
  }

  @Override
  public Boolean get() {
    return provideBoolean(provider.get());
  }
}
