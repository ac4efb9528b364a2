package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.accounts.VacationMessageDao;
import com.minonia.messaging.whitelabelmail.db.MailDatabase;

public final class VacationMessageDaoFactory implements Factory<VacationMessageDao> {
  private final Provider<MailDatabase> provider;

  public VacationMessageDaoFactory(Provider<MailDatabase> provider) {
    this.provider = provider;
  }

  public static VacationMessageDaoFactory create(Provider<MailDatabase> provider) {
    return new VacationMessageDaoFactory(provider);
  }

  /**
   * The DAO is obtained from MailDatabase through getVacationMessageDao; the database provider is resolved on
   * every get(), so nothing is cached locally.
   */
  public static VacationMessageDao provideVacationMessageDao(MailDatabase database) {
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.getVacationMessageDao(database));
  }

  @Override
  public VacationMessageDao get() {
    return provideVacationMessageDao(provider.get());
  }
}
