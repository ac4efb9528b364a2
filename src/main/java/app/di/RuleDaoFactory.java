/*
 * Turns a MailDatabase into a SenderDao through the module's getSenderDao, once per get() call and
 * with no caching.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.accounts.SenderDao;
import com.minonia.messaging.whitelabelmail.db.MailDatabase;

/**
 * Provides a SenderDao obtained from the MailDatabase via MailProvidersModule.getSenderDao.
 */
public final class RuleDaoFactory implements Factory<SenderDao> {
  private final Provider<MailDatabase> databaseProvider;

  public RuleDaoFactory(Provider<MailDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static RuleDaoFactory create(Provider<MailDatabase> databaseProvider) {
    return new RuleDaoFactory(databaseProvider);
  }

  public static SenderDao provideRuleDao(MailDatabase database) {
    // Throws NullPointerException when getSenderDao returns null, so injected SenderDao fields are
    // never null.
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.getSenderDao(database));
  }

  @Override
  public SenderDao get() {
    // The database provider is read on each call.
    return provideRuleDao(databaseProvider.get());
  }
}
