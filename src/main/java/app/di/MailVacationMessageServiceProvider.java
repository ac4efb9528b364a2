/*
 * Dagger factory for the vacation-message service. Both get and the static method delegate to
 * MailProvidersModule, and checkNotNullFromProvides throws at provision time on a null result.
 */
package app.di;

import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.MailVacationMessageService;

/**
 * Supplies MailVacationMessageService from AppModule; get() resolves the ServiceRegistry again on
 * each call before passing it on.
 */
public final class MailVacationMessageServiceProvider implements dagger.internal.Factory<MailVacationMessageService> {
  private final javax.inject.Provider<ServiceRegistry> dradavelProvider;

  public MailVacationMessageServiceProvider(javax.inject.Provider<ServiceRegistry> dradavelProvider) {
    this.dradavelProvider = dradavelProvider;
  }

  @Override
  public MailVacationMessageService get() {
    return provideMailVacationMessageService(dradavelProvider.get());
  }

  public static MailVacationMessageServiceProvider create(javax.inject.Provider<ServiceRegistry> dradavelProvider) {
    return new MailVacationMessageServiceProvider(dradavelProvider);
  }

  /**
   * Callable without a factory instance when a registry is already at hand.
   */
  public static MailVacationMessageService provideMailVacationMessageService(ServiceRegistry dradavel) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(MailProvidersModule.getMailVacationMessageService(dradavel));
  }
}
