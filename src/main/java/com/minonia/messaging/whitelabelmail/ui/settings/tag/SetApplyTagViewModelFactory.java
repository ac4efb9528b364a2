/*
 * Dagger Factory for ApplyTagViewModel built from seven Providers. create() and the constructor
 * only store them. get() resolves each one and passes the values to newInstance(), which calls the
 * ApplyTagViewModel constructor.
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

import com.minonia.messaging.whitelabelmail.repository.MessageRepository;

/**
 * Creates ApplyTagViewModel instances. get() reads all seven Provider fields on every call, so each
 * call yields a new view model.
 */
public final class SetApplyTagViewModelFactory implements Factory<ApplyTagViewModel> {
    /**
     * Field order follows the ApplyTagViewModel constructor, which takes TagRepository before
     * MessageRepository, the reverse of AddTagViewModelFactory.
     */
    private final Provider<TagRepository> tagRepository;
    private final Provider<MessageRepository> messageRepository;
    private final Provider<Resources> resources;
    private final Provider<UserInfoRepository> userInfoRepository;
    private final Provider<Application> application;
    private final Provider<LogDispatcher> logDispatcher;
    private final Provider<ExecutorProvider> executorProvider;

    /**
     * Stores references only; a null Provider would fail later, inside get(), not here.
     */
    public SetApplyTagViewModelFactory(Provider<TagRepository> tagRepository, Provider<MessageRepository> messageRepository, Provider<Resources> resources, Provider<UserInfoRepository> userInfoRepository, Provider<Application> application, Provider<LogDispatcher> logDispatcher, Provider<ExecutorProvider> executorProvider) {
        this.tagRepository = tagRepository;
        this.messageRepository = messageRepository;
        this.resources = resources;
        this.userInfoRepository = userInfoRepository;
        this.application = application;
        this.logDispatcher = logDispatcher;
        this.executorProvider = executorProvider;
    }

    /**
     * Same as calling the constructor with these seven Providers in this order.
     */
    public static SetApplyTagViewModelFactory create(Provider<TagRepository> tagRepository, Provider<MessageRepository> messageRepository, Provider<Resources> resources, Provider<UserInfoRepository> userInfoRepository, Provider<Application> application, Provider<LogDispatcher> logDispatcher, Provider<ExecutorProvider> executorProvider) {
        return new SetApplyTagViewModelFactory(tagRepository, messageRepository, resources, userInfoRepository, application, logDispatcher, executorProvider);
    }

    /**
     * Builds from resolved values and never reads this factory's Providers.
     */
    public static ApplyTagViewModel newInstance(TagRepository tagRepository, MessageRepository messageRepository, Resources resources, UserInfoRepository userInfoRepository, Application application, LogDispatcher logDispatcher, ExecutorProvider executorProvider) {
        return new ApplyTagViewModel(tagRepository, messageRepository, resources, userInfoRepository, application, logDispatcher, executorProvider);
    }

    @Override public ApplyTagViewModel get() {
        // Each Provider is called once per get(), left to right; an exception from one stops the
        // later calls and no view model is returned.
        return newInstance(this.tagRepository.get(), this.messageRepository.get(), this.resources.get(), this.userInfoRepository.get(), this.application.get(), this.logDispatcher.get(), this.executorProvider.get());
    }
}
