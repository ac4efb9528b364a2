/*
 * Supplies DAOs from a MailDatabase by way of MailProvidersModule. get() asks the stored provider
 * for a database and hands it to provideAccountDao, which returns an IdentityDao. A separate
 * static method returns an AccountDao from a database that the caller passes in.
 */
package app.di;

import app.accounts.AccountDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.accounts.IdentityDao;
import com.minonia.messaging.whitelabelmail.db.MailDatabase;

/**
 * Provides an IdentityDao obtained from the MailDatabase via MailProvidersModule.getIdentityDao.
 */
public final class AccountDaoFactory implements Factory<IdentityDao> {
  private final Provider<MailDatabase> databaseProvider;

  public AccountDaoFactory(Provider<MailDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static AccountDaoFactory create(Provider<MailDatabase> databaseProvider) {
    return new AccountDaoFactory(databaseProvider);
  }

  public static IdentityDao provideAccountDao(MailDatabase database) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null IdentityDao.
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.getIdentityDao(database));
  }

  @Override
  public IdentityDao get() {
    // The database is requested from the provider on every call, and the factory keeps no
    // IdentityDao.
    return provideAccountDao(databaseProvider.get());
  }

  public static AccountDao provideMailAccountDao(MailDatabase mailDatabase) {
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.getAccountDao(mailDatabase));
  }
}
