package app.di;

import app.accounts.TagDao;
import com.minonia.messaging.whitelabelmail.db.MailDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a TagDao through MailProvidersModule.getTagDao. The database is requested from its
 * provider on each get(), and no DAO is cached.
 */
public final class TagDaoFactory implements Factory<TagDao> {
    private final Provider<MailDatabase> mailDatabaseProvider;

    public TagDaoFactory(Provider<MailDatabase> mailDatabase) {
        this.mailDatabaseProvider = mailDatabase;
    }

    public static TagDaoFactory create(Provider<MailDatabase> mailDatabase) {
        return new TagDaoFactory(mailDatabase);
    }

    /**
     * A null result from the module throws NullPointerException here.
     */
    public static TagDao provideTagDao(MailDatabase mailDatabase) {
        return Preconditions.checkNotNullFromProvides(MailProvidersModule.getTagDao(mailDatabase));
    }

    @Override
    public TagDao get() {
        return provideTagDao(this.mailDatabaseProvider.get());
    }
}
