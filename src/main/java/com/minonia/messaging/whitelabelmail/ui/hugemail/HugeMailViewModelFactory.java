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
    private final Provider<Application> applicationProvider;
    private final Provider<LogDispatcher> logDispatcherProvider;
    private final Provider<ExecutorProvider> executorProviderProvider;
    private final Provider<MessageRepository> repositoryProvider;
    private final Provider<StorageRepository> storageRepositoryProvider;
    private final Provider<AttachmentRepository> attachmentRepositoryProvider;

    /**
     * The parameter order must match newInstance and the HugeMailVhViewModel constructor,
     * because get() relies on matching positions.
     */
    public HugeMailViewModelFactory(Provider<Application> applicationProvider,
                                    Provider<LogDispatcher> logDispatcherProvider,
                                    Provider<ExecutorProvider> executorProviderProvider,
                                    Provider<MessageRepository> repositoryProvider,
                                    Provider<StorageRepository> storageRepositoryProvider,
                                    Provider<AttachmentRepository> attachmentRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.logDispatcherProvider = logDispatcherProvider;
        this.executorProviderProvider = executorProviderProvider;
        this.repositoryProvider = repositoryProvider;
        this.storageRepositoryProvider = storageRepositoryProvider;
        this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    }

    /**
     * Provides dependencies for injecting {@link HugeMailVhViewModel} instances.
     *
     * @param applicationProvider Injection dependency provider.
     * @param logDispatcherProvider Injection dependency provider.
     * @param executorProviderProvider Injection dependency provider.
     * @param repositoryProvider Injection dependency provider.
     * @param storageRepositoryProvider Injection dependency provider.
     * @param attachmentRepositoryProvider Injection dependency provider.
     * @return Provider suitable for injecting {@link HugeMailVhViewModel} instances.
     */
    public static HugeMailViewModelFactory create(Provider<Application> applicationProvider,
                                                  Provider<LogDispatcher> logDispatcherProvider,
                                                  Provider<ExecutorProvider> executorProviderProvider,
                                                  Provider<MessageRepository> repositoryProvider,
                                                  Provider<StorageRepository> storageRepositoryProvider,
                                                  Provider<AttachmentRepository> attachmentRepositoryProvider) {
        return new HugeMailViewModelFactory(applicationProvider, logDispatcherProvider, executorProviderProvider, repositoryProvider, storageRepositoryProvider, attachmentRepositoryProvider);
    }

    /**
     * Calls the injectable constructor of {@link HugeMailVhViewModel} using the given parameters.
     *
     * @param application Injected.
     * @param logDispatcher Injected.
     * @param executorProvider Injected.
     * @param repository Injected.
     * @param storageRepository Injected.
     * @param attachmentRepository Injected.
     * @return A new instance of {@link HugeMailVhViewModel}.
     */
    public static HugeMailVhViewModel newInstance(Application application, LogDispatcher logDispatcher, ExecutorProvider executorProvider, MessageRepository repository, StorageRepository storageRepository, AttachmentRepository attachmentRepository) {
        // This can be called without injection by passing concrete instances in constructor order.
        return new HugeMailVhViewModel(application, logDispatcher, executorProvider, repository, storageRepository, attachmentRepository);
    }

    /**
     * Every get() resolves all six providers and builds a new view model. Nothing is cached here,
     * so a caller that needs one shared instance must keep it itself.
     */
    @Override
    public HugeMailVhViewModel get() {
        return newInstance(applicationProvider.get(), logDispatcherProvider.get(), executorProviderProvider.get(), repositoryProvider.get(), storageRepositoryProvider.get(), attachmentRepositoryProvider.get());
    }
}
