/*
 * Resolves a StorageFileService from whatever ServiceRegistry the component supplies, with one
 * module call per get().
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.StorageFileService;

/**
 * Provides the StorageFileService that MailProvidersModule.getStorageFileService takes from a
 * ServiceRegistry.
 */
public final class ContactServiceFactory implements Factory<StorageFileService> {
  private final Provider<ServiceRegistry> dradavelProvider;

  public ContactServiceFactory(Provider<ServiceRegistry> dradavelProvider) {
    this.dradavelProvider = dradavelProvider;
  }

  public static ContactServiceFactory create(Provider<ServiceRegistry> dradavelProvider) {
    return new ContactServiceFactory(dradavelProvider);
  }

  public static StorageFileService provideContactService(ServiceRegistry dradavel) {
    // A null from getStorageFileService fails here with a NullPointerException instead of later at
    // the injection site.
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.getStorageFileService(dradavel));
  }

  @Override
  public StorageFileService get() {
    // The registry provider is read again on every call.
    return provideContactService(dradavelProvider.get());
  }
}
