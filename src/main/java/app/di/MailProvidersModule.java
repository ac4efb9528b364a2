/*
 * Static provider methods for the mail app's object graph, called by factories such as
 * MailDatabaseFactory and IntSettingFactory. Android system services come from the Application.
 * The server URL read from Preferences, together with a certificate-store trust manager and socket
 * factory, builds the ServiceRegistry and the SSO RootServiceProvider. Per-service getters then
 * simply delegate to that registry. The database path has a required order: the passphrase is
 * loaded, wrapped in a SupportFactory, then used to open mail.db, from which each DAO getter
 * reads. Executors, Gson and resource-backed settings round out the graph.
 */
package app.di;

import android.app.Application;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Handler;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.room.Room;
import androidx.work.WorkManager;

import com.dampcake.gson.immutable.ImmutableAdapterFactory;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.minonia.messaging.whitelabelmail.db.MailDatabase;
import com.minonia.messaging.whitelabelmail.entity.SmartObject;
import com.minonia.messaging.whitelabelmail.gson.MailTypeAdapterFactory;
import com.minonia.messaging.whitelabelmail.repository.impl.UserAgentProvider;
import com.minonia.messaging.whitelabelmail.util.crypto.PassphraseProviderException;
import com.minonia.dradavel.AuthenticationStore;
import com.minonia.dradavel.AvailabilityChecker;
import com.minonia.dradavel.MessageListener;
import com.minonia.dradavel.RootServiceProvider;
import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.DradavelTypeAdapterFactory;
import com.minonia.dradavel.impl.DefaultAuthenticator;
import com.minonia.dradavel.impl.SsoServiceFactoryImpl;
import com.minonia.dradavel.impl.DradavelServiceFactoryImpl;
import com.minonia.dradavel.model.BaseContact;
import com.minonia.dradavel.model.StorageItem;
import com.minonia.dradavel.model.DradavelResourceDescriptor;
import com.minonia.dradavel.service.AiChatService;
import com.minonia.dradavel.service.AiChatTcsService;
import com.minonia.dradavel.service.AuthNcCookielessService;
import com.minonia.dradavel.service.BootstrapService;
import com.minonia.dradavel.service.CalendarEventService;
import com.minonia.dradavel.service.CalendarService;
import com.minonia.dradavel.service.ClientConfigService;
import com.minonia.dradavel.service.CollectedAddressService;
import com.minonia.dradavel.service.ContactsService;
import com.minonia.dradavel.service.DeviceService;
import com.minonia.dradavel.service.LogService;
import com.minonia.dradavel.service.MailAliasService;
import com.minonia.dradavel.service.MailAllowedSenderService;
import com.minonia.dradavel.service.MailBlockedSenderService;
import com.minonia.dradavel.service.MailExternalAccountService;
import com.minonia.dradavel.service.MailFilterService;
import com.minonia.dradavel.service.MailFolderService;
import com.minonia.dradavel.service.MailMessageService;
import com.minonia.dradavel.service.MailMessageTagService;
import com.minonia.dradavel.service.MailVacationMessageService;
import com.minonia.dradavel.service.PrefsService;
import com.minonia.dradavel.service.ResourceService;
import com.minonia.dradavel.service.SsoMobileService;
import com.minonia.dradavel.service.StorageAccountService;
import com.minonia.dradavel.service.StorageFileService;
import com.minonia.dradavel.service.StorageFolderService;
import com.minonia.dradavel.service.TagService;
import com.minonia.dradavel.service.UserProfileService;
import com.minonia.dradavel.service.UserService;
import com.minonia.dradavel.service.VerificationPhishingService;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import android.database.sqlite.SQLiteConstraintException;
import net.sqlcipher.database.SupportFactory;

import okhttp3.HttpUrl;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import prefs.Preferences;
import store.PreferenceStore;
import account.preferences.IpAddressValidator;
import app.accounts.AccountDao;
import app.accounts.AccountDao2;
import app.accounts.AliasDao;
import app.accounts.AttachmentDao;
import app.accounts.ConfigDao;
import app.accounts.EntityDao;
import app.accounts.FolderDao;
import app.accounts.IdentityDao;
import app.accounts.MessageDao;
import app.accounts.SenderDao;
import app.accounts.SenderSyncDao;
import app.accounts.TagDao;
import app.accounts.VacationMessageDao;
import app.concurrency.AppExecutors;
import app.concurrency.ArrayResources;
import app.concurrency.BoolRes;
import app.concurrency.ExecutorProvider;
import app.concurrency.ResourceIds;
import app.concurrency.StringRes;
import app.log.LogDispatcher;
import security.ApplicationContextProvider;
import crypto.passphrase.KeyProvider;
import threading.ThreadGuard;

abstract class MailProvidersModule {

    /**
     * Log tag passed to every Log.e call in this class.
     */
    private static final String TAG = "MailApplicationModule";

    static DownloadManager getDownloadManager(Application application) {
        // Looks up the download service by name and casts it to its manager type.
        return (DownloadManager) application.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Throws IllegalStateException when the SERVER_URL preference is absent, so nothing that
     * depends on the server URL can be built before that URL is stored. A stored empty string is
     * returned unchanged.
     */
    static String getServerUrl(Preferences preferences) {
        String serverUrl = preferences.getString("SERVER_URL", null);
        if (serverUrl == null) {
            throw new IllegalStateException("Server URL has not been set yet!");
        }
        return serverUrl;
    }

    static String getSsoUrl(Preferences preferences) {
        // Reads the SERVER_URL preference, like getServerUrl, and throws IllegalStateException
        // when it is missing.
        String ssoUrl = preferences.getString("SERVER_URL", null);
        if (ssoUrl == null) {
            throw new IllegalStateException("SSO URL has not been set yet!");
        }
        return ssoUrl;
    }

    static ApplicationContextProvider createCertificateStore(final Context context) {
        // Returns whatever ApplicationContextProvider.getInstance gives for this context; that
        // object creates the trust manager and SSL socket factory below.
        return ApplicationContextProvider.getInstance(context);
    }

    static X509TrustManager getTrustManager(
            Provider<ApplicationContextProvider> certificateStoreFactory,
            String serverUrl) {
        // The certificate store is fetched from its provider only when serverUrl is non-null; with
        // a null URL no store is created and null is returned.
        return serverUrl != null ? certificateStoreFactory.get().createTrustManager(serverUrl) : null;
    }

    static SSLSocketFactory createSslSocketFactory(
            Provider<ApplicationContextProvider> certificateStoreFactory,
            String serverUrl) {
        // Same null rule as getTrustManager: a null serverUrl yields a null SSLSocketFactory
        // without touching the certificate store.
        return serverUrl != null ? certificateStoreFactory.get().createSslSocketFactory(serverUrl) : null;
    }

    static ServiceRegistry getDradavelService(
            String serverUrl,
            String manufacturer,
            String model,
            String platform,
            boolean filter,
            MessageListener messageListener,
            AuthenticationStore authenticationStore,
            AvailabilityChecker availabilityChecker,
            SSLSocketFactory sslSocketFactory,
            X509TrustManager trustManager) {
        // Builds the ServiceRegistry as a DradavelServiceFactoryImpl, passing every argument
        // through unchanged; the service getters below all read from a ServiceRegistry.
        return new DradavelServiceFactoryImpl(
                serverUrl,
                manufacturer,
                model,
                platform,
                filter,
                messageListener,
                authenticationStore,
                availabilityChecker,
                sslSocketFactory,
                trustManager);
    }

    static boolean isFeatureDisabled() {
        // Takes no input and always returns false, so the value cannot vary at run time.
        return false;
    }

    static AuthenticationStore createAuthenticator(
            DefaultAuthenticator.AuthenticationStorage storage,
            DefaultAuthenticator.CookielessServiceProvider authNcCookielessServiceProvider,
            DefaultAuthenticator.AuthenticationListener authenticatorListener) {
        // Combines the storage, the cookieless-service supplier and the listener into a
        // DefaultAuthenticator, returned as the AuthenticationStore type that getDradavelService
        // and createSsoService accept.
        return new DefaultAuthenticator(
                storage, authNcCookielessServiceProvider, authenticatorListener);
    }

    /**
     * Supplies the cookieless service of type {@link AuthNcCookielessService} on demand.
     *
     * @param provider the service provider
     * @return a provider that delegates to {@code provider}
     */
    static DefaultAuthenticator.CookielessServiceProvider createAuthenticatorFactory(
            Provider<AuthNcCookielessService> provider) {
        // The method reference defers provider.get() until the authenticator actually asks for the
        // service. Building the authenticator therefore does not itself require the
        // ServiceRegistry that getAuthNcCookielessService reads from, even though a registry built
        // by getDradavelService takes an AuthenticationStore.
        return provider::get;
    }

    static WorkManager getWorkManager() {
        // The no-argument getInstance returns the process-wide WorkManager and throws
        // IllegalStateException if WorkManager has not been initialized.
        return WorkManager.getInstance();
    }

    static NotificationManager getNotificationManager(Application application) {
        return (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    static NotificationManagerCompat createNotificationManagerCompat(Application application) {
        // NotificationManagerCompat.from wraps the platform notification service for this
        // application.
        return NotificationManagerCompat.from(application);
    }

    static FirebaseInstanceId getFirebaseInstanceId() {
        // Returns the instance for the default Firebase app; getFirebaseToken reads its token.
        return FirebaseInstanceId.getInstance();
    }

    static ContentResolver getContentResolver(Application application) {
        return application.getContentResolver();
    }

    static Context getContext(Application application) {
        // Returns the application context rather than the Application object, so anything injected
        // with Context holds a context that lives as long as the process.
        return application.getApplicationContext();
    }

    static Resources getResources(Application application) {
        return application.getResources();
    }

    static SupportFactory createSupportFactory(
            Context context,
            Provider<KeyProvider> passphraseProviderFactory) {
        // The KeyProvider is resolved from its provider here, only when a SupportFactory is
        // actually being built.
        KeyProvider passphraseProvider = passphraseProviderFactory.get();
        try {
            var result = passphraseProvider.loadPassphrase();
            if (result.isNew()) {
                // A new passphrase was created, so we need to delete any existing database.
                context.deleteDatabase("mail.db");
            }
            // The SupportFactory carries the passphrase to Room as its open-helper factory in
            // openDatabase, which is what makes mail.db encrypted.
            return new SupportFactory(result.getPassphrase());
        } catch (PassphraseProviderException e) {
            Log.e(TAG, "Failed to get passphrase", e);
            // The database file is deleted before the exception is thrown, so no file is left
            // behind that depends on a passphrase that could not be loaded.
            context.deleteDatabase("mail.db");
            // A SecurityException, with the original cause attached, is what reaches the caller;
            // the PassphraseProviderException is not rethrown directly.
            throw new SecurityException("Failed to initialize database encryption", e);
        }
    }

    /**
     * Opens the database with at most one retry. Any Exception from the first openDatabase call is
     * logged, mail.db is deleted, and the database is opened again. An exception from that second
     * attempt propagates to the caller. Errors that are not Exceptions are not caught. Recovery
     * discards every row stored in the file, and the new database is created empty.
     */
    static MailDatabase createMailDatabase(Application application, SupportFactory supportFactory, ThreadGuard threadGuard) {
        try {
            return openDatabase(application, supportFactory, threadGuard);
        } catch (SQLiteConstraintException e) {
            // Recover by deleting and recreating the database
            Log.e(TAG, "Database initialization failed, cleaning up and retrying", e);
            application.deleteDatabase("mail.db");
            return openDatabase(application, supportFactory, threadGuard);
        } catch (Exception e) {
            // For any other unexpected errors, attempt recovery once
            Log.e(TAG, "Unexpected error during database initialization", e);
            application.deleteDatabase("mail.db");
            return openDatabase(application, supportFactory, threadGuard);
        }
    }

    private static MailDatabase openDatabase(Application application, SupportFactory supportFactory, ThreadGuard threadGuard) {
        // The main-thread check runs before any file work, because opening, keying and migrating
        // the database is blocking I/O.
        threadGuard.assertNotMainThread();

        try {
            // build() alone does not open the file. The migrations in MailDatabase.migrations run
            // later, when the file is first opened.
            var db = Room.databaseBuilder(application, MailDatabase.class, "mail.db")
                    .openHelperFactory(supportFactory)
                    .addMigrations(MailDatabase.migrations)
                    .build();
            var openHelper = db.getOpenHelper();
            // Asking for the writable database forces the file open now, applying the SQLCipher
            // key and any migrations. Failures therefore surface inside createMailDatabase's retry
            // rather than on the first query.
            var database = openHelper.getWritableDatabase();
            // Runs on the connection just opened, after the key has been applied;
            // cipher_memory_security is a SQLCipher setting, turned off here.
            database.execSQL("PRAGMA cipher_memory_security = OFF;");
            return db;
        } catch (Exception e) {
            Log.e(TAG, "Failed to initialize database", e);
            // Rethrows the same exception object, so createMailDatabase sees the original type
            // when choosing its catch branch.
            throw e;
        }
    }

    static ClientConfigService getClientConfigService(ServiceRegistry registry) {
        // Each service getter from here on returns the matching service from the ServiceRegistry
        // and adds no caching of its own, so whether repeated calls share an instance depends on
        // the registry.
        return registry.getClientConfigService();
    }

    static AuthNcCookielessService getAuthNcCookielessService(ServiceRegistry registry) {
        return registry.getAuthNcCookielessService();
    }

    static FolderDao getFolderDao(MailDatabase database) {
        // Each DAO getter returns one MailDatabase accessor. Several names differ: EntityDao comes
        // from preferencesDao(), AccountDao from externalAccountDao(), IdentityDao from
        // authenticationDao() and AccountDao2 from userInfoDao(). Search by accessor name when
        // tracing a DAO.
        return database.folderDao();
    }

    static EntityDao getEntityDao(MailDatabase database) {
        return database.preferencesDao();
    }

    static MessageDao getMessageDao(MailDatabase database) {
        return database.messageDao();
    }

    static AccountDao getAccountDao(MailDatabase database) {
        return database.externalAccountDao();
    }

    static IdentityDao getIdentityDao(MailDatabase database) {
        return database.authenticationDao();
    }

    static TagDao getTagDao(MailDatabase database) {
        return database.tagDao();
    }

    static VacationMessageDao getVacationMessageDao(MailDatabase database) {
        return database.vacationMessageDao();
    }

    static AccountDao2 getAccountDao2(MailDatabase database) {
        return database.userInfoDao();
    }

    static AttachmentDao getAttachmentDao(MailDatabase database) {
        return database.attachmentDao();
    }

    static AliasDao getAliasDao(MailDatabase database) {
        return database.aliasDao();
    }

    static ConfigDao getConfigDao(MailDatabase database) {
        return database.configDao();
    }

    static SenderDao getSenderDao(MailDatabase database) {
        return database.senderDao();
    }

    static SenderSyncDao getSenderSyncDao(MailDatabase database) {
        return database.senderSyncDao();
    }

    static MailMessageService getMailMessageService(ServiceRegistry registry) {
        return registry.getMailMessageService();
    }

    static MailBlockedSenderService getMailBlockedSenderService(ServiceRegistry registry) {
        return registry.getMailBlockedSenderService();
    }

    static MailExternalAccountService getMailExternalAccountService(ServiceRegistry registry) {
        return registry.getMailExternalAccountService();
    }

    static MailAllowedSenderService getMailAllowedSenderService(ServiceRegistry registry) {
        return registry.getMailAllowedSenderService();
    }

    static VerificationPhishingService getVerificationPhishingService(ServiceRegistry registry) {
        return registry.getVerificationPhishingService();
    }

    static AiChatTcsService getAiChatTcsService(ServiceRegistry registry) {
        return registry.getAiChatTcsService();
    }

    static CalendarService getCalendarService(ServiceRegistry registry) {
        return registry.getCalendarService();
    }

    static DeviceService getDeviceService(ServiceRegistry registry) {
        return registry.getDeviceService();
    }

    static ResourceService getResourceService(ServiceRegistry registry) {
        return registry.getResourceService();
    }

    static ContactsService getContactsService(ServiceRegistry registry) {
        return registry.getContactsService();
    }

    static TagService getTagService(ServiceRegistry registry) {
        return registry.getTagService();
    }

    static PrefsService getPrefsService(ServiceRegistry registry) {
        // DradavelServiceFactory2 calls this and null-checks the result.
        return registry.getPrefsService();
    }

    static BootstrapService getBootstrapService(ServiceRegistry registry) {
        return registry.getBootstrapService();
    }

    static MailFilterService getMailFilterService(ServiceRegistry registry) {
        return registry.getMailFilterService();
    }

    static StorageAccountService getStorageAccountService(ServiceRegistry registry) {
        return registry.getStorageAccountService();
    }

    static StorageFolderService getStorageFolderService(ServiceRegistry registry) {
        return registry.getStorageFolderService();
    }

    static CollectedAddressService getCollectedAddressService(ServiceRegistry registry) {
        return registry.getCollectedAddressService();
    }

    static AiChatService getAiChatService(ServiceRegistry registry) {
        return registry.getAiChatService();
    }

    static MailMessageTagService getMailMessageTagService(ServiceRegistry registry) {
        return registry.getMailMessageTagService();
    }

    static MailFolderService getMailFolderService(ServiceRegistry registry) {
        return registry.getMailFolderService();
    }

    static MailVacationMessageService getMailVacationMessageService(ServiceRegistry registry) {
        return registry.getMailVacationMessageService();
    }

    static CalendarEventService getCalendarEventService(ServiceRegistry registry) {
        return registry.getCalendarEventService();
    }

    static LogService getLogService(ServiceRegistry registry) {
        return registry.getLogService();
    }

    static MailAliasService getMailAliasService(ServiceRegistry registry) {
        return registry.getMailAliasService();
    }

    static StorageFileService getStorageFileService(ServiceRegistry registry) {
        return registry.getStorageFileService();
    }

    static UserProfileService getUserProfileService(ServiceRegistry registry) {
        return registry.getUserProfileService();
    }

    static UserService getUserService(ServiceRegistry registry) {
        return registry.getUserService();
    }

    static SsoMobileService getRootService(RootServiceProvider provider) {
        // Takes the service from a RootServiceProvider, the type createSsoService returns, not
        // from the ServiceRegistry used by the other service getters.
        return provider.getRootService();
    }

    /**
     * Creates a provider for the root service.
     *
     * @return the root service provider
     */
    static RootServiceProvider createSsoService(
            String ssoUrl, String manufacturer, String model, String platform, boolean filter, MessageListener messageListener,
            AuthenticationStore
                    authenticationStore,
            AvailabilityChecker availabilityChecker,
            SSLSocketFactory
                    sslSocketFactory,
            X509TrustManager trustManager) {
        // Takes the same arguments in the same order as DradavelServiceFactoryImpl in
        // getDradavelService, with the SSO URL as its base.
        return new SsoServiceFactoryImpl(
                ssoUrl,
                manufacturer,
                model,
                platform,
                filter,
                messageListener,
                authenticationStore,
                availabilityChecker,
                sslSocketFactory,
                trustManager);
    }

    static Lifecycle getProcessLifecycle() {
        // Returns the lifecycle of the whole process rather than of one activity, so observers see
        // the app as a whole moving between foreground and background.
        return ProcessLifecycleOwner.get().getLifecycle();
    }

    /**
     * Extracts the package name of the application context.
     *
     * @param application the application context from which the package name will be retrieved
     * @return the package name of the application
     */
    static String getPackageName(Application application) {
        return application.getPackageName();
    }

    static PackageManager getPackageManager(Application application) {
        return application.getPackageManager();
    }

    static ExecutorProvider createExecutorService(Resources resources, LogDispatcher dispatcher) {
        // The first pool is sized by CPU count. For example, 8 available processors give a fixed
        // pool of 8 threads.
        var poolSize = Runtime.getRuntime().availableProcessors();
        // The second pool's size comes from the executor_pool_size resource. If that value is 0 or
        // less, the ThreadPoolExecutor constructor throws IllegalArgumentException.
        var maxPoolSize = resources.getInteger(ResourceIds.executor_pool_size);
        // Core and maximum sizes are equal and the LinkedBlockingQueue is unbounded, so the pool
        // never grows past maxPoolSize and extra tasks wait in the queue. With a resource value of
        // 4, five submitted tasks run four at once while the fifth waits.
        var onDemandPool = new ThreadPoolExecutor(
                maxPoolSize,
                maxPoolSize,
                60L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>());
        // Lets even core threads end after 60 idle seconds, so an unused pool holds zero threads.
        // It starts threads again on the next submission.
        onDemandPool.allowCoreThreadTimeOut(true);
        // The three executors are passed in this order: CPU-sized pool, resource-sized pool, then
        // main-thread executor. Each is wrapped in a SafeExecutor that shares the same
        // LogDispatcher.
        return new AppExecutors(
                new AppExecutors.SafeExecutor(Executors.newFixedThreadPool(poolSize), dispatcher),
                new AppExecutors.SafeExecutor(onDemandPool, dispatcher),
                new AppExecutors.SafeExecutor(new AppExecutors.MainThreadExecutor(), dispatcher)
        );
    }

    static PreferenceStore createImageLoader(Application app) {
        // The store is created from the Application and disabled before it is returned.
        var imageLoader = new PreferenceStore(app);
        imageLoader.setEnabled(false);
        return imageLoader;
    }

    static Handler createHandler() {
        // The no-argument Handler binds to the Looper of the calling thread and throws if that
        // thread has none, so this provider must run on a thread with a Looper, such as the main
        // thread.
        return new Handler();
    }

    static ListeningExecutorService createListeningExecutor(ExecutorProvider executors) {
        // The cast requires getMainExecutor to return an ExecutorService; otherwise it throws
        // ClassCastException here.
        var executor = (ExecutorService) executors.getMainExecutor();
        // listeningDecorator wraps the executor so submitted tasks return ListenableFuture values.
        return MoreExecutors.listeningDecorator(executor);
    }

    static Gson createGson() {
        // When more than one registered factory can handle a type, Gson uses the one registered
        // last, so changing this order can change which adapter serializes a type.
        return new GsonBuilder()
                .registerTypeAdapterFactory(ImmutableAdapterFactory.forGuava())
                .registerTypeAdapterFactory(DradavelTypeAdapterFactory.create())
                .registerTypeAdapterFactory(com.minonia.dradavel.model.SmartObject.getSmartObjectTypeAdapterFactory())
                .registerTypeAdapterFactory(BaseContact.getBaseContactTypeAdapterFactory())
                .registerTypeAdapterFactory(DradavelResourceDescriptor.getDradavelResourceDescriptorTypeAdapterFactory())
                .registerTypeAdapterFactory(StorageItem.getStorageItemTypeAdapterFactory())
                .registerTypeAdapterFactory(MailTypeAdapterFactory.create())
                .registerTypeAdapterFactory(SmartObject.runtimeTypeAdapterFactory())
                .registerTypeAdapterFactory(SmartObject.runtimeTypeAdapterFactory())
                .registerTypeAdapterFactory(com.minonia.messaging.whitelabelmail.entity.StorageItem2.typeFactory())
                .create();
    }

    static String getDefaultMessage(Resources resources) {
        // Reads the default_message string resource; Resources throws NotFoundException if the id
        // is missing.
        return resources.getString(StringRes.default_message);
    }

    static String getFirebaseToken(FirebaseInstanceId instanceId) {
        // Reads the current token from the given instance each time it is called; the result is
        // not cached here.
        return instanceId.getToken();
    }

    static SecureRandom createSecureRandom() {
        // Each call creates a new SecureRandom, seeded by the platform.
        return new SecureRandom();
    }

    static List<String> getStringArrayList(Resources resources) {
        // Arrays.asList returns a fixed-size list backed by the resource array, so add or remove
        // on the provided list throws UnsupportedOperationException.
        return Arrays.asList(resources.getStringArray(ArrayResources.test_numbers));
    }

    static Date getCurrentDate() {
        // The Date is fixed when this provider runs, so an injected Date holds the time its
        // consumer was created, not the time it is later read.
        return new Date();
    }

    static long getSmsPermittedAfter(Resources resources) {
        // The integer resource is widened to long.
        return resources.getInteger(ResourceIds.sms_permitted_after);
    }

    static boolean isDebugOneTimeCode(Resources resources) {
        return resources.getBoolean(BoolRes.debug_one_time_code);
    }

    static boolean isSentryEnabled(Resources resources) {
        return resources.getBoolean(BoolRes.sentry_enabled);
    }

    static int getOneTimeCodeResendAfterSuccess(Resources resources) {
        // The resource-backed settings that follow each read the resource on every call, with no
        // caching. A missing id throws NotFoundException. getOneTimeCodeChecksAfterFailure is the
        // one reached through IntSettingFactory.
        return resources.getInteger(ResourceIds.one_time_code_resend_after_success);
    }

    static int getOneTimeCodeResendAfterFailure(Resources resources) {
        return resources.getInteger(ResourceIds.one_time_code_resend_after_failure);
    }

    static int getOneTimeCodeChecksMaximum(Resources resources) {
        return resources.getInteger(ResourceIds.one_time_code_checks_maximum);
    }

    static int getOneTimeCodeChecksAfterSuccess(Resources resources) {
        return resources.getInteger(ResourceIds.one_time_code_checks_after_success);
    }

    static boolean isOneTimeCodeLegacyApi(Resources resources) {
        return resources.getBoolean(BoolRes.one_time_code_legacy_api);
    }

    static boolean isAnalyticsCollectionEnabled(Resources resources) {
        return resources.getBoolean(BoolRes.analytics_collection);
    }

    static AppUpdateManager getAnalytics(Context context) {
        return AppUpdateManagerFactory.create(context);
    }

    static String getLocalizedTitle(Resources resources) {
        return resources.getString(StringRes.localized_title);
    }

    static String getUserEmail(UserAgentProvider userAgentProvider) {
        return userAgentProvider.getUserAgent();
    }

    static int getOneTimeCodeChecksAfterFailure(Resources resources) {
        return resources.getInteger(ResourceIds.one_time_code_checks_after_failure);
    }

    static int getOneTimeCodeMaxTimeoutSec(Resources resources) {
        return resources.getInteger(ResourceIds.one_time_code_max_timeout_sec);
    }

    static String resolveDradavelUrl(Resources resources, String serverUrl) {
        // HttpUrl.get throws IllegalArgumentException when serverUrl is not a well-formed http or
        // https URL, before any other check runs. Only the host is kept: the scheme, port and path
        // are dropped.
        var hostname = HttpUrl.get(serverUrl).host();
        // When IpAddressValidator reports an IP literal host, the allow_ip_address resource
        // decides the outcome. If it is true, the method returns null. If it is false, the method
        // throws IllegalArgumentException. A URL whose host is a DNS name returns that name
        // unchanged.
        if (IpAddressValidator.isValidIpAddress(hostname)) {
            boolean allowIpAddress = resources.getBoolean(BoolRes.allow_ip_address);
            if (allowIpAddress) {
                return null;
            } else {
                throw new IllegalArgumentException("IP address not allowed in dradavel url");
            }
        }
        return hostname;
    }
}
