/*
 * Resolves a StorageAccountService from the ServiceRegistry, calling the module once per get() and
 * storing nothing.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.StorageAccountService;

/**
 * Provides the StorageAccountService that MailProvidersModule.getStorageAccountService takes from a
 * ServiceRegistry.
 */
public final class SessionServiceFactory implements Factory<StorageAccountService> {
  /**
   * Final, and read only in get().
   */
  private final Provider<ServiceRegistry> dradavelProvider;

  public SessionServiceFactory(Provider<ServiceRegistry> dradavelProvider) {
    this.dradavelProvider = dradavelProvider;
  }

  public static SessionServiceFactory create(Provider<ServiceRegistry> dradavelProvider) {
    return new SessionServiceFactory(dradavelProvider);
  }

  public static StorageAccountService provideSessionService(ServiceRegistry dradavel) {
    // If getStorageAccountService returns null, checkNotNullFromProvides throws
    // NullPointerException instead of returning it.
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.getStorageAccountService(dradavel));
  }

  @Override
  public StorageAccountService get() {
    // The registry provider is consulted first, and an exception there skips the module call.
    return provideSessionService(dradavelProvider.get());
  }
}
