package com.minonia.messaging.whitelabelmail.ui.messageswipe;

import dagger.internal.Factory;

import android.app.Application;
import android.content.res.Resources;

import app.analytics.AppRating;
import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;
import app.mail.di.MessageAnalyticsDelegate;
import app.messaging.LoadingState;

import com.minonia.messaging.whitelabelmail.repository.MessageRepository;

import javax.inject.Provider;

/**
 * Creates a MessageDetailsSwipeViewModel from eight providers. Every get() builds a new view model
 * and reads each provider at that moment.
 */
public final class MessageDetailsSwipePresenterFactory implements Factory<MessageDetailsSwipeViewModel> {
    private final Provider<Application> applicationProvider;

    private final Provider<LogDispatcher> rootIdsProvider;

    private final Provider<ExecutorProvider> preferencesProvider;

    private final Provider<MessageRepository> messageRepositoryProvider;

    private final Provider<AppRating> sessionProvider;

    private final Provider<MessageAnalyticsDelegate> syncProvider;

    private final Provider<LoadingState> settingsProvider;

    private final Provider<Resources> resourcesProvider;

    public MessageDetailsSwipePresenterFactory(Provider<Application> applicationProvider,
        Provider<LogDispatcher> rootIdsProvider, Provider<ExecutorProvider> preferencesProvider,
        Provider<MessageRepository> messageRepositoryProvider,
        Provider<AppRating> sessionProvider,
        Provider<MessageAnalyticsDelegate> syncProvider, Provider<LoadingState> settingsProvider,
        Provider<Resources> resourcesProvider) {
        this.applicationProvider = applicationProvider;
        this.rootIdsProvider = rootIdsProvider;
        this.preferencesProvider = preferencesProvider;
        this.messageRepositoryProvider = messageRepositoryProvider;
        this.sessionProvider = sessionProvider;
        this.syncProvider = syncProvider;
        this.settingsProvider = settingsProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public MessageDetailsSwipeViewModel get() {
        // Arguments follow the constructor order. Each parameter has its own type, so passing them
        // out of order fails to compile instead of wiring the wrong dependency.
        return newInstance(applicationProvider.get(), rootIdsProvider.get(), preferencesProvider.get(), messageRepositoryProvider.get(), sessionProvider.get(), syncProvider.get(), settingsProvider.get(), resourcesProvider.get());
    }

    /**
     * Only stores the providers. No dependency is resolved until get() is called.
     */
    public static MessageDetailsSwipePresenterFactory create(
        Provider<Application> applicationProvider, Provider<LogDispatcher> rootIdsProvider,
        Provider<ExecutorProvider> preferencesProvider,
        Provider<MessageRepository> messageRepositoryProvider,
        Provider<AppRating> sessionProvider,
        Provider<MessageAnalyticsDelegate> syncProvider, Provider<LoadingState> settingsProvider,
        Provider<Resources> resourcesProvider) {
        return new MessageDetailsSwipePresenterFactory(applicationProvider, rootIdsProvider, preferencesProvider, messageRepositoryProvider, sessionProvider, syncProvider, settingsProvider, resourcesProvider);
    }

    /**
     * Builds the view model from values that are already resolved, for callers that do not go
     * through providers.
     */
    public static MessageDetailsSwipeViewModel newInstance(Application application,
        LogDispatcher rootIds, ExecutorProvider preferences,
        MessageRepository messageRepository, AppRating session,
        MessageAnalyticsDelegate sync, LoadingState settings, Resources resources) {
        return new MessageDetailsSwipeViewModel(application, rootIds, preferences, messageRepository, session, sync, settings, resources);
    }
}
