package com.minonia.messaging.whitelabelmail.ui.hugemail;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.app.Application;

import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;
import app.repository.AttachmentRepository;
import app.repository.StorageRepository;

import com.minonia.messaging.whitelabelmail.repository.MessageRepository;

/**
 * Injection helpers for {@link HugeMailVhViewModel}.
 */

public final class HugeMailViewModelFactory implements Factory<HugeMailVhViewModel> {
    /**
     * Field names do not describe their types. settingsProvider holds LogDispatcher,
     * trackerProvider ExecutorProvider, preferencesProvider StorageRepository and configProvider
     * AttachmentRepository.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<LogDispatcher> settingsProvider;
    private final Provider<ExecutorProvider> trackerProvider;
    private final Provider<MessageRepository> repositoryProvider;
    private final Provider<StorageRepository> preferencesProvider;
    private final Provider<AttachmentRepository> configProvider;

    /**
     * The parameter order must match newInstance and the HugeMailVhViewModel constructor,
     * because get() relies on matching positions.
     */
    public HugeMailViewModelFactory(Provider<Application> applicationProvider,
                                    Provider<LogDispatcher> settingsProvider,
                                    Provider<ExecutorProvider> trackerProvider,
                                    Provider<MessageRepository> repositoryProvider,
                                    Provider<StorageRepository> preferencesProvider,
                                    Provider<AttachmentRepository> configProvider) {
        this.applicationProvider = applicationProvider;
        this.settingsProvider = settingsProvider;
        this.trackerProvider = trackerProvider;
        this.repositoryProvider = repositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.configProvider = configProvider;
    }

    /**
     * Provides dependencies for injecting {@link HugeMailVhViewModel} instances.
     *
     * @param applicationProvider Injection dependency provider.
     * @param settingsProvider Injection dependency provider.
     * @param trackerProvider Injection dependency provider.
     * @param repositoryProvider Injection dependency provider.
     * @param preferencesProvider Injection dependency provider.
     * @param configProvider Injection dependency provider.
     * @return Provider suitable for injecting {@link HugeMailVhViewModel} instances.
     */
    public static HugeMailViewModelFactory create(Provider<Application> applicationProvider,
                                                  Provider<LogDispatcher> settingsProvider,
                                                  Provider<ExecutorProvider> trackerProvider,
                                                  Provider<MessageRepository> repositoryProvider,
                                                  Provider<StorageRepository> preferencesProvider,
                                                  Provider<AttachmentRepository> configProvider) {
        return new HugeMailViewModelFactory(applicationProvider, settingsProvider, trackerProvider, repositoryProvider, preferencesProvider, configProvider);
    }

    /**
     * Calls the injectable constructor of {@link HugeMailVhViewModel} using the given parameters.
     *
     * @param application Injected.
     * @param settings Injected.
     * @param tracker Injected.
     * @param repository Injected.
     * @param preferences Injected.
     * @param config Injected.
     * @return A new instance of {@link HugeMailVhViewModel}.
     */
    public static HugeMailVhViewModel newInstance(Application application, LogDispatcher settings, ExecutorProvider tracker, MessageRepository repository, StorageRepository preferences, AttachmentRepository config) {
        // This can be called without injection by passing concrete instances in constructor order.
        return new HugeMailVhViewModel(application, settings, tracker, repository, preferences, config);
    }

    /**
     * Every get() resolves all six providers and builds a new view model. Nothing is cached here,
     * so a caller that needs one shared instance must keep it itself.
     */
    @Override
    public HugeMailVhViewModel get() {
        return newInstance(applicationProvider.get(), settingsProvider.get(), trackerProvider.get(), repositoryProvider.get(), preferencesProvider.get(), configProvider.get());
    }
}
