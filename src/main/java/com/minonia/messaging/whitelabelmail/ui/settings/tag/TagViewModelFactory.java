/*
 * Dagger Factory for TagViewModel. The constructor and create() store six Providers, and get()
 * resolves them and hands the values to newInstance(), which calls the TagViewModel constructor.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.tag;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.app.Application;
import android.content.res.Resources;

import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;
import app.repository.TagRepository;
import app.repository.UserInfoRepository;

/**
 * Like the apply-tag factory but without a MessageRepository. get() builds a new TagViewModel from
 * six Provider lookups each time.
 */
public final class TagViewModelFactory implements Factory<TagViewModel> {
    /**
     * Fields follow the TagViewModel constructor order, tagRepository first and executorProvider
     * last.
     */
    private final Provider<TagRepository> tagRepository;
    private final Provider<Resources> resources;
    private final Provider<UserInfoRepository> userInfoRepository;
    private final Provider<Application> application;
    private final Provider<LogDispatcher> logDispatcher;
    private final Provider<ExecutorProvider> executorProvider;

    public TagViewModelFactory(Provider<TagRepository> tagRepository, Provider<Resources> resources, Provider<UserInfoRepository> userInfoRepository, Provider<Application> application, Provider<LogDispatcher> logDispatcher, Provider<ExecutorProvider> executorProvider) {
        this.tagRepository = tagRepository;
        this.resources = resources;
        this.userInfoRepository = userInfoRepository;
        this.application = application;
        this.logDispatcher = logDispatcher;
        this.executorProvider = executorProvider;
    }

    /**
     * Static equivalent of the constructor.
     */
    public static TagViewModelFactory create(Provider<TagRepository> tagRepository, Provider<Resources> resources, Provider<UserInfoRepository> userInfoRepository, Provider<Application> application, Provider<LogDispatcher> logDispatcher, Provider<ExecutorProvider> executorProvider) {
        return new TagViewModelFactory(tagRepository, resources, userInfoRepository, application, logDispatcher, executorProvider);
    }

    /**
     * Builds from already resolved values, bypassing the Providers held by any factory instance.
     */
    public static TagViewModel newInstance(TagRepository tagRepository, Resources resources, UserInfoRepository userInfoRepository, Application application, LogDispatcher logDispatcher, ExecutorProvider executorProvider) {
        return new TagViewModel(tagRepository, resources, userInfoRepository, application, logDispatcher, executorProvider);
    }

    @Override public TagViewModel get() {
        // Every call resolves all six Providers in order and builds a separate TagViewModel; if a
        // Provider throws, the later ones are skipped.
        return newInstance(this.tagRepository.get(), this.resources.get(), this.userInfoRepository.get(), this.application.get(), this.logDispatcher.get(), this.executorProvider.get());
    }
}
