package com.minonia.messaging.whitelabelmail.ui.settings.tag;

import uuid.MockableUuidFactory;

import Q5.e_2;

import T5.a_2;

import android.app.Application;
import android.content.res.Resources;

import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;
import app.repository.TagRepository;
import app.repository.UserInfoRepository;

import com.minonia.messaging.whitelabelmail.repository.MessageRepository;
import com.minonia.messaging.whitelabelmail.ui.common.validation.Validator;

/**
 * Builds TagEditViewModel. Every get() call reads all nine a_2 fields and constructs a new
 * instance.
 */
public final class AddTagViewModelFactory implements e_2<TagEditViewModel> {
    private final a_2<MessageRepository> messageRepository;
    private final a_2<TagRepository> tagRepository;
    private final a_2<MockableUuidFactory> uuidFactory;
    private final a_2<Resources> resources;
    private final a_2<UserInfoRepository> userInfoRepository;
    private final a_2<Validator> validator;
    private final a_2<Application> application;
    private final a_2<LogDispatcher> logDispatcher;
    private final a_2<ExecutorProvider> executorProvider;

    public AddTagViewModelFactory(a_2<MessageRepository> messageRepository, a_2<TagRepository> tagRepository, a_2<MockableUuidFactory> uuidFactory, a_2<Resources> resources, a_2<UserInfoRepository> userInfoRepository, a_2<Validator> validator, a_2<Application> application, a_2<LogDispatcher> logDispatcher, a_2<ExecutorProvider> executorProvider) {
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

    public static AddTagViewModelFactory create(a_2<MessageRepository> messageRepository, a_2<TagRepository> tagRepository, a_2<MockableUuidFactory> uuidFactory, a_2<Resources> resources, a_2<UserInfoRepository> userInfoRepository, a_2<Validator> validator, a_2<Application> application, a_2<LogDispatcher> logDispatcher, a_2<ExecutorProvider> executorProvider) {
        return new AddTagViewModelFactory(messageRepository, tagRepository, uuidFactory, resources, userInfoRepository, validator, application, logDispatcher, executorProvider);
    }

    /**
     * Order matches the TagEditViewModel constructor. MessageRepository comes before TagRepository
     * here, while the other tag factories put TagRepository first.
     */
    public static TagEditViewModel newInstance(MessageRepository messageRepository, TagRepository tagRepository, MockableUuidFactory uuidFactory, Resources resources, UserInfoRepository userInfoRepository, Validator validator, Application application, LogDispatcher logDispatcher, ExecutorProvider executorProvider) {
        return new TagEditViewModel(messageRepository, tagRepository, uuidFactory, resources, userInfoRepository, validator, application, logDispatcher, executorProvider);
    }

    @Override public TagEditViewModel get() {
        return newInstance(this.messageRepository.get(), this.tagRepository.get(), this.uuidFactory.get(), this.resources.get(), this.userInfoRepository.get(), this.validator.get(), this.application.get(), this.logDispatcher.get(), this.executorProvider.get());
    }
}
