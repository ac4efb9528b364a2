/*
 * Builds MessageDetailsSwipeViewModel instances for dependency injection and holds one provider
 * per constructor argument. The holder is made through create or the constructor. Each get call
 * resolves all eight providers and passes the values in order to newInstance, which calls the view
 * model's constructor. newInstance can also be called directly with values that are already
 * resolved.
 */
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

public final class MessageDetailsSwipePresenterFactory implements Factory<MessageDetailsSwipeViewModel> {
    /**
     * Each field holds a provider rather than a value, so dependencies are resolved on every get
     * call instead of at construction.
     */
    private final Provider<Application> applicationProvider;

    private final Provider<LogDispatcher> logDispatcherProvider;

    private final Provider<ExecutorProvider> executorProviderProvider;

    private final Provider<MessageRepository> messageRepositoryProvider;

    private final Provider<AppRating> appRatingProvider;

    private final Provider<MessageAnalyticsDelegate> messageAnalyticsDelegateProvider;

    private final Provider<LoadingState> loadingStateProvider;

    private final Provider<Resources> resourcesProvider;

    /**
     * Stores the providers as given with no null checks, so a null provider fails only when get
     * calls it.
     */
    public MessageDetailsSwipePresenterFactory(Provider<Application> applicationProvider,
        Provider<LogDispatcher> logDispatcherProvider, Provider<ExecutorProvider> executorProviderProvider,
        Provider<MessageRepository> messageRepositoryProvider,
        Provider<AppRating> appRatingProvider,
        Provider<MessageAnalyticsDelegate> messageAnalyticsDelegateProvider, Provider<LoadingState> loadingStateProvider,
        Provider<Resources> resourcesProvider) {
        this.applicationProvider = applicationProvider;
        this.logDispatcherProvider = logDispatcherProvider;
        this.executorProviderProvider = executorProviderProvider;
        this.messageRepositoryProvider = messageRepositoryProvider;
        this.appRatingProvider = appRatingProvider;
        this.messageAnalyticsDelegateProvider = messageAnalyticsDelegateProvider;
        this.loadingStateProvider = loadingStateProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public MessageDetailsSwipeViewModel get() {
        // Resolves every provider in field order and builds a new view model on each call; whether
        // the dependencies inside are fresh or shared depends on each provider.
        return newInstance(applicationProvider.get(), logDispatcherProvider.get(), executorProviderProvider.get(), messageRepositoryProvider.get(), appRatingProvider.get(), messageAnalyticsDelegateProvider.get(), loadingStateProvider.get(), resourcesProvider.get());
    }

    /**
     * Static equivalent of the constructor, taking the providers in the same order.
     */
    public static MessageDetailsSwipePresenterFactory create(
        Provider<Application> applicationProvider, Provider<LogDispatcher> logDispatcherProvider,
        Provider<ExecutorProvider> executorProviderProvider,
        Provider<MessageRepository> messageRepositoryProvider,
        Provider<AppRating> appRatingProvider,
        Provider<MessageAnalyticsDelegate> messageAnalyticsDelegateProvider, Provider<LoadingState> loadingStateProvider,
        Provider<Resources> resourcesProvider) {
        return new MessageDetailsSwipePresenterFactory(applicationProvider, logDispatcherProvider, executorProviderProvider, messageRepositoryProvider, appRatingProvider, messageAnalyticsDelegateProvider, loadingStateProvider, resourcesProvider);
    }

    /**
     * Passes the values straight to the view model constructor in the same order, with no checks.
     */
    public static MessageDetailsSwipeViewModel newInstance(Application application,
        LogDispatcher logDispatcher, ExecutorProvider executorProvider,
        MessageRepository messageRepository, AppRating appRating,
        MessageAnalyticsDelegate messageAnalyticsDelegate, LoadingState loadingState, Resources resources) {
        return new MessageDetailsSwipeViewModel(application, logDispatcher, executorProvider, messageRepository, appRating, messageAnalyticsDelegate, loadingState, resources);
    }
}
