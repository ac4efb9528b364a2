/*
 * Builds the app's shared objects and puts them into Android components. Each shared object is a
 * Provider field whose lambda names its dependencies. Most are wrapped by single, so the first get
 * builds the object and later gets return it; the others, and the helper methods, build a new
 * object on every call. The constructor opens the two preference files, fills the injector table
 * and the view-model table, and only then builds the Android injector from the table's keys.
 * Screens receive view models through viewModelFactory, which is backed by the same map that
 * registerViewModels fills.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.minonia.messaging.whitelabelmail.repository.impl.SyncDraftWorker;
import com.minonia.messaging.whitelabelmail.repository.impl.SyncUserInfoWorker;
import com.minonia.messaging.whitelabelmail.repository.impl.SyncWorker;
import com.minonia.messaging.whitelabelmail.ui.appwidgets.MailListRemoteViewFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import account.preferences.AccountPreferences;
import account.preferences.AccountPreferencesStore;
import app.accounts.AccountDao;
import app.accounts.IdentityDao;
import app.analytics.AnalyticsReporter;
import app.auth.AccountRepository;
import app.auth.SessionAccountRepository;
import app.analytics.AppRating;
import app.analytics.PreferenceAppRating;
import app.attachment.AttachmentModelLoaderFactory;
import app.attachment.AttachmentStreamFetcherFactory;
import app.attachment.AttachmentUriModelLoaderFactory;
import app.attachment.AttachmentUriStreamFetcherFactory;
import app.concurrency.ExecutorProvider;
import app.concurrency.StringRes;
import app.crypto.CipherFactory;
import app.crypto.CipherOutputStreamFactory;
import app.crypto.KeyGeneratorFactory;
import app.date.DateFactory;
import app.factory.NetworkAvailabilityAdapter;
import app.factory.NetworkUtil;
import app.intent.IntentHelper;
import app.log.ConnectionFactoryDelegate;
import app.log.ConnectionFactoryImpl;
import app.log.EnabledFlagSource;
import app.log.EncryptedFileHandlerDependencies;
import app.log.FileLogger;
import app.log.LogDispatcher;
import app.log.LogFormatter;
import app.log.LogSender;
import app.logging.MockableLog;
import app.navigation.AccountNavigator;
import app.notification.NotificationChannelFactory;
import app.notification.NotificationChannelGroupFactory;
import app.notification.PendingIntentFactory;
import app.notifications.NotificationHelper;
import app.repository.AttachmentRepository;
import app.accounts.AttachmentDao;
import app.messaging.AttachmentPaths;
import com.minonia.messaging.whitelabelmail.repository.impl.AttachmentRepositoryImpl;
import com.minonia.messaging.whitelabelmail.repository.impl.AttachmentRepositoryImplFactory;
import app.repository.AuthenticationRepository;
import app.repository.ConfigRepository;
import app.repository.ExternalAccountRepository;
import app.startup.AppInitializer;
import app.store.KeyStoreFactory;
import app.store.MockableKeyPairGeneratorFactory;
import app.toast.ToastPresenter;
import app.ui.ActivityInjector;
import app.ui.BaseActivity;
import app.ui.BaseDialogFragment;
import app.ui.BaseDialogInjector;
import app.ui.BaseFragment;
import app.ui.BaseFragmentInjector;
import buildinfo.BuildVersionProvider;
import codec.Base64Codec;
import com.minonia.dradavel.AuthenticationStore;
import com.minonia.dradavel.ServiceRegistry;
import com.minonia.messaging.whitelabelmail.db.MailDatabase;
import com.minonia.messaging.whitelabelmail.repository.impl.AuthenticationRepositoryImpl;
import com.minonia.messaging.whitelabelmail.repository.impl.AuthenticatorCallbacks;
import com.minonia.messaging.whitelabelmail.repository.impl.UserAgentProvider;
import app.accounts.AccountDao;
import app.accounts.AccountDao2;
import app.accounts.AliasDao;
import app.accounts.ConfigDao;
import app.accounts.EntityDao;
import app.accounts.FolderDao;
import app.accounts.MailTypeConverters;
import app.accounts.MessageDao;
import app.accounts.TagDao;
import app.accounts.VacationMessageDao;
import app.repository.AddressRepository;
import app.repository.AliasRepository;
import app.repository.FilterRepository;
import app.repository.FolderRepository;
import app.repository.PhishingChecker;
import app.repository.PreferencesRepository;
import app.repository.TagRepository;
import app.repository.UserInfoRepository;
import app.repository.VacationMessageRepository;
import com.minonia.messaging.whitelabelmail.repository.CategoryFilter;
import com.minonia.messaging.whitelabelmail.repository.MessageRepository;
import com.minonia.messaging.whitelabelmail.repository.impl.AccountRepositoryFactory;
import com.minonia.messaging.whitelabelmail.repository.impl.AliasRepositoryImplFactory;
import com.minonia.messaging.whitelabelmail.repository.impl.ChatServiceFactory;
import com.minonia.messaging.whitelabelmail.repository.impl.ConfigRepositoryFactory;
import com.minonia.messaging.whitelabelmail.repository.impl.DradavelConverter;
import com.minonia.messaging.whitelabelmail.repository.impl.FolderRepositoryFactory;
import com.minonia.messaging.whitelabelmail.repository.impl.FullRepositoryFactory;
import com.minonia.messaging.whitelabelmail.repository.impl.ListRepositoryFactory;
import com.minonia.messaging.whitelabelmail.repository.impl.MailRepositoryFactory;
import com.minonia.messaging.whitelabelmail.repository.impl.MessageServiceFactory;
import com.minonia.messaging.whitelabelmail.repository.impl.PreferencesRepositoryImplFactory;
import com.minonia.messaging.whitelabelmail.repository.impl.VacationMessageRepositoryFactory;
import com.minonia.messaging.whitelabelmail.repository.impl.WorkerFactory;
import com.minonia.messaging.whitelabelmail.repository.impl.StorageQueryBuilder;
import com.minonia.messaging.whitelabelmail.repository.impl.StorageQueryFactoryImpl;
import com.minonia.messaging.whitelabelmail.repository.impl.SyncServiceFactory;
import app.repository.StorageRepository;
import java.util.Arrays;
import java.util.stream.Collectors;
import com.minonia.messaging.whitelabelmail.ui.common.date.DateUtils;
import com.minonia.messaging.whitelabelmail.ui.common.validation.Validator;
import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccountStore;
import com.minonia.messaging.whitelabelmail.ui.navigation.ToolbarPresenter;
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsAnalytics;
import crypto.passphrase.KeyProvider;
import crypto.passphrase.KeyStoreKeyPairProvider;
import crypto.passphrase.PassphraseProvider;
import crypto.passphrase.SeedGenerator;
import dagger.internal.DoubleCheck;
import device.DeviceManager;
import filecopy.FileCopier;
import fileio.FileFactory;
import files.FileInputStreamFactory;
import files.FileOutputStreamFactory;
import hostkeystore.AndroidKeyStoreProvider;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.security.SecureRandom;
import androidx.lifecycle.MutableLiveData;
import app.uri.UriFactory;
import java.util.function.Function;
import keystore.KeyGenSpecBuilder;
import security.ApplicationContextProvider;
import mocking.MockableLocale;
import mocking.MockableTimeZone;
import prefs.EncryptedPreferences;
import prefs.Preferences;
import com.minonia.messaging.whitelabelmail.ui.environmentselect.EnvironmentSelectFragment;
import system.MockableSystem;
import threading.ThreadGuard;
import uuid.MockableUuidFactory;
import v5.NotificationBuilderFactory;
import dagger.MembersInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Preconditions;
// message
import app.attachment.GlideCacheManager;
import app.intent.ContentValuesFactory;
import app.intent.IntentHelper;
import app.mail.di.AttachmentDownloader;
import app.mail.di.AttachmentDownloaderFactory;
import app.mail.di.ListenerFactory;
import app.mail.di.MessageAnalyticsDelegate;
import app.notification.NotificationChannelFactory;
import app.notification.PendingIntentFactory;
import app.storage.DownloadStorage;
import contacts.RecipientInfoProvider;
import media.MediaFile;
import v5.NotificationBuilderFactory;

/**
 * The application's object graph, written by hand in place of a generated Dagger component. The
 * graph is built through the existing *Factory and MailProvidersModule methods; one instance is
 * kept where the app keeps one (DoubleCheck.provider). Targets are injected through the injector
 * table, keyed by class and applied from the base class down, with the existing *_MembersInjector
 * and *Injector setters; view models come from one ViewModelProvider.Factory.
 */
public final class AppComponent implements AppComponent2 {

  /**
   * Returns a new builder on each call; application() must be called before build().
   */
  public static AppComponent2.AppComponentBuilder builder() {
    return new Builder();
  }

  private static final class Builder implements AppComponent2.AppComponentBuilder {
    private BaseApplication application;

    @Override
    public AppComponent2.AppComponentBuilder application(BaseApplication application) {
      // Preconditions.checkNotNull throws NullPointerException here, so a null application is
      // reported at this setter, not later at build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent2 build() {
      // Throws IllegalStateException naming BaseApplication when application() was never called on
      // this builder.
      Preconditions.checkBuilderRequirement(application, BaseApplication.class);
      // Every build() creates a new AppComponent and with it a new set of single-wrapped
      // providers. Two components would therefore hold two database providers, two server clients
      // and two navigation-controller maps.
      return new AppComponent(application);
    }
  }

  /**
   * Keyed by the exact class an injector was registered for. injector() uses put, so registering a
   * class a second time replaces its first injector. An interface key never matches, because
   * injectMembers walks only getSuperclass().
   */
  private final Map<Class<?>, MembersInjector<Object>> injectors = new HashMap<>();
  /**
   * Maps each view-model class to a provider. Every provider put here is a plain lambda, so each
   * get builds a new view model; this class keeps none of them.
   */
  private final Map<Class<?>, Provider<? extends ViewModel>> viewModels = new HashMap<>();

  /**
   * These fields are set only in the constructor. The provider lambdas read them later, when each
   * provider is first asked.
   */
  BaseApplication application;
  Context context;
  Resources resources;
  /** The app's settings (SERVER_URL among them): the package's default preferences file. */
  Preferences preferences;
  /** Read on every use, so a URL stored after start-up (the start command's) is the one used. */
  Provider<String> serverUrl;
  /**
   * A second private preferences file, named after the package plus "_secure"; for package a.b it
   * is a.b_secure. The key provider and the active-account store receive both files.
   */
  EncryptedPreferences encryptedPreferences;
  /**
   * Created over the viewModels map while the map is still empty, because field initializers run
   * before the constructor body; registerViewModels fills that same map afterwards.
   */
  final ViewModelProvider.Factory viewModelFactory = new ViewModelProviderFactory(viewModels);
  /**
   * Assigned last in the constructor. The injectors that pass it on (BaseApplication,
   * MailActivity, ComposeActivity) read this field when they run, not when they are registered, so
   * they see it set as long as injection happens after the constructor returns.
   */
  final DispatchingAndroidInjector<Object> androidInjector;

  AppComponent(BaseApplication application) {
    this.application = application;
    // Context and Resources are fetched once here and shared by every provider that takes them.
    context = ContextFactory.provideContext(application);
    resources = MailProvidersModule.getResources(application);
    // MODE_PRIVATE limits the file to this app's own uid; the same mode is used for the _secure
    // file below.
    preferences = new Preferences(application.getSharedPreferences(application.getPackageName() + "_preferences", Context.MODE_PRIVATE));
    serverUrl = () -> ServerUrlFactory.provideString(preferences);
    encryptedPreferences = new EncryptedPreferences(application.getSharedPreferences(application.getPackageName() + "_secure", Context.MODE_PRIVATE));
    // Must run before the Android injector is built below. androidInjectorFactories reads the
    // table's keys once, so a class added to the table after that is still reachable through
    // injectMembers but cannot be found by name through the Android injector.
    registerInjectors();
    registerViewModels();
    // The class-keyed map is left empty and every factory goes into the name-keyed map. That map's
    // get also walks the superclasses of a class that has no entry of its own.
    androidInjector = DispatchingAndroidInjector_Factory.newInstance(new HashMap<>(), androidInjectorFactoriesByName());
  }

  // ---- the graph: one instance each, made on first use ----

  private static <T> Provider<T> single(Provider<T> provider) {
    // DoubleCheck runs the provider on the first get under a lock and stores the result, so
    // concurrent first calls still share one instance and later calls skip the lock. A provider
    // that reaches its own get() while it is building would run again and recurse without end.
    // That is why the cycles below go through method references, lambdas, Lazy values or DAO
    // proxies instead of a direct get().
    return DoubleCheck.provider(provider::get);
  }

  /**
   * Building log builds fileLogger first, and through it dateUtils, so the first log.get() also
   * creates the encrypted file logger.
   */
  final Provider<LogDispatcher> log = single(() -> new LogDispatcher(new MockableLog(), this.fileLogger.get()));
  /**
   * configRepository is passed as a method reference, not an instance. Its provider needs log,
   * which is still being built whenever fileLogger is built, so fetching it here would re-enter
   * log's provider.
   */
  final Provider<FileLogger> fileLogger = single(() -> new FileLogger(this.context,
      new EncryptedFileHandlerDependencies(new CipherFactory(), new KeyStoreFactory(),
          new KeyGenSpecBuilder.KeyGenSpecFactory(), new KeyGeneratorFactory(), new CipherOutputStreamFactory()),
      new FileFactory(), new LogFormatter(new DateFactory(), this.dateUtils.get(), new MockableLog()),
      this::configRepository, ConnectionFactoryImpl.create(ConnectionFactoryDelegate.newInstance()).get()));
  /**
   * DateUtils gets its own clock, locale and time-zone wrappers. The log formatter, the widget
   * model and many view models below share this one instance.
   */
  final Provider<DateUtils> dateUtils = single(() -> new DateUtils(this.context, new MockableSystem(), new MockableLocale(), new MockableTimeZone()));
  /**
   * The executor setup reads resources and log, so the first executors.get() also builds the whole
   * logging chain.
   */
  final Provider<ExecutorProvider> executors = single(() -> MailProvidersModule.createExecutorService(this.resources, this.log.get()));
  /**
   * One ThreadGuard instance is passed to the database and to each repository factory below.
   */
  final Provider<ThreadGuard> threadGuard = single(ThreadGuard::new);
  final Provider<NetworkUtil> networkUtil = single(() -> new NetworkUtil(this.application));
  /**
   * One toast presenter is shared by the application and most screens' injectors.
   */
  final Provider<ToastPresenter> toastPresenter = single(() -> new ToastPresenter(this.application));
  /**
   * One FileCopier is shared by account preferences, attachments, compose and the inline-image
   * loader.
   */
  final Provider<FileCopier> fileCopier = single(() -> new FileCopier(new FileFactory(), new FileInputStreamFactory(), new FileOutputStreamFactory()));

  /** The database key: a passphrase kept encrypted with a key-store pair (KeyProvider). */
  final Provider<KeyProvider> keyProvider = single(() -> new PassphraseProvider(this.preferences, this.encryptedPreferences,
      new KeyStoreKeyPairProvider(new KeyStoreFactory(), new MockableKeyPairGeneratorFactory(), new KeyGenSpecBuilder.KeyGenSpecFactory()),
      new CipherFactory(), new Base64Codec(),
      new SeedGenerator(SecureRandom::new, new MockableSystem(), new MockableUuidFactory())));
  /** Opened off the main thread on first use (openDatabase checks it). */
  final Provider<MailDatabase> database = single(() -> {
    // The device's key store provider; on this JVM host the stand-in (stubs/hostkeystore), a no-op where one exists.
    AndroidKeyStoreProvider.install();
    // The keyProvider provider is passed itself, not its value, so the moment the passphrase is
    // built is left to createSupportFactory and what it returns.
    return MailProvidersModule.createMailDatabase(this.application,
        MailProvidersModule.createSupportFactory(this.context, this.keyProvider), this.threadGuard.get());
  });

  /**
   * A DAO that opens the database on its first call, not when the object using it is made (the
   * screens make theirs on the main thread, where the database may not be opened).
   */
  @SuppressWarnings("unchecked")
  <T> T dao(Class<T> type, Function<MailDatabase, T> dao) {
    // Proxy.newProxyInstance requires type to be an interface; a class would throw
    // IllegalArgumentException here. Calls to equals, hashCode and toString also go through the
    // handler, so even those open the database.
    return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
      try {
        // On every call, database.get() opens the database the first time and returns the same
        // instance afterwards; then the function picks the DAO and the call is forwarded to it.
        // For example, building authenticationRepository does not open the database; its first
        // call into the IdentityDao proxy does.
        return method.invoke(dao.apply(database.get()), args);
      } catch (InvocationTargetException e) {
        // Reflection wraps whatever the DAO throws in InvocationTargetException; rethrowing the
        // cause lets callers see the DAO's own exception type.
        throw e.getCause();
      }
    });
  }

  /**
   * The IdentityDao is a proxy, so building this repository does not open the database.
   */
  final Provider<AuthenticationRepository> authenticationRepository = single(() ->
      new AuthenticationRepositoryImpl(this.dao(IdentityDao.class, MailProvidersModule::getIdentityDao)));

  // ---- the mail server: the JSON-RPC client at the SERVER_URL setting and its services ----

  final Provider<AccountAuthListener> accountAuthListener = single(() -> AccountAuthListenerFactory.newInstance(
      this.context, MailProvidersModule.createNotificationManagerCompat(this.application), this.notificationHelper.get(),
      MailProvidersModule.getProcessLifecycle(), this.activeAccountStore.get(), this.log.get(),
      this::externalAccountRepository, this.authenticationRepository.get(), new IntentHelper(),
      new NotificationBuilderFactory(), new PendingIntentFactory(), this.accountPreferences.get()));
  /**
   * The authenticator factory reaches serviceRegistry through a lambda because serviceRegistry's
   * own provider calls authenticationStore.get(). The cycle stays broken only while that lambda is
   * not called during createAuthenticator; calling it there would enter one of the two providers
   * again while it is still building.
   */
  final Provider<AuthenticationStore> authenticationStore = single(() -> MailProvidersModule.createAuthenticator(
      new AuthenticatorCallbacks(this.dao(IdentityDao.class, MailProvidersModule::getIdentityDao), this.resources, AUTHENTICATOR_ID),
      MailProvidersModule.createAuthenticatorFactory(() -> MailProvidersModule.getAuthNcCookielessService(this.serviceRegistry.get())),
      this.accountAuthListener.get()));
  /**
   * The mail server client. Both the URL and the host that the TLS pieces check against come from
   * the SERVER_URL setting as read on this first build.
   */
  final Provider<ServiceRegistry> serviceRegistry = single(() -> {
    // Read once: after the registry is built it is kept, so a URL saved later does not reach this
    // client.
    String url = this.serverUrl.get();
    String host = MailProvidersModule.resolveDradavelUrl(this.resources, url);
    // tls calls createCertificateStore on each get instead of once, and the same provider is
    // handed to both the socket factory and the trust manager.
    Provider<ApplicationContextProvider> tls = () -> MailProvidersModule.createCertificateStore(this.context);
    // Client messages are logged at finer level under the tag "Dradavel". log.get() runs for each
    // message but always returns the one logger.
    return MailProvidersModule.getDradavelService(url,
        MailProvidersModule.getUserEmail(new UserAgentProvider(this.resources, this.context)),
        this.resources.getString(StringRes.appName), this.resources.getString(StringRes.client_id), false,
        message -> this.log.get().logFiner("Dradavel", message), this.authenticationStore.get(),
        new NetworkAvailabilityAdapter(this.networkUtil.get()),
        MailProvidersModule.createSslSocketFactory(tls, host), MailProvidersModule.getTrustManager(tls, host));
  });
  /** The push token; null where Firebase has not been set up (no token to register yet). */
  final Provider<String> pushToken = () -> {
    // Not wrapped in single: each get asks for the token again, so a token that was missing can
    // appear on a later get without rebuilding anything. DeviceManager receives this provider, not
    // a value.
    try {
      return MailProvidersModule.getFirebaseToken(MailProvidersModule.getFirebaseInstanceId());
    } catch (IllegalStateException e) {
      // Only IllegalStateException becomes null; anything else thrown by the token calls reaches
      // the caller.
      return null;
    }
  };
  /**
   * Needs authenticationRepository, whose DAO is a proxy, so building this store does not open the
   * database.
   */
  final Provider<AccountPreferencesStore> accountPreferencesStore = single(() -> new AccountPreferencesStore(this.context,
      new BuildVersionProvider(), new FileFactory(), this.authenticationRepository.get(), this.fileCopier.get()));
  /**
   * externalAccountRepository is passed as a method reference because the chain
   * externalAccountRepository → accountAuthListener → activeAccountStore would otherwise lead back
   * here while this store is still being built.
   */
  final Provider<ActiveAccountStore> activeAccountStore = single(() -> new ActiveAccountStore(this.preferences,
      this.authenticationRepository.get(), this::externalAccountRepository, this.encryptedPreferences));
  /**
   * Builds accountPreferencesStore and activeAccountStore first; the screens and many view models
   * share this one instance.
   */
  final Provider<AccountPreferences> accountPreferences = single(() -> new AccountPreferences(
      this.accountPreferencesStore.get(), this.resources, this.activeAccountStore.get()));
  /**
   * Gets both the compat and the platform notification managers. The compat one comes from a
   * separate createNotificationManagerCompat call, just as in the listener, the push helper and
   * the downloader.
   */
  final Provider<NotificationHelper> notificationHelper = single(() -> new NotificationHelper(
      MailProvidersModule.createNotificationManagerCompat(this.application),
      MailProvidersModule.getNotificationManager(this.application), new BuildVersionProvider(),
      new NotificationChannelGroupFactory(), new NotificationChannelFactory()));
  /** The new-mail notifications' helper: one, as its notification ids and request codes count on from push to push. */
  final Provider<Object> pushNotificationHelper = single(() ->
      com.minonia.messaging.whitelabelmail.push.PushNotificationHelperFactory.newInstance(this.log.get(),
          MailProvidersModule.createNotificationManagerCompat(this.application), this.context,
          this.recipientInfoProvider.get(), this.notificationHelper.get(), this.bitmapCache.get()));
  /**
   * One rating object, so the message list, details, feedback and rating view models all receive
   * the same instance.
   */
  final Provider<AppRating> appRating = single(() -> new PreferenceAppRating(this.log.get(), this.preferences,
      true, RATING_THRESHOLD, RATING_CANCEL_LIMIT));
  /**
   * Shared by most analytics wrappers below (settings, messages, compose, profile, cloud, ads,
   * login). MailActivityAnalytics and PermissionAnalytics take the logger instead.
   */
  final Provider<AnalyticsReporter> analyticsReporter = single(() -> new AnalyticsReporter(this.context, this.resources,
      this.networkUtil.get(), this.log.get(), this.appRating.get(), this.executors.get()));
  final Provider<SettingsAnalytics> settingsAnalytics = single(() -> new SettingsAnalytics(this.analyticsReporter.get()));
  /**
   * Although it is a view model, it is a single here: the same instance goes to the application
   * and to every BaseActivity injection.
   */
  final Provider<PinningFailureViewModel> pinningFailureViewModel = single(() ->
      new PinningFailureViewModel(this.log.get(), this.settingsAnalytics.get()));
  /**
   * Not a single: each get builds a new checker with a new NotificationUpgradeHandler. The
   * application delegate wraps it in a Lazy, which keeps the first one it receives.
   */
  final Provider<UpgradeChecker> upgradeChecker = () -> UpgradeCheckerFactory.provideUpgradeChecker(this.appRating.get(),
      this.preferences, this.log.get(), new NotificationUpgradeHandler(this.executors.get(), this.activeAccountStore.get(),
          this.notificationHelper.get(), this.log.get()));
  /**
   * The device service comes from the server client, so building this builds serviceRegistry. The
   * push token stays a provider and is read only when DeviceManager asks.
   */
  final Provider<DeviceManager> deviceManager = single(() -> new DeviceManager(
      DeviceServiceFactory.provideDeviceService(this.serviceRegistry.get()), this.authenticationRepository.get(),
      this.preferences, this.pushToken));
  /**
   * Building it builds the active-account store and the authentication store with its listener.
   */
  final Provider<AccountRepository> accountRepository = single(() -> new SessionAccountRepository(
      this.activeAccountStore.get(), this.authenticationRepository.get(), this.authenticationStore.get(),
      this.executors.get(), this.log.get()));
  /** Raised when file logging stops (About's logging switch): the screens then offer to send the logs. */
  final MutableLiveData<Boolean> sendLogsFlag = new MutableLiveData<>();
  /**
   * Each call returns the same flag object, so every BaseActivity and the About view model given
   * this source observe one shared value.
   */
  final EnabledFlagSource sendLogsSignal = () -> sendLogsFlag;
  /**
   * The repositories that need the database or the server are passed as Lazy values, so building
   * the sender builds none of them. DoubleCheck.lazy keeps the first instance each Lazy receives.
   */
  final Provider<LogSender> logSender = single(() -> new LogSender(this.fileLogger.get(),
      DoubleCheck.lazy(this::messageRepository), DoubleCheck.lazy(this::attachmentRepository),
      this.activeAccountStore.get(), DoubleCheck.lazy(this::externalAccountRepository), new UriFactory(), this.resources,
      this.context, DoubleCheck.lazy(this.userInfoRepository::get)));

  /**
   * Not a single, so each get creates a new delegate; the BaseApplication injector is where it is
   * fetched. Its heavier dependencies are Lazy, so creating it builds only the logger and
   * executors at once.
   */
  final Provider<MailApplicationDelegate> applicationDelegate = () -> CoreServiceFactory.newInstance(this.log.get(),
      this.executors.get(), DoubleCheck.lazy(this.authenticationRepository::get), DoubleCheck.lazy(this.deviceManager::get),
      DoubleCheck.lazy(this.accountPreferencesStore::get), DoubleCheck.lazy(this.upgradeChecker::get), this.context);

  /** The rating prompt's defaults: points before it shows, refusals before it stops asking. */
  private static final int RATING_THRESHOLD = 100;
  private static final int RATING_CANCEL_LIMIT = 3;
  /** Names this app's sessions in the server's authentication records. */
  private static final String AUTHENTICATOR_ID = "default";

  // ---- data: the repositories, over the database and the mail server ----
  /** Maps server models to rows; the category flags are the message lists' categories. */
  final Provider<DradavelConverter> entityMapper = single(() -> ListRepositoryFactory.construct(new MailTypeConverters(),
      Arrays.stream(CategoryFilter.values()).map(CategoryFilter::getCategory).collect(Collectors.toList()), this.log.get()));
  /**
   * Calls serviceRegistry.get() twice; as a single it returns the same client both times. The
   * ConfigDao is a proxy, so the database opens on the first config query, not here.
   */
  final Provider<ConfigRepository> configRepositoryProvider = single(() -> ConfigRepositoryFactory.newInstance(
      this.threadGuard.get(), this.log.get(), this.entityMapper.get(), this.authenticationRepository.get(),
      this.dao(ConfigDao.class, MailProvidersModule::getConfigDao),
      this.serviceRegistry.get().getClientConfigService(), this.serviceRegistry.get().getBootstrapService()));
  /**
   * The AttachmentRepository argument is a proxy whose function ignores the database and returns
   * attachmentRepository(). The attachment repository is therefore built on the first call through
   * it. Because the proxy still calls database.get() first, that same call also opens the
   * database.
   */
  final Provider<ExternalAccountRepository> externalAccountRepositoryProvider = single(() -> FullRepositoryFactory.construct(
      this.threadGuard.get(), this.log.get(), this.entityMapper.get(), this.authenticationRepository.get(),
      this.dao(AttachmentRepository.class, db -> attachmentRepository()), this.accountAuthListener.get(),
      this.dao(AccountDao.class, MailProvidersModule::getAccountDao), this.serviceRegistry.get().getMailExternalAccountService()));
  /**
   * Also receives WorkManager; its AccountDao2 is a proxy like the other DAOs.
   */
  final Provider<UserInfoRepository> userInfoRepository = single(() -> WorkerFactory.newInstance(this.threadGuard.get(),
      this.log.get(), this.entityMapper.get(), this.authenticationRepository.get(),
      this.dao(AccountDao2.class, MailProvidersModule::getAccountDao2), this.serviceRegistry.get().getUserService(),
      MailProvidersModule.getWorkManager()));
  /**
   * externalAccountRepository() is built immediately, while the message and attachment
   * repositories are passed as proxies and built on their first call. messageRepository itself
   * needs externalAccountRepository and attachmentRepository, not this repository.
   */
  final Provider<FolderRepository> folderRepository = single(() -> MessageServiceFactory.createInstance(this.threadGuard.get(),
      this.log.get(), this.entityMapper.get(), this.authenticationRepository.get(), this.externalAccountRepository(),
      this.dao(FolderDao.class, MailProvidersModule::getFolderDao), this.dao(MessageDao.class, MailProvidersModule::getMessageDao),
      this.serviceRegistry.get().getMailFolderService(), this.serviceRegistry.get().getLogService(),
      this.dao(MessageRepository.class, db -> messageRepository()), this.dao(AttachmentRepository.class, db -> attachmentRepository())));
  /**
   * Most repositories from here on follow one pattern. They take the shared thread guard, logger,
   * converter and authentication repository, then their DAO proxy if they have one, then their
   * services from the server client. Building any of those builds serviceRegistry.
   */
  final Provider<AliasRepository> aliasRepository = single(() -> AliasRepositoryImplFactory.newInstance(this.threadGuard.get(),
      this.log.get(), this.entityMapper.get(), this.authenticationRepository.get(),
      this.dao(AliasDao.class, MailProvidersModule::getAliasDao), this.serviceRegistry.get().getMailAliasService()));
  /**
   * Builds userInfoRepository and aliasRepository first; it has no DAO and no server service of
   * its own.
   */
  final Provider<AddressRepository> addressRepository = single(() -> FolderRepositoryFactory.createInstance(this.threadGuard.get(),
      this.log.get(), this.entityMapper.get(), this.authenticationRepository.get(), this.resources, this.userInfoRepository.get(),
      this.aliasRepository.get()));
  /**
   * The tag DAO proxy plus the server's tag service.
   */
  final Provider<TagRepository> tagRepository = single(() -> ChatServiceFactory.newInstance(this.threadGuard.get(),
      this.log.get(), this.entityMapper.get(), this.authenticationRepository.get(),
      this.dao(TagDao.class, MailProvidersModule::getTagDao), this.serviceRegistry.get().getTagService()));
  /**
   * The vacation-message DAO proxy plus the server's vacation service; the settings and auto-reply
   * view models use this instance.
   */
  final Provider<VacationMessageRepository> vacationMessageRepository = single(() -> VacationMessageRepositoryFactory.newInstance(
      this.threadGuard.get(), this.log.get(), this.entityMapper.get(), this.authenticationRepository.get(),
      this.dao(VacationMessageDao.class, MailProvidersModule::getVacationMessageDao),
      this.serviceRegistry.get().getMailVacationMessageService()));
  /**
   * Gets no DAO, only the mail filter service.
   */
  final Provider<FilterRepository> filterRepository = single(() -> AccountRepositoryFactory.createInstance(this.threadGuard.get(),
      this.log.get(), this.entityMapper.get(), this.authenticationRepository.get(), this.serviceRegistry.get().getMailFilterService()));
  /**
   * Gets no DAO either, only the phishing verification service.
   */
  final Provider<PhishingChecker> phishingChecker = single(() -> MailRepositoryFactory.construct(this.threadGuard.get(),
      this.log.get(), this.entityMapper.get(), this.authenticationRepository.get(),
      this.serviceRegistry.get().getVerificationPhishingService()));
  /**
   * Takes two server services, the user profile service and the preferences service, along with an
   * EntityDao proxy.
   */
  final Provider<PreferencesRepository> preferencesRepository = single(() -> PreferencesRepositoryImplFactory.newInstance(
      this.threadGuard.get(), this.log.get(), this.entityMapper.get(), this.authenticationRepository.get(),
      this.dao(EntityDao.class, MailProvidersModule::getEntityDao), this.serviceRegistry.get().getUserProfileService(),
      this.serviceRegistry.get().getPrefsService()));
  /**
   * Besides the three storage services, the query builder receives the log and entityMapper
   * providers plus lambdas for the folder service and the listening executor. It can therefore
   * fetch them when it needs them, not here.
   */
  final Provider<StorageRepository> storageRepository = single(() -> SyncServiceFactory.newInstance(this.threadGuard.get(),
      this.log.get(), this.entityMapper.get(), this.authenticationRepository.get(),
      this.serviceRegistry.get().getStorageAccountService(), this.serviceRegistry.get().getStorageFolderService(),
      this.serviceRegistry.get().getStorageFileService(), StorageQueryFactoryImpl.of(StorageQueryBuilder.create(
          () -> this.serviceRegistry.get().getStorageFolderService(), this.log,
          () -> ListeningExecutorFactory.provideListeningExecutor(this.executors.get()), this.entityMapper)).get()));

  /**
   * Accessor used as this::configRepository wherever the repository must not be built yet, for
   * example by the file logger and the bootstrap screen's Lazy.
   */
  ConfigRepository configRepository() {
    return this.configRepositoryProvider.get();
  }

  /**
   * Accessor behind this::externalAccountRepository, the deferred reference that breaks the
   * active-account and auth-listener cycles.
   */
  ExternalAccountRepository externalAccountRepository() {
    return this.externalAccountRepositoryProvider.get();
  }

  // ---- the attachment repository ----
  final Provider<AttachmentRepositoryImpl> attachmentRepositoryImpl = single(() -> AttachmentRepositoryImplFactory.newInstance(
      this.threadGuard.get(), this.log.get(), this.entityMapper.get(), this.authenticationRepository.get(),
      new AttachmentPaths(this.application), new FileFactory(), new FileOutputStreamFactory(), new FileInputStreamFactory(),
      MailProvidersModule.getResourceService(this.serviceRegistry.get()),
      this.dao(AttachmentDao.class, MailProvidersModule::getAttachmentDao),
      this.dao(MessageDao.class, MailProvidersModule::getMessageDao),
      this.dao(FolderDao.class, MailProvidersModule::getFolderDao),
      this.dao(AccountDao.class, MailProvidersModule::getAccountDao),
      this.fileCopier.get(), this.application.getContentResolver(), new MediaFile()));

  /**
   * Hands out the one AttachmentRepositoryImpl as the interface. The attachment DAO proxies, the
   * model loaders and many view models call this.
   */
  AttachmentRepository attachmentRepository() {
    return attachmentRepositoryImpl.get();
  }

  // ---- graph: the message repository (MessageRepositoryImpl through its factory) ----
  /** Sync defaults no resource names: the most send tries, and how recent a full sync may be before a sync fetches only new mail. */
  private static final int MAX_SEND_ATTEMPTS = 3;
  private static final long FULL_SYNC_THRESHOLD = 60_000L;
  /**
   * One Gson instance shared by the message repository, the config loader, the push handler and
   * the guided tour.
   */
  final Provider<com.google.gson.Gson> gson = single(GsonFactory::provideGson);
  /** The time the graph was made: folders not synced since then are trimmed on their next full sync. */
  final java.util.Date appLaunch = app.di.DateFactory.provideDate();
  /**
   * Reads the page size from resources and takes a snapshot of the server URL when first built;
   * both stay fixed for the life of this component.
   */
  final Provider<MessageRepository> messageRepositoryProvider = single(() -> {
    // getInteger throws Resources.NotFoundException if the id has no integer. The same value fills
    // all three page-size arguments; a value of 25 gives 25, 25 and 25.
    int pageSize = this.resources.getInteger(app.concurrency.ResourceIds.pageSize);
    // The default category is INBOX's. The category list is every CategoryFilter value in
    // declaration order, the same list entityMapper receives.
    return com.minonia.messaging.whitelabelmail.repository.impl.MessageRepositoryImplFactory.newInstance(
        this.threadGuard.get(), this.log.get(), this.entityMapper.get(), this.authenticationRepository.get(),
        new html.TextUtils2(), this.dao(MessageDao.class, MailProvidersModule::getMessageDao),
        this.dao(FolderDao.class, MailProvidersModule::getFolderDao),
        this.dao(AttachmentDao.class, MailProvidersModule::getAttachmentDao), attachmentRepository(),
        externalAccountRepository(), MailProvidersModule.getMailMessageService(this.serviceRegistry.get()),
        MailProvidersModule.getMailMessageTagService(this.serviceRegistry.get()),
        MailProvidersModule.getResourceService(this.serviceRegistry.get()), new FileInputStreamFactory(),
        com.minonia.messaging.whitelabelmail.repository.impl.PageConfigFactory.createInstance(pageSize, pageSize, pageSize,
            CategoryFilter.INBOX.getCategory(),
            Arrays.stream(CategoryFilter.values()).map(CategoryFilter::getCategory).collect(Collectors.toList()),
            MAX_SEND_ATTEMPTS, FULL_SYNC_THRESHOLD),
        new MockableSystem(), new html.HtmlFormatter(), AlwaysTrueFactory.provideFlag(), MailProvidersModule.getWorkManager(),
        this.appLaunch, new app.crypto.CipherInputStreamFactory(), new CipherFactory(), new KeyStoreFactory(), this.gson.get(),
        this.serverUrl.get(),
        com.minonia.messaging.whitelabelmail.repository.impl.CacheFactory.createInstance(new UriFactory()),
        account.preferences.SyncServiceFactory.provideSyncService(MailProvidersModule.getResourceService(this.serviceRegistry.get()),
            this.log.get(), new FileFactory(), new FileOutputStreamFactory(), new FileInputStreamFactory(),
            new AttachmentPaths(this.application), this.fileCopier.get(), this.authenticationRepository.get()),
        this.dateUtils.get(), MailProvidersModule.getAiChatTcsService(this.serviceRegistry.get()),
        MailProvidersModule.getAiChatService(this.serviceRegistry.get()), MailProvidersModule.getLogService(this.serviceRegistry.get()));
  });

  /**
   * Accessor for the single message repository; proxies, Lazy values and lambdas call it to put
   * off building the repository.
   */
  MessageRepository messageRepository() {
    return messageRepositoryProvider.get();
  }

  // ---- message: message details and attachments ----
  final Provider<RecipientInfoProvider> recipientInfoProvider = single(() -> new RecipientInfoProvider(this.resources));
  /**
   * The analytics listener wraps the shared reporter, and the detail view models share it.
   */
  final Provider<MessageAnalyticsDelegate> messageAnalyticsDelegate = single(() ->
      ListenerFactory.newInstance(this.analyticsReporter.get()));
  /**
   * GlideCacheManager gets the shared Preferences and executors; one instance serves the folder,
   * message-list, details and accounts view models.
   */
  final Provider<GlideCacheManager> glideCacheManager = single(() -> new GlideCacheManager(this.application,
      this.executors.get(), this.preferences, this.resources, new MockableSystem()));
  /** Each screen gets its own downloader, reporting to the player it hands in. */
  final AttachmentDownloaderFactory attachmentDownloaderFactory = player -> new AttachmentDownloader(this.application,
      new MediaFile(), this.log.get(), player, this.resources, MailProvidersModule.getDownloadManager(this.application),
      new DownloadStorage(), new FileFactory(), new FileInputStreamFactory(), new FileOutputStreamFactory(),
      this.fileCopier.get(), this.application.getContentResolver(),
      MailProvidersModule.createNotificationManagerCompat(this.application), new NotificationBuilderFactory(),
      new PendingIntentFactory(), new IntentHelper(), new NotificationChannelFactory(), new BuildVersionProvider(),
      new ContentValuesFactory());

  // ---- extras part: cloud, profile, AI sheet, push, widget, in-app update ----
  /** Play app-update is a store service: its own fake answers "no update" unless a test's call sets one. */
  final Provider<com.google.android.play.core.appupdate.AppUpdateManager> appUpdateManager = single(() ->
      new com.google.android.play.core.appupdate.testing.FakeAppUpdateManager(this.context));
  /**
   * This wrapper takes only the logger.
   */
  final Provider<app.analytics.MailActivityAnalytics> mailActivityAnalytics = single(() ->
      new app.analytics.MailActivityAnalytics(this.log.get()));
  /**
   * Built from the app-update manager above and the toast presenter. MailActivity's injection
   * fetches it, which builds that whole chain.
   */
  final Provider<AppUpdateChecker> appUpdateChecker = single(() -> AppUpdateCheckerFactory.provideAppUpdateChecker(
      this.appUpdateManager.get(), this.log.get(), this.preferences, new MockableSystem(), this.resources,
      this.executors.get(), this.toastPresenter.get(), this.mailActivityAnalytics.get()));
  /**
   * PermissionAnalytics takes the logger and resources, not the analytics reporter.
   */
  final Provider<app.permissions.PermissionAnalytics> permissionAnalytics = single(() ->
      new app.permissions.PermissionAnalytics(this.log.get(), this.resources));
  /**
   * ProfileAnalytics comes from ProfileViewModelFactory.newInstance over the shared reporter.
   */
  final Provider<com.minonia.messaging.whitelabelmail.ui.profile.ProfileAnalytics> profileAnalytics = single(() ->
      com.minonia.messaging.whitelabelmail.ui.profile.ProfileViewModelFactory.newInstance(this.analyticsReporter.get()));
  final Provider<com.minonia.messaging.whitelabelmail.ui.cloud.CloudListAnalytics> cloudListAnalytics = single(() ->
      new com.minonia.messaging.whitelabelmail.ui.cloud.CloudListAnalytics(this.analyticsReporter.get()));

  // ---- settings part: the sender lists behind its screens ----
  /** How long a sender list stays fresh before a sync that is not forced goes to the server. */
  private static final long SENDER_SYNC_THRESHOLD = 60_000L;
  /**
   * The allowed-sender and blocked-sender services and two DAO proxies all go into one repository,
   * together with a MockableSystem clock and SENDER_SYNC_THRESHOLD.
   */
  final Provider<app.repository.SenderRepository> senderRepository = single(() ->
      com.minonia.messaging.whitelabelmail.repository.impl.SenderRepositoryImplFactory.newInstance(
          this.threadGuard.get(), this.log.get(), (DradavelConverter) this.entityMapper.get(),
          this.authenticationRepository.get(),
          MailProvidersModule.getMailAllowedSenderService(this.serviceRegistry.get()),
          MailProvidersModule.getMailBlockedSenderService(this.serviceRegistry.get()),
          this.dao(app.accounts.SenderDao.class, MailProvidersModule::getSenderDao),
          this.dao(app.accounts.SenderSyncDao.class, MailProvidersModule::getSenderSyncDao),
          new MockableSystem(), SENDER_SYNC_THRESHOLD));

  // ---- graph: what the screens share (the activity's navigation, the widget model, the config file, SSO) ----
  /** The categories the repository and the navigation start from: the inbox's. */
  static final String DEFAULT_CATEGORY = CategoryFilter.INBOX.getCategory();
  /**
   * One NavigationController per activity, shared by the activity and its fragments (activity scope);
   * dropped when the activity is destroyed (the controller holds the activity).
   */
  private final Map<android.app.Activity, navigation.NavigationController> navigationControllers = new HashMap<>();
  /**
   * synchronized, so two threads asking for the same activity get one controller. The map is keyed
   * by the Activity object itself, so a recreated activity, being a new object, gets a new
   * controller.
   */
  synchronized navigation.NavigationController navigationController(android.app.Activity activity) {
    // computeIfAbsent builds a controller only for an activity not yet in the map. Later calls for
    // that activity, from the activity's own injector and from its fragments' injectors, return
    // the stored controller.
    return navigationControllers.computeIfAbsent(activity, a -> {
      // Only a LifecycleOwner can be observed; the observer is added once, when the entry is
      // created.
      if (a instanceof androidx.lifecycle.LifecycleOwner) {
        ((androidx.lifecycle.LifecycleOwner) a).getLifecycle().addObserver((androidx.lifecycle.LifecycleEventObserver) (owner, event) -> {
          if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
            // The lifecycle callback runs outside the synchronized method, so it takes the same
            // lock before removing the entry.
            synchronized (this) {
              navigationControllers.remove(a);
            }
          }
        });
      }
      // The controller needs the folder repository and account preferences, so the first
      // controller for any activity builds the server client and the folder repository's chain.
      return com.minonia.messaging.whitelabelmail.ui.compose.NavigationControllerProvider.provideNavigationController(
          this.resources, a, this.folderRepository.get(), this.accountPreferences.get(), DEFAULT_CATEGORY);
    });
  }
  /**
   * One widget model shared by the mail screen, the message list, the accounts screen and the
   * widget's remote-view factory.
   */
  final Provider<app.widget.MailWidgetModel> mailWidgetModel = single(() -> new app.widget.MailWidgetModel(this.dateUtils.get()));
  final Provider<com.minonia.messaging.whitelabelmail.ui.common.config.ConfigLoader> configLoader = single(() ->
      com.minonia.messaging.whitelabelmail.ui.common.config.ConfigFactory.newInstance(this.resources, this.gson.get(), this.log.get()));
  /**
   * Needs storageRepository, so building it builds the server client's storage services.
   */
  final Provider<com.minonia.messaging.whitelabelmail.ui.cloud.CloudListCallback> cloudListCallback = single(() ->
      com.minonia.messaging.whitelabelmail.ui.cloud.CloudListHelperFactory.newInstance(this.log.get(), this.executors.get(),
          this.networkUtil.get(), this.accountPreferences.get(), this.storageRepository.get()));
  /**
   * Folder actions run on the shared executors over the folder repository; the login, folder and
   * message-list view models share this one instance.
   */
  final Provider<app.common.FolderActionsDelegate> folderActionsDelegate = single(() -> new app.common.FolderActionsDelegate(
      this.executors.get(), this.folderRepository.get(), this.resources, this.log.get()));
  /**
   * AddressFormatter gets resources and the user-info repository, so building it builds that
   * repository and with it the server client.
   */
  final Provider<app.common.AddressFormatter> addressFormatter = single(() ->
      new app.common.AddressFormatter(this.resources, this.userInfoRepository.get()));
  /**
   * Not cached: each call creates a new resolver with the app's package name.
   */
  app.attachments.ResourceIdResolver resourceIdResolver() {
    return new app.attachments.ResourceIdResolver(this.resources, PackageNameFactory.providePackageName(this.application));
  }
  /** The SSO client: the same server and transport as the mail client, through createSsoService. */
  final Provider<com.minonia.dradavel.RootServiceProvider> ssoService = single(() -> {
    // Reads the server URL through provideServerUrl when first built and keeps the client
    // afterwards. It shares the authentication store with the mail client but has its own tls
    // provider.
    String url = ServerUrlFactory.provideServerUrl(this.preferences);
    String host = MailProvidersModule.resolveDradavelUrl(this.resources, url);
    Provider<ApplicationContextProvider> tls = () -> MailProvidersModule.createCertificateStore(this.context);
    return DradavelClientFactory.provideDradavelClient(url,
        MailProvidersModule.getUserEmail(new UserAgentProvider(this.resources, this.context)),
        this.resources.getString(StringRes.appName), this.resources.getString(StringRes.client_id), false,
        message -> this.log.get().logFiner("Dradavel", message), this.authenticationStore.get(),
        new NetworkAvailabilityAdapter(this.networkUtil.get()),
        MailProvidersModule.createSslSocketFactory(tls, host), MailProvidersModule.getTrustManager(tls, host));
  });

  // ---- graph: the mail screen's shared objects (contacts, photos, log-out, ads) ----
  final Provider<account.preferences.BitmapCache> bitmapCache = single(account.preferences.CoreSingletonFactory::newInstance);
  /** The address book: the device's contacts and the server's, as the account's settings choose. */
  final Provider<app.repository.ContactRepository> contactRepository = single(() ->
      com.minonia.messaging.whitelabelmail.repository.impl.ContactRepositoryFactory.newInstance(this.threadGuard.get(),
          this.log.get(), this.entityMapper.get(), this.authenticationRepository.get(), this.accountPreferences.get(),
          () -> com.minonia.messaging.whitelabelmail.repository.impl.ContextRepositoryFactory.construct(this.threadGuard.get(),
              this.log.get(), this.entityMapper.get(), this.authenticationRepository.get(), this.context,
              new app.contacts.ContactsUriProvider(), app.contacts2.ContactSuggestionFactoryImpl.create(
                  new app.contacts2.ContactSuggestionProvider(this.application::getContentResolver, this.log, () -> true)).get()),
          () -> com.minonia.messaging.whitelabelmail.repository.impl.ContactRepositoryImplFactory.newInstance(this.threadGuard.get(),
              this.log.get(), this.entityMapper.get(), this.authenticationRepository.get(), new Validator(this.resources),
              MailProvidersModule.getContactsService(this.serviceRegistry.get()),
              MailProvidersModule.getCollectedAddressService(this.serviceRegistry.get()))));
  /**
   * Not a single: each get creates a new Handler, always on the main looper. Screens receive this
   * provider, not a handler.
   */
  final Provider<android.os.Handler> mainHandler = () -> new android.os.Handler(android.os.Looper.getMainLooper());
  /**
   * BitmapLoadTaskProvider receives contactSearchManager's own provider and the bitmapCache
   * provider. It must not call get() on the first of these while this manager is still being
   * built, or this provider would run again.
   */
  final Provider<app.contacts2.ContactSearchManager> contactSearchManager = single(() ->
      app.contacts2.ContactSearchManagerProvider.newInstance(this.context, this.executors.get(), this.log.get(),
          this.contactRepository.get(), this.accountPreferences.get(), this.mainHandler,
          app.contacts2.BitmapLoadTaskFactoryImpl.create(new app.contacts2.BitmapLoadTaskProvider(this.contactSearchManager,
              this.bitmapCache)).get()));
  /**
   * Calls database.get() directly, not through a DAO proxy, so its first get opens the database.
   * The folder and accounts view models fetch it when they are created.
   */
  final Provider<account.preferences.ServerLogoutCleanup> logoutCleanup = single(() ->
      account.preferences.ServicesFactory.provideDradavelServices(this.application, this.database.get(),
          this.authenticationStore.get(), this.log.get(), this.deviceManager.get(), this.accountPreferences.get(),
          this::attachmentRepository, this.authenticationRepository.get(), new FileFactory(), this.contactSearchManager.get(),
          this.bitmapCache.get()));
  /**
   * Builds a new controller on every call, so each MailActivity injection gets its own.
   */
  app.ads2.AdDisplayController adDisplay() {
    return new app.ads2.AdDisplayController(this.application, this.accountPreferences.get(), this.resources,
        this.configLoader.get(), this.networkUtil.get(), new app.ads2.AdAnalyticsHolder(this.analyticsReporter.get()));
  }

  // ---- graph: compose (the inline-image loader and what the composer's view models share) ----
  final Provider<account.preferences.InlineAttachmentLoader> inlineAttachmentLoader = single(() ->
      account.preferences.SyncServiceFactory.provideSyncService(MailProvidersModule.getResourceService(this.serviceRegistry.get()),
          this.log.get(), new FileFactory(), new FileOutputStreamFactory(), new FileInputStreamFactory(),
          new AttachmentPaths(this.application), this.fileCopier.get(), this.authenticationRepository.get()));
  /**
   * Builds new ComposeAnalytics on each call, so each compose view model has its own.
   */
  com.minonia.messaging.whitelabelmail.ui.compose.ComposeAnalytics composeAnalytics() {
    return com.minonia.messaging.whitelabelmail.ui.compose.ComposePresenterFactory.newInstance(this.analyticsReporter.get());
  }

  // ---- graph: the message list (its adapter and the host activity's progress wheel) ----
  /** Counts running loads against the host activity's progress wheel. */
  app.messaging.ProgressTracker progressTracker(android.app.Activity activity) {
    // The activity must implement navigation.ProgressController, or this cast throws
    // ClassCastException during injection. Each call creates a new tracker.
    return new app.messaging.ProgressTracker(this.application, (navigation.ProgressController) activity, this.log.get());
  }
  /**
   * Builds a new adapter-factory chain per call; the view-holder creator gets the bitmapCache
   * provider, not its instance.
   */
  com.minonia.messaging.whitelabelmail.ui.messages.MessageListAdapterFactory messageListAdapterFactory() {
    return com.minonia.messaging.whitelabelmail.ui.messages.MessageListAdapterFactory_Impl.provide(
        com.minonia.messaging.whitelabelmail.ui.messages.MessageListItemFactory.create(
            com.minonia.messaging.whitelabelmail.ui.messages.ViewHolderFactoryFactory.create(
                com.minonia.messaging.whitelabelmail.ui.messages.ViewHolderCreator.create(this.bitmapCache)))).get();
  }

  // ---- graph: the message detail (a conversation's messages and an attached .eml, for one activity's navigation) ----
  app.mail.di.MessageOperationsHandler messageOperations(navigation.NavigationController nav) {
    // Built per call around the given activity's controller; messageDetailViewModel and the .eml
    // preview each create their own.
    return new app.mail.di.MessageOperationsHandler(this.executors.get(), messageRepository(), this.senderRepository.get(),
        this.folderRepository.get(), nav);
  }
  /**
   * Builds a new folder-move presenter on each call, with its own FolderNameResolver and sort
   * helper.
   */
  app.messaging.FolderMoveTargets folderMoveTargets() {
    return app.messaging.FolderListPresenterFactory.newInstance(this.executors.get(), this.folderRepository.get(),
        new app.common.FolderNameResolver(this.resources), new com.minonia.messaging.whitelabelmail.ui.common.folder.FolderItemSortHelper(),
        this.resources);
  }
  /**
   * Builds new AttachmentOperations per call; the message-list view model builds one inline the
   * same way.
   */
  app.attachments.AttachmentOperations attachmentOperations() {
    return new app.attachments.AttachmentOperations(this.executors.get(), this.log.get(), attachmentRepository(), messageRepository(),
        this.resources, new FileFactory());
  }
  /**
   * Each call builds a new detail view model, and with it new operations, move targets and
   * attachment operations bound to nav.
   */
  com.minonia.messaging.whitelabelmail.ui.message.viewholder.model.MessageDetailViewModel messageDetailViewModel(
      navigation.NavigationController nav) {
    return com.minonia.messaging.whitelabelmail.ui.message.viewholder.model.MessageViewModelFactory.newInstance(this.application,
        this.log.get(), this.executors.get(), attachmentRepository(), this.resources, messageOperations(nav), folderMoveTargets(),
        this.accountPreferences.get(), new app.messaging.MimeTypeIcons(new MediaFile()), new MediaFile(),
        new app.dradavel.PrintHelper(this.application), attachmentOperations(), this.senderRepository.get(),
        new app.mail.di.DefaultStatusIconResolver(), this.authenticationRepository.get(), this.messageAnalyticsDelegate.get(),
        this.storageRepository.get(), this.folderRepository.get(), new app.messaging.LoadingState(), this.dateUtils.get(),
        this.tagRepository.get(), this.userInfoRepository.get(), messageRepository(), this.phishingChecker.get());
  }
  /**
   * Every argument is a provider or a reference, so nothing is built here until the delegate
   * factory asks; the caller fixes nav.
   */
  app.mail.di.PlayableAttachmentDelegateFactory playableAttachments(navigation.NavigationController nav) {
    return app.mail.di.MessageViewModelFactory.create(() -> this.attachmentDownloaderFactory, this::attachmentRepository, this.log,
        FileFactory::new, () -> nav, this.accountPreferences);
  }
  /**
   * Unlike the playable version, it receives the downloader factory and account preferences as
   * values fetched now.
   */
  app.mail.di.NonPlayableAttachmentsDelegateFactory nonPlayableAttachments(navigation.NavigationController nav) {
    return new app.mail.di.NonPlayableAttachmentsDelegateFactory(this.attachmentDownloaderFactory, nav, this.accountPreferences.get());
  }

  // ---- injection ----

  /** Injects any target the table knows, applying its base classes' injectors first. */
  public void injectMembers(Object target) {
    // Builds the target's class chain from the root down. For a class C whose superclass is B, the
    // loop adds C, then inserts B and then Object at the front, giving [Object, B, C].
    List<Class<?>> chain = new ArrayList<>();
    for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
      chain.add(0, type);
    }
    boolean injected = false;
    // Applies every registered injector in that order, so a base class's fields are set before a
    // subclass's injector runs, and the subclass's injector can overwrite them.
    for (Class<?> type : chain) {
      MembersInjector<Object> injector = injectors.get(type);
      if (injector != null) {
        injector.injectMembers(target);
        injected = true;
      }
    }
    // Reached only when no class in the chain is registered; a subclass of any registered class
    // never gets here.
    if (!injected) {
      throw new IllegalArgumentException("No injector bound for " + target.getClass().getName());
    }
  }

  @Override
  public void inject(BaseApplication app) {
    // Every inject overload only passes its argument on to injectMembers.
    injectMembers(app);
  }

  /**
   * These overloads only route to injectMembers. Their parameter types are each registered in
   * registerInjectors; an unregistered type would throw.
   */
  @Override public void inject(MailListRemoteViewFactory remoteViewFactory) { injectMembers(remoteViewFactory); }

  @Override public void inject(SyncWorker worker) { injectMembers(worker); }

  @Override public void inject(SyncUserInfoWorker worker) { injectMembers(worker); }

  @Override public void inject(SyncDraftWorker worker) { injectMembers(worker); }

  /**
   * The unchecked cast holds because injectMembers looks injectors up only with classes from the
   * target's own chain, so the target is always an instance of the key.
   */
  @SuppressWarnings("unchecked")
  private <T> void injector(Class<T> type, MembersInjector<T> injector) {
    injectors.put(type, (MembersInjector<Object>) injector);
  }

  /** AndroidInjection.inject(activity / service / fragment) reaches the same table. */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> androidInjectorFactories() {
    // Every registered class maps to a provider of the same single factory.
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories = new HashMap<>();
    // The factory ignores the instance it is created for and returns injectMembers. An
    // Android-injected object therefore gets its full base-to-subclass chain, not just its own
    // class's injector.
    AndroidInjector.Factory<Object> factory = instance -> this::injectMembers;
    // Reads the table's keys at this moment, which is why the constructor calls this only after
    // registerInjectors.
    for (Class<?> type : injectors.keySet()) {
      factories.put(type, () -> factory);
    }
    return factories;
  }

  /** The same factories keyed by class name, found for a subclass of a registered class as well. */
  private Map<String, Provider<AndroidInjector.Factory<?>>> androidInjectorFactoriesByName() {
    // Only get is overridden; other lookups such as containsKey still see the exact names alone.
    Map<String, Provider<AndroidInjector.Factory<?>>> byName = new HashMap<String, Provider<AndroidInjector.Factory<?>>>() {
      @Override
      public Provider<AndroidInjector.Factory<?>> get(Object name) {
        Provider<AndroidInjector.Factory<?>> found = super.get(name);
        // An exact hit returns at once, and so does a key that is not a String, since it cannot be
        // a class name.
        if (found != null || !(name instanceof String)) {
          return found;
        }
        try {
          // Loads the class with initialize set to false, so its static initializer does not run,
          // then walks its superclasses. For an unregistered X that extends a registered Y, X's
          // name misses and Y's entry is returned.
          for (Class<?> type = Class.forName((String) name, false, application.getClassLoader()); type != null;
              type = type.getSuperclass()) {
            found = super.get(type.getName());
            if (found != null) {
              return found;
            }
          }
        } catch (ClassNotFoundException e) {
          // An unknown class name gives null, the same result as a class with no factory.
          return null;
        }
        // No class in the chain is registered.
        return null;
      }
    };
    // Copies each class-keyed entry under getName(), the binary name (nested classes use $), which
    // Class.forName above accepts back.
    for (Map.Entry<Class<?>, Provider<AndroidInjector.Factory<?>>> entry : androidInjectorFactories().entrySet()) {
      byName.put(entry.getKey().getName(), entry.getValue());
    }
    return byName;
  }

  private void registerInjectors() {
    // The attachment model loaders receive this::attachmentRepository, so injecting the
    // application builds neither the attachment repository nor the server client and database
    // behind it.
    injector(BaseApplication.class, app -> {
      ApplicationMembersInjectors.injectAndroidInjector(app, androidInjector);
      ApplicationMembersInjectors.injectAttachmentModelLoaderFactory(app,
          new AttachmentModelLoaderFactory(new AttachmentStreamFetcherFactory(this::attachmentRepository)));
      ApplicationMembersInjectors.injectAttachmentUriModelLoaderFactory(app,
          new AttachmentUriModelLoaderFactory(new AttachmentUriStreamFetcherFactory(this::attachmentRepository)));
      // applicationDelegate is not a single, so each injection of the application gets a new
      // delegate; appInitializer() likewise returns a new no-op on every call.
      ApplicationMembersInjectors.injectMailApplicationDelegate(app, applicationDelegate.get());
      ApplicationMembersInjectors.injectPinningFailureViewModel(app, pinningFailureViewModel.get());
      ApplicationMembersInjectors.injectApplicationService(app, appInitializer());
      ApplicationMembersInjectors.injectToastPresenter(app, toastPresenter.get());
    });
    // The base screens: settings and the host activity's action bar (ToolbarPresenter).
    injector(BaseFragment.class, fragment -> {
      BaseFragmentInjector.injectAccountService(fragment, accountPreferences.get());
      BaseFragmentInjector.injectActivityHost(fragment, new ToolbarPresenter(fragment.requireActivity()));
    });
    // The dialog base class receives the same two values through its own injector.
    injector(BaseDialogFragment.class, fragment -> {
      BaseDialogInjector.injectAccountService(fragment, accountPreferences.get());
      BaseDialogInjector.injectActivityHost(fragment, new ToolbarPresenter(fragment.requireActivity()));
    });
    // Every activity under BaseActivity gets these before its own injector runs. The account DAO
    // is a proxy, so injection does not open the database, but accountRepository.get() does build
    // the authentication store and its listener.
    injector(BaseActivity.class, activity -> {
      ActivityInjector.injectActiveAccountHolder(activity, activeAccountStore.get());
      ActivityInjector.injectExecutors(activity, executors.get());
      ActivityInjector.injectContactStore(activity, authenticationRepository.get());
      ActivityInjector.injectAccountRepository(activity, accountRepository.get());
      ActivityInjector.injectSessionSignal(activity, sendLogsSignal);
      // A new AccountNavigator per activity, bound to that activity.
      ActivityInjector.injectConnectionMonitor(activity, new AccountNavigator(activity));
      ActivityInjector.injectMailService(activity, dao(AccountDao.class, MailProvidersModule::getAccountDao));
      ActivityInjector.injectLogger(activity, log.get());
      ActivityInjector.injectLogUploader(activity, logSender.get());
      ActivityInjector.injectAccountStore(activity, accountAuthListener.get());
      ActivityInjector.injectSettingsStore(activity, pinningFailureViewModel.get());
      ActivityInjector.injectAccountService(activity, accountPreferences.get());
      ActivityInjector.injectErrorNotifier(activity, toastPresenter.get());
      ActivityInjector.injectValidator(activity, new Validator(resources));
    });
    // graph: the launcher, sign-in and account expiry
    injector(com.minonia.messaging.whitelabelmail.ui.bootstrap.BootstrapActivity.class, activity -> {
      // The bootstrap screen takes the accounts, session and config repositories as Lazy values,
      // so starting it builds none of them; the config repository's first get builds the server
      // client.
      com.minonia.messaging.whitelabelmail.ui.bootstrap.BootstrapActivity_MembersInjector.setExecutors(activity, executors.get());
      com.minonia.messaging.whitelabelmail.ui.bootstrap.BootstrapActivity_MembersInjector.setAccountsProvider(activity,
          DoubleCheck.lazy(authenticationRepository::get));
      com.minonia.messaging.whitelabelmail.ui.bootstrap.BootstrapActivity_MembersInjector.setSessionManagerProvider(activity,
          DoubleCheck.lazy(accountRepository::get));
      com.minonia.messaging.whitelabelmail.ui.bootstrap.BootstrapActivity_MembersInjector.setPlayServicesChecker(activity,
          new session.PlayServicesChecker());
      com.minonia.messaging.whitelabelmail.ui.bootstrap.BootstrapActivity_MembersInjector.setConfigRepositoryProvider(activity,
          DoubleCheck.lazy(this::configRepository));
      com.minonia.messaging.whitelabelmail.ui.bootstrap.BootstrapActivity_MembersInjector.setDialogFactory(activity,
          new AccountNavigator(activity));
      com.minonia.messaging.whitelabelmail.ui.bootstrap.BootstrapActivity_MembersInjector.setLogger(activity, log.get());
      com.minonia.messaging.whitelabelmail.ui.bootstrap.BootstrapActivity_MembersInjector.setResources(activity, resources);
    });
    // An empty entry still registers the class: its name goes into the Android injector's map and
    // injectMembers finishes without throwing. Only base-class injectors do any work.
    injector(com.minonia.messaging.whitelabelmail.ui.login.LoginActivity.class, activity -> { });
    injector(com.minonia.messaging.whitelabelmail.ui.login.LoginFragment.class, fragment -> {
      com.minonia.messaging.whitelabelmail.ui.login.LoginFragmentInjector.injectSettings(fragment, executors.get());
      com.minonia.messaging.whitelabelmail.ui.login.LoginFragmentInjector.injectDataStore(fragment, networkUtil.get());
      com.minonia.messaging.whitelabelmail.ui.login.LoginFragmentInjector.injectPackageManager(fragment, application.getPackageManager());
      // The login screens share the one viewModelFactory; their view models are built only when
      // the fragment asks for one.
      com.minonia.messaging.whitelabelmail.ui.login.LoginFragmentInjector.injectViewModelFactory(fragment, viewModelFactory);
    });
    injector(com.minonia.messaging.whitelabelmail.ui.login.SSOLoginFragment.class, fragment -> {
      com.minonia.messaging.whitelabelmail.ui.login.SSOLoginFragmentInjector.setTracker(fragment, executors.get());
      com.minonia.messaging.whitelabelmail.ui.login.SSOLoginFragmentInjector.setSettings(fragment, log.get());
      com.minonia.messaging.whitelabelmail.ui.login.SSOLoginFragmentInjector.setSession(fragment, networkUtil.get());
      com.minonia.messaging.whitelabelmail.ui.login.SSOLoginFragmentInjector.setPackageManager(fragment, application.getPackageManager());
      com.minonia.messaging.whitelabelmail.ui.login.SSOLoginFragmentInjector.setConfig(fragment, toastPresenter.get());
      com.minonia.messaging.whitelabelmail.ui.login.SSOLoginFragmentInjector.setViewModelFactory(fragment, viewModelFactory);
    });
    injector(com.minonia.messaging.whitelabelmail.ui.settings.oauth.AccountExpiryFragment.class, fragment -> {
      com.minonia.messaging.whitelabelmail.ui.settings.oauth.AccountExpiryFragmentInjector.injectLogDispatcher(fragment, log.get());
      com.minonia.messaging.whitelabelmail.ui.settings.oauth.AccountExpiryFragmentInjector.injectNetworkUtil(fragment, networkUtil.get());
      com.minonia.messaging.whitelabelmail.ui.settings.oauth.AccountExpiryFragmentInjector.injectToastPresenter(fragment, toastPresenter.get());
      com.minonia.messaging.whitelabelmail.ui.settings.oauth.AccountExpiryFragmentInjector.injectViewModelFactory(fragment, viewModelFactory);
    });
    // graph: the mail screen (MailActivity)
    injector(com.minonia.messaging.whitelabelmail.ui.main.MailActivity.class, activity -> {
      // On top of the BaseActivity values set first, the mail screen fetches many singles at once,
      // including userInfoRepository and messageRepository. That builds the server client and
      // their DAO proxies; the database itself opens on the first DAO call.
      com.minonia.messaging.whitelabelmail.ui.main.MailActivityMembersInjector.injectFolderRepository(activity, preferencesRepository.get());
      // This is the controller the mail screen's fragments get later through
      // navigationController(requireActivity()), because the map is keyed by this activity.
      com.minonia.messaging.whitelabelmail.ui.main.MailActivityMembersInjector.injectMessageComposer(activity, navigationController(activity));
      com.minonia.messaging.whitelabelmail.ui.main.MailActivityMembersInjector.injectProgressOverlay(activity, new progress.ProgressOverlay(activity));
      com.minonia.messaging.whitelabelmail.ui.main.MailActivityMembersInjector.injectViewModelFactory(activity, viewModelFactory);
      com.minonia.messaging.whitelabelmail.ui.main.MailActivityMembersInjector.injectAccountDao(activity, externalAccountRepository());
      com.minonia.messaging.whitelabelmail.ui.main.MailActivityMembersInjector.injectAccountRepository(activity, authenticationRepository.get());
      com.minonia.messaging.whitelabelmail.ui.main.MailActivityMembersInjector.injectAndroidInjector(activity, androidInjector);
      com.minonia.messaging.whitelabelmail.ui.main.MailActivityMembersInjector.injectNameFormatter(activity, addressFormatter.get());
      com.minonia.messaging.whitelabelmail.ui.main.MailActivityMembersInjector.injectNotificationManager(activity, notificationHelper.get());
      // adDisplay() creates a new ad controller for each injection.
      com.minonia.messaging.whitelabelmail.ui.main.MailActivityMembersInjector.injectSyncScheduler(activity, adDisplay());
      com.minonia.messaging.whitelabelmail.ui.main.MailActivityMembersInjector.injectMessenger(activity, toastPresenter.get());
      com.minonia.messaging.whitelabelmail.ui.main.MailActivityMembersInjector.injectUpdateChecker(activity, appUpdateChecker.get());
      com.minonia.messaging.whitelabelmail.ui.main.MailActivityMembersInjector.injectExecutors(activity, executors.get());
      com.minonia.messaging.whitelabelmail.ui.main.MailActivityMembersInjector.injectNetworkMonitor(activity, networkUtil.get());
      com.minonia.messaging.whitelabelmail.ui.main.MailActivityMembersInjector.injectFolderDataSource(activity, userInfoRepository.get());
      com.minonia.messaging.whitelabelmail.ui.main.MailActivityMembersInjector.injectAccountStore(activity, activeAccountStore.get());
      com.minonia.messaging.whitelabelmail.ui.main.MailActivityMembersInjector.injectProfileImageCache(activity, bitmapCache.get());
      com.minonia.messaging.whitelabelmail.ui.main.MailActivityMembersInjector.injectDeviceConfig(activity, accountPreferences.get());
      com.minonia.messaging.whitelabelmail.ui.main.MailActivityMembersInjector.injectWidgetManager(activity, mailWidgetModel.get());
      com.minonia.messaging.whitelabelmail.ui.main.MailActivityMembersInjector.injectPictureStore(activity, contactSearchManager.get());
      com.minonia.messaging.whitelabelmail.ui.main.MailActivityMembersInjector.injectBitmapCache(activity, new storage.MockableBitmapFactory());
      com.minonia.messaging.whitelabelmail.ui.main.MailActivityMembersInjector.injectMessageRepository(activity, messageRepository());
      com.minonia.messaging.whitelabelmail.ui.main.MailActivityMembersInjector.injectPreferenceStore(activity, preferences);
    });
    // graph: compose (ComposeActivity, ComposeMessageFragment, ComposeFragment) and the guided tour
    injector(com.minonia.messaging.whitelabelmail.ui.compose.ComposeActivity.class, activity -> {
      // ComposeMessageFragment inside this activity gets this same controller at its own
      // injection.
      com.minonia.messaging.whitelabelmail.ui.compose.ComposeActivityInjector.setNavigationController(activity, navigationController(activity));
      com.minonia.messaging.whitelabelmail.ui.compose.ComposeActivityInjector.setAndroidInjector(activity, androidInjector);
    });
    injector(com.minonia.messaging.whitelabelmail.ui.compose.ComposeMessageFragment.class, fragment -> {
      // Fetched once for the cast and the controller below; requireActivity() throws if the
      // fragment is detached.
      android.app.Activity activity = fragment.requireActivity();
      com.minonia.messaging.whitelabelmail.ui.compose.ComposeFieldInjector.setAccountStore(fragment, executors.get());
      com.minonia.messaging.whitelabelmail.ui.compose.ComposeFieldInjector.setApplication(fragment, application);
      com.minonia.messaging.whitelabelmail.ui.compose.ComposeFieldInjector.setSettingsStore(fragment, new chips.ChipsConverter());
      // The host activity must implement navigation.ProgressController, or this cast throws
      // ClassCastException.
      com.minonia.messaging.whitelabelmail.ui.compose.ComposeFieldInjector.setSessionStore(fragment, (navigation.ProgressController) activity);
      com.minonia.messaging.whitelabelmail.ui.compose.ComposeFieldInjector.setDraftStore(fragment, new AccountNavigator(activity));
      com.minonia.messaging.whitelabelmail.ui.compose.ComposeFieldInjector.setIntentHelper(fragment, log.get());
      com.minonia.messaging.whitelabelmail.ui.compose.ComposeFieldInjector.setAttachmentStore(fragment, new MediaFile());
      com.minonia.messaging.whitelabelmail.ui.compose.ComposeFieldInjector.setContactStore(fragment, navigationController(activity));
      com.minonia.messaging.whitelabelmail.ui.compose.ComposeFieldInjector.setMailboxStore(fragment, toastPresenter.get());
      com.minonia.messaging.whitelabelmail.ui.compose.ComposeFieldInjector.setSavedStateStore(fragment, viewModelFactory);
      com.minonia.messaging.whitelabelmail.ui.compose.ComposeFieldInjector.setSendQueue(fragment, inlineAttachmentLoader.get());
      // serverUrl.get() is read at injection time, so this fragment keeps the setting's value from
      // that moment.
      com.minonia.messaging.whitelabelmail.ui.compose.ComposeFieldInjector.setAccountId(fragment, serverUrl.get());
    });
    // Empty like LoginActivity's entry: it registers the class without setting anything, and the
    // same holds for the guided-tour activity's entry.
    injector(com.minonia.messaging.whitelabelmail.ui.compose.ComposeFragment.class, fragment -> { });
    injector(com.minonia.messaging.whitelabelmail.ui.guidedtour.GuidedTourActivity.class, activity -> { });
    // Sets the field directly, so that field must stay visible from package app.di.
    injector(com.minonia.messaging.whitelabelmail.ui.guidedtour.GuidedTourFragment.class, fragment ->
        fragment.viewModelFactory = viewModelFactory);
    injector(com.minonia.messaging.whitelabelmail.ui.guidedtour.GuidedTourPageFragment.class, fragment -> {
      fragment.log = log.get();
      // resourceIdResolver() creates a new resolver for each page fragment.
      fragment.resourceUtils = resourceIdResolver();
      fragment.mediaFile = new MediaFile();
    });
    // graph: the message list (MessageListFragment2 and its subclasses MessageListFragment, TagsMessageFilterFragment) and the swipe pager
    injector(com.minonia.messaging.whitelabelmail.ui.messages.MessageListFragment2.class, fragment -> {
      android.app.Activity activity = fragment.requireActivity();
      com.minonia.messaging.whitelabelmail.ui.messages.MessageFragmentMembersInjector.injectTracker(fragment,
          new app.ads2.AdAnalyticsHolder(analyticsReporter.get()));
      com.minonia.messaging.whitelabelmail.ui.messages.MessageFragmentMembersInjector.injectExecutor(fragment, executors.get());
      com.minonia.messaging.whitelabelmail.ui.messages.MessageFragmentMembersInjector.injectApplication(fragment, application);
      com.minonia.messaging.whitelabelmail.ui.messages.MessageFragmentMembersInjector.injectAccountInfoProvider(fragment, authenticationRepository.get());
      // A new progress tracker per fragment, tied to the host activity's progress wheel.
      com.minonia.messaging.whitelabelmail.ui.messages.MessageFragmentMembersInjector.injectLoadingController(fragment, progressTracker(activity));
      com.minonia.messaging.whitelabelmail.ui.messages.MessageFragmentMembersInjector.injectConfigProvider(fragment, configLoader.get());
      com.minonia.messaging.whitelabelmail.ui.messages.MessageFragmentMembersInjector.injectListRegistrar(fragment, contactSearchManager.get());
      com.minonia.messaging.whitelabelmail.ui.messages.MessageFragmentMembersInjector.injectDialogFactory(fragment, new AccountNavigator(activity));
      // The fragment receives the downloader factory itself; each call on it creates a new
      // downloader.
      com.minonia.messaging.whitelabelmail.ui.messages.MessageFragmentMembersInjector.injectOpenerFactory(fragment, attachmentDownloaderFactory);
      com.minonia.messaging.whitelabelmail.ui.messages.MessageFragmentMembersInjector.injectLogger(fragment, log.get());
      com.minonia.messaging.whitelabelmail.ui.messages.MessageFragmentMembersInjector.injectWidgetHelper(fragment, mailWidgetModel.get());
      // A new adapter factory for each fragment.
      com.minonia.messaging.whitelabelmail.ui.messages.MessageFragmentMembersInjector.injectAdapterFactory(fragment, messageListAdapterFactory());
      // The same controller as the host activity and its other fragments.
      com.minonia.messaging.whitelabelmail.ui.messages.MessageFragmentMembersInjector.injectMessageActions(fragment, navigationController(activity));
      com.minonia.messaging.whitelabelmail.ui.messages.MessageFragmentMembersInjector.injectNetworkMonitor(fragment, networkUtil.get());
      com.minonia.messaging.whitelabelmail.ui.messages.MessageFragmentMembersInjector.injectResources(fragment, resources);
      com.minonia.messaging.whitelabelmail.ui.messages.MessageFragmentMembersInjector.injectFolderNameFormatter(fragment,
          new app.common.FolderNameResolver(resources));
      com.minonia.messaging.whitelabelmail.ui.messages.MessageFragmentMembersInjector.injectErrorNotifier(fragment, toastPresenter.get());
      com.minonia.messaging.whitelabelmail.ui.messages.MessageFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactory);
    });
    // The swipe pager receives only the shared view-model factory and the logger.
    injector(com.minonia.messaging.whitelabelmail.ui.messageswipe.MessageDetailsSwipeFragment.class, fragment -> {
      com.minonia.messaging.whitelabelmail.ui.messageswipe.MessageDetailsSwipeFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactory);
      com.minonia.messaging.whitelabelmail.ui.messageswipe.MessageDetailsSwipeFragmentMembersInjector.injectActionHandler(fragment, log.get());
    });
    // graph: the settings pages (nav = the activity's NavigationController, tracker = its progress wheel)
    injector(com.minonia.messaging.whitelabelmail.ui.settings.SettingsFragment.class, fragment -> {
      android.app.Activity activity = fragment.requireActivity();
      com.minonia.messaging.whitelabelmail.ui.settings.SettingsFragmentMembersInjector.injectPreferences(fragment, executors.get());
      com.minonia.messaging.whitelabelmail.ui.settings.SettingsFragmentMembersInjector.injectResourceProvider(fragment, progressTracker(activity));
      com.minonia.messaging.whitelabelmail.ui.settings.SettingsFragmentMembersInjector.injectAccountProvider(fragment, log.get());
      com.minonia.messaging.whitelabelmail.ui.settings.SettingsFragmentMembersInjector.injectRepository(fragment, navigationController(activity));
      com.minonia.messaging.whitelabelmail.ui.settings.SettingsFragmentMembersInjector.injectResources(fragment, resources);
      com.minonia.messaging.whitelabelmail.ui.settings.SettingsFragmentMembersInjector.injectSettingsStore(fragment, accountPreferences.get());
      com.minonia.messaging.whitelabelmail.ui.settings.SettingsFragmentMembersInjector.injectSessionStore(fragment, accountPreferencesStore.get());
      com.minonia.messaging.whitelabelmail.ui.settings.SettingsFragmentMembersInjector.injectNavigator(fragment, toastPresenter.get());
      com.minonia.messaging.whitelabelmail.ui.settings.SettingsFragmentMembersInjector.injectLogger(fragment, new ToolbarPresenter(activity));
      com.minonia.messaging.whitelabelmail.ui.settings.SettingsFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactory);
    });
    // Swipe actions get the same kinds of values as the settings page, plus the shared Preferences
    // object and settings analytics.
    injector(com.minonia.messaging.whitelabelmail.ui.settings.SwipeActionsFragment.class, fragment -> {
      android.app.Activity activity = fragment.requireActivity();
      com.minonia.messaging.whitelabelmail.ui.settings.SettingsPreferenceMembersInjector.injectPreferences(fragment, executors.get());
      com.minonia.messaging.whitelabelmail.ui.settings.SettingsPreferenceMembersInjector.injectResourceProvider(fragment, progressTracker(activity));
      com.minonia.messaging.whitelabelmail.ui.settings.SettingsPreferenceMembersInjector.injectAccountProvider(fragment, log.get());
      com.minonia.messaging.whitelabelmail.ui.settings.SettingsPreferenceMembersInjector.injectRepository(fragment, navigationController(activity));
      com.minonia.messaging.whitelabelmail.ui.settings.SettingsPreferenceMembersInjector.injectDialogHelper(fragment, preferences);
      com.minonia.messaging.whitelabelmail.ui.settings.SettingsPreferenceMembersInjector.injectResources(fragment, resources);
      com.minonia.messaging.whitelabelmail.ui.settings.SettingsPreferenceMembersInjector.injectSettingsStore(fragment, accountPreferences.get());
      com.minonia.messaging.whitelabelmail.ui.settings.SettingsPreferenceMembersInjector.injectViewModelFactory(fragment, settingsAnalytics.get());
      com.minonia.messaging.whitelabelmail.ui.settings.SettingsPreferenceMembersInjector.injectNavigator(fragment, toastPresenter.get());
      com.minonia.messaging.whitelabelmail.ui.settings.SettingsPreferenceMembersInjector.injectLogger(fragment, new ToolbarPresenter(activity));
      com.minonia.messaging.whitelabelmail.ui.settings.SettingsPreferenceMembersInjector.injectFactory(fragment, viewModelFactory);
    });
    injector(com.minonia.messaging.whitelabelmail.ui.settings.about.AboutFragment.class, fragment -> {
      com.minonia.messaging.whitelabelmail.ui.settings.about.AboutFragmentInjector.injectViewModelFactory(fragment, viewModelFactory);
      com.minonia.messaging.whitelabelmail.ui.settings.about.AboutFragmentInjector.injectAnalyticsTracker(fragment, toastPresenter.get());
    });
    injector(com.minonia.messaging.whitelabelmail.ui.settings.signature.SignatureFragment.class, fragment ->
        com.minonia.messaging.whitelabelmail.ui.settings.signature.SignatureFragmentFactoryBinder.setViewModelFactory(fragment, viewModelFactory));
    injector(com.minonia.messaging.whitelabelmail.ui.settings.signature.MultiPaneSignatureFragment.class, fragment ->
        com.minonia.messaging.whitelabelmail.ui.settings.signature.SignatureFragmentBinder.setSignature(fragment, toastPresenter.get()));
    // The three tag screens each take their host activity's shared navigation controller.
    injector(com.minonia.messaging.whitelabelmail.ui.settings.tag.TagFragment.class, fragment -> {
      com.minonia.messaging.whitelabelmail.ui.settings.tag.TagFragmentBinder.setTagRepository(fragment, navigationController(fragment.requireActivity()));
      com.minonia.messaging.whitelabelmail.ui.settings.tag.TagFragmentBinder.setTagEventDispatcher(fragment, networkUtil.get());
      com.minonia.messaging.whitelabelmail.ui.settings.tag.TagFragmentBinder.setMailAccount(fragment, toastPresenter.get());
      com.minonia.messaging.whitelabelmail.ui.settings.tag.TagFragmentBinder.setViewModelFactory(fragment, viewModelFactory);
    });
    // Adds resources and account preferences to the values the other tag screens receive.
    injector(com.minonia.messaging.whitelabelmail.ui.settings.tag.AddTagFragment.class, fragment -> {
      com.minonia.messaging.whitelabelmail.ui.settings.tag.AddTagFragmentBinder.setTagRepository(fragment, navigationController(fragment.requireActivity()));
      com.minonia.messaging.whitelabelmail.ui.settings.tag.AddTagFragmentBinder.setTagEventDispatcher(fragment, networkUtil.get());
      com.minonia.messaging.whitelabelmail.ui.settings.tag.AddTagFragmentBinder.setResources(fragment, resources);
      com.minonia.messaging.whitelabelmail.ui.settings.tag.AddTagFragmentBinder.setPreferenceStore(fragment, accountPreferences.get());
      com.minonia.messaging.whitelabelmail.ui.settings.tag.AddTagFragmentBinder.setMailAccount(fragment, toastPresenter.get());
      com.minonia.messaging.whitelabelmail.ui.settings.tag.AddTagFragmentBinder.setViewModelFactory(fragment, viewModelFactory);
    });
    injector(com.minonia.messaging.whitelabelmail.ui.settings.tag.SetApplyTagFragment.class, fragment -> {
      // Gets the mainHandler provider, which creates a new main-looper Handler on each get.
      com.minonia.messaging.whitelabelmail.ui.settings.tag.SetApplyTagFragmentBinder.setHandler(fragment, mainHandler);
      com.minonia.messaging.whitelabelmail.ui.settings.tag.SetApplyTagFragmentBinder.setTagRepository(fragment, navigationController(fragment.requireActivity()));
      com.minonia.messaging.whitelabelmail.ui.settings.tag.SetApplyTagFragmentBinder.setTagEventDispatcher(fragment, networkUtil.get());
      com.minonia.messaging.whitelabelmail.ui.settings.tag.SetApplyTagFragmentBinder.setMailAccount(fragment, toastPresenter.get());
      com.minonia.messaging.whitelabelmail.ui.settings.tag.SetApplyTagFragmentBinder.setTagSelectionListener(fragment, new ToolbarPresenter(fragment.requireActivity()));
      com.minonia.messaging.whitelabelmail.ui.settings.tag.SetApplyTagFragmentBinder.setViewModelFactory(fragment, viewModelFactory);
    });
    // The rule screens share the executors, toasts and view-model factory; of the three,
    // RuleConditionFragment2 alone gets no navigation controller.
    injector(com.minonia.messaging.whitelabelmail.ui.settings.rules.RulesFragment.class, fragment -> {
      com.minonia.messaging.whitelabelmail.ui.settings.rules.RulesFragmentInjector.injectExecutorProvider(fragment, executors.get());
      com.minonia.messaging.whitelabelmail.ui.settings.rules.RulesFragmentInjector.injectNavigationController(fragment, navigationController(fragment.requireActivity()));
      com.minonia.messaging.whitelabelmail.ui.settings.rules.RulesFragmentInjector.injectToastPresenter(fragment, toastPresenter.get());
      com.minonia.messaging.whitelabelmail.ui.settings.rules.RulesFragmentInjector.injectViewModelFactory(fragment, viewModelFactory);
    });
    injector(com.minonia.messaging.whitelabelmail.ui.settings.rules.CreateRuleFragment.class, fragment -> {
      com.minonia.messaging.whitelabelmail.ui.settings.rules.CreateRuleFragmentInjector.injectExecutorProvider(fragment, executors.get());
      com.minonia.messaging.whitelabelmail.ui.settings.rules.CreateRuleFragmentInjector.injectNavigationController(fragment, navigationController(fragment.requireActivity()));
      com.minonia.messaging.whitelabelmail.ui.settings.rules.CreateRuleFragmentInjector.injectToastPresenter(fragment, toastPresenter.get());
      com.minonia.messaging.whitelabelmail.ui.settings.rules.CreateRuleFragmentInjector.injectViewModelFactory(fragment, viewModelFactory);
    });
    injector(com.minonia.messaging.whitelabelmail.ui.settings.rules.RuleConditionFragment2.class, fragment -> {
      com.minonia.messaging.whitelabelmail.ui.settings.rules.EditRuleFragmentInjector.injectExecutorProvider(fragment, executors.get());
      com.minonia.messaging.whitelabelmail.ui.settings.rules.EditRuleFragmentInjector.injectToastPresenter(fragment, toastPresenter.get());
      com.minonia.messaging.whitelabelmail.ui.settings.rules.EditRuleFragmentInjector.injectViewModelFactory(fragment, viewModelFactory);
    });
    injector(app.autoreply.AutoReplyFragment.class, fragment -> {
      app.autoreply.OutOfOfficeInjectors.injectToast(fragment, toastPresenter.get());
      app.autoreply.OutOfOfficeInjectors.injectViewModelFactory(fragment, viewModelFactory);
    });
    // This injector and several below set fields directly, so those fields must stay visible from
    // app.di.
    injector(com.minonia.messaging.whitelabelmail.ui.settings.feedback.FeedbackFragment.class, fragment -> {
      fragment.viewModelFactory = viewModelFactory;
      fragment.toast = toastPresenter.get();
    });
    // navigationController and completionCallback both come from the host activity, which must
    // implement ProgressController for the tracker's cast.
    injector(com.minonia.messaging.whitelabelmail.ui.settings.aliases.ManageAliasesFragment.class, fragment -> {
      fragment.viewModelFactory = viewModelFactory;
      fragment.navigationController = navigationController(fragment.requireActivity());
      fragment.completionCallback = progressTracker(fragment.requireActivity());
      fragment.dialogFactory = new AccountNavigator(fragment.requireActivity());
      fragment.toast = toastPresenter.get();
    });
    injector(com.minonia.messaging.whitelabelmail.ui.settings.aliases.AddAliasFragment.class, fragment -> {
      fragment.completionCallback = progressTracker(fragment.requireActivity());
      fragment.viewModelFactory = viewModelFactory;
      fragment.accountNavigator = new AccountNavigator(fragment.requireActivity());
      fragment.toast = toastPresenter.get();
    });
    // contactSearchManager.get() builds the contact repository chain on its first use.
    injector(app.syvoria.SyvoRiaFragment.class, fragment -> {
      fragment.settingsRepository = contactSearchManager.get();
      fragment.toast = toastPresenter.get();
      fragment.dialogFactory = new AccountNavigator(fragment.requireActivity());
      fragment.navigationController = navigationController(fragment.requireActivity());
      fragment.viewModelFactory = viewModelFactory;
    });
    // graph: accounts, account settings, cloud, profile, huge mail, themes, AI sheet, widget and push
    injector(accounts.AccountsFragment.class, fragment -> {
      // Fetched once and reused for the controller and the navigator below.
      android.app.Activity activity = fragment.requireActivity();
      accounts.AccountsActivityInjector.injectViewModelFactory(fragment, viewModelFactory);
      accounts.AccountsActivityInjector.injectMessaging(fragment, toastPresenter.get());
      accounts.AccountsActivityInjector.injectStorage(fragment, navigationController(activity));
      accounts.AccountsActivityInjector.injectNavigation(fragment, mailWidgetModel.get());
      accounts.AccountsActivityInjector.injectDialogs(fragment, new AccountNavigator(activity));
      accounts.AccountsActivityInjector.injectSettings(fragment, executors.get());
      // The presenter factory chain receives the bitmap cache, network and toast providers and a
      // resources lambda, so those are read when presenters are created, not now.
      accounts.AccountsActivityInjector.injectPresenterFactory(fragment, accounts.DelegatingListPresenterFactory.create(
          accounts.ListPresenterCreator.create(accounts.DelegatingViewPresenterFactory.create(accounts.ViewPresenterCreator.create(
              bitmapCache, networkUtil, () -> resources, toastPresenter)))).get());
      accounts.AccountsActivityInjector.injectAccountService(fragment, accountPreferences.get());
    });
    // The add-account screen's presenter argument is the host activity's shared navigation
    // controller.
    injector(com.minonia.messaging.whitelabelmail.ui.settings.account.AddAccountFragment.class, fragment -> {
      com.minonia.messaging.whitelabelmail.ui.settings.account.AddAccountFragmentInjector.injectPresenter(fragment, navigationController(fragment.requireActivity()));
      com.minonia.messaging.whitelabelmail.ui.settings.account.AddAccountFragmentInjector.injectAnalyticsTracker(fragment, toastPresenter.get());
      com.minonia.messaging.whitelabelmail.ui.settings.account.AddAccountFragmentInjector.injectViewModelFactory(fragment, viewModelFactory);
    });
    // Sets only a new Validator over the app's resources.
    injector(com.minonia.messaging.whitelabelmail.ui.settings.account.AccountDetailsFragment.class, fragment ->
        com.minonia.messaging.whitelabelmail.ui.settings.account.AccountDetailsFragmentInjector.injectValidator(fragment, new Validator(resources)));
    injector(com.minonia.messaging.whitelabelmail.ui.settings.account.AdvancedSettingsFragment.class, fragment -> {
      com.minonia.messaging.whitelabelmail.ui.settings.account.AdvancedSettingsFragmentInjector.injectViewModelFactory(fragment, viewModelFactory);
      com.minonia.messaging.whitelabelmail.ui.settings.account.AdvancedSettingsFragmentInjector.injectAnalyticsTracker(fragment, toastPresenter.get());
    });
    injector(com.minonia.messaging.whitelabelmail.ui.settings.manageaccounts.ManageAccountsListFragment.class, fragment -> {
      com.minonia.messaging.whitelabelmail.ui.settings.manageaccounts.ManageAccountsListFragmentInjector.injectExecutorProvider(fragment, executors.get());
      com.minonia.messaging.whitelabelmail.ui.settings.manageaccounts.ManageAccountsListFragmentInjector.injectAccountNavigator(fragment, new AccountNavigator(fragment.requireActivity()));
      com.minonia.messaging.whitelabelmail.ui.settings.manageaccounts.ManageAccountsListFragmentInjector.injectLogDispatcher(fragment, log.get());
      com.minonia.messaging.whitelabelmail.ui.settings.manageaccounts.ManageAccountsListFragmentInjector.injectNavigationController(fragment, navigationController(fragment.requireActivity()));
      com.minonia.messaging.whitelabelmail.ui.settings.manageaccounts.ManageAccountsListFragmentInjector.injectToastPresenter(fragment, toastPresenter.get());
      com.minonia.messaging.whitelabelmail.ui.settings.manageaccounts.ManageAccountsListFragmentInjector.injectViewModelFactory(fragment, viewModelFactory);
    });
    // The cloud list gets a progress tracker and the host activity's navigation controller; the
    // activity must implement ProgressController.
    injector(com.minonia.messaging.whitelabelmail.ui.cloud.CloudListFragment.class, fragment -> {
      com.minonia.messaging.whitelabelmail.ui.cloud.CloudListFragmentInjector.injectPreferences(fragment, progressTracker(fragment.requireActivity()));
      com.minonia.messaging.whitelabelmail.ui.cloud.CloudListFragmentInjector.injectAccountRepository(fragment, navigationController(fragment.requireActivity()));
      com.minonia.messaging.whitelabelmail.ui.cloud.CloudListFragmentInjector.injectResources(fragment, resources);
      com.minonia.messaging.whitelabelmail.ui.cloud.CloudListFragmentInjector.injectAnalyticsTracker(fragment, toastPresenter.get());
      com.minonia.messaging.whitelabelmail.ui.cloud.CloudListFragmentInjector.injectViewModelFactory(fragment, viewModelFactory);
    });
    injector(com.minonia.messaging.whitelabelmail.ui.profile.ProfileFragment.class, fragment -> {
      com.minonia.messaging.whitelabelmail.ui.profile.ProfileFragmentMembersInjector.injectPreferences(fragment, executors.get());
      com.minonia.messaging.whitelabelmail.ui.profile.ProfileFragmentMembersInjector.injectNavigator(fragment, toastPresenter.get());
      com.minonia.messaging.whitelabelmail.ui.profile.ProfileFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactory);
    });
    // The view-model lambda runs each time the holder creator asks and builds a new HugeMail view
    // model then; messageRepository() and the other repositories are fetched only at that point.
    injector(com.minonia.messaging.whitelabelmail.ui.hugemail.HugeMailFragment.class, fragment -> {
      com.minonia.messaging.whitelabelmail.ui.hugemail.HugeMailFragmentInjector.setAdapterFactory(fragment, com.minonia.messaging.whitelabelmail.ui.hugemail.HugeMailAdapterFactoryImpl.provide(
          com.minonia.messaging.whitelabelmail.ui.hugemail.HugeMailAdapterCreator.create(com.minonia.messaging.whitelabelmail.ui.hugemail.HugeMailViewHolderFactoryImpl.provide(
              com.minonia.messaging.whitelabelmail.ui.hugemail.HugeMailViewHolderCreator.create(() -> com.minonia.messaging.whitelabelmail.ui.hugemail.HugeMailViewModelFactory.newInstance(application,
                  log.get(), executors.get(), messageRepository(), storageRepository.get(), attachmentRepository()))),
              () -> resources)).get());
      com.minonia.messaging.whitelabelmail.ui.hugemail.HugeMailFragmentInjector.setViewModelFactory(fragment, viewModelFactory);
    });
    injector(app.navigation.ThemesFragment.class, fragment -> {
      fragment.viewModelFactory = viewModelFactory;
      fragment.themeSettings = executors.get();
    });
    // The AI sheet uses its host activity's shared navigation controller; requireActivity() throws
    // if the dialog is not attached.
    injector(com.minonia.messaging.whitelabelmail.ui.ai.AiResponseBottomSheetDialog.class, dialog -> {
      com.minonia.messaging.whitelabelmail.ui.ai.AiResponseBottomSheetDialog_MembersInjector.setNavigator(dialog, activeAccountStore.get());
      com.minonia.messaging.whitelabelmail.ui.ai.AiResponseBottomSheetDialog_MembersInjector.setMainHandler(dialog, mainHandler);
      com.minonia.messaging.whitelabelmail.ui.ai.AiResponseBottomSheetDialog_MembersInjector.setBus(dialog, navigationController(dialog.requireActivity()));
      com.minonia.messaging.whitelabelmail.ui.ai.AiResponseBottomSheetDialog_MembersInjector.setPreferences(dialog, accountPreferences.get());
      com.minonia.messaging.whitelabelmail.ui.ai.AiResponseBottomSheetDialog_MembersInjector.setAppConfig(dialog, toastPresenter.get());
      com.minonia.messaging.whitelabelmail.ui.ai.AiResponseBottomSheetDialog_MembersInjector.setViewModelFactory(dialog, viewModelFactory);
    });
    // The widget's remote-view factory gets the same widget model, account preferences and
    // active-account store as the screens.
    injector(MailListRemoteViewFactory.class, factory -> {
      factory.widgetManager = mailWidgetModel.get();
      factory.settings = accountPreferences.get();
      factory.activeAccountManager = activeAccountStore.get();
    });
    // The push service takes the account list, token manager and message handler as Lazy values,
    // so creating the service builds none of them.
    injector(com.minonia.messaging.whitelabelmail.push.MailFirebaseMessagingService.class, service -> {
      com.minonia.messaging.whitelabelmail.push.MailFirebaseMessagingServiceInjector.injectAccountListProvider(service,
          DoubleCheck.lazy(authenticationRepository::get));
      com.minonia.messaging.whitelabelmail.push.MailFirebaseMessagingServiceInjector.injectPushTokenManagerProvider(service,
          DoubleCheck.lazy(deviceManager::get));
      com.minonia.messaging.whitelabelmail.push.MailFirebaseMessagingServiceInjector.injectLogger(service, log.get());
      // The handler is built on the Lazy's first get and kept by it for this service instance.
      // Building it fetches the push notification helper and the message, folder, user-info and
      // external-account repositories.
      com.minonia.messaging.whitelabelmail.push.MailFirebaseMessagingServiceInjector.injectMessageHandlerProvider(service,
          DoubleCheck.lazy(() -> com.minonia.messaging.whitelabelmail.push.PushMessageHandlerFactory.newInstance(
              pushNotificationHelper.get(), log.get(), gson.get(), resources, executors.get(), messageRepository(), folderRepository.get(),
              userInfoRepository.get(), externalAccountRepository(), authenticationRepository.get(), new MockableSystem())));
    });
    // graph: the background workers
    injector(SyncWorker.class, worker -> {
      com.minonia.messaging.whitelabelmail.repository.impl.SyncWorkerMembersInjector.injectLog(worker, log.get());
      com.minonia.messaging.whitelabelmail.repository.impl.SyncWorkerMembersInjector.injectMessageRepository(worker, messageRepository());
    });
    // Fetches userInfoRepository at injection, building it and the server client if they are not
    // built yet.
    injector(SyncUserInfoWorker.class, worker -> {
      com.minonia.messaging.whitelabelmail.repository.impl.SyncUserInfoWorkerMembersInjector.injectUserInfoRepository(worker,
          userInfoRepository.get());
      com.minonia.messaging.whitelabelmail.repository.impl.SyncUserInfoWorkerMembersInjector.injectLog(worker, log.get());
    });
    // Creates a new SyncController per injection.
    injector(SyncDraftWorker.class, worker -> {
      com.minonia.messaging.whitelabelmail.repository.impl.SyncDraftWorkerMembersInjector.injectLog(worker, log.get());
      com.minonia.messaging.whitelabelmail.repository.impl.SyncDraftWorkerMembersInjector.injectActiveAccountManager(worker,
          activeAccountStore.get());
      com.minonia.messaging.whitelabelmail.repository.impl.SyncDraftWorkerMembersInjector.injectSyncManager(worker,
          new app.repository.SyncController());
      com.minonia.messaging.whitelabelmail.repository.impl.SyncDraftWorkerMembersInjector.injectMessageRepository(worker,
          messageRepository());
    });
    // graph: the message detail (app.message.list.MessageListFragment, MessageDetailFragment with its .eml preview)
    injector(app.message.list.MessageListFragment.class, fragment -> {
      // One navigation controller for the host activity is fetched here, and every provider below
      // reuses it.
      android.app.Activity activity = fragment.requireActivity();
      navigation.NavigationController nav = navigationController(activity);
      // A provider, not a view model: each get builds a new MessageDetailViewModel bound to nav,
      // so the creator and the view-holder provider below can each create their own.
      Provider<com.minonia.messaging.whitelabelmail.ui.message.viewholder.model.MessageDetailViewModel> detail = () ->
          messageDetailViewModel(nav);
      app.message.list.MessageListFragmentInjector.setSubscription(fragment, progressTracker(activity));
      app.message.list.MessageListFragmentInjector.setMailSettings(fragment, log.get());
      // The loader's two creators receive providers and lambdas (inline loader, server URL,
      // logger, executors, caches), so view holders read them when they are created, including
      // serverUrl at that time.
      app.message.list.MessageListFragmentInjector.setMessageLoader(fragment, new app.message.list.MessageLoader(
          com.minonia.messaging.whitelabelmail.ui.message.viewholder.ExpandedViewHolderCreatorImpl.create(
              com.minonia.messaging.whitelabelmail.ui.message.viewholder.ExpandedViewHolderAssembler.create(detail,
                  inlineAttachmentLoader, serverUrl, log, () -> nav, () -> new AccountNavigator(activity), executors,
                  () -> new calendar.EventInviteView(activity), toastPresenter, () -> playableAttachments(nav),
                  () -> nonPlayableAttachments(nav), bitmapCache, glideCacheManager)).get(),
          com.minonia.messaging.whitelabelmail.ui.message.viewholder.ExpandedViewHolderFactoryImpl.create(
              com.minonia.messaging.whitelabelmail.ui.message.viewholder.ExpandedViewHolderProvider.create(bitmapCache, detail,
                  glideCacheManager)).get()));
      app.message.list.MessageListFragmentInjector.setResources(fragment, resources);
      app.message.list.MessageListFragmentInjector.setViewModelFactory(fragment, viewModelFactory);
    });
    injector(app.messagedetail.MessageDetailFragment.class, fragment -> {
      android.app.Activity activity = fragment.requireActivity();
      // Fetched once; the delegate factories and the .eml preview below all bind to it.
      navigation.NavigationController nav = navigationController(activity);
      fragment.viewModelFactory = viewModelFactory;
      fragment.completionCallback = progressTracker(activity);
      fragment.toast = toastPresenter.get();
      fragment.bitmapCache = bitmapCache.get();
      fragment.glideUtils = glideCacheManager.get();
      // playableAttachments builds nothing now: its arguments are providers read when the factory
      // is used.
      fragment.playableAttachmentDelegateFactory = playableAttachments(nav);
      fragment.nonPlayableAttachmentsDelegateFactory = nonPlayableAttachments(nav);
      // A lambda: each call builds a new EmlPreviewViewModel and reads serverUrl and the
      // repositories at that time.
      fragment.emlPreviewViewModel = () -> new app.messagedetail.EmlPreviewViewModel(application, log.get(), executors.get(),
          attachmentRepository(), userInfoRepository.get(), resources, messageOperations(nav), folderMoveTargets(),
          accountPreferences.get(), new app.messaging.MimeTypeIcons(new MediaFile()), new MediaFile(),
          new app.dradavel.PrintHelper(application), attachmentOperations(), senderRepository.get(),
          new app.mail.di.DefaultStatusIconResolver(), authenticationRepository.get(), messageAnalyticsDelegate.get(),
          storageRepository.get(), folderRepository.get(), phishingChecker.get(), new app.messaging.LoadingState(), dateUtils.get(),
          networkUtil.get(), messageRepository(), tagRepository.get(), addressFormatter.get(), serverUrl.get(),
          inlineAttachmentLoader.get(), recipientInfoProvider.get());
    });
    // graph: the notification actions' receiver and the contact picker
    injector(com.minonia.messaging.whitelabelmail.app.NotificationBroadcastReceiver.class, receiver ->
        NotificationReceiverMembersInjector.injectAccount(receiver, MessageServiceProvider.provideMessageService(messageRepository(),
            folderRepository.get(), executors.get(), notificationHelper.get(), resources, log.get())));
    injector(app.contacts.picker.ContactPickerFragment.class, fragment -> fragment.viewModelFactory = viewModelFactory);
    // settings part
    injector(EnvironmentSelectFragment.class, fragment -> {
      // The same Preferences object that serverUrl reads. If this screen stores SERVER_URL there,
      // later serverUrl.get() calls see the new value, while serviceRegistry and the message
      // repository, once built, keep their old URL.
      fragment.setPreferences(preferences);
      fragment.setAppExecutors(executors.get());
      fragment.setNetworkUtil(networkUtil.get());
      fragment.setLog(log.get());
    });
    injector(app.rating.RateAppFragment.class, fragment -> {
      fragment.viewModelFactory = viewModelFactory;
      fragment.log = log.get();
      fragment.navigationController = navigationController(fragment.requireActivity());
    });
  }

  /**
   * Every entry is a lambda that runs when a screen requests that view model, so registering
   * builds nothing. The first request for a login view model, for example, builds the server
   * client, several repositories and the analytics reporter.
   */
  private void registerViewModels() {
    // graph: sign-in and account expiry
    viewModels.put(com.minonia.messaging.whitelabelmail.ui.login.LoginViewModel.class, () ->
        com.minonia.messaging.whitelabelmail.ui.login.LoginViewModelFactory.newInstance(application, log.get(), executors.get(),
            authenticationStore.get(), deviceManager.get(), accountPreferences.get(), preferences, configRepository(),
            externalAccountRepository(), messageRepository(), configLoader.get(), resources, cloudListCallback.get(),
            resourceIdResolver(), new com.minonia.messaging.whitelabelmail.ui.login.LoginAnalyticsDelegate(analyticsReporter.get()),
            authenticationRepository.get(), folderActionsDelegate.get(), activeAccountStore.get(), new MockableSystem(),
            new Validator(resources), userInfoRepository.get(), addressFormatter.get(), preferences));
    // Also builds the separate SSO client, and new AuthenticatorCallbacks using the same
    // AUTHENTICATOR_ID and identity DAO proxy as the authentication store.
    viewModels.put(com.minonia.messaging.whitelabelmail.ui.login.SSOLoginViewModel.class, () ->
        com.minonia.messaging.whitelabelmail.ui.login.SsoLoginViewModelFactory.newInstance(application, log.get(), executors.get(),
            authenticationStore.get(), deviceManager.get(), accountPreferences.get(), preferences, configRepository(),
            externalAccountRepository(), messageRepository(), configLoader.get(), resources, cloudListCallback.get(),
            resourceIdResolver(), new com.minonia.messaging.whitelabelmail.ui.login.LoginAnalyticsDelegate(analyticsReporter.get()),
            authenticationRepository.get(), folderActionsDelegate.get(), activeAccountStore.get(), new MockableSystem(),
            new Validator(resources), userInfoRepository.get(), addressFormatter.get(), preferences,
            SsoMobileServiceFactory.provideSsoMobileService(ssoService.get()),
            new AuthenticatorCallbacks(dao(IdentityDao.class, MailProvidersModule::getIdentityDao), resources, AUTHENTICATOR_ID),
            entityMapper.get()));
    // Takes a new MailboxOperationTracker over the shared reporter, plus the config repository,
    // which builds the server client.
    viewModels.put(com.minonia.messaging.whitelabelmail.ui.settings.oauth.AccountExpiryViewModel.class, () ->
        com.minonia.messaging.whitelabelmail.ui.settings.oauth.AccountExpiryViewModelProvider.newInstance(application, log.get(),
            executors.get(), externalAccountRepository(),
            new com.minonia.messaging.whitelabelmail.ui.settings.account.MailboxOperationTracker(analyticsReporter.get()),
            resources, configRepository(), new Validator(resources)));
    // graph: the mail screen's folders (FolderViewModel)
    viewModels.put(com.minonia.messaging.whitelabelmail.ui.folder.FolderViewModel.class, () -> {
      // Creating this view model calls logoutCleanup.get(), which opens the database on the first
      // FolderViewModel.
      com.minonia.messaging.whitelabelmail.ui.folder.FolderViewModel viewModel =
          com.minonia.messaging.whitelabelmail.ui.folder.FolderViewModel_Factory.newInstance(application, log.get(), executors.get(),
              folderRepository.get(), new app.common.FolderNameResolver(resources),
              new com.minonia.messaging.whitelabelmail.ui.common.folder.FolderItemSortHelper(), logoutCleanup.get(),
              folderActionsDelegate.get(), dateUtils.get(), accountPreferences.get(), resources, cloudListCallback.get(),
              configRepository(), externalAccountRepository(), addressRepository.get(), mailActivityAnalytics.get(), mainHandler,
              permissionAnalytics.get(),
              new com.minonia.messaging.whitelabelmail.ui.settings.account.MailboxOperationTracker(analyticsReporter.get()),
              new app.repository.SyncController(), authenticationRepository.get(), addressFormatter.get(),
              glideCacheManager.get(), userInfoRepository.get());
      // Set through a setter after the view model is constructed and before it is returned, so
      // this entry never hands out a FolderViewModel without WorkManager.
      com.minonia.messaging.whitelabelmail.ui.folder.FolderViewModel_MembersInjector.injectWorkManager(viewModel,
          MailProvidersModule.getWorkManager());
      return viewModel;
    });
    // graph: compose (new mail, a draft, a reply or forward) and the guided tour
    viewModels.put(com.minonia.messaging.whitelabelmail.ui.compose.ComposeMessageViewModel.class, () ->
        new com.minonia.messaging.whitelabelmail.ui.compose.ComposeMessageViewModel(application, log.get(), executors.get(),
            messageRepository(), folderRepository.get(), attachmentRepository(), resources, contactSearchManager.get(),
            dateUtils.get(), accountPreferences.get(), new account.preferences.DisplayNameFormatter(new html.TextUtils2()),
            new MediaFile(), new storage.MockableBitmapFactory(), new app.bitmap.ImageScaler(), new UriFactory(), fileCopier.get(),
            new com.minonia.messaging.whitelabelmail.ui.compose.CalendarEventService(resources), addressRepository.get(),
            authenticationRepository.get(), addressFormatter.get(), networkUtil.get(),
            new com.minonia.messaging.whitelabelmail.ui.compose.ErrorReporter(log.get()), composeAnalytics(),
            new permission.PermissionRequester(), new app.attachments.FileOpener(application), externalAccountRepository(),
            userInfoRepository.get()));
    // ComposePresenter and ComposePresenter2 below take largely the same arguments as
    // ComposeMessageViewModel, each through its own factory. Each request builds its own
    // MediaFile, ImageScaler, UriFactory and ComposeAnalytics, while the repositories are the
    // shared singles.
    viewModels.put(com.minonia.messaging.whitelabelmail.ui.compose.ComposePresenter.class, () ->
        com.minonia.messaging.whitelabelmail.ui.compose.ComposeViewModelFactory.newComposeViewModel(application,
            messageRepository(), folderRepository.get(), attachmentRepository(), resources, contactSearchManager.get(),
            executors.get(), dateUtils.get(), accountPreferences.get(), new account.preferences.DisplayNameFormatter(new html.TextUtils2()),
            new MediaFile(), new storage.MockableBitmapFactory(), new app.bitmap.ImageScaler(), new UriFactory(), fileCopier.get(),
            new com.minonia.messaging.whitelabelmail.ui.compose.CalendarEventService(resources), log.get(), addressRepository.get(),
            authenticationRepository.get(), addressFormatter.get(), networkUtil.get(),
            new com.minonia.messaging.whitelabelmail.ui.compose.ErrorReporter(log.get()), composeAnalytics(),
            new permission.PermissionRequester(), new app.attachments.FileOpener(application), externalAccountRepository(),
            com.minonia.messaging.whitelabelmail.repository.impl.CacheFactory.createInstance(new UriFactory()),
            userInfoRepository.get()));
    // Adds an intent processor and the active-account store to that list of arguments.
    viewModels.put(com.minonia.messaging.whitelabelmail.ui.compose.ComposePresenter2.class, () ->
        com.minonia.messaging.whitelabelmail.ui.compose.ComposePresenterFactory2.newComposePresenter(application,
            messageRepository(), folderRepository.get(), attachmentRepository(), resources, contactSearchManager.get(),
            executors.get(), dateUtils.get(), accountPreferences.get(), new account.preferences.DisplayNameFormatter(new html.TextUtils2()),
            com.minonia.messaging.whitelabelmail.ui.compose.ComposeIntentProcessorFactory.newInstance(log.get()),
            new MediaFile(), new storage.MockableBitmapFactory(), new app.bitmap.ImageScaler(), new UriFactory(), fileCopier.get(),
            new com.minonia.messaging.whitelabelmail.ui.compose.CalendarEventService(resources), log.get(), addressRepository.get(),
            authenticationRepository.get(), addressFormatter.get(), networkUtil.get(),
            new com.minonia.messaging.whitelabelmail.ui.compose.ErrorReporter(log.get()), composeAnalytics(),
            new permission.PermissionRequester(), new app.attachments.FileOpener(application), externalAccountRepository(),
            activeAccountStore.get(), userInfoRepository.get()));
    viewModels.put(com.minonia.messaging.whitelabelmail.ui.guidedtour.GuidedTourViewModel.class, () ->
        new com.minonia.messaging.whitelabelmail.ui.guidedtour.GuidedTourViewModel(application, log.get(), executors.get(),
            preferences, resources, gson.get(),
            new com.minonia.messaging.whitelabelmail.ui.guidedtour.GuidedTourAnalytics(analyticsReporter.get()), preferences));
    // graph: the message list and the swipe pager
    viewModels.put(com.minonia.messaging.whitelabelmail.ui.messages.MessageSummaryViewModel.class, () -> {
      // One resolver is shared by the view model and the folder-list presenter built inside it.
      app.common.FolderNameResolver folderNameResolver = new app.common.FolderNameResolver(resources);
      // ListeningExecutorFactory wraps the shared executors; a new AttachmentOperations,
      // SyncController and LoadingState are made for each view model.
      return com.minonia.messaging.whitelabelmail.ui.messages.MessageListPresenterFactory.newInstance(application, log.get(),
          executors.get(), ListeningExecutorFactory.provideListeningExecutor(executors.get()), messageRepository(),
          folderRepository.get(), attachmentRepository(), externalAccountRepository(), accountPreferences.get(), resources,
          dateUtils.get(), folderNameResolver, folderActionsDelegate.get(),
          new com.minonia.messaging.whitelabelmail.ui.messages.UserInfoSyncImpl(userInfoRepository.get(), executors.get(), log.get()),
          networkUtil.get(), configLoader.get(),
          app.messaging.FolderListPresenterFactory.newInstance(executors.get(), folderRepository.get(), folderNameResolver,
              new com.minonia.messaging.whitelabelmail.ui.common.folder.FolderItemSortHelper(), resources),
          addressFormatter.get(), new com.minonia.messaging.whitelabelmail.ui.messages.MessageAnalyticsTracker(analyticsReporter.get()),
          mainHandler, new app.repository.SyncController(), appRating.get(), new app.messaging.LoadingState(),
          userInfoRepository.get(), glideCacheManager.get(), new MediaFile(),
          new app.attachments.AttachmentOperations(executors.get(), log.get(), attachmentRepository(), messageRepository(), resources,
              new FileFactory()),
          mailWidgetModel.get(), tagRepository.get());
    });
    viewModels.put(com.minonia.messaging.whitelabelmail.ui.messageswipe.MessageDetailsSwipeViewModel.class, () ->
        com.minonia.messaging.whitelabelmail.ui.messageswipe.MessageDetailsSwipePresenterFactory.newInstance(application, log.get(),
            executors.get(), messageRepository(), appRating.get(), messageAnalyticsDelegate.get(), new app.messaging.LoadingState(),
            resources));
    // graph: the settings pages' view models
    viewModels.put(com.minonia.messaging.whitelabelmail.ui.settings.SettingsViewModel.class, () -> com.minonia.messaging.whitelabelmail.ui.settings.SettingsPresenterFactory.newInstance(application, log.get(), executors.get(),
        resources, activeAccountStore.get(), accountPreferences.get(), vacationMessageRepository.get(), tagRepository.get(),
        configLoader.get(), settingsAnalytics.get(), userInfoRepository.get(), externalAccountRepository(), resourceIdResolver(),
        new BuildVersionProvider()));
    // The tag-edit view model gets a new MockableUuidFactory and Validator on each request.
    viewModels.put(com.minonia.messaging.whitelabelmail.ui.settings.tag.TagEditViewModel.class, () -> com.minonia.messaging.whitelabelmail.ui.settings.tag.AddTagViewModelFactory.newInstance(messageRepository(),
        tagRepository.get(), new MockableUuidFactory(), resources, userInfoRepository.get(), new Validator(resources), application,
        log.get(), executors.get()));
    viewModels.put(com.minonia.messaging.whitelabelmail.ui.settings.tag.ApplyTagViewModel.class, () -> com.minonia.messaging.whitelabelmail.ui.settings.tag.SetApplyTagViewModelFactory.newInstance(tagRepository.get(),
        messageRepository(), resources, userInfoRepository.get(), application, log.get(), executors.get()));
    viewModels.put(com.minonia.messaging.whitelabelmail.ui.settings.feedback.FeedbackViewModel.class, () -> new com.minonia.messaging.whitelabelmail.ui.settings.feedback.FeedbackViewModel(application, log.get(),
        executors.get(), messageRepository(), externalAccountRepository(), resources, appRating.get(), userInfoRepository.get()));
    // graph: accounts, account settings, cloud, profile, huge mail, themes and the AI sheet
    viewModels.put(accounts.AccountsViewModel.class, () -> accounts.AccountsFactory.newInstance(application, log.get(),
        executors.get(), resources, accountPreferences.get(), authenticationRepository.get(), externalAccountRepository(),
        activeAccountStore.get(), logoutCleanup.get(), addressFormatter.get(), recipientInfoProvider.get(),
        accounts.AccountsPresenterFactory.newPresenter(analyticsReporter.get()), glideCacheManager.get()));
    // AccountViewModelFactory.newInstance wraps the reporter; the manage-accounts entry below
    // builds its own wrapper the same way.
    viewModels.put(com.minonia.messaging.whitelabelmail.ui.settings.account.AddAccountViewModel.class, () -> com.minonia.messaging.whitelabelmail.ui.settings.account.AddAccountViewModelFactory.newInstance(
        application, log.get(), executors.get(), externalAccountRepository(),
        com.minonia.messaging.whitelabelmail.ui.settings.account.AccountViewModelFactory.newInstance(analyticsReporter.get()), resources, configRepository(),
        new Validator(resources)));
    viewModels.put(com.minonia.messaging.whitelabelmail.ui.settings.account.AccountSettingsViewModel.class, () ->
        com.minonia.messaging.whitelabelmail.ui.settings.account.AccountSetupViewModelFactory.newInstance(application, log.get(), executors.get(), resources));
    viewModels.put(com.minonia.messaging.whitelabelmail.ui.settings.manageaccounts.ManageAccountsViewModel.class, () ->
        com.minonia.messaging.whitelabelmail.ui.settings.manageaccounts.ManageAccountsViewModelProvider.newInstance(application, log.get(), executors.get(), resources,
            activeAccountStore.get(), externalAccountRepository(),
            com.minonia.messaging.whitelabelmail.ui.settings.account.AccountViewModelFactory.newInstance(analyticsReporter.get()), new Validator(resources),
            configRepository(), authenticationRepository.get()));
    // Builds a new MimeTypeIcons and MediaFile per view model; the cloud analytics is the single.
    viewModels.put(com.minonia.messaging.whitelabelmail.ui.cloud.CloudListViewModel.class, () -> com.minonia.messaging.whitelabelmail.ui.cloud.CloudListViewModelFactory.newInstance(application, log.get(),
        executors.get(), storageRepository.get(), new app.messaging.MimeTypeIcons(new MediaFile()), resources, new MediaFile(),
        accountPreferences.get(), cloudListAnalytics.get()));
    viewModels.put(com.minonia.messaging.whitelabelmail.ui.profile.ProfileViewModel.class, () -> com.minonia.messaging.whitelabelmail.ui.profile.ProfilePresenterFactory.newInstance(application, log.get(),
        executors.get(), preferencesRepository.get(), authenticationRepository.get(), resources, application.getPackageManager(),
        accountPreferences.get(), new FileOutputStreamFactory(), contactSearchManager.get(), new storage.MockableBitmapFactory(),
        networkUtil.get(), permissionAnalytics.get(), profileAnalytics.get(), bitmapCache.get(),
        new com.minonia.messaging.whitelabelmail.ui.messages.UserInfoSyncImpl(userInfoRepository.get(), executors.get(), log.get()), configRepository()));
    viewModels.put(com.minonia.messaging.whitelabelmail.ui.hugemail.HugeMailViewModel.class, () -> com.minonia.messaging.whitelabelmail.ui.hugemail.HugeMailCloudViewModelFactory.newInstance(application,
        log.get(), executors.get(), accountPreferences.get(), storageRepository.get(), attachmentRepository()));
    // Needs only resources, the application, log and executors, so asking for it builds no
    // repository.
    viewModels.put(app.navigation.NavigationViewModel.class, () -> new app.navigation.NavigationViewModel(resources, application,
        log.get(), executors.get()));
    viewModels.put(com.minonia.messaging.whitelabelmail.ui.ai.AiResponseViewModel.class, () -> com.minonia.messaging.whitelabelmail.ui.ai.AiResponseViewModelFactory.newInstance(networkUtil.get(), resources,
        userInfoRepository.get(), messageRepository(), application, log.get(), executors.get()));
    // graph: the message detail's conversation list
    viewModels.put(app.message.detail.MessageListViewModel.class, () -> app.message.detail.MessageDetailsViewModelFactory.newInstance(
        application, log.get(), executors.get(), accountPreferences.get(), messageRepository(), attachmentRepository(),
        dateUtils.get(), recipientInfoProvider.get(), resources, new html.TextUtils2(), folderRepository.get(), addressFormatter.get(),
        appRating.get(), externalAccountRepository(), userInfoRepository.get(), glideCacheManager.get(), tagRepository.get()));
    // graph: the contact picker
    viewModels.put(app.contacts.picker.ContactPickerViewModel.class, () -> new app.contacts.picker.ContactPickerViewModel(application,
        log.get(), executors.get(), contactSearchManager.get(), networkUtil.get(), accountPreferences.get()));
    // settings part
    viewModels.put(app.autoreply.OutOfOfficeViewModel.class, () -> app.autoreply.ViewModelFactory.newInstance(
        application, log.get(), executors.get(), vacationMessageRepository.get(), dateUtils.get(),
        settingsAnalytics.get(), new MockableSystem()));
    // The blocked and allowed sender view models take the same arguments, so both screens share
    // the one sender repository.
    viewModels.put(app.syvoria.BlockedSendersViewModel.class, () -> new app.syvoria.BlockedSendersViewModel(
        application, log.get(), executors.get(), resources, senderRepository.get(), new Validator(resources),
        authenticationRepository.get(), settingsAnalytics.get(), accountPreferences.get()));
    viewModels.put(app.syvoria.AllowedSendersViewModel.class, () -> new app.syvoria.AllowedSendersViewModel(
        application, log.get(), executors.get(), resources, senderRepository.get(), new Validator(resources),
        authenticationRepository.get(), settingsAnalytics.get(), accountPreferences.get()));
    viewModels.put(app.rating.RatingViewModel.class, () -> new app.rating.RatingViewModel(
        application, log.get(), executors.get(), appRating.get()));
    // RulesViewModelProvider receives the provider fields themselves plus lambdas for resources,
    // Validator and the application; .get() then builds the view model each time this entry runs.
    viewModels.put(com.minonia.messaging.whitelabelmail.ui.settings.rules.RulesViewModel.class, () ->
        com.minonia.messaging.whitelabelmail.ui.settings.rules.RulesViewModelProvider.create(networkUtil, filterRepository,
            userInfoRepository, () -> resources, () -> new Validator(resources), folderRepository, settingsAnalytics,
            () -> application, log, executors, activeAccountStore).get());
    viewModels.put(com.minonia.messaging.whitelabelmail.ui.settings.aliases.AddAliasViewModel.class, () ->
        new com.minonia.messaging.whitelabelmail.ui.settings.aliases.AddAliasViewModel(application, log.get(),
            executors.get(), resources, aliasRepository.get(), userInfoRepository.get(), new Validator(resources),
            settingsAnalytics.get()));
    // The About view model gets a lambda that creates a new main-looper Handler per call, and the
    // same logs-flag source the activities receive.
    viewModels.put(com.minonia.messaging.whitelabelmail.ui.settings.about.AboutViewModel.class, () ->
        com.minonia.messaging.whitelabelmail.ui.settings.about.AboutViewModelFactory.newInstance(application, log.get(),
            executors.get(), resources, () -> new android.os.Handler(android.os.Looper.getMainLooper()), sendLogsSignal));
    viewModels.put(com.minonia.messaging.whitelabelmail.ui.settings.signature.SignatureViewModel.class, () ->
        com.minonia.messaging.whitelabelmail.ui.settings.signature.SignatureViewModelFactory.newInstance(application,
            log.get(), executors.get(), accountPreferences.get(), resources));
    viewModels.put(com.minonia.messaging.whitelabelmail.ui.settings.tag.TagViewModel.class, () ->
        com.minonia.messaging.whitelabelmail.ui.settings.tag.TagViewModelFactory.newInstance(tagRepository.get(), resources,
            userInfoRepository.get(), application, log.get(), executors.get()));
    viewModels.put(com.minonia.messaging.whitelabelmail.ui.settings.aliases.ManageAliasesViewModel.class, () ->
        new com.minonia.messaging.whitelabelmail.ui.settings.aliases.ManageAliasesViewModel(application, log.get(),
            executors.get(), resources, aliasRepository.get(), settingsAnalytics.get()));
  }

  /** No start-up service of its own is named by the first commit; start() has nothing to start. */
  private static AppInitializer appInitializer() {
    // Returns a new empty initializer on each call; the BaseApplication injector calls this once
    // per injection.
    return () -> { };
  }
}
