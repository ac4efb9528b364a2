package app.di;

import com.minonia.dradavel.DradavelClient;
import com.minonia.dradavel.service.MailFolderService;

/**
 * Supplies MailFolderService from AppModule; get() resolves the DradavelClient again on each call
 * before passing it on.
 */
public final class MailFolderServiceProvider implements dagger.internal.Factory<MailFolderService> {
  private final javax.inject.Provider<DradavelClient> dradavelProvider;

  public MailFolderServiceProvider(javax.inject.Provider<DradavelClient> dradavelProvider) {
    this.dradavelProvider = dradavelProvider;
  }

  @Override
  public MailFolderService get() {
    return provideMailFolderService(dradavelProvider.get());
  }

  public static MailFolderServiceProvider create(javax.inject.Provider<DradavelClient> dradavelProvider) {
    return new MailFolderServiceProvider(dradavelProvider);
  }

  public static MailFolderService provideMailFolderService(DradavelClient dradavel) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(MailProvidersModule.getMailFolderService(dradavel));
  }
}
