package com.minonia.messaging.whitelabelmail.ui.login;

import app.attachments.ResourceIdResolver;

import account.preferences.AccountPreferences;

import android.app.Application;
import android.content.res.Resources;

import app.common.AddressFormatter;
import app.common.FolderActionsDelegate;
import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;
import app.repository.AuthenticationRepository;
import app.repository.ConfigRepository;
import app.repository.ExternalAccountRepository;
import app.repository.UserInfoRepository;
import com.minonia.messaging.whitelabelmail.repository.MessageRepository;
import com.minonia.messaging.whitelabelmail.repository.impl.EntityMapper;
import com.minonia.messaging.whitelabelmail.ui.cloud.CloudListCallback;
import com.minonia.messaging.whitelabelmail.ui.common.config.ConfigLoader;
import com.minonia.messaging.whitelabelmail.ui.common.validation.Validator;
import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccountStore;
import com.minonia.dradavel.AuthenticationStore;
import com.minonia.dradavel.impl.DefaultAuthenticator;
import com.minonia.dradavel.service.SsoMobileService;

import app.device.DeviceManager;

import system.MockableSystem;

import prefs.Preferences;

/**
 * Builds SSOLoginViewModel from 26 dependency holders. The holders are only stored at
 * construction. Each call to get() calls every holder again and returns a new view model.
 */
public final class SsoLoginViewModelFactory implements Q5.e_2<SSOLoginViewModel> {
  /**
   * Fields follow the same order as the parameters of the constructor, create() and newInstance().
   * Arguments are passed by position everywhere, so all four lists must stay aligned.
   */
  private final T5.a_2<Application> application;

  /**
   * What each holder supplies is set by its type argument, not by the field name. For example,
   * sessionStore yields a LogDispatcher and settings yields an ExecutorProvider.
   */
  private final T5.a_2<LogDispatcher> sessionStore;

  private final T5.a_2<ExecutorProvider> settings;

  private final T5.a_2<AuthenticationStore> dradavelSession;

  private final T5.a_2<DeviceManager> accountStore;

  private final T5.a_2<AccountPreferences> networkClient;

  private final T5.a_2<Preferences> syncScheduler;

  private final T5.a_2<ConfigRepository> authRepository;

  private final T5.a_2<ExternalAccountRepository> credentialStore;

  private final T5.a_2<MessageRepository> messageRepository;

  private final T5.a_2<ConfigLoader> appConfig;

  private final T5.a_2<Resources> resources;

  private final T5.a_2<CloudListCallback> cloudService;

  private final T5.a_2<ResourceIdResolver> dispatcher;

  private final T5.a_2<LoginAnalyticsDelegate> loginPresenter;

  private final T5.a_2<AuthenticationRepository> analyticsTracker;

  private final T5.a_2<FolderActionsDelegate> preferenceStore;

  private final T5.a_2<ActiveAccountStore> mainNavigator;

  private final T5.a_2<MockableSystem> eventBus;

  private final T5.a_2<Validator> validator;

  private final T5.a_2<UserInfoRepository> featureFlags;

  private final T5.a_2<AddressFormatter> sharedPrefs;

  private final T5.a_2<Preferences> networkMonitor;

  private final T5.a_2<SsoMobileService> dradavelService;

  private final T5.a_2<DefaultAuthenticator.AuthenticationStorage> authenticator;

  private final T5.a_2<EntityMapper> accountRepository;

  /**
   * Only assigns the holders. No get() is called here, so nothing is resolved until a view model
   * is requested.
   */
  public SsoLoginViewModelFactory(T5.a_2<Application> application,
      T5.a_2<LogDispatcher> sessionStore, T5.a_2<ExecutorProvider> settings,
      T5.a_2<AuthenticationStore> dradavelSession, T5.a_2<DeviceManager> accountStore,
      T5.a_2<AccountPreferences> networkClient, T5.a_2<Preferences> syncScheduler,
      T5.a_2<ConfigRepository> authRepository,
      T5.a_2<ExternalAccountRepository> credentialStore,
      T5.a_2<MessageRepository> messageRepository, T5.a_2<ConfigLoader> appConfig,
      T5.a_2<Resources> resources, T5.a_2<CloudListCallback> cloudService,
      T5.a_2<ResourceIdResolver> dispatcher, T5.a_2<LoginAnalyticsDelegate> loginPresenter,
      T5.a_2<AuthenticationRepository> analyticsTracker,
      T5.a_2<FolderActionsDelegate> preferenceStore, T5.a_2<ActiveAccountStore> mainNavigator,
      T5.a_2<MockableSystem> eventBus, T5.a_2<Validator> validator,
      T5.a_2<UserInfoRepository> featureFlags, T5.a_2<AddressFormatter> sharedPrefs,
      T5.a_2<Preferences> networkMonitor, T5.a_2<SsoMobileService> dradavelService,
      T5.a_2<DefaultAuthenticator.AuthenticationStorage> authenticator,
      T5.a_2<EntityMapper> accountRepository) {
    this.application = application;
    this.sessionStore = sessionStore;
    this.settings = settings;
    this.dradavelSession = dradavelSession;
    this.accountStore = accountStore;
    this.networkClient = networkClient;
    this.syncScheduler = syncScheduler;
    this.authRepository = authRepository;
    this.credentialStore = credentialStore;
    this.messageRepository = messageRepository;
    this.appConfig = appConfig;
    this.resources = resources;
    this.cloudService = cloudService;
    this.dispatcher = dispatcher;
    this.loginPresenter = loginPresenter;
    this.analyticsTracker = analyticsTracker;
    this.preferenceStore = preferenceStore;
    this.mainNavigator = mainNavigator;
    this.eventBus = eventBus;
    this.validator = validator;
    this.featureFlags = featureFlags;
    this.sharedPrefs = sharedPrefs;
    this.networkMonitor = networkMonitor;
    this.dradavelService = dradavelService;
    this.authenticator = authenticator;
    this.accountRepository = accountRepository;
  }

  @Override
  public SSOLoginViewModel get() {
    // Java evaluates these get() calls left to right, so holders are resolved in field order. The
    // results go by position to newInstance, which passes them on unchanged.
    return newInstance(application.get(), sessionStore.get(), settings.get(), dradavelSession.get(), accountStore.get(), networkClient.get(), syncScheduler.get(), authRepository.get(), credentialStore.get(), messageRepository.get(), appConfig.get(), resources.get(), cloudService.get(), dispatcher.get(), loginPresenter.get(), analyticsTracker.get(), preferenceStore.get(), mainNavigator.get(), eventBus.get(), validator.get(), featureFlags.get(), sharedPrefs.get(), networkMonitor.get(), dradavelService.get(), authenticator.get(), accountRepository.get());
  }

  /**
   * Static equivalent of the constructor. Its arguments must be in exactly the constructor's
   * order.
   */
  public static SsoLoginViewModelFactory create(T5.a_2<Application> application,
      T5.a_2<LogDispatcher> sessionStore, T5.a_2<ExecutorProvider> settings,
      T5.a_2<AuthenticationStore> dradavelSession, T5.a_2<DeviceManager> accountStore,
      T5.a_2<AccountPreferences> networkClient, T5.a_2<Preferences> syncScheduler,
      T5.a_2<ConfigRepository> authRepository,
      T5.a_2<ExternalAccountRepository> credentialStore,
      T5.a_2<MessageRepository> messageRepository, T5.a_2<ConfigLoader> appConfig,
      T5.a_2<Resources> resources, T5.a_2<CloudListCallback> cloudService,
      T5.a_2<ResourceIdResolver> dispatcher, T5.a_2<LoginAnalyticsDelegate> loginPresenter,
      T5.a_2<AuthenticationRepository> analyticsTracker,
      T5.a_2<FolderActionsDelegate> preferenceStore, T5.a_2<ActiveAccountStore> mainNavigator,
      T5.a_2<MockableSystem> eventBus, T5.a_2<Validator> validator,
      T5.a_2<UserInfoRepository> featureFlags, T5.a_2<AddressFormatter> sharedPrefs,
      T5.a_2<Preferences> networkMonitor, T5.a_2<SsoMobileService> dradavelService,
      T5.a_2<DefaultAuthenticator.AuthenticationStorage> authenticator,
      T5.a_2<EntityMapper> accountRepository) {
    return new SsoLoginViewModelFactory(application, sessionStore, settings, dradavelSession, accountStore, networkClient, syncScheduler, authRepository, credentialStore, messageRepository, appConfig, resources, cloudService, dispatcher, loginPresenter, analyticsTracker, preferenceStore, mainNavigator, eventBus, validator, featureFlags, sharedPrefs, networkMonitor, dradavelService, authenticator, accountRepository);
  }

  /**
   * Builds the view model directly from values that are already resolved, skipping the holders. No
   * null checks happen here.
   */
  public static SSOLoginViewModel newInstance(Application application, LogDispatcher sessionStore,
      ExecutorProvider settings, AuthenticationStore dradavelSession, DeviceManager accountStore,
      AccountPreferences networkClient, Preferences syncScheduler,
      ConfigRepository authRepository, ExternalAccountRepository credentialStore,
      MessageRepository messageRepository, ConfigLoader appConfig, Resources resources,
      CloudListCallback cloudService, ResourceIdResolver dispatcher,
      LoginAnalyticsDelegate loginPresenter, AuthenticationRepository analyticsTracker,
      FolderActionsDelegate preferenceStore, ActiveAccountStore mainNavigator,
      MockableSystem eventBus, Validator validator, UserInfoRepository featureFlags,
      AddressFormatter sharedPrefs, Preferences networkMonitor, SsoMobileService dradavelService,
      DefaultAuthenticator.AuthenticationStorage authenticator, EntityMapper accountRepository) {
    // All 26 values reach the SSOLoginViewModel constructor unchanged and in declared order.
    return new SSOLoginViewModel(application, sessionStore, settings, dradavelSession, accountStore, networkClient, syncScheduler, authRepository, credentialStore, messageRepository, appConfig, resources, cloudService, dispatcher, loginPresenter, analyticsTracker, preferenceStore, mainNavigator, eventBus, validator, featureFlags, sharedPrefs, networkMonitor, dradavelService, authenticator, accountRepository);
  }
}
