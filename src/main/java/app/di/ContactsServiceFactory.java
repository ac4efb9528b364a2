package app.di;

import Q5.e_2;
import Q5.h_2;
import T5.a_2;
import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.ContactsService;

public final class ContactsServiceFactory implements e_2<ContactsService> {
  private final a_2<ServiceRegistry> provider;

  public ContactsServiceFactory(a_2<ServiceRegistry> provider) {
    this.provider = provider;
  }

  public static ContactsServiceFactory create(a_2<ServiceRegistry> provider) {
    return new ContactsServiceFactory(provider);
  }

  /**
   * Passes the registry to getRequestService to obtain a ContactsService; the registry provider is
   * queried again on every get() call.
   */
  public static ContactsService provideContactsService(ServiceRegistry registry) {
    return h_2.e(MailProvidersModule.getRequestService(registry));
  }

  @Override
  public ContactsService get() {
    return provideContactsService(provider.get());
  }
}
