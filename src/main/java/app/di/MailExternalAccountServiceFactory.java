/*
 * Supplies a MailExternalAccountService by resolving the ServiceRegistry on each get() and asking
 * MailProvidersModule.getMailExternalAccountService for the service. The factory keeps no
 * instance. A null service is rejected with NullPointerException by checkNotNullFromProvides
 * before it reaches any caller.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.MailExternalAccountService;

public final class MailExternalAccountServiceFactory implements Factory<MailExternalAccountService> {
  private final Provider<ServiceRegistry> provider;

  public MailExternalAccountServiceFactory(Provider<ServiceRegistry> provider) {
    this.provider = provider;
  }

  public static MailExternalAccountServiceFactory create(Provider<ServiceRegistry> provider) {
    return new MailExternalAccountServiceFactory(provider);
  }

  public static MailExternalAccountService provideMailExternalAccountService(ServiceRegistry registry) {
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.getMailExternalAccountService(registry));
  }

  @Override
  public MailExternalAccountService get() {
    return provideMailExternalAccountService(provider.get());
  }
}
