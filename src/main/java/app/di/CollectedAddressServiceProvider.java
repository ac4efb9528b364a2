package app.di;

import com.minonia.dradavel.DradavelClient;
import com.minonia.dradavel.service.CollectedAddressService;

/**
 * Supplies CollectedAddressService from AppModule; get() resolves the DradavelClient again on each
 * call before passing it on.
 */
public final class CollectedAddressServiceProvider implements dagger.internal.Factory<CollectedAddressService> {
  private final javax.inject.Provider<DradavelClient> dradavelProvider;

  public CollectedAddressServiceProvider(javax.inject.Provider<DradavelClient> dradavelProvider) {
    this.dradavelProvider = dradavelProvider;
  }

  @Override
  public CollectedAddressService get() {
    return provideCollectedAddressService(dradavelProvider.get());
  }

  public static CollectedAddressServiceProvider create(javax.inject.Provider<DradavelClient> dradavelProvider) {
    return new CollectedAddressServiceProvider(dradavelProvider);
  }

  public static CollectedAddressService provideCollectedAddressService(DradavelClient dradavel) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(MailProvidersModule.getCollectedAddressService(dradavel));
  }
}
