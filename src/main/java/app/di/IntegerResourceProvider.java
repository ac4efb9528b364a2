/*
 * Dagger factory for an Integer read from Resources by AppModule.provideInteger. Unlike the
 * service factories it applies no null check, and get boxes the int result.
 */
package app.di;

import android.content.res.Resources;

public final class IntegerResourceProvider implements dagger.internal.Factory<Integer> {
  private final javax.inject.Provider<Resources> resourcesProvider;

  public IntegerResourceProvider(javax.inject.Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Integer get() {
    return provideInteger(resourcesProvider.get());
  }

  public static IntegerResourceProvider create(javax.inject.Provider<Resources> resourcesProvider) {
    return new IntegerResourceProvider(resourcesProvider);
  }

  public static int provideInteger(Resources resources) {
    return AppModule.provideInteger(resources);
  }
}
