/*
 * Builds SSOLoginViewModel instances for Dagger from twenty-six javax.inject providers, one for
 * each constructor argument of the view model. The constructor and create only store the
 * providers; nothing is resolved until get, which asks every provider for a value and hands the
 * results to newInstance, which calls the SSOLoginViewModel constructor. The argument order is the
 * same in the constructor, create, get, newInstance and the view model constructor, and that
 * shared position is what ties each provider to its parameter.
 */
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

import device.DeviceManager;

import system.MockableSystem;

import prefs.Preferences;

public final class SsoLoginViewModelFactory implements dagger.internal.Factory<SSOLoginViewModel> {
  /**
   * Each field's generic type, not its name, tells what it supplies: sessionStore yields a
   * LogDispatcher, accountStore a DeviceManager, networkClient an AccountPreferences.
   */
  private final javax.inject.Provider<Application> application;

  private final javax.inject.Provider<LogDispatcher> sessionStore;

  private final javax.inject.Provider<ExecutorProvider> settings;

  private final javax.inject.Provider<AuthenticationStore> dradavelSession;

  private final javax.inject.Provider<DeviceManager> accountStore;

  private final javax.inject.Provider<AccountPreferences> networkClient;

  /**
   * syncScheduler and networkMonitor both provide Preferences, so exchanging them still compiles;
   * only position decides that this one feeds the seventh view model argument and networkMonitor
   * the twenty-third.
   */
  private final javax.inject.Provider<Preferences> syncScheduler;

  private final javax.inject.Provider<ConfigRepository> authRepository;

  private final javax.inject.Provider<ExternalAccountRepository> credentialStore;

  private final javax.inject.Provider<MessageRepository> messageRepository;

  private final javax.inject.Provider<ConfigLoader> appConfig;

  /**
   * Resources are fetched from this provider on every get rather than held by the factory.
   */
  private final javax.inject.Provider<Resources> resources;

  private final javax.inject.Provider<CloudListCallback> cloudService;

  private final javax.inject.Provider<ResourceIdResolver> dispatcher;

  /**
   * Supplies the LoginAnalyticsDelegate argument; it is requested on each get, so whether view
   * models share one delegate depends on how this provider is bound.
   */
  private final javax.inject.Provider<LoginAnalyticsDelegate> loginPresenter;

  private final javax.inject.Provider<AuthenticationRepository> analyticsTracker;

  private final javax.inject.Provider<FolderActionsDelegate> preferenceStore;

  private final javax.inject.Provider<ActiveAccountStore> mainNavigator;

  private final javax.inject.Provider<MockableSystem> eventBus;

  private final javax.inject.Provider<Validator> validator;

  private final javax.inject.Provider<UserInfoRepository> featureFlags;

  private final javax.inject.Provider<AddressFormatter> sharedPrefs;

  private final javax.inject.Provider<Preferences> networkMonitor;

  private final javax.inject.Provider<SsoMobileService> dradavelService;

  private final javax.inject.Provider<DefaultAuthenticator.AuthenticationStorage> authenticator;

  /**
   * Last provider; its EntityMapper becomes the twenty-sixth and final view model argument.
   */
  private final javax.inject.Provider<EntityMapper> accountRepository;

  /**
   * Stores each provider without calling it, so constructing the factory creates none of the
   * dependencies. No argument is checked for null; a null provider shows up only later, as a
   * NullPointerException when get calls it.
   */
  public SsoLoginViewModelFactory(javax.inject.Provider<Application> application,
      javax.inject.Provider<LogDispatcher> sessionStore, javax.inject.Provider<ExecutorProvider> settings,
      javax.inject.Provider<AuthenticationStore> dradavelSession, javax.inject.Provider<DeviceManager> accountStore,
      javax.inject.Provider<AccountPreferences> networkClient, javax.inject.Provider<Preferences> syncScheduler,
      javax.inject.Provider<ConfigRepository> authRepository,
      javax.inject.Provider<ExternalAccountRepository> credentialStore,
      javax.inject.Provider<MessageRepository> messageRepository, javax.inject.Provider<ConfigLoader> appConfig,
      javax.inject.Provider<Resources> resources, javax.inject.Provider<CloudListCallback> cloudService,
      javax.inject.Provider<ResourceIdResolver> dispatcher, javax.inject.Provider<LoginAnalyticsDelegate> loginPresenter,
      javax.inject.Provider<AuthenticationRepository> analyticsTracker,
      javax.inject.Provider<FolderActionsDelegate> preferenceStore, javax.inject.Provider<ActiveAccountStore> mainNavigator,
      javax.inject.Provider<MockableSystem> eventBus, javax.inject.Provider<Validator> validator,
      javax.inject.Provider<UserInfoRepository> featureFlags, javax.inject.Provider<AddressFormatter> sharedPrefs,
      javax.inject.Provider<Preferences> networkMonitor, javax.inject.Provider<SsoMobileService> dradavelService,
      javax.inject.Provider<DefaultAuthenticator.AuthenticationStorage> authenticator,
      javax.inject.Provider<EntityMapper> accountRepository) {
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
    // Each call pulls a value from all twenty-six providers and builds a fresh view model. Java
    // evaluates arguments left to right, so providers are queried in field order from application
    // to accountRepository, and if one throws, the later ones are not asked and no view model is
    // made.
    return newInstance(application.get(), sessionStore.get(), settings.get(), dradavelSession.get(), accountStore.get(), networkClient.get(), syncScheduler.get(), authRepository.get(), credentialStore.get(), messageRepository.get(), appConfig.get(), resources.get(), cloudService.get(), dispatcher.get(), loginPresenter.get(), analyticsTracker.get(), preferenceStore.get(), mainNavigator.get(), eventBus.get(), validator.get(), featureFlags.get(), sharedPrefs.get(), networkMonitor.get(), dradavelService.get(), authenticator.get(), accountRepository.get());
  }

  /**
   * Static counterpart of the public constructor, taking the same twenty-six providers in the same
   * order and returning a new factory on each call.
   */
  public static SsoLoginViewModelFactory create(javax.inject.Provider<Application> application,
      javax.inject.Provider<LogDispatcher> sessionStore, javax.inject.Provider<ExecutorProvider> settings,
      javax.inject.Provider<AuthenticationStore> dradavelSession, javax.inject.Provider<DeviceManager> accountStore,
      javax.inject.Provider<AccountPreferences> networkClient, javax.inject.Provider<Preferences> syncScheduler,
      javax.inject.Provider<ConfigRepository> authRepository,
      javax.inject.Provider<ExternalAccountRepository> credentialStore,
      javax.inject.Provider<MessageRepository> messageRepository, javax.inject.Provider<ConfigLoader> appConfig,
      javax.inject.Provider<Resources> resources, javax.inject.Provider<CloudListCallback> cloudService,
      javax.inject.Provider<ResourceIdResolver> dispatcher, javax.inject.Provider<LoginAnalyticsDelegate> loginPresenter,
      javax.inject.Provider<AuthenticationRepository> analyticsTracker,
      javax.inject.Provider<FolderActionsDelegate> preferenceStore, javax.inject.Provider<ActiveAccountStore> mainNavigator,
      javax.inject.Provider<MockableSystem> eventBus, javax.inject.Provider<Validator> validator,
      javax.inject.Provider<UserInfoRepository> featureFlags, javax.inject.Provider<AddressFormatter> sharedPrefs,
      javax.inject.Provider<Preferences> networkMonitor, javax.inject.Provider<SsoMobileService> dradavelService,
      javax.inject.Provider<DefaultAuthenticator.AuthenticationStorage> authenticator,
      javax.inject.Provider<EntityMapper> accountRepository) {
    // Passes the providers straight through in declared order, so a reordering in the constructor
    // must be matched here.
    return new SsoLoginViewModelFactory(application, sessionStore, settings, dradavelSession, accountStore, networkClient, syncScheduler, authRepository, credentialStore, messageRepository, appConfig, resources, cloudService, dispatcher, loginPresenter, analyticsTracker, preferenceStore, mainNavigator, eventBus, validator, featureFlags, sharedPrefs, networkMonitor, dradavelService, authenticator, accountRepository);
  }

  /**
   * Builds the view model from values already resolved, skipping the providers entirely; get
   * resolves its providers and calls this.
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
    // Forwards every argument unchanged and in declared order to the SSOLoginViewModel
    // constructor; the two Preferences arguments are told apart only by their place in this list.
    return new SSOLoginViewModel(application, sessionStore, settings, dradavelSession, accountStore, networkClient, syncScheduler, authRepository, credentialStore, messageRepository, appConfig, resources, cloudService, dispatcher, loginPresenter, analyticsTracker, preferenceStore, mainNavigator, eventBus, validator, featureFlags, sharedPrefs, networkMonitor, dradavelService, authenticator, accountRepository);
  }
}
