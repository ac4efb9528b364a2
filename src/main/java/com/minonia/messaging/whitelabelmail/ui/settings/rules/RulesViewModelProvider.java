/*
 * Dagger factory for RulesViewModel that combines constructor injection with a field set
 * afterwards. It keeps eleven providers, but only ten feed the view model constructor through
 * newInstance. The active account store is resolved separately in get() and written into the
 * finished view model by RulesViewModelInjector.setMainRouter. As a result, code running inside
 * the view model constructor cannot see that store.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.rules;

import android.app.Application;
import android.content.res.Resources;

import com.minonia.messaging.whitelabelmail.ui.common.validation.Validator;
import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccountStore;
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsAnalytics;

import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;
import app.factory.NetworkUtil;

import app.repository.FilterRepository;
import app.repository.FolderRepository;
import app.repository.UserInfoRepository;

public final class RulesViewModelProvider implements dagger.internal.Factory<RulesViewModel> {
  /**
   * Together with the next nine provider fields, supplies the ten constructor arguments, held
   * unresolved until get().
   */
  private final javax.inject.Provider<NetworkUtil> networkUtilProvider;

  private final javax.inject.Provider<FilterRepository> filterRepositoryProvider;

  private final javax.inject.Provider<UserInfoRepository> userInfoRepositoryProvider;

  private final javax.inject.Provider<Resources> resourcesProvider;

  private final javax.inject.Provider<Validator> validatorProvider;

  private final javax.inject.Provider<FolderRepository> folderRepositoryProvider;

  private final javax.inject.Provider<SettingsAnalytics> settingsAnalyticsProvider;

  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<LogDispatcher> logDispatcherProvider;

  private final javax.inject.Provider<ExecutorProvider> executorProviderProvider;

  /**
   * Not passed to newInstance; get() resolves it only after the view model exists and injects it
   * as a field.
   */
  private final javax.inject.Provider<ActiveAccountStore> activeAccountStoreProvider;

  public RulesViewModelProvider(javax.inject.Provider<NetworkUtil> networkUtilProvider,
      javax.inject.Provider<FilterRepository> filterRepositoryProvider,
      javax.inject.Provider<UserInfoRepository> userInfoRepositoryProvider,
      javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<Validator> validatorProvider,
      javax.inject.Provider<FolderRepository> folderRepositoryProvider,
      javax.inject.Provider<SettingsAnalytics> settingsAnalyticsProvider,
      javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<LogDispatcher> logDispatcherProvider,
      javax.inject.Provider<ExecutorProvider> executorProviderProvider,
      javax.inject.Provider<ActiveAccountStore> activeAccountStoreProvider) {
    // Only stores providers; nothing is resolved during construction.
    this.networkUtilProvider = networkUtilProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.validatorProvider = validatorProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.settingsAnalyticsProvider = settingsAnalyticsProvider;
    this.applicationProvider = applicationProvider;
    this.logDispatcherProvider = logDispatcherProvider;
    this.executorProviderProvider = executorProviderProvider;
    this.activeAccountStoreProvider = activeAccountStoreProvider;
  }

  /**
   * Static equivalent of the constructor for generated component code. It takes all eleven
   * providers, including the active account store one.
   */
  public static RulesViewModelProvider create(javax.inject.Provider<NetworkUtil> networkUtilProvider,
      javax.inject.Provider<FilterRepository> filterRepositoryProvider,
      javax.inject.Provider<UserInfoRepository> userInfoRepositoryProvider,
      javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<Validator> validatorProvider,
      javax.inject.Provider<FolderRepository> folderRepositoryProvider,
      javax.inject.Provider<SettingsAnalytics> settingsAnalyticsProvider,
      javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<LogDispatcher> logDispatcherProvider,
      javax.inject.Provider<ExecutorProvider> executorProviderProvider,
      javax.inject.Provider<ActiveAccountStore> activeAccountStoreProvider) {
    return new RulesViewModelProvider(networkUtilProvider, filterRepositoryProvider,
        userInfoRepositoryProvider, resourcesProvider, validatorProvider, folderRepositoryProvider,
        settingsAnalyticsProvider, applicationProvider, logDispatcherProvider,
        executorProviderProvider, activeAccountStoreProvider);
  }

  /**
   * Builds the view model from ten resolved values. The active account store is not a parameter,
   * so a caller using this directly must call RulesViewModelInjector.setMainRouter itself.
   */
  public static RulesViewModel newInstance(NetworkUtil networkUtil,
      FilterRepository filterRepository, UserInfoRepository userInfoRepository, Resources resources,
      Validator validator, FolderRepository folderRepository,
      SettingsAnalytics settingsAnalytics, Application application, LogDispatcher logDispatcher,
      ExecutorProvider executorProvider) {
    return new RulesViewModel(networkUtil, filterRepository, userInfoRepository, resources,
        validator, folderRepository, settingsAnalytics, application, logDispatcher,
        executorProvider);
  }

  @Override
  public RulesViewModel get() {
    // Resolves the ten constructor dependencies in parameter order, giving a new view model on
    // every call.
    RulesViewModel provided = newInstance(networkUtilProvider.get(), filterRepositoryProvider.get(),
        userInfoRepositoryProvider.get(), resourcesProvider.get(), validatorProvider.get(),
        folderRepositoryProvider.get(), settingsAnalyticsProvider.get(), applicationProvider.get(),
        logDispatcherProvider.get(), executorProviderProvider.get());
    // Must come after construction, since the field can only be set on an existing instance. The
    // view model is returned only once the store is in place.
    RulesViewModelInjector.setMainRouter(provided, activeAccountStoreProvider.get());
    return provided;
  }
}
