package com.minonia.messaging.whitelabelmail.ui.profile;

import Q5.e_2;

import T5.a_2;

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
import userdata.ProfileDataSource;

/**
 * Builds a ProfileViewModel from seventeen handles, one per constructor argument. To add or remove
 * a dependency, change the field, the constructor, create, newInstance and get together, and keep
 * the same position in each.
 */
public final class ProfilePresenterFactory implements e_2<ProfileViewModel> {
    /**
     * Fields keep the constructor's argument order, which is also the order get() reads them in.
     */
    private final a_2<Application> application;

    private final a_2<LogDispatcher> logDispatcher;

    private final a_2<ExecutorProvider> executorProvider;

    private final a_2<PreferencesRepository> preferencesRepository;

    private final a_2<AuthenticationRepository> authenticationRepository;

    private final a_2<Resources> resources;

    private final a_2<PackageManager> packageManager;

    private final a_2<AccountPreferences> accountPreferences;

    private final a_2<FileOutputStreamFactory> fileOutputStreamFactory;

    private final a_2<ContactSearchManager> contactSearchManager;

    private final a_2<MockableBitmapFactory> bitmapDecoder;

    private final a_2<NetworkUtil> networkUtil;

    private final a_2<ProfileDataSource> profileDataSource;

    private final a_2<ProfileAnalytics> profileAnalytics;

    private final a_2<BitmapCache> bitmapCache;

    private final a_2<UserInfoSync> userInfoSync;

    private final a_2<ConfigRepository> configRepository;

    /**
     * Only stores the handles and asks none of them for its value, so nothing is resolved until
     * get() runs. A null handle is not rejected here and fails later with a NullPointerException
     * in get().
     */
    public ProfilePresenterFactory(a_2<Application> applicationProvider, a_2<LogDispatcher> logDispatcherProvider, a_2<ExecutorProvider> executorProviderProvider, a_2<PreferencesRepository> preferencesRepositoryProvider, a_2<AuthenticationRepository> authenticationRepositoryProvider, a_2<Resources> resourcesProvider, a_2<PackageManager> packageManagerProvider, a_2<AccountPreferences> accountPreferencesProvider, a_2<FileOutputStreamFactory> fileOutputStreamFactoryProvider, a_2<ContactSearchManager> contactSearchManagerProvider, a_2<MockableBitmapFactory> bitmapDecoderProvider, a_2<NetworkUtil> networkUtilProvider, a_2<ProfileDataSource> profileDataSourceProvider, a_2<ProfileAnalytics> profileAnalyticsProvider, a_2<BitmapCache> bitmapCacheProvider, a_2<UserInfoSync> userInfoSyncProvider, a_2<ConfigRepository> configRepositoryProvider) {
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
     * Equivalent to the constructor with no caching, so each call yields a separate factory.
     */
    public static ProfilePresenterFactory create(a_2<Application> applicationProvider, a_2<LogDispatcher> logDispatcherProvider, a_2<ExecutorProvider> executorProviderProvider, a_2<PreferencesRepository> preferencesRepositoryProvider, a_2<AuthenticationRepository> authenticationRepositoryProvider, a_2<Resources> resourcesProvider, a_2<PackageManager> packageManagerProvider, a_2<AccountPreferences> accountPreferencesProvider, a_2<FileOutputStreamFactory> fileOutputStreamFactoryProvider, a_2<ContactSearchManager> contactSearchManagerProvider, a_2<MockableBitmapFactory> bitmapDecoderProvider, a_2<NetworkUtil> networkUtilProvider, a_2<ProfileDataSource> profileDataSourceProvider, a_2<ProfileAnalytics> profileAnalyticsProvider, a_2<BitmapCache> bitmapCacheProvider, a_2<UserInfoSync> userInfoSyncProvider, a_2<ConfigRepository> configRepositoryProvider) {
        return new ProfilePresenterFactory(applicationProvider, logDispatcherProvider, executorProviderProvider, preferencesRepositoryProvider, authenticationRepositoryProvider, resourcesProvider, packageManagerProvider, accountPreferencesProvider, fileOutputStreamFactoryProvider, contactSearchManagerProvider, bitmapDecoderProvider, networkUtilProvider, profileDataSourceProvider, profileAnalyticsProvider, bitmapCacheProvider, userInfoSyncProvider, configRepositoryProvider);
    }

    /**
     * Passes the arguments to the ProfileViewModel constructor unchanged, in the same order and
     * without null checks. Use it when the dependencies are already in hand and no handles are
     * needed.
     */
    public static ProfileViewModel newInstance(Application application, LogDispatcher logDispatcher, ExecutorProvider executorProvider, PreferencesRepository preferencesRepository, AuthenticationRepository authenticationRepository, Resources resources, PackageManager packageManager, AccountPreferences accountPreferences, FileOutputStreamFactory fileOutputStreamFactory, ContactSearchManager contactSearchManager, MockableBitmapFactory bitmapDecoder, NetworkUtil networkUtil, ProfileDataSource profileDataSource, ProfileAnalytics profileAnalytics, BitmapCache bitmapCache, UserInfoSync userInfoSync, ConfigRepository configRepository) {
        return new ProfileViewModel(application, logDispatcher, executorProvider, preferencesRepository, authenticationRepository, resources, packageManager, accountPreferences, fileOutputStreamFactory, contactSearchManager, bitmapDecoder, networkUtil, profileDataSource, profileAnalytics, bitmapCache, userInfoSync, configRepository);
    }

    /**
     * Creates a new ProfileViewModel on every call. Java evaluates arguments left to right, so the
     * handles are read in field order, application first and configRepository last. Whether two
     * view models share a dependency depends only on what each handle returns.
     */
    @Override
    public ProfileViewModel get() {
        return newInstance(this.application.get(), this.logDispatcher.get(), this.executorProvider.get(), this.preferencesRepository.get(), this.authenticationRepository.get(), this.resources.get(), this.packageManager.get(), this.accountPreferences.get(), this.fileOutputStreamFactory.get(), this.contactSearchManager.get(), this.bitmapDecoder.get(), this.networkUtil.get(), this.profileDataSource.get(), this.profileAnalytics.get(), this.bitmapCache.get(), this.userInfoSync.get(), this.configRepository.get());
    }
}
