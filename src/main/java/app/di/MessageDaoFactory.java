/*
 * Obtains an AttachmentDao from a MailDatabase through MailProvidersModule.getAttachmentDao,
 * fetching the database from its provider on every get().
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.accounts.AttachmentDao;
import com.minonia.messaging.whitelabelmail.db.MailDatabase;

public final class MessageDaoFactory implements Factory<AttachmentDao> {
  private final Provider<MailDatabase> databaseProvider;

  public MessageDaoFactory(Provider<MailDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static MessageDaoFactory create(Provider<MailDatabase> databaseProvider) {
    return new MessageDaoFactory(databaseProvider);
  }

  public static AttachmentDao provideMessageDao(MailDatabase database) {
    // A null AttachmentDao from the module makes this throw NullPointerException rather than
    // return null.
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.getAttachmentDao(database));
  }

  @Override
  public AttachmentDao get() {
    // Nothing is cached here.
    return provideMessageDao(databaseProvider.get());
  }
}
