package app.di;

import com.minonia.dradavel.DradavelClient;
import com.minonia.dradavel.service.MailAllowedSenderService;

/**
 * Supplies MailAllowedSenderService from AppModule; get() resolves the DradavelClient again on each
 * call, passing it straight through.
 */
public final class MailAllowedSenderServiceProvider implements Q5.e_2<MailAllowedSenderService> {
  private final T5.a_2<DradavelClient> dradavelProvider;

  public MailAllowedSenderServiceProvider(T5.a_2<DradavelClient> dradavelProvider) {
    this.dradavelProvider = dradavelProvider;
  }

  @Override
  public MailAllowedSenderService get() {
    return provideMailAllowedSenderService(dradavelProvider.get());
  }

  public static MailAllowedSenderServiceProvider create(T5.a_2<DradavelClient> dradavelProvider) {
    return new MailAllowedSenderServiceProvider(dradavelProvider);
  }

  public static MailAllowedSenderService provideMailAllowedSenderService(DradavelClient dradavel) {
    return Q5.h_2.e(AppModule.provideMailAllowedSenderService(dradavel));
  }
}
