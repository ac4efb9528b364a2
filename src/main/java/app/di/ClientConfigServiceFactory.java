package app.di;

import Q5.e_2;
import Q5.h_2;
import T5.a_2;
import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.ClientConfigService;

public final class ClientConfigServiceFactory implements e_2<ClientConfigService> {
  private final a_2<ServiceRegistry> provider;

  public ClientConfigServiceFactory(a_2<ServiceRegistry> provider) {
    this.provider = provider;
  }

  public static ClientConfigServiceFactory create(a_2<ServiceRegistry> provider) {
    return new ClientConfigServiceFactory(provider);
  }

  /**
   * Obtains the ClientConfigService from the registry through getTaskQueue; a caller with its own
   * registry can skip the provider.
   */
  public static ClientConfigService provideClientConfigService(ServiceRegistry registry) {
    return h_2.e(MailProvidersModule.getTaskQueue(registry));
  }

  @Override
  public ClientConfigService get() {
    return provideClientConfigService(provider.get());
  }
}
