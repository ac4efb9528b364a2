/*
 * Stores eleven providers through the constructor or create and calls none of them until get. get
 * resolves ten of them left to right and passes them, plus the unresolved AttachmentRepository
 * provider, to provideDradavelServices. That method forwards everything unchanged to the
 * ServerLogoutCleanup constructor. Compared with the LocalLogoutCleanup factory, this one adds an
 * AuthenticationStore and a DeviceManager.
 */
package account.preferences;

import android.app.Application;

import app.log.LogDispatcher;
import app.repository.AttachmentRepository;
import app.repository.AuthenticationRepository;
import app.contacts2.ContactSearchManager;
import com.minonia.messaging.whitelabelmail.db.MailDatabase;
import com.minonia.dradavel.AuthenticationStore;
import device.DeviceManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import fileio.FileFactory;

/**
 * Builds a new ServerLogoutCleanup on every get from eleven dependencies. Each provider has a distinct
 * type argument, so swapping two of them fails to compile.
 */
public final class ServicesFactory implements Factory<ServerLogoutCleanup> {
    private final Provider<Application> applicationProvider;
    private final Provider<MailDatabase> mailDatabaseProvider;
    /**
     * The AuthenticationStore provider and the DeviceManager provider two fields below are the
     * dependencies this factory has beyond the local cleanup factory.
     */
    private final Provider<AuthenticationStore> authenticationStoreProvider;
    private final Provider<LogDispatcher> logDispatcherProvider;
    private final Provider<DeviceManager> deviceManagerProvider;
    private final Provider<AccountPreferences> accountPreferencesProvider;
    /**
     * The only field that get never resolves; it reaches ServerLogoutCleanup as a Provider.
     */
    private final Provider<AttachmentRepository> attachmentRepositoryProvider;
    private final Provider<AuthenticationRepository> authenticationRepositoryProvider;
    private final Provider<FileFactory> fileFactoryProvider;
    private final Provider<ContactSearchManager> contactSearchManagerProvider;
    private final Provider<BitmapCache> bitmapCacheProvider;

    /**
     * Only stores references, so constructing the factory triggers no dependency creation. A
     * broken binding surfaces only when get runs.
     */
    public ServicesFactory(Provider<Application> applicationProvider, Provider<MailDatabase> mailDatabaseProvider, Provider<AuthenticationStore> authenticationStoreProvider, Provider<LogDispatcher> logDispatcherProvider, Provider<DeviceManager> deviceManagerProvider, Provider<AccountPreferences> accountPreferencesProvider, Provider<AttachmentRepository> attachmentRepositoryProvider, Provider<AuthenticationRepository> authenticationRepositoryProvider, Provider<FileFactory> fileFactoryProvider, Provider<ContactSearchManager> contactSearchManagerProvider, Provider<BitmapCache> bitmapCacheProvider) {
        this.applicationProvider = applicationProvider;
        this.mailDatabaseProvider = mailDatabaseProvider;
        this.authenticationStoreProvider = authenticationStoreProvider;
        this.logDispatcherProvider = logDispatcherProvider;
        this.deviceManagerProvider = deviceManagerProvider;
        this.accountPreferencesProvider = accountPreferencesProvider;
        this.attachmentRepositoryProvider = attachmentRepositoryProvider;
        this.authenticationRepositoryProvider = authenticationRepositoryProvider;
        this.fileFactoryProvider = fileFactoryProvider;
        this.contactSearchManagerProvider = contactSearchManagerProvider;
        this.bitmapCacheProvider = bitmapCacheProvider;
    }

    /**
     * Static equivalent of the constructor, taking parameters in the same order as the fields.
     */
    public static ServicesFactory create(Provider<Application> applicationProvider, Provider<MailDatabase> mailDatabaseProvider, Provider<AuthenticationStore> authenticationStoreProvider, Provider<LogDispatcher> logDispatcherProvider, Provider<DeviceManager> deviceManagerProvider, Provider<AccountPreferences> accountPreferencesProvider, Provider<AttachmentRepository> attachmentRepositoryProvider, Provider<AuthenticationRepository> authenticationRepositoryProvider, Provider<FileFactory> fileFactoryProvider, Provider<ContactSearchManager> contactSearchManagerProvider, Provider<BitmapCache> bitmapCacheProvider) {
        return new ServicesFactory(applicationProvider, mailDatabaseProvider, authenticationStoreProvider, logDispatcherProvider, deviceManagerProvider, accountPreferencesProvider, attachmentRepositoryProvider, authenticationRepositoryProvider, fileFactoryProvider, contactSearchManagerProvider, bitmapCacheProvider);
    }

    /**
     * Argument order must match the ServerLogoutCleanup constructor: application, database,
     * authentication store, log dispatcher, device manager, preferences, attachment provider,
     * authentication repository, file factory, search manager, adapter. AttachmentRepository stays
     * a Provider, so ServerLogoutCleanup decides when it is fetched.
     */
    public static ServerLogoutCleanup provideDradavelServices(Application application, MailDatabase mailDatabase, AuthenticationStore authenticationStore, LogDispatcher logDispatcher, DeviceManager deviceManager, AccountPreferences accountPreferences, Provider<AttachmentRepository> attachmentRepositoryProvider, AuthenticationRepository authenticationRepository, FileFactory fileFactory, ContactSearchManager contactSearchManager, BitmapCache bitmapCache) {
        return new ServerLogoutCleanup(application, mailDatabase, authenticationStore, logDispatcher, deviceManager, accountPreferences, attachmentRepositoryProvider, authenticationRepository, fileFactory, contactSearchManager, bitmapCache);
    }

    /**
     * Java evaluates arguments left to right, so providers are called in parameter order. If a
     * later provider throws, the earlier ones have already run, and no ServerLogoutCleanup is
     * built. Nothing is cached between calls.
     */
    @Override
    public ServerLogoutCleanup get() {
        // Every provider except the attachment one is resolved on each call, so each ServerLogoutCleanup
        // gets the values current at that moment. The attachment provider is passed through
        // unresolved.
        return provideDradavelServices(this.applicationProvider.get(), this.mailDatabaseProvider.get(), this.authenticationStoreProvider.get(), this.logDispatcherProvider.get(), this.deviceManagerProvider.get(), this.accountPreferencesProvider.get(), this.attachmentRepositoryProvider, this.authenticationRepositoryProvider.get(), this.fileFactoryProvider.get(), this.contactSearchManagerProvider.get(), this.bitmapCacheProvider.get());
    }
}
