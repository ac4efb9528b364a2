package app.di;

import com.minonia.dradavel.DradavelClient;
import com.minonia.dradavel.service.MailVacationMessageService;

/**
 * Supplies MailVacationMessageService from AppModule; get() resolves the DradavelClient again on
 * each call before passing it on.
 */
public final class MailVacationMessageServiceProvider implements Q5.e_2<MailVacationMessageService> {
  private final T5.a_2<DradavelClient> dradavelProvider;

  public MailVacationMessageServiceProvider(T5.a_2<DradavelClient> dradavelProvider) {
    this.dradavelProvider = dradavelProvider;
  }

  @Override
  public MailVacationMessageService get() {
    return provideMailVacationMessageService(dradavelProvider.get());
  }

  public static MailVacationMessageServiceProvider create(T5.a_2<DradavelClient> dradavelProvider) {
    return new MailVacationMessageServiceProvider(dradavelProvider);
  }

  public static MailVacationMessageService provideMailVacationMessageService(DradavelClient dradavel) {
    return Q5.h_2.e(AppModule.provideMailVacationMessageService(dradavel));
  }
}
