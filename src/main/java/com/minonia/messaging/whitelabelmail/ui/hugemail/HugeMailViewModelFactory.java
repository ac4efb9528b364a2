package com.minonia.messaging.whitelabelmail.ui.hugemail;

import Q5.e_2;

import T5.a_2;

import android.app.Application;

import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;
import app.repository.AttachmentRepository;
import app.repository.StorageRepository;

import com.minonia.messaging.whitelabelmail.repository.MessageRepository;

/**
 * Injection helpers for {@link HugeMailMessageViewModel}.
 */

public final class HugeMailViewModelFactory implements e_2<HugeMailMessageViewModel> {
    /**
     * Field names do not describe their types. settingsProvider holds LogDispatcher,
     * trackerProvider ExecutorProvider, preferencesProvider StorageRepository and configProvider
     * AttachmentRepository.
     */
    private final a_2<Application> applicationProvider;
    private final a_2<LogDispatcher> settingsProvider;
    private final a_2<ExecutorProvider> trackerProvider;
    private final a_2<MessageRepository> repositoryProvider;
    private final a_2<StorageRepository> preferencesProvider;
    private final a_2<AttachmentRepository> configProvider;

    /**
     * The parameter order must match newInstance and the HugeMailMessageViewModel constructor,
     * because get() relies on matching positions.
     */
    public HugeMailViewModelFactory(a_2<Application> applicationProvider,
                                    a_2<LogDispatcher> settingsProvider,
                                    a_2<ExecutorProvider> trackerProvider,
                                    a_2<MessageRepository> repositoryProvider,
                                    a_2<StorageRepository> preferencesProvider,
                                    a_2<AttachmentRepository> configProvider) {
        this.applicationProvider = applicationProvider;
        this.settingsProvider = settingsProvider;
        this.trackerProvider = trackerProvider;
        this.repositoryProvider = repositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.configProvider = configProvider;
    }

    /**
     * Provides dependencies for injecting {@link HugeMailMessageViewModel} instances.
     *
     * @param applicationProvider Injection dependency provider.
     * @param settingsProvider Injection dependency provider.
     * @param trackerProvider Injection dependency provider.
     * @param repositoryProvider Injection dependency provider.
     * @param preferencesProvider Injection dependency provider.
     * @param configProvider Injection dependency provider.
     * @return Provider suitable for injecting {@link HugeMailMessageViewModel} instances.
     */
    public static HugeMailViewModelFactory create(a_2<Application> applicationProvider,
                                                  a_2<LogDispatcher> settingsProvider,
                                                  a_2<ExecutorProvider> trackerProvider,
                                                  a_2<MessageRepository> repositoryProvider,
                                                  a_2<StorageRepository> preferencesProvider,
                                                  a_2<AttachmentRepository> configProvider) {
        return new HugeMailViewModelFactory(applicationProvider, settingsProvider, trackerProvider, repositoryProvider, preferencesProvider, configProvider);
    }

    /**
     * Calls the injectable constructor of {@link HugeMailMessageViewModel} using the given parameters.
     *
     * @param application Injected.
     * @param settings Injected.
     * @param tracker Injected.
     * @param repository Injected.
     * @param preferences Injected.
     * @param config Injected.
     * @return A new instance of {@link HugeMailMessageViewModel}.
     */
    public static HugeMailMessageViewModel newInstance(Application application, LogDispatcher settings, ExecutorProvider tracker, MessageRepository repository, StorageRepository preferences, AttachmentRepository config) {
        // This can be called without injection by passing concrete instances in constructor order.
        return new HugeMailMessageViewModel(application, settings, tracker, repository, preferences, config);
    }

    /**
     * Every get() resolves all six providers and builds a new view model. Nothing is cached here,
     * so a caller that needs one shared instance must keep it itself.
     */
    @Override
    public HugeMailMessageViewModel get() {
        return newInstance(applicationProvider.get(), settingsProvider.get(), trackerProvider.get(), repositoryProvider.get(), preferencesProvider.get(), configProvider.get());
    }
}
