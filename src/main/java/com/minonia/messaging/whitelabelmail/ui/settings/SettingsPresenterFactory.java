package com.minonia.messaging.whitelabelmail.ui.settings;

import Q5.e_2;

import T5.a_2;

import account.preferences.AccountPreferences;

import android.app.Application;
import android.content.res.Resources;

import app.attachments.ResourceIdResolver;
import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;
import app.repository.ExternalAccountRepository;
import app.repository.TagRepository;
import app.repository.UserInfoRepository;
import app.repository.VacationMessageRepository;

import buildinfo.BuildVersionProvider;

import com.minonia.messaging.whitelabelmail.ui.common.config.ConfigLoader;
import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccountStore;

/**
 * Builds a SettingsViewModel from fourteen handles. The fields, constructor, create, newInstance
 * and get all list the dependencies in the same order, so a new dependency must be added at the
 * matching position in all five.
 */
public final class SettingsPresenterFactory implements e_2<SettingsViewModel> {
    /**
     * Each handle is read once per get() call and never cached here.
     */
    private final a_2<Application> application;

    private final a_2<LogDispatcher> logDispatcher;

    private final a_2<ExecutorProvider> executorProvider;

    private final a_2<Resources> resources;

    private final a_2<ActiveAccountStore> activeAccountStore;

    private final a_2<AccountPreferences> accountPreferences;

    private final a_2<VacationMessageRepository> vacationMessageRepository;

    private final a_2<TagRepository> tagRepository;

    private final a_2<ConfigLoader> configLoader;

    private final a_2<SettingsAnalytics> settingsAnalytics;

    private final a_2<UserInfoRepository> userInfoRepository;

    private final a_2<ExternalAccountRepository> externalAccountRepository;

    private final a_2<ResourceIdResolver> resourceIdResolver;

    private final a_2<BuildVersionProvider> buildVersionProvider;

    /**
     * Stores the handles without reading them, so no dependency is created while the factory
     * itself is built. A null handle only fails once get() is called.
     */
    public SettingsPresenterFactory(a_2<Application> applicationProvider, a_2<LogDispatcher> logDispatcherProvider, a_2<ExecutorProvider> executorProviderProvider, a_2<Resources> resourcesProvider, a_2<ActiveAccountStore> activeAccountStoreProvider, a_2<AccountPreferences> accountPreferencesProvider, a_2<VacationMessageRepository> vacationMessageRepositoryProvider, a_2<TagRepository> tagRepositoryProvider, a_2<ConfigLoader> configLoaderProvider, a_2<SettingsAnalytics> settingsAnalyticsProvider, a_2<UserInfoRepository> userInfoRepositoryProvider, a_2<ExternalAccountRepository> externalAccountRepositoryProvider, a_2<ResourceIdResolver> resourceIdResolverProvider, a_2<BuildVersionProvider> buildVersionProviderProvider) {
        this.application = applicationProvider;
        this.logDispatcher = logDispatcherProvider;
        this.executorProvider = executorProviderProvider;
        this.resources = resourcesProvider;
        this.activeAccountStore = activeAccountStoreProvider;
        this.accountPreferences = accountPreferencesProvider;
        this.vacationMessageRepository = vacationMessageRepositoryProvider;
        this.tagRepository = tagRepositoryProvider;
        this.configLoader = configLoaderProvider;
        this.settingsAnalytics = settingsAnalyticsProvider;
        this.userInfoRepository = userInfoRepositoryProvider;
        this.externalAccountRepository = externalAccountRepositoryProvider;
        this.resourceIdResolver = resourceIdResolverProvider;
        this.buildVersionProvider = buildVersionProviderProvider;
    }

    /**
     * Same as the constructor; every call returns a new factory.
     */
    public static SettingsPresenterFactory create(a_2<Application> applicationProvider, a_2<LogDispatcher> logDispatcherProvider, a_2<ExecutorProvider> executorProviderProvider, a_2<Resources> resourcesProvider, a_2<ActiveAccountStore> activeAccountStoreProvider, a_2<AccountPreferences> accountPreferencesProvider, a_2<VacationMessageRepository> vacationMessageRepositoryProvider, a_2<TagRepository> tagRepositoryProvider, a_2<ConfigLoader> configLoaderProvider, a_2<SettingsAnalytics> settingsAnalyticsProvider, a_2<UserInfoRepository> userInfoRepositoryProvider, a_2<ExternalAccountRepository> externalAccountRepositoryProvider, a_2<ResourceIdResolver> resourceIdResolverProvider, a_2<BuildVersionProvider> buildVersionProviderProvider) {
        return new SettingsPresenterFactory(applicationProvider, logDispatcherProvider, executorProviderProvider, resourcesProvider, activeAccountStoreProvider, accountPreferencesProvider, vacationMessageRepositoryProvider, tagRepositoryProvider, configLoaderProvider, settingsAnalyticsProvider, userInfoRepositoryProvider, externalAccountRepositoryProvider, resourceIdResolverProvider, buildVersionProviderProvider);
    }

    /**
     * Hands the arguments to the SettingsViewModel constructor unchanged, in the same order and
     * without null checks.
     */
    public static SettingsViewModel newInstance(Application application, LogDispatcher logDispatcher, ExecutorProvider executorProvider, Resources resources, ActiveAccountStore activeAccountStore, AccountPreferences accountPreferences, VacationMessageRepository vacationMessageRepository, TagRepository tagRepository, ConfigLoader configLoader, SettingsAnalytics settingsAnalytics, UserInfoRepository userInfoRepository, ExternalAccountRepository externalAccountRepository, ResourceIdResolver resourceIdResolver, BuildVersionProvider buildVersionProvider) {
        return new SettingsViewModel(application, logDispatcher, executorProvider, resources, activeAccountStore, accountPreferences, vacationMessageRepository, tagRepository, configLoader, settingsAnalytics, userInfoRepository, externalAccountRepository, resourceIdResolver, buildVersionProvider);
    }

    /**
     * Returns a new SettingsViewModel on each call. Arguments are evaluated left to right, so
     * application is read first and buildVersionProvider last. A handle that throws stops
     * construction before any later handle is read.
     */
    @Override
    public SettingsViewModel get() {
        return newInstance(this.application
                .get(), this.logDispatcher
                .get(), this.executorProvider
                .get(), this.resources.get(), this.activeAccountStore
                .get(), this.accountPreferences
                .get(), this.vacationMessageRepository
                .get(), this.tagRepository
                .get(), this.configLoader
                .get(), this.settingsAnalytics
                .get(), this.userInfoRepository
                .get(), this.externalAccountRepository
                .get(), this.resourceIdResolver
                .get(), this.buildVersionProvider
                .get());
    }
}
