package app.di;

import android.content.res.Resources;

public final class IntegerResourceProvider implements Q5.e_2<Integer> {
  private final T5.a_2<Resources> resourcesProvider;

  public IntegerResourceProvider(T5.a_2<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Integer get() {
    return provideInteger(resourcesProvider.get());
  }

  public static IntegerResourceProvider create(T5.a_2<Resources> resourcesProvider) {
    return new IntegerResourceProvider(resourcesProvider);
  }

  /**
   * AppModule returns a primitive int; get() boxes it into the Integer this provider supplies.
   */
  public static int provideInteger(Resources resources) {
    return AppModule.provideInteger(resources);
  }
}
