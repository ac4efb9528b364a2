/*
 * Builds a ProfileViewModel for Dagger from seventeen dependency providers. The constructor and
 * create only store the providers, and nothing is resolved until get(). get() pulls one instance
 * from each provider and passes them, in a fixed order, to newInstance. newInstance calls the
 * ProfileViewModel constructor, and it can also be called directly with objects that are already
 * built, bypassing the providers.
 */
package com.minonia.messaging.whitelabelmail.ui.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.minonia.messaging.whitelabelmail.ui.messages.UserInfoSync;

import app.concurrency.ExecutorProvider;
import storage.MockableBitmapFactory;
import app.contacts2.ContactSearchManager;
import files.FileOutputStreamFactory;
import app.log.LogDispatcher;
import app.factory.NetworkUtil;
import account.preferences.AccountPreferences;
import account.preferences.BitmapCache;
import app.repository.AuthenticationRepository;
import app.repository.ConfigRepository;
import app.repository.PreferencesRepository;
import app.permissions.PermissionAnalytics;

/**
 * Each field holds a Provider rather than a value, so creating the factory resolves nothing; each
 * dependency is requested only inside get().
 */
public final class ProfilePresenterFactory implements Factory<ProfileViewModel> {
    private final Provider<Application> application;

    private final Provider<LogDispatcher> logDispatcher;

    private final Provider<ExecutorProvider> executorProvider;

    private final Provider<PreferencesRepository> preferencesRepository;

    private final Provider<AuthenticationRepository> authenticationRepository;

    private final Provider<Resources> resources;

    private final Provider<PackageManager> packageManager;

    private final Provider<AccountPreferences> accountPreferences;

    private final Provider<FileOutputStreamFactory> fileOutputStreamFactory;

    private final Provider<ContactSearchManager> contactSearchManager;

    private final Provider<MockableBitmapFactory> bitmapDecoder;

    private final Provider<NetworkUtil> networkUtil;

    /**
     * Supplies the PermissionAnalytics instance that get() passes as the thirteenth
     * ProfileViewModel argument, between NetworkUtil and ProfileAnalytics.
     */
    private final Provider<PermissionAnalytics> profileDataSource;

    /**
     * ProfileAnalytics is the type that ProfileViewModelFactory in this package constructs from an
     * AnalyticsReporter.
     */
    private final Provider<ProfileAnalytics> profileAnalytics;

    private final Provider<BitmapCache> bitmapCache;

    private final Provider<UserInfoSync> userInfoSync;

    private final Provider<ConfigRepository> configRepository;

    /**
     * Stores the seventeen providers in matching fields without calling get() on any of them, so a
     * provider that would fail does so only later, when get() runs.
     */
    public ProfilePresenterFactory(Provider<Application> applicationProvider, Provider<LogDispatcher> logDispatcherProvider, Provider<ExecutorProvider> executorProviderProvider, Provider<PreferencesRepository> preferencesRepositoryProvider, Provider<AuthenticationRepository> authenticationRepositoryProvider, Provider<Resources> resourcesProvider, Provider<PackageManager> packageManagerProvider, Provider<AccountPreferences> accountPreferencesProvider, Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider, Provider<ContactSearchManager> contactSearchManagerProvider, Provider<MockableBitmapFactory> bitmapDecoderProvider, Provider<NetworkUtil> networkUtilProvider, Provider<PermissionAnalytics> profileDataSourceProvider, Provider<ProfileAnalytics> profileAnalyticsProvider, Provider<BitmapCache> bitmapCacheProvider, Provider<UserInfoSync> userInfoSyncProvider, Provider<ConfigRepository> configRepositoryProvider) {
        this.application = applicationProvider;
        this.logDispatcher = logDispatcherProvider;
        this.executorProvider = executorProviderProvider;
        this.preferencesRepository = preferencesRepositoryProvider;
        this.authenticationRepository = authenticationRepositoryProvider;
        this.resources = resourcesProvider;
        this.packageManager = packageManagerProvider;
        this.accountPreferences = accountPreferencesProvider;
        this.fileOutputStreamFactory = fileOutputStreamFactoryProvider;
        this.contactSearchManager = contactSearchManagerProvider;
        this.bitmapDecoder = bitmapDecoderProvider;
        this.networkUtil = networkUtilProvider;
        this.profileDataSource = profileDataSourceProvider;
        this.profileAnalytics = profileAnalyticsProvider;
        this.bitmapCache = bitmapCacheProvider;
        this.userInfoSync = userInfoSyncProvider;
        this.configRepository = configRepositoryProvider;
    }

    /**
     * Static entry point that forwards its seventeen providers to the constructor in the same
     * order; it returns a new factory on each call and resolves nothing.
     */
    public static ProfilePresenterFactory create(Provider<Application> applicationProvider, Provider<LogDispatcher> logDispatcherProvider, Provider<ExecutorProvider> executorProviderProvider, Provider<PreferencesRepository> preferencesRepositoryProvider, Provider<AuthenticationRepository> authenticationRepositoryProvider, Provider<Resources> resourcesProvider, Provider<PackageManager> packageManagerProvider, Provider<AccountPreferences> accountPreferencesProvider, Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider, Provider<ContactSearchManager> contactSearchManagerProvider, Provider<MockableBitmapFactory> bitmapDecoderProvider, Provider<NetworkUtil> networkUtilProvider, Provider<PermissionAnalytics> profileDataSourceProvider, Provider<ProfileAnalytics> profileAnalyticsProvider, Provider<BitmapCache> bitmapCacheProvider, Provider<UserInfoSync> userInfoSyncProvider, Provider<ConfigRepository> configRepositoryProvider) {
        return new ProfilePresenterFactory(applicationProvider, logDispatcherProvider, executorProviderProvider, preferencesRepositoryProvider, authenticationRepositoryProvider, resourcesProvider, packageManagerProvider, accountPreferencesProvider, fileOutputStreamFactoryProvider, contactSearchManagerProvider, bitmapDecoderProvider, networkUtilProvider, profileDataSourceProvider, profileAnalyticsProvider, bitmapCacheProvider, userInfoSyncProvider, configRepositoryProvider);
    }

    /**
     * Builds a ProfileViewModel from already-resolved instances without consulting any provider.
     * Every one of the seventeen parameters has a distinct type, so putting two arguments in the
     * wrong order fails to compile instead of silently swapping two dependencies.
     */
    public static ProfileViewModel newInstance(Application application, LogDispatcher logDispatcher, ExecutorProvider executorProvider, PreferencesRepository preferencesRepository, AuthenticationRepository authenticationRepository, Resources resources, PackageManager packageManager, AccountPreferences accountPreferences, FileOutputStreamFactory fileOutputStreamFactory, ContactSearchManager contactSearchManager, MockableBitmapFactory bitmapDecoder, NetworkUtil networkUtil, PermissionAnalytics profileDataSource, ProfileAnalytics profileAnalytics, BitmapCache bitmapCache, UserInfoSync userInfoSync, ConfigRepository configRepository) {
        return new ProfileViewModel(application, logDispatcher, executorProvider, preferencesRepository, authenticationRepository, resources, packageManager, accountPreferences, fileOutputStreamFactory, contactSearchManager, bitmapDecoder, networkUtil, profileDataSource, profileAnalytics, bitmapCache, userInfoSync, configRepository);
    }

    @Override
    public ProfileViewModel get() {
        // Calls get() on each provider once, left to right in the constructor's parameter order,
        // and returns a new view model on every call. Whether the dependencies themselves are
        // shared between calls depends on how each provider is scoped. If any provider throws, no
        // view model is built.
        return newInstance(this.application.get(), this.logDispatcher.get(), this.executorProvider.get(), this.preferencesRepository.get(), this.authenticationRepository.get(), this.resources.get(), this.packageManager.get(), this.accountPreferences.get(), this.fileOutputStreamFactory.get(), this.contactSearchManager.get(), this.bitmapDecoder.get(), this.networkUtil.get(), this.profileDataSource.get(), this.profileAnalytics.get(), this.bitmapCache.get(), this.userInfoSync.get(), this.configRepository.get());
    }
}
