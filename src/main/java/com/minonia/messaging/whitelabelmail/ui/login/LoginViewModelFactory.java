package com.minonia.messaging.whitelabelmail.ui.login;

import Q5.e_2;

import T5.a_2;

import account.preferences.AccountPreferences;

import android.app.Application;
import android.content.res.Resources;

import app.common.AddressFormatter;
import app.common.FolderActionsDelegate;
import app.concurrency.ExecutorProvider;
import app.device.DeviceManager;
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
 * Holds twenty-three providers and builds a new LoginViewModel from them on every get(). All
 * wiring is positional: the constructor, create, newInstance and the LoginViewModel constructor
 * must list the same types in the same order. Adding, removing or reordering a dependency means
 * changing all four together.
 */
public final class LoginViewModelFactory implements e_2<LoginViewModel> {
    /**
     * Field names do not describe the types they hold. For example, hugeMailFactory holds
     * ExternalAccountRepository, crashReporter holds MockableSystem, and errorMapper holds
     * Preferences. Go by the type, not the name, when tracing where a dependency ends up.
     */
    private final a_2<Application> application;
    private final a_2<LogDispatcher> settingsStore;
    private final a_2<ExecutorProvider> analyticsTracker;
    private final a_2<AuthenticationStore> dradavelSession;
    private final a_2<DeviceManager> accountManager;
    private final a_2<AccountPreferences> cloudService;
    private final a_2<Preferences> backupScheduler;
    private final a_2<ConfigRepository> syncManager;
    private final a_2<ExternalAccountRepository> hugeMailFactory;
    private final a_2<MessageRepository> messageRepository;
    private final a_2<ConfigLoader> appConfig;
    private final a_2<Resources> resources;
    private final a_2<CloudListCallback> cloudLoginHelper;
    private final a_2<ResourceIdResolver> passwordPolicy;
    private final a_2<LoginAnalyticsDelegate> ssoHelper;
    private final a_2<AuthenticationRepository> mailboxRepository;
    private final a_2<FolderActionsDelegate> loginStatusStore;
    private final a_2<ActiveAccountStore> mainNavigator;
    private final a_2<MockableSystem> crashReporter;
    private final a_2<Validator> validator;
    private final a_2<UserInfoRepository> loginRepository;
    private final a_2<AddressFormatter> authStore;
    private final a_2<Preferences> errorMapper;

    /**
     * emailConfigStore is stored in settingsStore, and every other parameter goes into the field
     * of the same name.
     */
    public LoginViewModelFactory(a_2<Application> application,
                                 a_2<LogDispatcher> emailConfigStore,
                                 a_2<ExecutorProvider> analyticsTracker,
                                 a_2<AuthenticationStore> dradavelSession,
                                 a_2<DeviceManager> accountManager,
                                 a_2<AccountPreferences> cloudService,
                                 a_2<Preferences> backupScheduler,
                                 a_2<ConfigRepository> syncManager,
                                 a_2<ExternalAccountRepository> hugeMailFactory,
                                 a_2<MessageRepository> messageRepository,
                                 a_2<ConfigLoader> appConfig,
                                 a_2<Resources> resources,
                                 a_2<CloudListCallback> cloudLoginHelper,
                                 a_2<ResourceIdResolver> passwordPolicy,
                                 a_2<LoginAnalyticsDelegate> ssoHelper,
                                 a_2<AuthenticationRepository> mailboxRepository,
                                 a_2<FolderActionsDelegate> loginStatusStore,
                                 a_2<ActiveAccountStore> mainNavigator,
                                 a_2<MockableSystem> crashReporter,
                                 a_2<Validator> validator,
                                 a_2<UserInfoRepository> loginRepository,
                                 a_2<AddressFormatter> authStore,
                                 a_2<Preferences> errorMapper) {
        // Only the provider references are stored here. No get() runs until this factory's own
        // get(), so building the factory builds none of the dependencies.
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
            a_2<Application> application,
            a_2<LogDispatcher> emailConfigStore,
            a_2<ExecutorProvider> analyticsTracker,
            a_2<AuthenticationStore> addressFormatter,
            a_2<DeviceManager> tokenHandler,
            a_2<AccountPreferences> watermarkRepository,
            a_2<Preferences> mailConfigRepository,
            a_2<ConfigRepository> configLoader,
            a_2<ExternalAccountRepository> folderNameService,
            a_2<MessageRepository> resources,
            a_2<ConfigLoader> messageUnavailable,
            a_2<Resources> helpUrlFactory,
            a_2<CloudListCallback> passwordPolicy,
            a_2<ResourceIdResolver> ssoHelper,
            a_2<LoginAnalyticsDelegate> mailboxRepository,
            a_2<AuthenticationRepository> loginStatusStore,
            a_2<FolderActionsDelegate> mainNavigator,
            a_2<ActiveAccountStore> errorLog,
            a_2<MockableSystem> accessoryInfoList,
            a_2<Validator> loginRepositoryStore,
            a_2<UserInfoRepository> contactRepository,
            a_2<AddressFormatter> userInfoRepository,
            a_2<Preferences> cachedItemRepository) {
        // Parameter names here follow a different scheme from the constructor. For example,
        // resources is the MessageRepository provider and helpUrlFactory is the Resources
        // provider. Only position decides which field each value fills.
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
        // Each of the twenty-three types appears exactly once, so two same-type arguments can
        // never be swapped by mistake. Swapping two different types fails to compile unless one
        // type extends the other.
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

    /**
     * Every call produces a new LoginViewModel, and nothing is cached between calls.
     */
    @Override
    public LoginViewModel get() {
        // Java evaluates these arguments left to right, so the providers are resolved in
        // declaration order, once each per call. With 23 providers, one get() makes 23 provider
        // calls, and any side effects in a provider's get() repeat on every call.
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
