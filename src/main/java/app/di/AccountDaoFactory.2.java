package app.di;

import app.accounts.AccountDao;
import com.minonia.messaging.whitelabelmail.db.MailDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies an AccountDao through MailProvidersModule.getMailDao. The database is requested from
 * its provider on every get(), and no DAO is cached here.
 */
public final class AccountDaoFactory implements Factory<AccountDao> {
    private final Provider<MailDatabase> mailDatabaseProvider;

    public AccountDaoFactory(Provider<MailDatabase> mailDatabase) {
        this.mailDatabaseProvider = mailDatabase;
    }

    public static AccountDaoFactory create(Provider<MailDatabase> mailDatabase) {
        return new AccountDaoFactory(mailDatabase);
    }

    /**
     * Throws NullPointerException if the module yields null, so consumers can rely on a non-null
     * DAO.
     */
    public static AccountDao provideAccountDao(MailDatabase mailDatabase) {
        return Preconditions.checkNotNullFromProvides(MailProvidersModule.getMailDao(mailDatabase));
    }

    @Override
    public AccountDao get() {
        return provideAccountDao(this.mailDatabaseProvider.get());
    }
}
