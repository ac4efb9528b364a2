/*
 * Supplies a ClientConfigService by taking the ServiceRegistry from its provider on every get()
 * and passing it to MailProvidersModule.getClientConfigService. The factory stores no result, and
 * a null service causes checkNotNullFromProvides to throw NullPointerException.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.ClientConfigService;

public final class ClientConfigServiceFactory implements Factory<ClientConfigService> {
  private final Provider<ServiceRegistry> provider;

  public ClientConfigServiceFactory(Provider<ServiceRegistry> provider) {
    this.provider = provider;
  }

  public static ClientConfigServiceFactory create(Provider<ServiceRegistry> provider) {
    return new ClientConfigServiceFactory(provider);
  }

  public static ClientConfigService provideClientConfigService(ServiceRegistry registry) {
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.getClientConfigService(registry));
  }

  @Override
  public ClientConfigService get() {
    return provideClientConfigService(provider.get());
  }
}
