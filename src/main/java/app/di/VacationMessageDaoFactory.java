package app.di;

import Q5.e_2;
import Q5.h_2;
import T5.a_2;
import app.accounts.VacationMessageDao;
import com.minonia.messaging.whitelabelmail.db.MailDatabase;

public final class VacationMessageDaoFactory implements e_2<VacationMessageDao> {
  private final a_2<MailDatabase> provider;

  public VacationMessageDaoFactory(a_2<MailDatabase> provider) {
    this.provider = provider;
  }

  public static VacationMessageDaoFactory create(a_2<MailDatabase> provider) {
    return new VacationMessageDaoFactory(provider);
  }

  /**
   * The DAO is obtained from MailDatabase through getTagDao; the database provider is resolved on
   * every get(), so nothing is cached locally.
   */
  public static VacationMessageDao provideVacationMessageDao(MailDatabase database) {
    return h_2.e(MailProvidersModule.getTagDao(database));
  }

  @Override
  public VacationMessageDao get() {
    return provideVacationMessageDao(provider.get());
  }
}
