package app.di;

import app.accounts.FolderDao;
import com.minonia.messaging.whitelabelmail.db.MailDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a FolderDao through MailProvidersModule.getSyncMailDao. The database provider is
 * consulted on every get(), and no DAO is cached here.
 */
public final class FolderDaoFactory implements Factory<FolderDao> {
    private final Provider<MailDatabase> mailDatabaseProvider;

    public FolderDaoFactory(Provider<MailDatabase> mailDatabase) {
        this.mailDatabaseProvider = mailDatabase;
    }

    public static FolderDaoFactory create(Provider<MailDatabase> mailDatabase) {
        return new FolderDaoFactory(mailDatabase);
    }

    /**
     * Throws NullPointerException when the module yields null, so callers always get a non-null
     * DAO.
     */
    public static FolderDao provideFolderDao(MailDatabase mailDatabase) {
        return Preconditions.checkNotNullFromProvides(MailProvidersModule.getSyncMailDao(mailDatabase));
    }

    @Override
    public FolderDao get() {
        return provideFolderDao(this.mailDatabaseProvider.get());
    }
}
