package app.di;

import Q5.e_2;
import T5.a_2;
import android.content.res.Resources;

public final class ResourceLongFactory implements e_2<Long> {
  private final a_2<Resources> provider;

  public ResourceLongFactory(a_2<Resources> provider) {
    this.provider = provider;
  }

  public static ResourceLongFactory create(a_2<Resources> provider) {
    return new ResourceLongFactory(provider);
  }

  /**
   * Returns a primitive that get() boxes to Long, so each get() calls getLongSettingC2 again.
   */
  public static long provideLong(Resources resources) {
    return MailProvidersModule.getLongSettingC2(resources);
  }

  @Override
  public Long get() {
    return provideLong(provider.get());
  }
}
