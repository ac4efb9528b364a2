package app.di;

import Q5.e_2;
import Q5.h_2;
import T5.a_2;
import app.accounts.AttachmentDao;
import com.minonia.messaging.whitelabelmail.db.MailDatabase;

/**
 * Provides an AttachmentDao obtained from the MailDatabase via MailProvidersModule.getAccountDao.
 */
public final class MessageDaoFactory implements e_2<AttachmentDao> {
  private final a_2<MailDatabase> databaseProvider;

  public MessageDaoFactory(a_2<MailDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static MessageDaoFactory create(a_2<MailDatabase> databaseProvider) {
    return new MessageDaoFactory(databaseProvider);
  }

  public static AttachmentDao provideMessageDao(MailDatabase database) {
    return h_2.e(MailProvidersModule.getAccountDao(database));
  }

  @Override
  public AttachmentDao get() {
    // The MailDatabase is looked up on every call, and the factory keeps no DAO.
    return provideMessageDao(databaseProvider.get());
  }
}
