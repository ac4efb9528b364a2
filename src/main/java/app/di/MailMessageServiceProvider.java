package app.di;

import com.minonia.dradavel.DradavelClient;
import com.minonia.dradavel.service.MailMessageService;

/**
 * Supplies MailMessageService from AppModule; get() resolves the DradavelClient again on each call
 * before passing it on.
 */
public final class MailMessageServiceProvider implements Q5.e_2<MailMessageService> {
  private final T5.a_2<DradavelClient> dradavelProvider;

  public MailMessageServiceProvider(T5.a_2<DradavelClient> dradavelProvider) {
    this.dradavelProvider = dradavelProvider;
  }

  @Override
  public MailMessageService get() {
    return provideMailMessageService(dradavelProvider.get());
  }

  public static MailMessageServiceProvider create(T5.a_2<DradavelClient> dradavelProvider) {
    return new MailMessageServiceProvider(dradavelProvider);
  }

  public static MailMessageService provideMailMessageService(DradavelClient dradavel) {
    return Q5.h_2.e(AppModule.provideMailMessageService(dradavel));
  }
}
