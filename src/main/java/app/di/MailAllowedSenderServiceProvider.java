/*
 * Dagger factory for the allowed-sender service. Both get and the static method delegate to
 * MailProvidersModule, and checkNotNullFromProvides throws at provision time on a null result.
 */
package app.di;

import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.MailAllowedSenderService;

/**
 * Supplies MailAllowedSenderService from AppModule; get() resolves the ServiceRegistry again on each
 * call, passing it straight through.
 */
public final class MailAllowedSenderServiceProvider implements dagger.internal.Factory<MailAllowedSenderService> {
  private final javax.inject.Provider<ServiceRegistry> dradavelProvider;

  public MailAllowedSenderServiceProvider(javax.inject.Provider<ServiceRegistry> dradavelProvider) {
    this.dradavelProvider = dradavelProvider;
  }

  @Override
  public MailAllowedSenderService get() {
    return provideMailAllowedSenderService(dradavelProvider.get());
  }

  public static MailAllowedSenderServiceProvider create(javax.inject.Provider<ServiceRegistry> dradavelProvider) {
    return new MailAllowedSenderServiceProvider(dradavelProvider);
  }

  /**
   * Callable without a factory instance when a registry is already at hand.
   */
  public static MailAllowedSenderService provideMailAllowedSenderService(ServiceRegistry dradavel) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(MailProvidersModule.getMailAllowedSenderService(dradavel));
  }
}
