/*
 * Dagger factory for the blocked-sender service. Both get and the static method delegate to
 * MailProvidersModule, and checkNotNullFromProvides throws at provision time on a null result.
 */
package app.di;

import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.MailBlockedSenderService;

/**
 * Supplies MailBlockedSenderService from AppModule; get() resolves the ServiceRegistry again on each
 * call before passing it on.
 */
public final class MailBlockedSenderServiceProvider implements dagger.internal.Factory<MailBlockedSenderService> {
  private final javax.inject.Provider<ServiceRegistry> dradavelProvider;

  public MailBlockedSenderServiceProvider(javax.inject.Provider<ServiceRegistry> dradavelProvider) {
    this.dradavelProvider = dradavelProvider;
  }

  @Override
  public MailBlockedSenderService get() {
    return provideMailBlockedSenderService(dradavelProvider.get());
  }

  public static MailBlockedSenderServiceProvider create(javax.inject.Provider<ServiceRegistry> dradavelProvider) {
    return new MailBlockedSenderServiceProvider(dradavelProvider);
  }

  /**
   * Callable without a factory instance when a registry is already at hand.
   */
  public static MailBlockedSenderService provideMailBlockedSenderService(ServiceRegistry dradavel) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(MailProvidersModule.getMailBlockedSenderService(dradavel));
  }
}
