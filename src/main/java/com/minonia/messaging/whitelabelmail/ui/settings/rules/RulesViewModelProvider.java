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

/**
 * Holds eleven dependency fields. Ten go to the constructor, and the active account store is set
 * afterwards through RulesViewModelInjector.
 */
public final class RulesViewModelProvider implements Q5.e_2<RulesViewModel> {
  private final T5.a_2<NetworkUtil> networkUtilProvider;

  private final T5.a_2<FilterRepository> filterRepositoryProvider;

  private final T5.a_2<UserInfoRepository> userInfoRepositoryProvider;

  private final T5.a_2<Resources> resourcesProvider;

  private final T5.a_2<Validator> validatorProvider;

  private final T5.a_2<FolderRepository> folderRepositoryProvider;

  private final T5.a_2<SettingsAnalytics> settingsAnalyticsProvider;

  private final T5.a_2<Application> applicationProvider;

  private final T5.a_2<LogDispatcher> logDispatcherProvider;

  private final T5.a_2<ExecutorProvider> executorProviderProvider;

  private final T5.a_2<ActiveAccountStore> activeAccountStoreProvider;

  public RulesViewModelProvider(T5.a_2<NetworkUtil> networkUtilProvider,
      T5.a_2<FilterRepository> filterRepositoryProvider,
      T5.a_2<UserInfoRepository> userInfoRepositoryProvider,
      T5.a_2<Resources> resourcesProvider, T5.a_2<Validator> validatorProvider,
      T5.a_2<FolderRepository> folderRepositoryProvider,
      T5.a_2<SettingsAnalytics> settingsAnalyticsProvider,
      T5.a_2<Application> applicationProvider, T5.a_2<LogDispatcher> logDispatcherProvider,
      T5.a_2<ExecutorProvider> executorProviderProvider,
      T5.a_2<ActiveAccountStore> activeAccountStoreProvider) {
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

  public static RulesViewModelProvider create(T5.a_2<NetworkUtil> networkUtilProvider,
      T5.a_2<FilterRepository> filterRepositoryProvider,
      T5.a_2<UserInfoRepository> userInfoRepositoryProvider,
      T5.a_2<Resources> resourcesProvider, T5.a_2<Validator> validatorProvider,
      T5.a_2<FolderRepository> folderRepositoryProvider,
      T5.a_2<SettingsAnalytics> settingsAnalyticsProvider,
      T5.a_2<Application> applicationProvider, T5.a_2<LogDispatcher> logDispatcherProvider,
      T5.a_2<ExecutorProvider> executorProviderProvider,
      T5.a_2<ActiveAccountStore> activeAccountStoreProvider) {
    return new RulesViewModelProvider(networkUtilProvider, filterRepositoryProvider,
        userInfoRepositoryProvider, resourcesProvider, validatorProvider, folderRepositoryProvider,
        settingsAnalyticsProvider, applicationProvider, logDispatcherProvider,
        executorProviderProvider, activeAccountStoreProvider);
  }

  /**
   * Does not set activeAccountManager, so a view model built only through this method lacks it;
   * get() adds it.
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
    RulesViewModel provided = newInstance(networkUtilProvider.get(), filterRepositoryProvider.get(),
        userInfoRepositoryProvider.get(), resourcesProvider.get(), validatorProvider.get(),
        folderRepositoryProvider.get(), settingsAnalyticsProvider.get(), applicationProvider.get(),
        logDispatcherProvider.get(), executorProviderProvider.get());
    // Runs after construction, so the store is not available while the RulesViewModel constructor
    // runs.
    RulesViewModelInjector.setMainRouter(provided, activeAccountStoreProvider.get());
    return provided;
  }
}
