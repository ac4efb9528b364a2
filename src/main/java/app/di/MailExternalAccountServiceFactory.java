package app.di;

import Q5.e_2;
import Q5.h_2;
import T5.a_2;
import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.MailExternalAccountService;

public final class MailExternalAccountServiceFactory implements e_2<MailExternalAccountService> {
  private final a_2<ServiceRegistry> provider;

  public MailExternalAccountServiceFactory(a_2<ServiceRegistry> provider) {
    this.provider = provider;
  }

  public static MailExternalAccountServiceFactory create(a_2<ServiceRegistry> provider) {
    return new MailExternalAccountServiceFactory(provider);
  }

  /**
   * The MailExternalAccountService is taken from the registry through getFolderService; it is
   * static, so a caller that already holds a registry needs no factory instance.
   */
  public static MailExternalAccountService provideMailExternalAccountService(ServiceRegistry registry) {
    return h_2.e(MailProvidersModule.getFolderService(registry));
  }

  @Override
  public MailExternalAccountService get() {
    return provideMailExternalAccountService(provider.get());
  }
}
