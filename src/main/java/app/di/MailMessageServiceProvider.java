/*
 * Dagger factory for the message service. Both get and the static method delegate to
 * MailProvidersModule, and checkNotNullFromProvides throws at provision time on a null result.
 */
package app.di;

import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.MailMessageService;

/**
 * Supplies MailMessageService from AppModule; get() resolves the ServiceRegistry again on each call
 * before passing it on.
 */
public final class MailMessageServiceProvider implements dagger.internal.Factory<MailMessageService> {
  private final javax.inject.Provider<ServiceRegistry> dradavelProvider;

  public MailMessageServiceProvider(javax.inject.Provider<ServiceRegistry> dradavelProvider) {
    this.dradavelProvider = dradavelProvider;
  }

  @Override
  public MailMessageService get() {
    return provideMailMessageService(dradavelProvider.get());
  }

  public static MailMessageServiceProvider create(javax.inject.Provider<ServiceRegistry> dradavelProvider) {
    return new MailMessageServiceProvider(dradavelProvider);
  }

  /**
   * Callable without a factory instance when a registry is already at hand.
   */
  public static MailMessageService provideMailMessageService(ServiceRegistry dradavel) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(MailProvidersModule.getMailMessageService(dradavel));
  }
}
