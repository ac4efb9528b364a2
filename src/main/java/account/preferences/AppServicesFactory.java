/*
 * Supplies a new LocalLogoutCleanup each time get is called, built from nine injected providers.
 * The constructor and create only store the providers. get resolves eight of them and hands them,
 * together with the still unresolved AttachmentRepository provider, to provideServices, which
 * passes everything to the LocalLogoutCleanup constructor in the same order. Because the
 * attachment repository stays a Provider, LocalLogoutCleanup decides when or whether it is
 * fetched.
 */
package account.preferences;

import android.app.Application;

import app.log.LogDispatcher;
import app.repository.AttachmentRepository;
import app.repository.AuthenticationRepository;
import app.contacts2.ContactSearchManager;
import com.minonia.messaging.whitelabelmail.db.MailDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;
import fileio.FileFactory;

public final class AppServicesFactory implements Factory<LocalLogoutCleanup> {
    /**
     * Holds the BitmapCache provider. It is declared first but is the last argument of the
     * constructor, create and provideServices, so follow the type argument rather than the
     * declaration order.
     */
    private final Provider<BitmapCache> dispatcherProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<MailDatabase> databaseProvider;
    /**
     * Holds the LogDispatcher provider. In this class the field names do not track their type
     * arguments, so match fields by type when editing.
     */
    private final Provider<LogDispatcher> settings;
    private final Provider<AccountPreferences> accountProvider;
    private final Provider<AttachmentRepository> attachmentRepositoryProvider;
    private final Provider<AuthenticationRepository> syncProvider;
    private final Provider<FileFactory> networkProvider;
    private final Provider<ContactSearchManager> storageProvider;

    /**
     * All nine parameters have distinct type arguments, so passing two in the wrong order fails to
     * compile. No provider is called here, so building the factory creates none of the
     * dependencies.
     */
    public AppServicesFactory(Provider<Application> mainActivity, Provider<MailDatabase> androidContactLoader, Provider<LogDispatcher> settingsProvider, Provider<AccountPreferences> accountProvider, Provider<AttachmentRepository> attachmentRepositoryProvider, Provider<AuthenticationRepository> syncProvider, Provider<FileFactory> networkProvider, Provider<ContactSearchManager> storageProvider, Provider<BitmapCache> dispatcherProvider) {
        this.applicationProvider = mainActivity;
        this.databaseProvider = androidContactLoader;
        this.settings = settingsProvider;
        this.accountProvider = accountProvider;
        this.attachmentRepositoryProvider = attachmentRepositoryProvider;
        this.syncProvider = syncProvider;
        this.networkProvider = networkProvider;
        this.storageProvider = storageProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Static equivalent of the constructor with the same parameter order. Any failure in a
     * dependency shows up only later, when get runs.
     */
    public static AppServicesFactory create(Provider<Application> mainActivity, Provider<MailDatabase> androidContactLoader, Provider<LogDispatcher> settingsProvider, Provider<AccountPreferences> accountProvider, Provider<AttachmentRepository> attachmentRepositoryProvider, Provider<AuthenticationRepository> syncProvider, Provider<FileFactory> networkProvider, Provider<ContactSearchManager> storageProvider, Provider<BitmapCache> dispatcherProvider) {
        return new AppServicesFactory(mainActivity, androidContactLoader, settingsProvider, accountProvider, attachmentRepositoryProvider, syncProvider, networkProvider, storageProvider, dispatcherProvider);
    }

    /**
     * Builds a LocalLogoutCleanup directly from resolved values without going through the stored
     * providers. The one exception is the attachment repository, which must still be supplied as a
     * Provider.
     */
    public static LocalLogoutCleanup provideServices(Application mainActivity, MailDatabase androidContactLoader, LogDispatcher settingsProvider, AccountPreferences accountProvider, Provider<AttachmentRepository> attachmentRepositoryProvider, AuthenticationRepository syncProvider, FileFactory networkProvider, ContactSearchManager storageProvider, BitmapCache dispatcherProvider) {
        return new LocalLogoutCleanup(mainActivity, androidContactLoader, settingsProvider, accountProvider, attachmentRepositoryProvider, syncProvider, networkProvider, storageProvider, dispatcherProvider);
    }

    @Override
    public LocalLogoutCleanup get() {
        // Arguments are evaluated left to right, so providers run in parameter order on every call
        // and nothing is cached here. Whether two results share a dependency depends only on the
        // scope of the providers.
        return provideServices(this.applicationProvider.get(), this.databaseProvider.get(), this.settings.get(), this.accountProvider.get(), this.attachmentRepositoryProvider, this.syncProvider.get(), this.networkProvider.get(), this.storageProvider.get(), this.dispatcherProvider.get());
    }
}
