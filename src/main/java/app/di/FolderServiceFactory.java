/*
 * Resolves a StorageFolderService from the ServiceRegistry the component supplies, calling the
 * module again on every get().
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.StorageFolderService;

/**
 * Provides the StorageFolderService that MailProvidersModule.getStorageFolderService takes from a
 * ServiceRegistry.
 */
public final class FolderServiceFactory implements Factory<StorageFolderService> {
  private final Provider<ServiceRegistry> dradavelProvider;

  public FolderServiceFactory(Provider<ServiceRegistry> dradavelProvider) {
    this.dradavelProvider = dradavelProvider;
  }

  public static FolderServiceFactory create(Provider<ServiceRegistry> dradavelProvider) {
    return new FolderServiceFactory(dradavelProvider);
  }

  public static StorageFolderService provideFolderService(ServiceRegistry dradavel) {
    // checkNotNullFromProvides turns a null StorageFolderService into a NullPointerException here
    // instead of letting null reach an injected field.
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.getStorageFolderService(dradavel));
  }

  @Override
  public StorageFolderService get() {
    // The registry is read from its provider each time, and no service is cached.
    return provideFolderService(dradavelProvider.get());
  }
}
