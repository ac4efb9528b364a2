/*
 * Supplies LoginViewModel instances for dependency injection. The constructor stores 23 providers
 * without calling them. Each get() asks every provider for a value in field order and passes the
 * results by position to newInstance, which hands them unchanged to the LoginViewModel
 * constructor. create is a static shortcut to the constructor with the same parameter order.
 * Matching is purely by position, and many field and parameter names do not describe the types
 * they carry, so the type sequence must stay identical in the constructor, create, newInstance and
 * get.
 */
package com.minonia.messaging.whitelabelmail.ui.login;

import dagger.internal.Factory;

import javax.inject.Provider;

import account.preferences.AccountPreferences;

import android.app.Application;
import android.content.res.Resources;

import app.common.AddressFormatter;
import app.common.FolderActionsDelegate;
import app.concurrency.ExecutorProvider;
import device.DeviceManager;
import app.log.LogDispatcher;
import prefs.Preferences;
import app.repository.AuthenticationRepository;
import app.repository.ConfigRepository;
import app.repository.ExternalAccountRepository;
import app.repository.UserInfoRepository;
import app.attachments.ResourceIdResolver;
import system.MockableSystem;

import com.minonia.messaging.whitelabelmail.repository.MessageRepository;
import com.minonia.messaging.whitelabelmail.ui.cloud.CloudListCallback;
import com.minonia.messaging.whitelabelmail.ui.common.config.ConfigLoader;
import com.minonia.messaging.whitelabelmail.ui.common.validation.Validator;
import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccountStore;

import com.minonia.dradavel.AuthenticationStore;

/**
 * Implements Dagger's Factory. It holds no state beyond the providers and keeps no reference to
 * any view model it builds.
 */
public final class LoginViewModelFactory implements Factory<LoginViewModel> {
    /**
     * Provides the Application, the first argument. Each of the 23 provider fields is called once
     * per get().
     */
    private final Provider<Application> application;
    /**
     * Provides the LogDispatcher, second in order. The constructor parameter that fills it is
     * named emailConfigStore.
     */
    private final Provider<LogDispatcher> settingsStore;
    /**
     * Provides the ExecutorProvider, third in order.
     */
    private final Provider<ExecutorProvider> analyticsTracker;
    /**
     * Provides the AuthenticationStore, fourth in order. In create and newInstance this slot is
     * named addressFormatter.
     */
    private final Provider<AuthenticationStore> dradavelSession;
    /**
     * Provides the DeviceManager, fifth in order.
     */
    private final Provider<DeviceManager> accountManager;
    /**
     * Provides the AccountPreferences, sixth in order.
     */
    private final Provider<AccountPreferences> cloudService;
    /**
     * Provides Preferences in seventh position. errorMapper has the same type in the last
     * position, so the compiler cannot catch the two being swapped; only their order in get()
     * decides which parameter each one feeds.
     */
    private final Provider<Preferences> backupScheduler;
    /**
     * Provides the ConfigRepository, eighth in order.
     */
    private final Provider<ConfigRepository> syncManager;
    /**
     * Provides the ExternalAccountRepository, ninth in order.
     */
    private final Provider<ExternalAccountRepository> hugeMailFactory;
    /**
     * Provides the MessageRepository, tenth in order. In create and newInstance this slot is named
     * resources.
     */
    private final Provider<MessageRepository> messageRepository;
    /**
     * Provides the ConfigLoader, eleventh in order.
     */
    private final Provider<ConfigLoader> appConfig;
    /**
     * Provides the Android Resources, twelfth in order. In create and newInstance this slot is
     * named helpUrlFactory.
     */
    private final Provider<Resources> resources;
    /**
     * Provides the CloudListCallback, thirteenth in order.
     */
    private final Provider<CloudListCallback> cloudLoginHelper;
    /**
     * Provides the ResourceIdResolver, fourteenth in order.
     */
    private final Provider<ResourceIdResolver> passwordPolicy;
    /**
     * Provides the LoginAnalyticsDelegate, fifteenth in order.
     */
    private final Provider<LoginAnalyticsDelegate> ssoHelper;
    /**
     * Provides the AuthenticationRepository, sixteenth in order.
     */
    private final Provider<AuthenticationRepository> mailboxRepository;
    /**
     * Provides the FolderActionsDelegate, seventeenth in order.
     */
    private final Provider<FolderActionsDelegate> loginStatusStore;
    /**
     * Provides the ActiveAccountStore, eighteenth in order.
     */
    private final Provider<ActiveAccountStore> mainNavigator;
    /**
     * Provides the MockableSystem, nineteenth in order.
     */
    private final Provider<MockableSystem> crashReporter;
    /**
     * Provides the Validator, twentieth in order.
     */
    private final Provider<Validator> validator;
    /**
     * Provides the UserInfoRepository, twenty-first in order.
     */
    private final Provider<UserInfoRepository> loginRepository;
    /**
     * Provides the AddressFormatter, twenty-second in order. In create and newInstance this slot
     * is named userInfoRepository.
     */
    private final Provider<AddressFormatter> authStore;
    /**
     * Provides the second Preferences value, twenty-third and last in order.
     */
    private final Provider<Preferences> errorMapper;

    /**
     * Only stores the providers, so no dependency is resolved until get() runs. The order of the
     * parameters fixes the order the fields are filled in.
     */
    public LoginViewModelFactory(Provider<Application> application,
                                 Provider<LogDispatcher> emailConfigStore,
                                 Provider<ExecutorProvider> analyticsTracker,
                                 Provider<AuthenticationStore> dradavelSession,
                                 Provider<DeviceManager> accountManager,
                                 Provider<AccountPreferences> cloudService,
                                 Provider<Preferences> backupScheduler,
                                 Provider<ConfigRepository> syncManager,
                                 Provider<ExternalAccountRepository> hugeMailFactory,
                                 Provider<MessageRepository> messageRepository,
                                 Provider<ConfigLoader> appConfig,
                                 Provider<Resources> resources,
                                 Provider<CloudListCallback> cloudLoginHelper,
                                 Provider<ResourceIdResolver> passwordPolicy,
                                 Provider<LoginAnalyticsDelegate> ssoHelper,
                                 Provider<AuthenticationRepository> mailboxRepository,
                                 Provider<FolderActionsDelegate> loginStatusStore,
                                 Provider<ActiveAccountStore> mainNavigator,
                                 Provider<MockableSystem> crashReporter,
                                 Provider<Validator> validator,
                                 Provider<UserInfoRepository> loginRepository,
                                 Provider<AddressFormatter> authStore,
                                 Provider<Preferences> errorMapper) {
        // Each assignment copies a reference only. A null provider is stored as it is and fails
        // with a NullPointerException only when get() calls it.
        this.application = application;
        this.settingsStore = emailConfigStore;
        this.analyticsTracker = analyticsTracker;
        this.dradavelSession = dradavelSession;
        this.accountManager = accountManager;
        this.cloudService = cloudService;
        this.backupScheduler = backupScheduler;
        this.syncManager = syncManager;
        this.hugeMailFactory = hugeMailFactory;
        this.messageRepository = messageRepository;
        this.appConfig = appConfig;
        this.resources = resources;
        this.cloudLoginHelper = cloudLoginHelper;
        this.passwordPolicy = passwordPolicy;
        this.ssoHelper = ssoHelper;
        this.mailboxRepository = mailboxRepository;
        this.loginStatusStore = loginStatusStore;
        this.mainNavigator = mainNavigator;
        this.crashReporter = crashReporter;
        this.validator = validator;
        this.loginRepository = loginRepository;
        this.authStore = authStore;
        this.errorMapper = errorMapper;
    }

    /**
     * Provides dependencies for injecting {@link LoginViewModel} instances.
     *
     * @param application          Injection dependency provider.
     * @param emailConfigStore     Injection dependency provider.
     * @param analyticsTracker     Injection dependency provider.
     * @param addressFormatter     Injection dependency provider.
     * @param tokenHandler         Injection dependency provider.
     * @param watermarkRepository  Injection dependency provider.
     * @param mailConfigRepository Injection dependency provider.
     * @param configLoader         Injection dependency provider.
     * @param folderNameService    Injection dependency provider.
     * @param resources            Injection dependency provider.
     * @param messageUnavailable   Injection dependency provider.
     * @param helpUrlFactory       Injection dependency provider.
     * @param passwordPolicy       Injection dependency provider.
     * @param ssoHelper            Injection dependency provider.
     * @param mailboxRepository    Injection dependency provider.
     * @param loginStatusStore     Injection dependency provider.
     * @param mainNavigator        Injection dependency provider.
     * @param errorLog             Injection dependency provider.
     * @param accessoryInfoList    Injection dependency provider.
     * @param loginRepositoryStore Injection dependency provider.
     * @param contactRepository    Injection dependency provider.
     * @param userInfoRepository   Injection dependency provider.
     * @param cachedItemRepository Injection dependency provider.
     * @return Provider suitable for injecting {@link LoginViewModel} instances.
     */
    public static LoginViewModelFactory create(
            Provider<Application> application,
            Provider<LogDispatcher> emailConfigStore,
            Provider<ExecutorProvider> analyticsTracker,
            Provider<AuthenticationStore> addressFormatter,
            Provider<DeviceManager> tokenHandler,
            Provider<AccountPreferences> watermarkRepository,
            Provider<Preferences> mailConfigRepository,
            Provider<ConfigRepository> configLoader,
            Provider<ExternalAccountRepository> folderNameService,
            Provider<MessageRepository> resources,
            Provider<ConfigLoader> messageUnavailable,
            Provider<Resources> helpUrlFactory,
            Provider<CloudListCallback> passwordPolicy,
            Provider<ResourceIdResolver> ssoHelper,
            Provider<LoginAnalyticsDelegate> mailboxRepository,
            Provider<AuthenticationRepository> loginStatusStore,
            Provider<FolderActionsDelegate> mainNavigator,
            Provider<ActiveAccountStore> errorLog,
            Provider<MockableSystem> accessoryInfoList,
            Provider<Validator> loginRepositoryStore,
            Provider<UserInfoRepository> contactRepository,
            Provider<AddressFormatter> userInfoRepository,
            Provider<Preferences> cachedItemRepository) {
        // Passes its 23 parameters straight through in the same order. Their names follow a
        // different scheme than the fields, e.g. the fifth, tokenHandler, carries the
        // DeviceManager provider, and the eighth, configLoader, carries the ConfigRepository
        // provider.
        return new LoginViewModelFactory(
                application,
                emailConfigStore,
                analyticsTracker,
                addressFormatter,
                tokenHandler,
                watermarkRepository,
                mailConfigRepository,
                configLoader,
                folderNameService,
                resources,
                messageUnavailable,
                helpUrlFactory,
                passwordPolicy,
                ssoHelper,
                mailboxRepository,
                loginStatusStore,
                mainNavigator,
                errorLog,
                accessoryInfoList,
                loginRepositoryStore,
                contactRepository,
                userInfoRepository,
                cachedItemRepository);
    }

    /**
     * Calls the injectable constructor of {@link LoginViewModel} using the given parameters.
     *
     * @param application          Injected.
     * @param emailConfigStore     Injected.
     * @param analyticsTracker     Injected.
     * @param addressFormatter     Injected.
     * @param tokenHandler         Injected.
     * @param watermarkRepository  Injected.
     * @param mailConfigRepository Injected.
     * @param configLoader         Injected.
     * @param folderNameService    Injected.
     * @param resources            Injected.
     * @param messageUnavailable   Injected.
     * @param helpUrlFactory       Injected.
     * @param passwordPolicy       Injected.
     * @param ssoHelper            Injected.
     * @param mailboxRepository    Injected.
     * @param loginStatusStore     Injected.
     * @param mainNavigator        Injected.
     * @param errorLog             Injected.
     * @param accessoryInfoList    Injected.
     * @param loginRepositoryStore Injected.
     * @param contactRepository    Injected.
     * @param userInfoRepository   Injected.
     * @param cachedItemRepository Injected.
     * @return A new instance of {@link LoginViewModel}.
     */
    public static LoginViewModel newInstance(
            Application application,
            LogDispatcher emailConfigStore,
            ExecutorProvider analyticsTracker,
            AuthenticationStore addressFormatter,
            DeviceManager tokenHandler,
            AccountPreferences watermarkRepository,
            Preferences mailConfigRepository,
            ConfigRepository configLoader,
            ExternalAccountRepository folderNameService,
            MessageRepository resources,
            ConfigLoader messageUnavailable,
            Resources helpUrlFactory,
            CloudListCallback passwordPolicy,
            ResourceIdResolver ssoHelper,
            LoginAnalyticsDelegate mailboxRepository,
            AuthenticationRepository loginStatusStore,
            FolderActionsDelegate mainNavigator,
            ActiveAccountStore errorLog,
            MockableSystem accessoryInfoList,
            Validator loginRepositoryStore,
            UserInfoRepository contactRepository,
            AddressFormatter userInfoRepository,
            Preferences cachedItemRepository) {
        // Forwards every argument to the LoginViewModel constructor in the order received and adds
        // no logic, so the order of this parameter list must match that constructor.
        return new LoginViewModel(
                application,
                emailConfigStore,
                analyticsTracker,
                addressFormatter,
                tokenHandler,
                watermarkRepository,
                mailConfigRepository,
                configLoader,
                folderNameService,
                resources,
                messageUnavailable,
                helpUrlFactory,
                passwordPolicy,
                ssoHelper,
                mailboxRepository,
                loginStatusStore,
                mainNavigator,
                errorLog,
                accessoryInfoList,
                loginRepositoryStore,
                contactRepository,
                userInfoRepository,
                cachedItemRepository);
    }

    @Override
    public LoginViewModel get() {
        // Each call resolves every provider again and builds a new LoginViewModel. Java evaluates
        // the arguments left to right, so providers are asked from application to errorMapper. If
        // any provider throws, no view model is built and the exception reaches the caller.
        return newInstance(
                application.get(),
                settingsStore.get(),
                analyticsTracker.get(),
                dradavelSession.get(),
                accountManager.get(),
                cloudService.get(),
                backupScheduler.get(),
                syncManager.get(),
                hugeMailFactory.get(),
                messageRepository.get(),
                appConfig.get(),
                resources.get(),
                cloudLoginHelper.get(),
                passwordPolicy.get(),
                ssoHelper.get(),
                mailboxRepository.get(),
                loginStatusStore.get(),
                mainNavigator.get(),
                crashReporter.get(),
                validator.get(),
                loginRepository.get(),
                authStore.get(),
                errorMapper.get());
    }
}
