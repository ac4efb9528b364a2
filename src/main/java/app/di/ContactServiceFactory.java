package app.di;

import Q5.e_2;
import Q5.h_2;
import T5.a_2;
import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.StorageFileService;

/**
 * Provides the StorageFileService that MailProvidersModule.getSearchIndexService takes from a
 * ServiceRegistry.
 */
public final class ContactServiceFactory implements e_2<StorageFileService> {
  private final a_2<ServiceRegistry> dradavelProvider;

  public ContactServiceFactory(a_2<ServiceRegistry> dradavelProvider) {
    this.dradavelProvider = dradavelProvider;
  }

  public static ContactServiceFactory create(a_2<ServiceRegistry> dradavelProvider) {
    return new ContactServiceFactory(dradavelProvider);
  }

  public static StorageFileService provideContactService(ServiceRegistry dradavel) {
    return h_2.e(MailProvidersModule.getSearchIndexService(dradavel));
  }

  @Override
  public StorageFileService get() {
    // The ServiceRegistry is resolved on every call, and this factory holds no service.
    return provideContactService(dradavelProvider.get());
  }
}
