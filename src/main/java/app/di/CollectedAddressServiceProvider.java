/*
 * Dagger factory for the collected-address service. Both get and the static method pass a
 * ServiceRegistry to MailProvidersModule, and checkNotNullFromProvides throws at provision time if
 * the module returns null.
 */
package app.di;

import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.CollectedAddressService;

/**
 * Supplies CollectedAddressService from AppModule; get() resolves the ServiceRegistry again on each
 * call before passing it on.
 */
public final class CollectedAddressServiceProvider implements dagger.internal.Factory<CollectedAddressService> {
  private final javax.inject.Provider<ServiceRegistry> dradavelProvider;

  public CollectedAddressServiceProvider(javax.inject.Provider<ServiceRegistry> dradavelProvider) {
    this.dradavelProvider = dradavelProvider;
  }

  @Override
  public CollectedAddressService get() {
    return provideCollectedAddressService(dradavelProvider.get());
  }

  public static CollectedAddressServiceProvider create(javax.inject.Provider<ServiceRegistry> dradavelProvider) {
    return new CollectedAddressServiceProvider(dradavelProvider);
  }

  /**
   * Callable without a factory instance when a registry is already at hand.
   */
  public static CollectedAddressService provideCollectedAddressService(ServiceRegistry dradavel) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(MailProvidersModule.getCollectedAddressService(dradavel));
  }
}
