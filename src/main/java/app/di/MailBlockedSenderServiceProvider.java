package app.di;

import com.minonia.dradavel.DradavelClient;
import com.minonia.dradavel.service.MailBlockedSenderService;

/**
 * Supplies MailBlockedSenderService from AppModule; get() resolves the DradavelClient again on each
 * call before passing it on.
 */
public final class MailBlockedSenderServiceProvider implements Q5.e_2<MailBlockedSenderService> {
  private final T5.a_2<DradavelClient> dradavelProvider;

  public MailBlockedSenderServiceProvider(T5.a_2<DradavelClient> dradavelProvider) {
    this.dradavelProvider = dradavelProvider;
  }

  @Override
  public MailBlockedSenderService get() {
    return provideMailBlockedSenderService(dradavelProvider.get());
  }

  public static MailBlockedSenderServiceProvider create(T5.a_2<DradavelClient> dradavelProvider) {
    return new MailBlockedSenderServiceProvider(dradavelProvider);
  }

  public static MailBlockedSenderService provideMailBlockedSenderService(DradavelClient dradavel) {
    return Q5.h_2.e(AppModule.provideMailBlockedSenderService(dradavel));
  }
}
