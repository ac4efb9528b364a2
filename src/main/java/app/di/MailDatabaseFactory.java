/*
 * Supplies the encrypted MailDatabase to Dagger. get() resolves the Application, the SQLCipher
 * SupportFactory and the ThreadGuard, then passes them to MailProvidersModule.createMailDatabase.
 * That method opens the database and, if opening throws, deletes mail.db and tries once more.
 */
package app.di;

import android.app.Application;

import com.minonia.messaging.whitelabelmail.db.MailDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.sqlcipher.database.SupportFactory;

import threading.ThreadGuard;

public final class MailDatabaseFactory implements Factory<MailDatabase> {
  private final Provider<Application> application;

  private final Provider<SupportFactory> supportFactory;

  private final Provider<ThreadGuard> passphraseProvider;

  public MailDatabaseFactory(Provider<Application> application,
      Provider<SupportFactory> supportFactory, Provider<ThreadGuard> passphraseProvider) {
    this.application = application;
    this.supportFactory = supportFactory;
    this.passphraseProvider = passphraseProvider;
  }

  @Override
  public MailDatabase get() {
    return provideMailDatabase(application.get(), supportFactory.get(), passphraseProvider.get());
  }

  public static MailDatabaseFactory create(Provider<Application> application,
      Provider<SupportFactory> supportFactory, Provider<ThreadGuard> passphraseProvider) {
    return new MailDatabaseFactory(application, supportFactory, passphraseProvider);
  }

  public static MailDatabase provideMailDatabase(Application application,
      SupportFactory supportFactory, ThreadGuard passphraseProvider) {
    // createMailDatabase calls threadGuard.assertNotMainThread() before opening, so get() is
    // expected to run off the main thread. A null database is turned into a NullPointerException
    // by checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.createMailDatabase(application, supportFactory, passphraseProvider));
  }
}
