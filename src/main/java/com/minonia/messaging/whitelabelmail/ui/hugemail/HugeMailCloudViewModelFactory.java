package com.minonia.messaging.whitelabelmail.ui.hugemail;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.app.Application;

import account.preferences.AccountPreferences;
import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;
import app.repository.AttachmentRepository;
import app.repository.StorageRepository;

/**
 * Same shape as HugeMailViewModelFactory, but it builds HugeMailViewModel and takes
 * AccountPreferences where that factory takes MessageRepository.
 */
public final class HugeMailCloudViewModelFactory implements Factory<HugeMailViewModel> {
    /**
     * Field names differ from the constructor's parameter names. emailConfigStore fills
     * settingsProvider, analyticsTracker fills trackerProvider, and cloudRepository fills
     * cloudRepositoryProvider.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<LogDispatcher> settingsProvider;
    private final Provider<ExecutorProvider> trackerProvider;
    private final Provider<AccountPreferences> cloudRepositoryProvider;
    private final Provider<StorageRepository> preferencesProvider;
    private final Provider<AttachmentRepository> configProvider;

    public HugeMailCloudViewModelFactory(Provider<Application> application,
                                         Provider<LogDispatcher> emailConfigStore,
                                         Provider<ExecutorProvider> analyticsTracker,
                                         Provider<AccountPreferences> cloudRepository,
                                         Provider<StorageRepository> preferencesProvider,
                                         Provider<AttachmentRepository> configProvider) {
        this.applicationProvider = application;
        this.settingsProvider = emailConfigStore;
        this.trackerProvider = analyticsTracker;
        this.cloudRepositoryProvider = cloudRepository;
        this.preferencesProvider = preferencesProvider;
        this.configProvider = configProvider;
    }

    /**
     * Provides dependencies for injecting {@link HugeMailViewModel} instances.
     *
     * @param application            Injection dependency provider.
     * @param emailConfigStore       Injection dependency provider.
     * @param analyticsTracker       Injection dependency provider.
     * @param cloudRepository        Injection dependency provider.
     * @param providedBy     Injection dependency provider.
     * @param configLoader           Injection dependency provider.
     * @return Provider suitable for injecting {@link HugeMailViewModel} instances.
     */
    public static HugeMailCloudViewModelFactory create(Provider<Application> application,
                                                       Provider<LogDispatcher> emailConfigStore,
                                                       Provider<ExecutorProvider> analyticsTracker,
                                                       Provider<AccountPreferences> cloudRepository,
                                                       Provider<StorageRepository> providedBy,
                                                       Provider<AttachmentRepository> configLoader) {
        // The fifth and sixth parameters are named providedBy and configLoader here, but by
        // position they land in preferencesProvider and configProvider.
        return new HugeMailCloudViewModelFactory(application, emailConfigStore, analyticsTracker, cloudRepository, providedBy, configLoader);
    }

    /**
     * Calls the injectable constructor of {@link HugeMailViewModel} using the given parameters.
     *
     * @param application         Injected.
     * @param emailConfigStore    Injected.
     * @param tracker             Injected.
     * @param cloudRepository     Injected.
     * @param preferencesProvider Injected.
     * @param configLoader        Injected.
     * @return A new instance of {@link HugeMailViewModel}.
     */
    public static HugeMailViewModel newInstance(Application application,
                                                LogDispatcher emailConfigStore,
                                                ExecutorProvider tracker,
                                                AccountPreferences cloudRepository,
                                                StorageRepository preferencesProvider,
                                                AttachmentRepository configLoader) {
        // This is a positional call, so the order must match the HugeMailViewModel constructor.
        return new HugeMailViewModel(application, emailConfigStore, tracker, cloudRepository, preferencesProvider, configLoader);
    }

    /**
     * Each get() resolves all six providers and returns a new HugeMailViewModel. No instance is
     * reused between calls.
     */
    @Override
    public HugeMailViewModel get() {
        return newInstance(
                applicationProvider.get(),
                settingsProvider.get(),
                trackerProvider.get(),
                cloudRepositoryProvider.get(),
                preferencesProvider.get(),
                configProvider.get());
    }
}
