package app.di;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.minonia.messaging.whitelabelmail.repository.impl.SyncDraftWorker;
import com.minonia.messaging.whitelabelmail.repository.impl.SyncUserInfoWorker;
import com.minonia.messaging.whitelabelmail.repository.impl.SyncWorker;
// (until in the build) import com.minonia.messaging.whitelabelmail.ui.appwidgets.MailListRemoteViewFactory;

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
// message (issue 11)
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

  public static AppComponent2.AppComponentBuilder builder() {
    return new Builder();
  }

  private static final class Builder implements AppComponent2.AppComponentBuilder {
    private BaseApplication application;

    @Override
    public AppComponent2.AppComponentBuilder application(BaseApplication application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent2 build() {
      Preconditions.checkBuilderRequirement(application, BaseApplication.class);
      return new AppComponent(application);
    }
  }

  private final Map<Class<?>, MembersInjector<Object>> injectors = new HashMap<>();
  private final Map<Class<?>, Provider<? extends ViewModel>> viewModels = new HashMap<>();

  BaseApplication application;
  Context context;
  Resources resources;
  /** The app's settings (SERVER_URL among them): the package's default preferences file. */
  Preferences preferences;
  /** Read on every use, so a URL stored after start-up (the start command's) is the one used. */
  Provider<String> serverUrl;
  EncryptedPreferences encryptedPreferences;
  final ViewModelProvider.Factory viewModelFactory = new ViewModelProviderFactory(viewModels);
  final DispatchingAndroidInjector<Object> androidInjector;

  AppComponent(BaseApplication application) {
    this.application = application;
    context = ContextFactory.provideContext(application);
    resources = MailProvidersModule.getResources(application);
    preferences = new Preferences(application.getSharedPreferences(application.getPackageName() + "_preferences", Context.MODE_PRIVATE));
    serverUrl = () -> ServerUrlFactory.provideString(preferences);
    encryptedPreferences = new EncryptedPreferences(application.getSharedPreferences(application.getPackageName() + "_secure", Context.MODE_PRIVATE));
    registerInjectors();
    registerViewModels();
    androidInjector = DispatchingAndroidInjector_Factory.newInstance(androidInjectorFactories(), new HashMap<>());
  }

  // ---- the graph: one instance each, made on first use ----

  private static <T> Provider<T> single(Provider<T> provider) {
    return DoubleCheck.provider(provider::get);
  }

  final Provider<LogDispatcher> log = single(() -> new LogDispatcher(new MockableLog(), this.fileLogger.get()));
  final Provider<FileLogger> fileLogger = single(() -> new FileLogger(this.context,
      new EncryptedFileHandlerDependencies(new CipherFactory(), new KeyStoreFactory(),
          new KeyGenSpecBuilder.KeyGenSpecFactory(), new KeyGeneratorFactory(), new CipherOutputStreamFactory()),
      new FileFactory(), new LogFormatter(new DateFactory(), this.dateUtils.get(), new MockableLog()),
      this::configRepository, ConnectionFactoryImpl.create(ConnectionFactoryDelegate.newInstance()).get()));
  final Provider<DateUtils> dateUtils = single(() -> new DateUtils(this.context, new MockableSystem(), new MockableLocale(), new MockableTimeZone()));
  final Provider<ExecutorProvider> executors = single(() -> MailProvidersModule.createExecutorService(this.resources, this.log.get()));
  final Provider<ThreadGuard> threadGuard = single(ThreadGuard::new);
  final Provider<NetworkUtil> networkUtil = single(() -> new NetworkUtil(this.application));
  final Provider<ToastPresenter> toastPresenter = single(() -> new ToastPresenter(this.application));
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
    return MailProvidersModule.createMailDatabase(this.application,
        MailProvidersModule.createSupportFactory(this.context, this.keyProvider), this.threadGuard.get());
  });

  /**
   * A DAO that opens the database on its first call, not when the object using it is made (the
   * screens make theirs on the main thread, where the database may not be opened).
   */
  @SuppressWarnings("unchecked")
  <T> T dao(Class<T> type, Function<MailDatabase, T> dao) {
    return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
      try {
        return method.invoke(dao.apply(database.get()), args);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
    });
  }

  final Provider<AuthenticationRepository> authenticationRepository = single(() ->
      new AuthenticationRepositoryImpl(this.dao(IdentityDao.class, MailProvidersModule::getIdentityDao)));

  // ---- the mail server: the JSON-RPC client at the SERVER_URL setting and its services ----

  final Provider<AccountAuthListener> accountAuthListener = single(() -> AccountAuthListenerFactory.newInstance(
      this.context, MailProvidersModule.createNotificationManagerCompat(this.application), this.notificationHelper.get(),
      MailProvidersModule.getProcessLifecycle(), this.activeAccountStore.get(), this.log.get(),
      this::externalAccountRepository, this.authenticationRepository.get(), new IntentHelper(),
      new NotificationBuilderFactory(), new PendingIntentFactory(), this.accountPreferences.get()));
  final Provider<AuthenticationStore> authenticationStore = single(() -> MailProvidersModule.createAuthenticator(
      new AuthenticatorCallbacks(this.dao(IdentityDao.class, MailProvidersModule::getIdentityDao), this.resources, AUTHENTICATOR_ID),
      MailProvidersModule.createAuthenticatorFactory(() -> MailProvidersModule.getAuthNcCookielessService(this.serviceRegistry.get())),
      this.accountAuthListener.get()));
  final Provider<ServiceRegistry> serviceRegistry = single(() -> {
    String url = this.serverUrl.get();
    String host = MailProvidersModule.resolveDradavelUrl(this.resources, url);
    Provider<ApplicationContextProvider> tls = () -> MailProvidersModule.createCertificateStore(this.context);
    return MailProvidersModule.getDradavelService(url,
        MailProvidersModule.getUserEmail(new UserAgentProvider(this.resources, this.context)),
        this.resources.getString(StringRes.appName), this.resources.getString(StringRes.client_id), false,
        message -> this.log.get().logFiner("Dradavel", message), this.authenticationStore.get(),
        new NetworkAvailabilityAdapter(this.networkUtil.get()),
        MailProvidersModule.createSslSocketFactory(tls, host), MailProvidersModule.getTrustManager(tls, host));
  });
  /** The push token; null where Firebase has not been set up (no token to register yet). */
  final Provider<String> pushToken = () -> {
    try {
      return MailProvidersModule.getFirebaseToken(MailProvidersModule.getFirebaseInstanceId());
    } catch (IllegalStateException e) {
      return null;
    }
  };
  final Provider<AccountPreferencesStore> accountPreferencesStore = single(() -> new AccountPreferencesStore(this.context,
      new BuildVersionProvider(), new FileFactory(), this.authenticationRepository.get(), this.fileCopier.get()));
  final Provider<ActiveAccountStore> activeAccountStore = single(() -> new ActiveAccountStore(this.preferences,
      this.authenticationRepository.get(), this::externalAccountRepository, this.encryptedPreferences));
  final Provider<AccountPreferences> accountPreferences = single(() -> new AccountPreferences(
      this.accountPreferencesStore.get(), this.resources, this.activeAccountStore.get()));
  final Provider<NotificationHelper> notificationHelper = single(() -> new NotificationHelper(
      MailProvidersModule.createNotificationManagerCompat(this.application),
      MailProvidersModule.getNotificationManager(this.application), new BuildVersionProvider(),
      new NotificationChannelGroupFactory(), new NotificationChannelFactory()));
  final Provider<AppRating> appRating = single(() -> new PreferenceAppRating(this.log.get(), this.preferences,
      true, RATING_THRESHOLD, RATING_CANCEL_LIMIT));
  final Provider<AnalyticsReporter> analyticsReporter = single(() -> new AnalyticsReporter(this.context, this.resources,
      this.networkUtil.get(), this.log.get(), this.appRating.get(), this.executors.get()));
  final Provider<SettingsAnalytics> settingsAnalytics = single(() -> new SettingsAnalytics(this.analyticsReporter.get()));
  final Provider<PinningFailureViewModel> pinningFailureViewModel = single(() ->
      new PinningFailureViewModel(this.log.get(), this.settingsAnalytics.get()));
  final Provider<UpgradeChecker> upgradeChecker = () -> UpgradeCheckerFactory.provideUpgradeChecker(this.appRating.get(),
      this.preferences, this.log.get(), new NotificationUpgradeHandler(this.executors.get(), this.activeAccountStore.get(),
          this.notificationHelper.get(), this.log.get()));
  final Provider<DeviceManager> deviceManager = single(() -> new DeviceManager(
      DeviceServiceFactory.provideDeviceService(this.serviceRegistry.get()), this.authenticationRepository.get(),
      this.preferences, this.pushToken));
  final Provider<AccountRepository> accountRepository = single(() -> new SessionAccountRepository(
      this.activeAccountStore.get(), this.authenticationRepository.get(), this.authenticationStore.get(),
      this.executors.get(), this.log.get()));
  /** Raised when file logging stops (About's logging switch): the screens then offer to send the logs. */
  final MutableLiveData<Boolean> sendLogsFlag = new MutableLiveData<>();
  final EnabledFlagSource sendLogsSignal = () -> sendLogsFlag;
  final Provider<LogSender> logSender = single(() -> new LogSender(this.fileLogger.get(),
      DoubleCheck.lazy(this::messageRepository), DoubleCheck.lazy(this::attachmentRepository),
      this.activeAccountStore.get(), DoubleCheck.lazy(this::externalAccountRepository), new UriFactory(), this.resources,
      this.context, DoubleCheck.lazy(this.userInfoRepository::get)));

  final Provider<MailApplicationDelegate> applicationDelegate = () -> CoreServiceFactory.newInstance(this.log.get(),
      this.executors.get(), DoubleCheck.lazy(this.authenticationRepository::get), DoubleCheck.lazy(this.deviceManager::get),
      DoubleCheck.lazy(this.accountPreferencesStore::get), DoubleCheck.lazy(this.upgradeChecker::get), this.context);

  /** The rating prompt's defaults: points before it shows, refusals before it stops asking. */
  private static final int RATING_THRESHOLD = 100;
  private static final int RATING_CANCEL_LIMIT = 3;
  /** Names this app's sessions in the server's authentication records. */
  private static final String AUTHENTICATOR_ID = "default";

  // ---- data (issue 6): the repositories, over the database and the mail server ----
  /** Maps server models to rows; the category flags are the message lists' categories. */
  final Provider<DradavelConverter> entityMapper = single(() -> ListRepositoryFactory.construct(new MailTypeConverters(),
      Arrays.stream(CategoryFilter.values()).map(CategoryFilter::getCategory).collect(Collectors.toList()), this.log.get()));
  final Provider<ConfigRepository> configRepositoryProvider = single(() -> ConfigRepositoryFactory.newInstance(
      this.threadGuard.get(), this.log.get(), this.entityMapper.get(), this.authenticationRepository.get(),
      this.dao(ConfigDao.class, MailProvidersModule::getConfigDao),
      this.serviceRegistry.get().getClientConfigService(), this.serviceRegistry.get().getBootstrapService()));
  final Provider<ExternalAccountRepository> externalAccountRepositoryProvider = single(() -> FullRepositoryFactory.construct(
      this.threadGuard.get(), this.log.get(), this.entityMapper.get(), this.authenticationRepository.get(),
      this.dao(AttachmentRepository.class, db -> attachmentRepository()), this.accountAuthListener.get(),
      this.dao(AccountDao.class, MailProvidersModule::getAccountDao), this.serviceRegistry.get().getMailExternalAccountService()));
  final Provider<UserInfoRepository> userInfoRepository = single(() -> WorkerFactory.newInstance(this.threadGuard.get(),
      this.log.get(), this.entityMapper.get(), this.authenticationRepository.get(),
      this.dao(AccountDao2.class, MailProvidersModule::getAccountDao2), this.serviceRegistry.get().getUserService(),
      MailProvidersModule.getWorkManager()));
  final Provider<FolderRepository> folderRepository = single(() -> MessageServiceFactory.createInstance(this.threadGuard.get(),
      this.log.get(), this.entityMapper.get(), this.authenticationRepository.get(), this.externalAccountRepository(),
      this.dao(FolderDao.class, MailProvidersModule::getFolderDao), this.dao(MessageDao.class, MailProvidersModule::getMessageDao),
      this.serviceRegistry.get().getMailFolderService(), this.serviceRegistry.get().getLogService(),
      this.dao(MessageRepository.class, db -> messageRepository()), this.dao(AttachmentRepository.class, db -> attachmentRepository())));
  final Provider<AliasRepository> aliasRepository = single(() -> AliasRepositoryImplFactory.newInstance(this.threadGuard.get(),
      this.log.get(), this.entityMapper.get(), this.authenticationRepository.get(),
      this.dao(AliasDao.class, MailProvidersModule::getAliasDao), this.serviceRegistry.get().getMailAliasService()));
  final Provider<AddressRepository> addressRepository = single(() -> FolderRepositoryFactory.createInstance(this.threadGuard.get(),
      this.log.get(), this.entityMapper.get(), this.authenticationRepository.get(), this.resources, this.userInfoRepository.get(),
      this.aliasRepository.get()));
  final Provider<TagRepository> tagRepository = single(() -> ChatServiceFactory.newInstance(this.threadGuard.get(),
      this.log.get(), this.entityMapper.get(), this.authenticationRepository.get(),
      this.dao(TagDao.class, MailProvidersModule::getTagDao), this.serviceRegistry.get().getTagService()));
  final Provider<VacationMessageRepository> vacationMessageRepository = single(() -> VacationMessageRepositoryFactory.newInstance(
      this.threadGuard.get(), this.log.get(), this.entityMapper.get(), this.authenticationRepository.get(),
      this.dao(VacationMessageDao.class, MailProvidersModule::getVacationMessageDao),
      this.serviceRegistry.get().getMailVacationMessageService()));
  final Provider<FilterRepository> filterRepository = single(() -> AccountRepositoryFactory.createInstance(this.threadGuard.get(),
      this.log.get(), this.entityMapper.get(), this.authenticationRepository.get(), this.serviceRegistry.get().getMailFilterService()));
  final Provider<PhishingChecker> phishingChecker = single(() -> MailRepositoryFactory.construct(this.threadGuard.get(),
      this.log.get(), this.entityMapper.get(), this.authenticationRepository.get(),
      this.serviceRegistry.get().getVerificationPhishingService()));
  final Provider<PreferencesRepository> preferencesRepository = single(() -> PreferencesRepositoryImplFactory.newInstance(
      this.threadGuard.get(), this.log.get(), this.entityMapper.get(), this.authenticationRepository.get(),
      this.dao(EntityDao.class, MailProvidersModule::getEntityDao), this.serviceRegistry.get().getUserProfileService(),
      this.serviceRegistry.get().getPrefsService()));
  final Provider<StorageRepository> storageRepository = single(() -> SyncServiceFactory.newInstance(this.threadGuard.get(),
      this.log.get(), this.entityMapper.get(), this.authenticationRepository.get(),
      this.serviceRegistry.get().getStorageAccountService(), this.serviceRegistry.get().getStorageFolderService(),
      this.serviceRegistry.get().getStorageFileService(), StorageQueryFactoryImpl.of(StorageQueryBuilder.create(
          () -> this.serviceRegistry.get().getStorageFolderService(), this.log,
          () -> ListeningExecutorFactory.provideListeningExecutor(this.executors.get()), this.entityMapper)).get()));

  ConfigRepository configRepository() {
    return this.configRepositoryProvider.get();
  }

  ExternalAccountRepository externalAccountRepository() {
    return this.externalAccountRepositoryProvider.get();
  }

  // ---- repoatt ----
  final Provider<AttachmentRepositoryImpl> attachmentRepositoryImpl = single(() -> AttachmentRepositoryImplFactory.newInstance(
      this.threadGuard.get(), this.log.get(), this.entityMapper.get(), this.authenticationRepository.get(),
      new AttachmentPaths(this.application), new FileFactory(), new FileOutputStreamFactory(), new FileInputStreamFactory(),
      MailProvidersModule.getResourceService(this.serviceRegistry.get()),
      this.dao(AttachmentDao.class, MailProvidersModule::getAttachmentDao),
      this.dao(MessageDao.class, MailProvidersModule::getMessageDao),
      this.dao(FolderDao.class, MailProvidersModule::getFolderDao),
      this.dao(AccountDao.class, MailProvidersModule::getAccountDao),
      this.fileCopier.get(), this.application.getContentResolver(), new MediaFile()));

  AttachmentRepository attachmentRepository() {
    return attachmentRepositoryImpl.get();
  }

  // GAP: MessageRepositoryImpl is not in the build yet; LogSender reaches it through this too.
  MessageRepository messageRepository() {
    throw new IllegalStateException("MessageRepositoryImpl is not in the build yet");
  }

  // ---- message (issue 11): message details and attachments ----
  final Provider<RecipientInfoProvider> recipientInfoProvider = single(() -> new RecipientInfoProvider(this.resources));
  final Provider<MessageAnalyticsDelegate> messageAnalyticsDelegate = single(() ->
      ListenerFactory.newInstance(this.analyticsReporter.get()));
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
  final Provider<app.analytics.MailActivityAnalytics> mailActivityAnalytics = single(() ->
      new app.analytics.MailActivityAnalytics(this.log.get()));
  final Provider<AppUpdateChecker> appUpdateChecker = single(() -> AppUpdateCheckerFactory.provideAppUpdateChecker(
      this.appUpdateManager.get(), this.log.get(), this.preferences, new MockableSystem(), this.resources,
      this.executors.get(), this.toastPresenter.get(), this.mailActivityAnalytics.get()));
  final Provider<app.permissions.PermissionAnalytics> permissionAnalytics = single(() ->
      new app.permissions.PermissionAnalytics(this.log.get(), this.resources));
  final Provider<com.minonia.messaging.whitelabelmail.ui.profile.ProfileAnalytics> profileAnalytics = single(() ->
      com.minonia.messaging.whitelabelmail.ui.profile.ProfileViewModelFactory.newInstance(this.analyticsReporter.get()));
  final Provider<com.minonia.messaging.whitelabelmail.ui.cloud.CloudListAnalytics> cloudListAnalytics = single(() ->
      new com.minonia.messaging.whitelabelmail.ui.cloud.CloudListAnalytics(this.analyticsReporter.get()));

  // ---- settings part (issues 13, 14): the sender lists behind its screens ----
  /** How long a sender list stays fresh before a sync that is not forced goes to the server. */
  private static final long SENDER_SYNC_THRESHOLD = 60_000L;
  final Provider<app.repository.SenderRepository> senderRepository = single(() ->
      com.minonia.messaging.whitelabelmail.repository.impl.SenderRepositoryImplFactory.newInstance(
          this.threadGuard.get(), this.log.get(), (DradavelConverter) this.entityMapper.get(),
          this.authenticationRepository.get(),
          MailProvidersModule.getMailAllowedSenderService(this.serviceRegistry.get()),
          MailProvidersModule.getMailBlockedSenderService(this.serviceRegistry.get()),
          this.dao(app.accounts.SenderDao.class, MailProvidersModule::getSenderDao),
          this.dao(app.accounts.SenderSyncDao.class, MailProvidersModule::getSenderSyncDao),
          new MockableSystem(), SENDER_SYNC_THRESHOLD));

  // ---- injection ----

  /** Injects any target the table knows, applying its base classes' injectors first. */
  public void injectMembers(Object target) {
    List<Class<?>> chain = new ArrayList<>();
    for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
      chain.add(0, type);
    }
    boolean injected = false;
    for (Class<?> type : chain) {
      MembersInjector<Object> injector = injectors.get(type);
      if (injector != null) {
        injector.injectMembers(target);
        injected = true;
      }
    }
    if (!injected) {
      throw new IllegalArgumentException("No injector bound for " + target.getClass().getName());
    }
  }

  @Override
  public void inject(BaseApplication app) {
    injectMembers(app);
  }

  // (until MailListRemoteViewFactory is in the build)
  // @Override public void inject(MailListRemoteViewFactory remoteViewFactory) { injectMembers(remoteViewFactory); }

  @Override public void inject(SyncWorker worker) { injectMembers(worker); }

  @Override public void inject(SyncUserInfoWorker worker) { injectMembers(worker); }

  @Override public void inject(SyncDraftWorker worker) { injectMembers(worker); }

  @SuppressWarnings("unchecked")
  private <T> void injector(Class<T> type, MembersInjector<T> injector) {
    injectors.put(type, (MembersInjector<Object>) injector);
  }

  /** AndroidInjection.inject(activity / service / fragment) reaches the same table. */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> androidInjectorFactories() {
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories = new HashMap<>();
    AndroidInjector.Factory<Object> factory = instance -> this::injectMembers;
    for (Class<?> type : injectors.keySet()) {
      factories.put(type, () -> factory);
    }
    return factories;
  }

  private void registerInjectors() {
    injector(BaseApplication.class, app -> {
      ApplicationMembersInjectors.injectAndroidInjector(app, androidInjector);
      ApplicationMembersInjectors.injectAttachmentModelLoaderFactory(app,
          new AttachmentModelLoaderFactory(new AttachmentStreamFetcherFactory(this::attachmentRepository)));
      ApplicationMembersInjectors.injectAttachmentUriModelLoaderFactory(app,
          new AttachmentUriModelLoaderFactory(new AttachmentUriStreamFetcherFactory(this::attachmentRepository)));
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
    injector(BaseDialogFragment.class, fragment -> {
      BaseDialogInjector.injectAccountService(fragment, accountPreferences.get());
      BaseDialogInjector.injectActivityHost(fragment, new ToolbarPresenter(fragment.requireActivity()));
    });
    injector(BaseActivity.class, activity -> {
      ActivityInjector.injectActiveAccountHolder(activity, activeAccountStore.get());
      ActivityInjector.injectExecutors(activity, executors.get());
      ActivityInjector.injectContactStore(activity, authenticationRepository.get());
      ActivityInjector.injectAccountRepository(activity, accountRepository.get());
      ActivityInjector.injectSessionSignal(activity, sendLogsSignal);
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
    // GAP: BootstrapActivity (BootstrapActivity_MembersInjector) and the screens come in next.
    // settings part (issues 13, 14)
    injector(EnvironmentSelectFragment.class, fragment -> {
      fragment.setPreferences(preferences);
      fragment.setAppExecutors(executors.get());
      fragment.setNetworkUtil(networkUtil.get());
      fragment.setLog(log.get());
    });
    // (the feedback link's NavigationController joins when its implementation is in the build)
    injector(app.rating.RateAppFragment.class, fragment -> {
      fragment.viewModelFactory = viewModelFactory;
      fragment.log = log.get();
    });
  }

  private void registerViewModels() {
    // GAP: the other screens' view models come in with their screens.
    // settings part (issues 13, 14)
    viewModels.put(app.autoreply.OutOfOfficeViewModel.class, () -> app.autoreply.ViewModelFactory.newInstance(
        application, log.get(), executors.get(), vacationMessageRepository.get(), dateUtils.get(),
        settingsAnalytics.get(), new MockableSystem()));
    viewModels.put(app.syvoria.BlockedSendersViewModel.class, () -> new app.syvoria.BlockedSendersViewModel(
        application, log.get(), executors.get(), resources, senderRepository.get(), new Validator(resources),
        authenticationRepository.get(), settingsAnalytics.get(), accountPreferences.get()));
    viewModels.put(app.syvoria.AllowedSendersViewModel.class, () -> new app.syvoria.AllowedSendersViewModel(
        application, log.get(), executors.get(), resources, senderRepository.get(), new Validator(resources),
        authenticationRepository.get(), settingsAnalytics.get(), accountPreferences.get()));
    viewModels.put(app.rating.RatingViewModel.class, () -> new app.rating.RatingViewModel(
        application, log.get(), executors.get(), appRating.get()));
    viewModels.put(com.minonia.messaging.whitelabelmail.ui.settings.rules.RulesViewModel.class, () ->
        com.minonia.messaging.whitelabelmail.ui.settings.rules.RulesViewModelProvider.create(networkUtil, filterRepository,
            userInfoRepository, () -> resources, () -> new Validator(resources), folderRepository, settingsAnalytics,
            () -> application, log, executors, activeAccountStore).get());
    viewModels.put(com.minonia.messaging.whitelabelmail.ui.settings.aliases.AddAliasViewModel.class, () ->
        new com.minonia.messaging.whitelabelmail.ui.settings.aliases.AddAliasViewModel(application, log.get(),
            executors.get(), resources, aliasRepository.get(), userInfoRepository.get(), new Validator(resources),
            settingsAnalytics.get()));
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
    return () -> { };
  }
}
