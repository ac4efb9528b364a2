package app.di;

import Q5.e_2;
import Q5.h_2;
import T5.a_2;
import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.BootstrapService;

/**
 * Provides the BootstrapService that MailProvidersModule.getConnectionService takes from a
 * ServiceRegistry.
 */
public final class MailServiceFactory implements e_2<BootstrapService> {
  private final a_2<ServiceRegistry> dradavelProvider;

  public MailServiceFactory(a_2<ServiceRegistry> dradavelProvider) {
    this.dradavelProvider = dradavelProvider;
  }

  public static MailServiceFactory create(a_2<ServiceRegistry> dradavelProvider) {
    return new MailServiceFactory(dradavelProvider);
  }

  public static BootstrapService provideMailService(ServiceRegistry dradavel) {
    return h_2.e(MailProvidersModule.getConnectionService(dradavel));
  }

  @Override
  public BootstrapService get() {
    // The ServiceRegistry is resolved on every call, and this factory holds no service.
    return provideMailService(dradavelProvider.get());
  }
}
