/*
 * Dagger factory whose product is the MessageDao, not the database. Each get resolves the
 * MailDatabase provider and asks MailProvidersModule for the DAO, and checkNotNullFromProvides
 * rejects a null DAO.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.db.MailDatabase;
import app.accounts.MessageDao;

public final class MailDatabaseProvider implements dagger.internal.Factory<MessageDao> {
  private final javax.inject.Provider<MailDatabase> databaseProvider;

  public MailDatabaseProvider(javax.inject.Provider<MailDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MessageDao get() {
    return provideDatabase(databaseProvider.get());
  }

  public static MailDatabaseProvider create(javax.inject.Provider<MailDatabase> databaseProvider) {
    return new MailDatabaseProvider(databaseProvider);
  }

  /**
   * Static path taking an already resolved database.
   */
  public static MessageDao provideDatabase(MailDatabase database) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(MailProvidersModule.getMessageDao(database));
  }
}
