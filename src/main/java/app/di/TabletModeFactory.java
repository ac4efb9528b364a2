package app.di;

import Q5.e_2;
import T5.a_2;
import android.content.res.Resources;

public final class TabletModeFactory implements e_2<Boolean> {
  private final a_2<Resources> resourcesProvider;

  public TabletModeFactory(a_2<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  public static TabletModeFactory create(a_2<Resources> resourcesProvider) {
    return new TabletModeFactory(resourcesProvider);
  }

  /**
   * get() autoboxes this primitive from getBooleanSettingS, so the Boolean it returns is never
   * null.
   */
  public static boolean provideTabletMode(Resources resources) {
    return MailProvidersModule.getBooleanSettingS(resources);
  }

  @Override
  public Boolean get() {
    return provideTabletMode(resourcesProvider.get());
  }
}
