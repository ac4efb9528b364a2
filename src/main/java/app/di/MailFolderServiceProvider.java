package app.di;

import com.minonia.dradavel.DradavelClient;
import com.minonia.dradavel.service.MailFolderService;

/**
 * Supplies MailFolderService from AppModule; get() resolves the DradavelClient again on each call
 * before passing it on.
 */
public final class MailFolderServiceProvider implements Q5.e_2<MailFolderService> {
  private final T5.a_2<DradavelClient> dradavelProvider;

  public MailFolderServiceProvider(T5.a_2<DradavelClient> dradavelProvider) {
    this.dradavelProvider = dradavelProvider;
  }

  @Override
  public MailFolderService get() {
    return provideMailFolderService(dradavelProvider.get());
  }

  public static MailFolderServiceProvider create(T5.a_2<DradavelClient> dradavelProvider) {
    return new MailFolderServiceProvider(dradavelProvider);
  }

  public static MailFolderService provideMailFolderService(DradavelClient dradavel) {
    return Q5.h_2.e(AppModule.provideMailFolderService(dradavel));
  }
}
