package com.minonia.messaging.whitelabelmail.ui.hugemail;

import Q5.e_2;

import T5.a_2;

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
public final class HugeMailCloudViewModelFactory implements e_2<HugeMailViewModel> {
    /**
     * Field names differ from the constructor's parameter names. emailConfigStore fills
     * settingsProvider, analyticsTracker fills trackerProvider, and cloudRepository fills
     * cloudRepositoryProvider.
     */
    private final a_2<Application> applicationProvider;
    private final a_2<LogDispatcher> settingsProvider;
    private final a_2<ExecutorProvider> trackerProvider;
    private final a_2<AccountPreferences> cloudRepositoryProvider;
    private final a_2<StorageRepository> preferencesProvider;
    private final a_2<AttachmentRepository> configProvider;

    public HugeMailCloudViewModelFactory(a_2<Application> application,
                                         a_2<LogDispatcher> emailConfigStore,
                                         a_2<ExecutorProvider> analyticsTracker,
                                         a_2<AccountPreferences> cloudRepository,
                                         a_2<StorageRepository> preferencesProvider,
                                         a_2<AttachmentRepository> configProvider) {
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
    public static HugeMailCloudViewModelFactory create(a_2<Application> application,
                                                       a_2<LogDispatcher> emailConfigStore,
                                                       a_2<ExecutorProvider> analyticsTracker,
                                                       a_2<AccountPreferences> cloudRepository,
                                                       a_2<StorageRepository> providedBy,
                                                       a_2<AttachmentRepository> configLoader) {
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
