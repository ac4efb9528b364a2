/*
 * Supplies a ContactsService by resolving the ServiceRegistry on every get() and handing it to
 * MailProvidersModule.getContactsService. The factory caches nothing, and checkNotNullFromProvides
 * throws NullPointerException if the module returns null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.ContactsService;

public final class ContactsServiceFactory implements Factory<ContactsService> {
  private final Provider<ServiceRegistry> provider;

  public ContactsServiceFactory(Provider<ServiceRegistry> provider) {
    this.provider = provider;
  }

  public static ContactsServiceFactory create(Provider<ServiceRegistry> provider) {
    return new ContactsServiceFactory(provider);
  }

  public static ContactsService provideContactsService(ServiceRegistry registry) {
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.getContactsService(registry));
  }

  @Override
  public ContactsService get() {
    return provideContactsService(provider.get());
  }
}
