/*
 * Builds a SettingsViewModel for Dagger from fourteen dependency providers. The constructor and
 * create only keep the providers. get() resolves each one and passes the instances in a fixed
 * order to newInstance, which calls the SettingsViewModel constructor. newInstance can also be
 * called directly with objects that are already resolved.
 */
package com.minonia.messaging.whitelabelmail.ui.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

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
 * Each field is a Provider, so constructing the factory resolves nothing and every dependency is
 * requested only when get() runs.
 */
public final class SettingsPresenterFactory implements Factory<SettingsViewModel> {
    private final Provider<Application> application;

    private final Provider<LogDispatcher> logDispatcher;

    private final Provider<ExecutorProvider> executorProvider;

    private final Provider<Resources> resources;

    private final Provider<ActiveAccountStore> activeAccountStore;

    private final Provider<AccountPreferences> accountPreferences;

    /**
     * VacationMessageRepository, TagRepository, UserInfoRepository and ExternalAccountRepository
     * each have their own provider and are resolved independently in get().
     */
    private final Provider<VacationMessageRepository> vacationMessageRepository;

    private final Provider<TagRepository> tagRepository;

    private final Provider<ConfigLoader> configLoader;

    /**
     * SettingsAnalytics is also the type that SettingsPreferenceMembersInjector sets on
     * SwipeActionsFragment.
     */
    private final Provider<SettingsAnalytics> settingsAnalytics;

    private final Provider<UserInfoRepository> userInfoRepository;

    private final Provider<ExternalAccountRepository> externalAccountRepository;

    private final Provider<ResourceIdResolver> resourceIdResolver;

    /**
     * BuildVersionProvider is the last argument both to newInstance and to the SettingsViewModel
     * constructor call.
     */
    private final Provider<BuildVersionProvider> buildVersionProvider;

    /**
     * Stores the fourteen providers positionally without calling get() on any of them, so a
     * provider that fails does so only later, during get().
     */
    public SettingsPresenterFactory(Provider<Application> applicationProvider, Provider<LogDispatcher> logDispatcherProvider, Provider<ExecutorProvider> executorProviderProvider, Provider<Resources> resourcesProvider, Provider<ActiveAccountStore> activeAccountStoreProvider, Provider<AccountPreferences> accountPreferencesProvider, Provider<VacationMessageRepository> vacationMessageRepositoryProvider, Provider<TagRepository> tagRepositoryProvider, Provider<ConfigLoader> configLoaderProvider, Provider<SettingsAnalytics> settingsAnalyticsProvider, Provider<UserInfoRepository> userInfoRepositoryProvider, Provider<ExternalAccountRepository> externalAccountRepositoryProvider, Provider<ResourceIdResolver> resourceIdResolverProvider, Provider<BuildVersionProvider> buildVersionProviderProvider) {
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
     * Forwards its providers unchanged to the constructor and returns a new factory on each call.
     */
    public static SettingsPresenterFactory create(Provider<Application> applicationProvider, Provider<LogDispatcher> logDispatcherProvider, Provider<ExecutorProvider> executorProviderProvider, Provider<Resources> resourcesProvider, Provider<ActiveAccountStore> activeAccountStoreProvider, Provider<AccountPreferences> accountPreferencesProvider, Provider<VacationMessageRepository> vacationMessageRepositoryProvider, Provider<TagRepository> tagRepositoryProvider, Provider<ConfigLoader> configLoaderProvider, Provider<SettingsAnalytics> settingsAnalyticsProvider, Provider<UserInfoRepository> userInfoRepositoryProvider, Provider<ExternalAccountRepository> externalAccountRepositoryProvider, Provider<ResourceIdResolver> resourceIdResolverProvider, Provider<BuildVersionProvider> buildVersionProviderProvider) {
        return new SettingsPresenterFactory(applicationProvider, logDispatcherProvider, executorProviderProvider, resourcesProvider, activeAccountStoreProvider, accountPreferencesProvider, vacationMessageRepositoryProvider, tagRepositoryProvider, configLoaderProvider, settingsAnalyticsProvider, userInfoRepositoryProvider, externalAccountRepositoryProvider, resourceIdResolverProvider, buildVersionProviderProvider);
    }

    /**
     * All fourteen parameter types are distinct, so swapping two arguments, for example resources
     * and activeAccountStore, fails to compile rather than wiring the wrong dependency.
     */
    public static SettingsViewModel newInstance(Application application, LogDispatcher logDispatcher, ExecutorProvider executorProvider, Resources resources, ActiveAccountStore activeAccountStore, AccountPreferences accountPreferences, VacationMessageRepository vacationMessageRepository, TagRepository tagRepository, ConfigLoader configLoader, SettingsAnalytics settingsAnalytics, UserInfoRepository userInfoRepository, ExternalAccountRepository externalAccountRepository, ResourceIdResolver resourceIdResolver, BuildVersionProvider buildVersionProvider) {
        return new SettingsViewModel(application, logDispatcher, executorProvider, resources, activeAccountStore, accountPreferences, vacationMessageRepository, tagRepository, configLoader, settingsAnalytics, userInfoRepository, externalAccountRepository, resourceIdResolver, buildVersionProvider);
    }

    @Override
    public SettingsViewModel get() {
        // Resolves the providers left to right in newInstance's parameter order, from application
        // to buildVersionProvider, and returns a new SettingsViewModel on each call. Whether the
        // underlying dependencies are shared depends on each provider's scope, and an exception
        // from any provider stops construction.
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
