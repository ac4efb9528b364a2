package com.minonia.messaging.whitelabelmail.ui.folder;

import javax.inject.Provider;

import dagger.internal.Factory;

import account.preferences.AccountPreferences;
import account.preferences.ServerLogoutCleanup;

import android.app.Application;
import android.content.res.Resources;
import android.os.Handler;

import androidx.work.WorkManager;

import app.analytics.MailActivityAnalytics;
import app.permissions.PermissionAnalytics;
import app.attachment.GlideCacheManager;
import app.common.AddressFormatter;
import app.common.FolderActionsDelegate;
import app.common.FolderNameResolver;
import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;
import app.repository.AddressRepository;
import app.repository.AuthenticationRepository;
import app.repository.ConfigRepository;
import app.repository.ExternalAccountRepository;
import app.repository.FolderRepository;
import app.repository.SyncManager;
import app.repository.UserInfoRepository;

import com.minonia.messaging.whitelabelmail.ui.cloud.CloudListCallback;
import com.minonia.messaging.whitelabelmail.ui.common.date.DateUtils;
import com.minonia.messaging.whitelabelmail.ui.common.folder.FolderItemSortHelper;
import com.minonia.messaging.whitelabelmail.ui.settings.account.MailboxOperationTracker;

/**
 * Builds a new FolderViewModel on every get(). Each constructor argument except the Handler is
 * taken from its provider at that moment.
 */
public final class FolderViewModel_Factory implements Factory<FolderViewModel> {
  /**
   * Field and parameter names here do not match the types they hold; preferencesProvider, for
   * example, holds LogDispatcher. Go by the types when wiring.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<LogDispatcher> preferencesProvider;

  private final Provider<ExecutorProvider> accountRepositoryProvider;

  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<FolderNameResolver> syncSchedulerProvider;

  private final Provider<FolderItemSortHelper> sortHelperProvider;

  private final Provider<ServerLogoutCleanup> messageRepositoryProvider;

  private final Provider<FolderActionsDelegate> cloudSyncProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<AccountPreferences> attachmentStoreProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<CloudListCallback> cloudItemsProvider;

  private final Provider<ConfigRepository> navigatorProvider;

  private final Provider<ExternalAccountRepository> threadStoreProvider;

  private final Provider<AddressRepository> dispatcherProvider;

  private final Provider<MailActivityAnalytics> stringsProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<PermissionAnalytics> executorProvider;

  private final Provider<MailboxOperationTracker> settingsAccountProvider;

  private final Provider<SyncManager> eventBusProvider;

  private final Provider<AuthenticationRepository> counterProvider;

  private final Provider<AddressFormatter> cacheProvider;

  private final Provider<GlideCacheManager> sessionStateProvider;

  private final Provider<UserInfoRepository> loggerProvider;

  private final Provider<WorkManager> workManagerProvider;

  /**
   * Only stores the providers. Nothing is resolved until get() is called.
   */
  public FolderViewModel_Factory(Provider<Application> applicationProvider,
      Provider<LogDispatcher> preferencesProvider,
      Provider<ExecutorProvider> accountRepositoryProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<FolderNameResolver> syncSchedulerProvider,
      Provider<FolderItemSortHelper> sortHelperProvider,
      Provider<ServerLogoutCleanup> messageRepositoryProvider,
      Provider<FolderActionsDelegate> cloudSyncProvider, Provider<DateUtils> dateUtilsProvider,
      Provider<AccountPreferences> attachmentStoreProvider, Provider<Resources> resourcesProvider,
      Provider<CloudListCallback> cloudItemsProvider, Provider<ConfigRepository> navigatorProvider,
      Provider<ExternalAccountRepository> threadStoreProvider,
      Provider<AddressRepository> dispatcherProvider, Provider<MailActivityAnalytics> stringsProvider,
      Provider<Handler> handlerProvider, Provider<PermissionAnalytics> executorProvider,
      Provider<MailboxOperationTracker> settingsAccountProvider,
      Provider<SyncManager> eventBusProvider,
      Provider<AuthenticationRepository> counterProvider,
      Provider<AddressFormatter> cacheProvider,
      Provider<GlideCacheManager> sessionStateProvider, Provider<UserInfoRepository> loggerProvider,
      Provider<WorkManager> workManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.syncSchedulerProvider = syncSchedulerProvider;
    this.sortHelperProvider = sortHelperProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.cloudSyncProvider = cloudSyncProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.attachmentStoreProvider = attachmentStoreProvider;
    this.resourcesProvider = resourcesProvider;
    this.cloudItemsProvider = cloudItemsProvider;
    this.navigatorProvider = navigatorProvider;
    this.threadStoreProvider = threadStoreProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.stringsProvider = stringsProvider;
    this.handlerProvider = handlerProvider;
    this.executorProvider = executorProvider;
    this.settingsAccountProvider = settingsAccountProvider;
    this.eventBusProvider = eventBusProvider;
    this.counterProvider = counterProvider;
    this.cacheProvider = cacheProvider;
    this.sessionStateProvider = sessionStateProvider;
    this.loggerProvider = loggerProvider;
    this.workManagerProvider = workManagerProvider;
  }

  /**
   * Arguments must follow newInstance's parameter order. All 24 parameter types are distinct, so
   * swapping two of them fails to compile rather than passing a value to the wrong parameter.
   */
  @Override
  public FolderViewModel get() {
    // The view model receives the Handler provider itself rather than a Handler instance.
    FolderViewModel instance = newInstance(applicationProvider.get(), preferencesProvider.get(), accountRepositoryProvider.get(), folderRepositoryProvider.get(), syncSchedulerProvider.get(), sortHelperProvider.get(), messageRepositoryProvider.get(), cloudSyncProvider.get(), dateUtilsProvider.get(), attachmentStoreProvider.get(), resourcesProvider.get(), cloudItemsProvider.get(), navigatorProvider.get(), threadStoreProvider.get(), dispatcherProvider.get(), stringsProvider.get(), handlerProvider, executorProvider.get(), settingsAccountProvider.get(), eventBusProvider.get(), counterProvider.get(), cacheProvider.get(), sessionStateProvider.get(), loggerProvider.get());
    // Runs after the constructor has returned, so the FolderViewModel constructor cannot rely on
    // the WorkManager value from this provider.
    FolderViewModel_MembersInjector.injectWorkManager(instance, workManagerProvider.get());
    return instance;
  }

  /**
   * Static entry point equivalent to the constructor, taking the providers in the same order.
   */
  public static FolderViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<LogDispatcher> preferencesProvider,
      Provider<ExecutorProvider> accountRepositoryProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<FolderNameResolver> syncSchedulerProvider,
      Provider<FolderItemSortHelper> sortHelperProvider,
      Provider<ServerLogoutCleanup> messageRepositoryProvider,
      Provider<FolderActionsDelegate> cloudSyncProvider, Provider<DateUtils> dateUtilsProvider,
      Provider<AccountPreferences> attachmentStoreProvider, Provider<Resources> resourcesProvider,
      Provider<CloudListCallback> cloudItemsProvider, Provider<ConfigRepository> navigatorProvider,
      Provider<ExternalAccountRepository> threadStoreProvider,
      Provider<AddressRepository> dispatcherProvider, Provider<MailActivityAnalytics> stringsProvider,
      Provider<Handler> handlerProvider, Provider<PermissionAnalytics> executorProvider,
      Provider<MailboxOperationTracker> settingsAccountProvider,
      Provider<SyncManager>  eventBusProvider,
      Provider<AuthenticationRepository>  counterProvider,
      Provider<AddressFormatter>  cacheProvider,
      Provider<GlideCacheManager> sessionStateProvider,
      Provider<UserInfoRepository> loggerProvider, Provider<WorkManager> workManagerProvider) {
    return new FolderViewModel_Factory(applicationProvider, preferencesProvider, accountRepositoryProvider, folderRepositoryProvider, syncSchedulerProvider, sortHelperProvider, messageRepositoryProvider, cloudSyncProvider, dateUtilsProvider, attachmentStoreProvider, resourcesProvider, cloudItemsProvider, navigatorProvider, threadStoreProvider, dispatcherProvider, stringsProvider, handlerProvider, executorProvider, settingsAccountProvider, eventBusProvider, counterProvider, cacheProvider, sessionStateProvider, loggerProvider, workManagerProvider);
  }

  /**
   * Builds the view model without the member injection that get() adds afterwards. A caller using
   * this directly must call FolderViewModel_MembersInjector.injectWorkManager itself to get the
   * same result as get().
   */
  public static FolderViewModel newInstance(Application application,
      LogDispatcher preferences, ExecutorProvider accountRepository,
      FolderRepository folderRepository, FolderNameResolver syncScheduler,
      FolderItemSortHelper sortHelper, ServerLogoutCleanup messageRepository,
      FolderActionsDelegate cloudSync, DateUtils dateUtils,
      AccountPreferences attachmentStore, Resources resources,
      CloudListCallback cloudItems,
      ConfigRepository navigator, ExternalAccountRepository threadStore,
      AddressRepository dispatcher, MailActivityAnalytics strings,
      Provider<Handler> handlerProvider, PermissionAnalytics executor,
      MailboxOperationTracker settingsAccount,
      SyncManager  eventBus,
      AuthenticationRepository  counter,
      AddressFormatter cache,
      GlideCacheManager sessionState,
      UserInfoRepository logger) {
    // The Handler provider is passed through unresolved, so FolderViewModel decides when, and how
    // often, to call get() on it.
    return new FolderViewModel(application, preferences, accountRepository, folderRepository, syncScheduler, sortHelper, messageRepository, cloudSync, dateUtils, attachmentStore, resources, cloudItems, navigator, threadStore, dispatcher, strings, handlerProvider, executor, settingsAccount, eventBus, counter, cache, sessionState, logger);
  }
}
