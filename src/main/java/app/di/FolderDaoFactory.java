package app.di;

import Q5.e_2;
import Q5.h_2;
import T5.a_2;
import app.accounts.SenderSyncDao;
import com.minonia.messaging.whitelabelmail.db.MailDatabase;

/**
 * Provides a SenderSyncDao obtained from the MailDatabase via MailProvidersModule.getRuleDao.
 */
public final class FolderDaoFactory implements e_2<SenderSyncDao> {
  private final a_2<MailDatabase> databaseProvider;

  public FolderDaoFactory(a_2<MailDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static FolderDaoFactory create(a_2<MailDatabase> databaseProvider) {
    return new FolderDaoFactory(databaseProvider);
  }

  public static SenderSyncDao provideFolderDao(MailDatabase database) {
    return h_2.e(MailProvidersModule.getRuleDao(database));
  }

  @Override
  public SenderSyncDao get() {
    // Resolves the MailDatabase anew on each call, and no DAO is cached in this factory.
    return provideFolderDao(databaseProvider.get());
  }
}
