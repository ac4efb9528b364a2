package com.minonia.messaging.whitelabelmail.ui.message.viewholder.model;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.app.Application;
import android.content.res.Resources;

import app.attachments.AttachmentOperations;
import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;
import app.mail.di.MessageActionHandler2;
import app.mail.di.MessageAnalyticsDelegate;
import app.mail.di.StatusIconResolver;
import app.messaging.FolderMessagesListener;
import app.messaging.LoadingState;
import app.messaging.NameIndexResolver;
import app.repository.AttachmentRepository;
import app.repository.AuthenticationRepository;
import app.repository.FolderRepository;
import app.repository.PhishingChecker;
import app.repository.SenderRepository;
import app.repository.StorageRepository;
import app.repository.TagRepository;
import app.repository.UserInfoRepository;
import app.dradavel.PrintHelper;

import com.minonia.messaging.whitelabelmail.repository.MessageRepository;
import com.minonia.messaging.whitelabelmail.ui.common.date.DateUtils;

import account.preferences.AccountPreferences;

import media.MediaFile;

/**
 * Creates a new MessageDetailViewModel on every get() call. It stores only Providers, so no
 * dependency is resolved until get() runs.
 */
public final class MessageViewModelFactory implements Factory<MessageDetailViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<LogDispatcher> loggerProvider;

  private final Provider<ExecutorProvider> executorsProvider;

  private final Provider<AttachmentRepository> databaseProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<MessageActionHandler2> networkClientProvider;

  private final Provider<FolderMessagesListener> preferencesProvider;

  private final Provider<AccountPreferences> accountManagerProvider;

  private final Provider<NameIndexResolver> sessionManagerProvider;

  private final Provider<MediaFile> analyticsProvider;

  private final Provider<PrintHelper> navigatorProvider;

  private final Provider<AttachmentOperations> imageLoaderProvider;

  private final Provider<SenderRepository> threadsProvider;

  private final Provider<StatusIconResolver> mailboxStoreProvider;

  private final Provider<AuthenticationRepository> cacheManagerProvider;

  private final Provider<MessageAnalyticsDelegate> clockProvider;

  private final Provider<StorageRepository> settingsProvider;

  private final Provider<FolderRepository> featureFlagsProvider;

  private final Provider<LoadingState> notifierProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<TagRepository> contactsProvider;

  private final Provider<UserInfoRepository> messageFormatterProvider;

  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<PhishingChecker> operationMapProvider;

  /**
   * Only keeps the providers. Resolving them here would build every dependency even when no view
   * model is ever requested. The field names do not match the types they hold, so go by each
   * Provider's type.
   */
  public MessageViewModelFactory(Provider<Application> applicationProvider,
      Provider<LogDispatcher> loggerProvider, Provider<ExecutorProvider> executorsProvider,
      Provider<AttachmentRepository> databaseProvider, Provider<Resources> resourcesProvider,
      Provider<MessageActionHandler2> networkClientProvider,
      Provider<FolderMessagesListener> preferencesProvider,
      Provider<AccountPreferences> accountManagerProvider,
      Provider<NameIndexResolver> sessionManagerProvider, Provider<MediaFile> analyticsProvider,
      Provider<PrintHelper> navigatorProvider,
      Provider<AttachmentOperations> imageLoaderProvider,
      Provider<SenderRepository> threadsProvider,
      Provider<StatusIconResolver> mailboxStoreProvider,
      Provider<AuthenticationRepository> cacheManagerProvider,
      Provider<MessageAnalyticsDelegate> clockProvider,
      Provider<StorageRepository> settingsProvider,
      Provider<FolderRepository> featureFlagsProvider,
      Provider<LoadingState> notifierProvider,
      Provider<DateUtils> dateUtilsProvider,
      Provider<TagRepository> contactsProvider,
      Provider<UserInfoRepository> messageFormatterProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<PhishingChecker> operationMapProvider) {
    this.applicationProvider = applicationProvider;
    this.loggerProvider = loggerProvider;
    this.executorsProvider = executorsProvider;
    this.databaseProvider = databaseProvider;
    this.resourcesProvider = resourcesProvider;
    this.networkClientProvider = networkClientProvider;
    this.preferencesProvider = preferencesProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.navigatorProvider = navigatorProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.threadsProvider = threadsProvider;
    this.mailboxStoreProvider = mailboxStoreProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.clockProvider = clockProvider;
    this.settingsProvider = settingsProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.notifierProvider = notifierProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.contactsProvider = contactsProvider;
    this.messageFormatterProvider = messageFormatterProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.operationMapProvider = operationMapProvider;
  }

  @Override
  public MessageDetailViewModel get() {
    // Java evaluates arguments left to right, so the providers resolve in this order. If one
    // throws, the later ones are never called and no view model is built. Whether dependencies are
    // shared between view models depends on how each provider is scoped.
    return newInstance(applicationProvider.get(), loggerProvider.get(), executorsProvider.get(), databaseProvider.get(), resourcesProvider.get(), networkClientProvider.get(), preferencesProvider.get(), accountManagerProvider.get(), sessionManagerProvider.get(), analyticsProvider.get(), navigatorProvider.get(), imageLoaderProvider.get(), threadsProvider.get(), mailboxStoreProvider.get(), cacheManagerProvider.get(), clockProvider.get(), settingsProvider.get(), featureFlagsProvider.get(), notifierProvider.get(), dateUtilsProvider.get(), contactsProvider.get(), messageFormatterProvider.get(), messageRepositoryProvider.get(), operationMapProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same 24 providers in the same order.
   */
  public static MessageViewModelFactory create(Provider<Application> applicationProvider,
      Provider<LogDispatcher> loggerProvider, Provider<ExecutorProvider> executorsProvider,
      Provider<AttachmentRepository> databaseProvider, Provider<Resources> resourcesProvider,
      Provider<MessageActionHandler2> networkClientProvider,
      Provider<FolderMessagesListener> preferencesProvider,
      Provider<AccountPreferences> accountManagerProvider,
      Provider<NameIndexResolver> sessionManagerProvider, Provider<MediaFile> analyticsProvider,
      Provider<PrintHelper> navigatorProvider,
      Provider<AttachmentOperations> imageLoaderProvider,
      Provider<SenderRepository> threadsProvider,
      Provider<StatusIconResolver> mailboxStoreProvider,
      Provider<AuthenticationRepository> cacheManagerProvider,
      Provider<MessageAnalyticsDelegate> clockProvider,
      Provider<StorageRepository> settingsProvider,
      Provider<FolderRepository> featureFlagsProvider,
      Provider<LoadingState> notifierProvider, Provider<DateUtils> dateUtilsProvider,
      Provider<TagRepository> contactsProvider,
      Provider<UserInfoRepository> messageFormatterProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<PhishingChecker> operationMapProvider) {
    return new MessageViewModelFactory(applicationProvider, loggerProvider, executorsProvider, databaseProvider, resourcesProvider, networkClientProvider, preferencesProvider, accountManagerProvider, sessionManagerProvider, analyticsProvider, navigatorProvider, imageLoaderProvider, threadsProvider, mailboxStoreProvider, cacheManagerProvider, clockProvider, settingsProvider, featureFlagsProvider, notifierProvider, dateUtilsProvider, contactsProvider, messageFormatterProvider, messageRepositoryProvider, operationMapProvider);
  }

  /**
   * Builds the view model directly from dependencies that are already resolved, with no Provider
   * involved.
   */
  public static MessageDetailViewModel newInstance(Application application, LogDispatcher logger,
      ExecutorProvider executors, AttachmentRepository database, Resources resources,
      MessageActionHandler2 networkClient, FolderMessagesListener preferences,
      AccountPreferences accountManager, NameIndexResolver sessionManager, MediaFile analytics,
      PrintHelper navigator, AttachmentOperations imageLoader, SenderRepository threads,
      StatusIconResolver mailboxStore, AuthenticationRepository cacheManager,
      MessageAnalyticsDelegate clock, StorageRepository settings, FolderRepository featureFlags,
      LoadingState notifier, DateUtils dateUtils, TagRepository contacts,
      UserInfoRepository messageFormatter, MessageRepository messageRepository,
      PhishingChecker operationMap) {
    // All 24 parameter types are distinct. If the MessageDetailViewModel constructor's parameter
    // order changes, this line stops compiling instead of passing the wrong object.
    return new MessageDetailViewModel(application, logger, executors, database, resources, networkClient, preferences, accountManager, sessionManager, analytics, navigator, imageLoader, threads, mailboxStore, cacheManager, clock, settings, featureFlags, notifier, dateUtils, contacts, messageFormatter, messageRepository, operationMap);
  }
}
