/*
 * Resolves a BootstrapService from the ServiceRegistry on each get(), keeping no service between
 * calls.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.BootstrapService;

/**
 * Provides the BootstrapService that MailProvidersModule.getBootstrapService takes from a
 * ServiceRegistry.
 */
public final class MailServiceFactory implements Factory<BootstrapService> {
  /**
   * This is the only dependency, and it is read only in get().
   */
  private final Provider<ServiceRegistry> dradavelProvider;

  public MailServiceFactory(Provider<ServiceRegistry> dradavelProvider) {
    this.dradavelProvider = dradavelProvider;
  }

  public static MailServiceFactory create(Provider<ServiceRegistry> dradavelProvider) {
    return new MailServiceFactory(dradavelProvider);
  }

  public static BootstrapService provideMailService(ServiceRegistry dradavel) {
    // A null BootstrapService from the module throws NullPointerException at this line.
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.getBootstrapService(dradavel));
  }

  @Override
  public BootstrapService get() {
    // The registry provider is read first, so if that throws, the module is not called.
    return provideMailService(dradavelProvider.get());
  }
}
