package app.di;

import Q5.e_2;
import T5.a_2;
import android.content.res.Resources;

public final class FeatureFlagFactory implements e_2<Boolean> {
  private final a_2<Resources> resourcesProvider;

  public FeatureFlagFactory(a_2<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  public static FeatureFlagFactory create(a_2<Resources> resourcesProvider) {
    return new FeatureFlagFactory(resourcesProvider);
  }

  /**
   * Calls getBooleanSettingL, not getBooleanSettingS. get() autoboxes the primitive result, so it
   * never returns null.
   */
  public static boolean provideFeatureFlag(Resources resources) {
    return MailProvidersModule.getBooleanSettingL(resources);
  }

  @Override
  public Boolean get() {
    return provideFeatureFlag(resourcesProvider.get());
  }
}
