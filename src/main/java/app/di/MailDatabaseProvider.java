package app.di;

import com.minonia.messaging.whitelabelmail.db.MailDatabase;
import app.accounts.MessageDao;

/**
 * Supplies the MessageDao taken from MailDatabase via AppModule; the database is resolved again on
 * each get() call.
 */
public final class MailDatabaseProvider implements Q5.e_2<MessageDao> {
  private final T5.a_2<MailDatabase> databaseProvider;

  public MailDatabaseProvider(T5.a_2<MailDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MessageDao get() {
    return provideDatabase(databaseProvider.get());
  }

  public static MailDatabaseProvider create(T5.a_2<MailDatabase> databaseProvider) {
    return new MailDatabaseProvider(databaseProvider);
  }

  public static MessageDao provideDatabase(MailDatabase database) {
    return Q5.h_2.e(AppModule.provideMessageDao(database));
  }
}
