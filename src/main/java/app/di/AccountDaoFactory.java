package app.di;

import Q5.e_2;
import Q5.h_2;
import T5.a_2;
import app.accounts.IdentityDao;
import com.minonia.messaging.whitelabelmail.db.MailDatabase;

/**
 * Provides an IdentityDao obtained from the MailDatabase via MailProvidersModule.getLabelDao.
 */
public final class AccountDaoFactory implements e_2<IdentityDao> {
  private final a_2<MailDatabase> databaseProvider;

  public AccountDaoFactory(a_2<MailDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static AccountDaoFactory create(a_2<MailDatabase> databaseProvider) {
    return new AccountDaoFactory(databaseProvider);
  }

  public static IdentityDao provideAccountDao(MailDatabase database) {
    return h_2.e(MailProvidersModule.getLabelDao(database));
  }

  @Override
  public IdentityDao get() {
    // Looks the MailDatabase up on every call, and no DAO is cached by this factory.
    return provideAccountDao(databaseProvider.get());
  }
}
