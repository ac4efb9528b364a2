/*
 * Hands out DAOs built from a MailDatabase. get() yields a SenderSyncDao from the stored provider,
 * and a separate static method returns a FolderDao from a database the caller passes in.
 */
package app.di;

import app.accounts.FolderDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.accounts.SenderSyncDao;
import com.minonia.messaging.whitelabelmail.db.MailDatabase;

/**
 * Provides a SenderSyncDao obtained from the MailDatabase via MailProvidersModule.getSenderSyncDao.
 */
public final class FolderDaoFactory implements Factory<SenderSyncDao> {
  private final Provider<MailDatabase> databaseProvider;

  public FolderDaoFactory(Provider<MailDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static FolderDaoFactory create(Provider<MailDatabase> databaseProvider) {
    return new FolderDaoFactory(databaseProvider);
  }

  public static SenderSyncDao provideFolderDao(MailDatabase database) {
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.getSenderSyncDao(database));
  }

  @Override
  public SenderSyncDao get() {
    // The database is fetched from its provider on each call, and the DAO is not stored.
    return provideFolderDao(databaseProvider.get());
  }

  /**
   * This method is static and sits outside get(), so callers pass the MailDatabase directly. A
   * null FolderDao from getFolderDao throws NullPointerException.
   */
  public static FolderDao provideMailFolderDao(MailDatabase mailDatabase) {
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.getFolderDao(mailDatabase));
  }
}
