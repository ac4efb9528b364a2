package app.di;

import Q5.e_2;
import Q5.h_2;
import T5.a_2;
import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.StorageFolderService;

/**
 * Provides the StorageFolderService that MailProvidersModule.getRemoteService takes from a
 * ServiceRegistry.
 */
public final class FolderServiceFactory implements e_2<StorageFolderService> {
  private final a_2<ServiceRegistry> dradavelProvider;

  public FolderServiceFactory(a_2<ServiceRegistry> dradavelProvider) {
    this.dradavelProvider = dradavelProvider;
  }

  public static FolderServiceFactory create(a_2<ServiceRegistry> dradavelProvider) {
    return new FolderServiceFactory(dradavelProvider);
  }

  public static StorageFolderService provideFolderService(ServiceRegistry dradavel) {
    return h_2.e(MailProvidersModule.getRemoteService(dradavel));
  }

  @Override
  public StorageFolderService get() {
    // The ServiceRegistry is resolved on every call, and this factory holds no service.
    return provideFolderService(dradavelProvider.get());
  }
}
