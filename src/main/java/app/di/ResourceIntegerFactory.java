package app.di;

import Q5.e_2;
import T5.a_2;
import android.content.res.Resources;

public final class ResourceIntegerFactory implements e_2<Integer> {
  private final a_2<Resources> resourcesProvider;

  public ResourceIntegerFactory(a_2<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  public static ResourceIntegerFactory create(a_2<Resources> resourcesProvider) {
    return new ResourceIntegerFactory(resourcesProvider);
  }

  /**
   * Reads getIntSettingI, while ResourceLimitFactory reads getIntSettingJ. get() autoboxes the
   * int, so its Integer is never null.
   */
  public static int provideIntegerResource(Resources resources) {
    return MailProvidersModule.getIntSettingI(resources);
  }

  @Override
  public Integer get() {
    return provideIntegerResource(resourcesProvider.get());
  }
}
