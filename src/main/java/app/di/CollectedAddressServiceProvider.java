package app.di;

import com.minonia.dradavel.DradavelClient;
import com.minonia.dradavel.service.CollectedAddressService;

/**
 * Supplies CollectedAddressService from AppModule; get() resolves the DradavelClient again on each
 * call before passing it on.
 */
public final class CollectedAddressServiceProvider implements Q5.e_2<CollectedAddressService> {
  private final T5.a_2<DradavelClient> dradavelProvider;

  public CollectedAddressServiceProvider(T5.a_2<DradavelClient> dradavelProvider) {
    this.dradavelProvider = dradavelProvider;
  }

  @Override
  public CollectedAddressService get() {
    return provideCollectedAddressService(dradavelProvider.get());
  }

  public static CollectedAddressServiceProvider create(T5.a_2<DradavelClient> dradavelProvider) {
    return new CollectedAddressServiceProvider(dradavelProvider);
  }

  public static CollectedAddressService provideCollectedAddressService(DradavelClient dradavel) {
    return Q5.h_2.e(AppModule.provideCollectedAddressService(dradavel));
  }
}
