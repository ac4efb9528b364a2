/*
 * Builds FolderViewModel instances for Dagger from twenty-five javax.inject providers held in
 * final fields. The constructor and create only store these providers. Each get call resolves
 * twenty-three of them, passes the Handler provider through unresolved, and hands all twenty-four
 * arguments to newInstance, which calls the FolderViewModel constructor. The remaining WorkManager
 * provider is then resolved and written into the new instance through
 * FolderViewModel_MembersInjector. Every get call therefore constructs a new view model, while
 * whether its dependencies are shared between calls is decided by the providers themselves. Order
 * matters in two places: get must match the newInstance parameter order, and field injection must
 * follow construction.
 */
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

public final class FolderViewModel_Factory implements Factory<FolderViewModel> {
  /**
   * Providers are stored rather than values, so no dependency is obtained until get runs. Each
   * field matches the constructor parameter of the same name.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<LogDispatcher> logDispatcherProvider;

  private final Provider<ExecutorProvider> executorProviderProvider;

  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<FolderNameResolver> folderNameResolverProvider;

  private final Provider<FolderItemSortHelper> sortHelperProvider;

  private final Provider<ServerLogoutCleanup> serverLogoutCleanupProvider;

  private final Provider<FolderActionsDelegate> folderActionsDelegateProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<AccountPreferences> accountPreferencesProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<CloudListCallback> cloudItemsProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<ExternalAccountRepository> externalAccountRepositoryProvider;

  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<MailActivityAnalytics> mailActivityAnalyticsProvider;

  /**
   * Unlike the other providers, this one is never resolved here. The Provider object itself is
   * passed on to the view model, which can obtain a Handler from it whenever it chooses.
   */
  private final Provider<Handler> handlerProvider;

  private final Provider<PermissionAnalytics> permissionAnalyticsProvider;

  private final Provider<MailboxOperationTracker> mailboxOperationTrackerProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<AddressFormatter> addressFormatterProvider;

  private final Provider<GlideCacheManager> glideCacheManagerProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  /**
   * Used only after construction, through the members injector. newInstance and the
   * FolderViewModel constructor take no WorkManager parameter.
   */
  private final Provider<WorkManager> workManagerProvider;

  /**
   * Stores each provider without calling it, so creating the factory constructs no dependency. All
   * resolution is deferred to get, which runs once for each view model requested.
   */
  public FolderViewModel_Factory(Provider<Application> applicationProvider,
      Provider<LogDispatcher> logDispatcherProvider,
      Provider<ExecutorProvider> executorProviderProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<FolderNameResolver> folderNameResolverProvider,
      Provider<FolderItemSortHelper> sortHelperProvider,
      Provider<ServerLogoutCleanup> serverLogoutCleanupProvider,
      Provider<FolderActionsDelegate> folderActionsDelegateProvider, Provider<DateUtils> dateUtilsProvider,
      Provider<AccountPreferences> accountPreferencesProvider, Provider<Resources> resourcesProvider,
      Provider<CloudListCallback> cloudItemsProvider, Provider<ConfigRepository> configRepositoryProvider,
      Provider<ExternalAccountRepository> externalAccountRepositoryProvider,
      Provider<AddressRepository> addressRepositoryProvider, Provider<MailActivityAnalytics> mailActivityAnalyticsProvider,
      Provider<Handler> handlerProvider, Provider<PermissionAnalytics> permissionAnalyticsProvider,
      Provider<MailboxOperationTracker> mailboxOperationTrackerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<AddressFormatter> addressFormatterProvider,
      Provider<GlideCacheManager> glideCacheManagerProvider, Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<WorkManager> workManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.logDispatcherProvider = logDispatcherProvider;
    this.executorProviderProvider = executorProviderProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.folderNameResolverProvider = folderNameResolverProvider;
    this.sortHelperProvider = sortHelperProvider;
    this.serverLogoutCleanupProvider = serverLogoutCleanupProvider;
    this.folderActionsDelegateProvider = folderActionsDelegateProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.accountPreferencesProvider = accountPreferencesProvider;
    this.resourcesProvider = resourcesProvider;
    this.cloudItemsProvider = cloudItemsProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.externalAccountRepositoryProvider = externalAccountRepositoryProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.mailActivityAnalyticsProvider = mailActivityAnalyticsProvider;
    this.handlerProvider = handlerProvider;
    this.permissionAnalyticsProvider = permissionAnalyticsProvider;
    this.mailboxOperationTrackerProvider = mailboxOperationTrackerProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.addressFormatterProvider = addressFormatterProvider;
    this.glideCacheManagerProvider = glideCacheManagerProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.workManagerProvider = workManagerProvider;
  }

  /**
   * Resolves a fresh set of values from the providers on every call, builds the view model with
   * them, and then completes field injection on the same instance. The argument order must follow
   * the parameter order of newInstance.
   */
  @Override
  public FolderViewModel get() {
    // The view model receives the Handler provider itself rather than a Handler instance.
    FolderViewModel instance = newInstance(applicationProvider.get(), logDispatcherProvider.get(), executorProviderProvider.get(), folderRepositoryProvider.get(), folderNameResolverProvider.get(), sortHelperProvider.get(), serverLogoutCleanupProvider.get(), folderActionsDelegateProvider.get(), dateUtilsProvider.get(), accountPreferencesProvider.get(), resourcesProvider.get(), cloudItemsProvider.get(), configRepositoryProvider.get(), externalAccountRepositoryProvider.get(), addressRepositoryProvider.get(), mailActivityAnalyticsProvider.get(), handlerProvider, permissionAnalyticsProvider.get(), mailboxOperationTrackerProvider.get(), syncManagerProvider.get(), authenticationRepositoryProvider.get(), addressFormatterProvider.get(), glideCacheManagerProvider.get(), userInfoRepositoryProvider.get());
    // Runs after the constructor has returned, so the FolderViewModel constructor cannot rely on
    // the WorkManager value from this provider.
    FolderViewModel_MembersInjector.injectWorkManager(instance, workManagerProvider.get());
    // Returned only after injectWorkManager has run, so a caller of get receives an instance whose
    // workManager field has already been assigned from the provider.
    return instance;
  }

  /**
   * Static entry point that only forwards its twenty-five providers, in the same order, to the
   * constructor. It resolves nothing itself, so calling it has no effect on any dependency until
   * get is used.
   */
  public static FolderViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<LogDispatcher> logDispatcherProvider,
      Provider<ExecutorProvider> executorProviderProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<FolderNameResolver> folderNameResolverProvider,
      Provider<FolderItemSortHelper> sortHelperProvider,
      Provider<ServerLogoutCleanup> serverLogoutCleanupProvider,
      Provider<FolderActionsDelegate> folderActionsDelegateProvider, Provider<DateUtils> dateUtilsProvider,
      Provider<AccountPreferences> accountPreferencesProvider, Provider<Resources> resourcesProvider,
      Provider<CloudListCallback> cloudItemsProvider, Provider<ConfigRepository> configRepositoryProvider,
      Provider<ExternalAccountRepository> externalAccountRepositoryProvider,
      Provider<AddressRepository> addressRepositoryProvider, Provider<MailActivityAnalytics> mailActivityAnalyticsProvider,
      Provider<Handler> handlerProvider, Provider<PermissionAnalytics> permissionAnalyticsProvider,
      Provider<MailboxOperationTracker> mailboxOperationTrackerProvider,
      Provider<SyncManager>  syncManagerProvider,
      Provider<AuthenticationRepository>  authenticationRepositoryProvider,
      Provider<AddressFormatter>  addressFormatterProvider,
      Provider<GlideCacheManager> glideCacheManagerProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider, Provider<WorkManager> workManagerProvider) {
    return new FolderViewModel_Factory(applicationProvider, logDispatcherProvider, executorProviderProvider, folderRepositoryProvider, folderNameResolverProvider, sortHelperProvider, serverLogoutCleanupProvider, folderActionsDelegateProvider, dateUtilsProvider, accountPreferencesProvider, resourcesProvider, cloudItemsProvider, configRepositoryProvider, externalAccountRepositoryProvider, addressRepositoryProvider, mailActivityAnalyticsProvider, handlerProvider, permissionAnalyticsProvider, mailboxOperationTrackerProvider, syncManagerProvider, authenticationRepositoryProvider, addressFormatterProvider, glideCacheManagerProvider, userInfoRepositoryProvider, workManagerProvider);
  }

  /**
   * Builds the view model from values that are already resolved, plus the Handler provider, and
   * takes no WorkManager. A caller using this method directly gets an instance whose workManager
   * field has not been set by this code; get sets it afterwards through
   * FolderViewModel_MembersInjector. The parameters named eventBus and counter carry the
   * SyncManager and AuthenticationRepository values respectively.
   */
  public static FolderViewModel newInstance(Application application,
      LogDispatcher logDispatcher, ExecutorProvider executorProvider,
      FolderRepository folderRepository, FolderNameResolver folderNameResolver,
      FolderItemSortHelper sortHelper, ServerLogoutCleanup serverLogoutCleanup,
      FolderActionsDelegate folderActionsDelegate, DateUtils dateUtils,
      AccountPreferences accountPreferences, Resources resources,
      CloudListCallback cloudItems,
      ConfigRepository configRepository, ExternalAccountRepository externalAccountRepository,
      AddressRepository addressRepository, MailActivityAnalytics mailActivityAnalytics,
      Provider<Handler> handlerProvider, PermissionAnalytics permissionAnalytics,
      MailboxOperationTracker mailboxOperationTracker,
      SyncManager  eventBus,
      AuthenticationRepository  counter,
      AddressFormatter addressFormatter,
      GlideCacheManager glideCacheManager,
      UserInfoRepository userInfoRepository) {
    // Passes the twenty-four arguments in exactly the order this method received them, so the
    // FolderViewModel constructor sees the same positions that get supplied.
    return new FolderViewModel(application, logDispatcher, executorProvider, folderRepository, folderNameResolver, sortHelper, serverLogoutCleanup, folderActionsDelegate, dateUtils, accountPreferences, resources, cloudItems, configRepository, externalAccountRepository, addressRepository, mailActivityAnalytics, handlerProvider, permissionAnalytics, mailboxOperationTracker, eventBus, counter, addressFormatter, glideCacheManager, userInfoRepository);
  }
}
