/*
 * Dagger factory for the folder service. Both get and the static method delegate to
 * MailProvidersModule, and checkNotNullFromProvides throws at provision time on a null result.
 */
package app.di;

import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.MailFolderService;

/**
 * Supplies MailFolderService from AppModule; get() resolves the ServiceRegistry again on each call
 * before passing it on.
 */
public final class MailFolderServiceProvider implements dagger.internal.Factory<MailFolderService> {
  private final javax.inject.Provider<ServiceRegistry> dradavelProvider;

  public MailFolderServiceProvider(javax.inject.Provider<ServiceRegistry> dradavelProvider) {
    this.dradavelProvider = dradavelProvider;
  }

  @Override
  public MailFolderService get() {
    return provideMailFolderService(dradavelProvider.get());
  }

  public static MailFolderServiceProvider create(javax.inject.Provider<ServiceRegistry> dradavelProvider) {
    return new MailFolderServiceProvider(dradavelProvider);
  }

  /**
   * Callable without a factory instance when a registry is already at hand.
   */
  public static MailFolderService provideMailFolderService(ServiceRegistry dradavel) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(MailProvidersModule.getMailFolderService(dradavel));
  }
}
