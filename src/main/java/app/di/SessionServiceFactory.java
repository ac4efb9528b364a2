package app.di;

import Q5.e_2;
import Q5.h_2;
import T5.a_2;
import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.StorageAccountService;

/**
 * Provides the StorageAccountService that MailProvidersModule.getSyncStatusService takes from a
 * ServiceRegistry.
 */
public final class SessionServiceFactory implements e_2<StorageAccountService> {
  private final a_2<ServiceRegistry> dradavelProvider;

  public SessionServiceFactory(a_2<ServiceRegistry> dradavelProvider) {
    this.dradavelProvider = dradavelProvider;
  }

  public static SessionServiceFactory create(a_2<ServiceRegistry> dradavelProvider) {
    return new SessionServiceFactory(dradavelProvider);
  }

  public static StorageAccountService provideSessionService(ServiceRegistry dradavel) {
    return h_2.e(MailProvidersModule.getSyncStatusService(dradavel));
  }

  @Override
  public StorageAccountService get() {
    // The ServiceRegistry provider is read afresh on every get(), and nothing is held between
    // calls.
    return provideSessionService(dradavelProvider.get());
  }
}
