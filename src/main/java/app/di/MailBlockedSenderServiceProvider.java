package app.di;

import com.minonia.dradavel.DradavelClient;
import com.minonia.dradavel.service.MailBlockedSenderService;

/**
 * Supplies MailBlockedSenderService from AppModule; get() resolves the DradavelClient again on each
 * call before passing it on.
 */
public final class MailBlockedSenderServiceProvider implements dagger.internal.Factory<MailBlockedSenderService> {
  private final javax.inject.Provider<DradavelClient> dradavelProvider;

  public MailBlockedSenderServiceProvider(javax.inject.Provider<DradavelClient> dradavelProvider) {
    this.dradavelProvider = dradavelProvider;
  }

  @Override
  public MailBlockedSenderService get() {
    return provideMailBlockedSenderService(dradavelProvider.get());
  }

  public static MailBlockedSenderServiceProvider create(javax.inject.Provider<DradavelClient> dradavelProvider) {
    return new MailBlockedSenderServiceProvider(dradavelProvider);
  }

  public static MailBlockedSenderService provideMailBlockedSenderService(DradavelClient dradavel) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(MailProvidersModule.getMailBlockedSenderService(dradavel));
  }
}
