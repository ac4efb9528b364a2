/*
 * Dagger Factory that turns nine Providers into a TagEditViewModel. The constructor and the static
 * create() only store the Providers. newInstance() builds the view model from values that are
 * already resolved. get() joins the two by resolving each Provider and passing the results to
 * newInstance().
 */
package com.minonia.messaging.whitelabelmail.ui.settings.tag;

import uuid.MockableUuidFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.app.Application;
import android.content.res.Resources;

import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;
import app.repository.TagRepository;
import app.repository.UserInfoRepository;

import com.minonia.messaging.whitelabelmail.repository.MessageRepository;
import com.minonia.messaging.whitelabelmail.ui.common.validation.Validator;

/**
 * Builds TagEditViewModel. Every get() call reads all nine Provider fields and constructs a new
 * instance.
 */
public final class AddTagViewModelFactory implements Factory<TagEditViewModel> {
    /**
     * The nine fields keep the same order as the TagEditViewModel constructor parameters, from
     * messageRepository through executorProvider.
     */
    private final Provider<MessageRepository> messageRepository;
    private final Provider<TagRepository> tagRepository;
    private final Provider<MockableUuidFactory> uuidFactory;
    private final Provider<Resources> resources;
    private final Provider<UserInfoRepository> userInfoRepository;
    private final Provider<Validator> validator;
    private final Provider<Application> application;
    private final Provider<LogDispatcher> logDispatcher;
    private final Provider<ExecutorProvider> executorProvider;

    public AddTagViewModelFactory(Provider<MessageRepository> messageRepository, Provider<TagRepository> tagRepository, Provider<MockableUuidFactory> uuidFactory, Provider<Resources> resources, Provider<UserInfoRepository> userInfoRepository, Provider<Validator> validator, Provider<Application> application, Provider<LogDispatcher> logDispatcher, Provider<ExecutorProvider> executorProvider) {
        this.messageRepository = messageRepository;
        this.tagRepository = tagRepository;
        this.uuidFactory = uuidFactory;
        this.resources = resources;
        this.userInfoRepository = userInfoRepository;
        this.validator = validator;
        this.application = application;
        this.logDispatcher = logDispatcher;
        this.executorProvider = executorProvider;
    }

    /**
     * Equivalent to the constructor; it gives callers a static entry point that takes the same
     * nine Providers in the same order.
     */
    public static AddTagViewModelFactory create(Provider<MessageRepository> messageRepository, Provider<TagRepository> tagRepository, Provider<MockableUuidFactory> uuidFactory, Provider<Resources> resources, Provider<UserInfoRepository> userInfoRepository, Provider<Validator> validator, Provider<Application> application, Provider<LogDispatcher> logDispatcher, Provider<ExecutorProvider> executorProvider) {
        return new AddTagViewModelFactory(messageRepository, tagRepository, uuidFactory, resources, userInfoRepository, validator, application, logDispatcher, executorProvider);
    }

    /**
     * Takes resolved values instead of Providers, so calling it builds a TagEditViewModel without
     * touching any field of this factory.
     */
    public static TagEditViewModel newInstance(MessageRepository messageRepository, TagRepository tagRepository, MockableUuidFactory uuidFactory, Resources resources, UserInfoRepository userInfoRepository, Validator validator, Application application, LogDispatcher logDispatcher, ExecutorProvider executorProvider) {
        return new TagEditViewModel(messageRepository, tagRepository, uuidFactory, resources, userInfoRepository, validator, application, logDispatcher, executorProvider);
    }

    @Override public TagEditViewModel get() {
        // Resolves the Providers left to right in parameter order; if one throws, the later ones
        // are not called and no view model is created. Whether each call gets a fresh dependency
        // or a shared one is up to the Provider, not this factory.
        return newInstance(this.messageRepository.get(), this.tagRepository.get(), this.uuidFactory.get(), this.resources.get(), this.userInfoRepository.get(), this.validator.get(), this.application.get(), this.logDispatcher.get(), this.executorProvider.get());
    }
}
