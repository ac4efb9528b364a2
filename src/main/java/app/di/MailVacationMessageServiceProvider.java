package app.di;

import com.minonia.dradavel.DradavelClient;
import com.minonia.dradavel.service.MailVacationMessageService;

/**
 * Supplies MailVacationMessageService from AppModule; get() resolves the DradavelClient again on
 * each call before passing it on.
 */
public final class MailVacationMessageServiceProvider implements dagger.internal.Factory<MailVacationMessageService> {
  private final javax.inject.Provider<DradavelClient> dradavelProvider;

  public MailVacationMessageServiceProvider(javax.inject.Provider<DradavelClient> dradavelProvider) {
    this.dradavelProvider = dradavelProvider;
  }

  @Override
  public MailVacationMessageService get() {
    return provideMailVacationMessageService(dradavelProvider.get());
  }

  public static MailVacationMessageServiceProvider create(javax.inject.Provider<DradavelClient> dradavelProvider) {
    return new MailVacationMessageServiceProvider(dradavelProvider);
  }

  public static MailVacationMessageService provideMailVacationMessageService(DradavelClient dradavel) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(MailProvidersModule.getMailVacationMessageService(dradavel));
  }
}
