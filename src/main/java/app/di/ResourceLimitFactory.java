package app.di;

import Q5.e_2;
import T5.a_2;
import android.content.res.Resources;

public final class ResourceLimitFactory implements e_2<Integer> {
  private final a_2<Resources> resourcesProvider;

  public ResourceLimitFactory(a_2<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  public static ResourceLimitFactory create(a_2<Resources> resourcesProvider) {
    return new ResourceLimitFactory(resourcesProvider);
  }

  public static int provideResourceLimit(Resources resources) {
    // Reads getIntSettingJ, not the getIntSettingI used by ResourceIntegerFactory. get() autoboxes
    // the int, so it never returns null.
    return MailProvidersModule.getIntSettingJ(resources);
  }

  @Override
  public Integer get() {
    return provideResourceLimit(resourcesProvider.get());
  }
}
