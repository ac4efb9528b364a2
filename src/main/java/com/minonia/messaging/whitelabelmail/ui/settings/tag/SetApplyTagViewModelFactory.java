package com.minonia.messaging.whitelabelmail.ui.settings.tag;

import Q5.e_2;

import T5.a_2;

import android.app.Application;
import android.content.res.Resources;

import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;
import app.repository.TagRepository;
import app.repository.UserInfoRepository;

import com.minonia.messaging.whitelabelmail.repository.MessageRepository;

/**
 * Creates ApplyTagViewModel instances. get() reads all seven a_2 fields on every call, so each
 * call yields a new view model.
 */
public final class SetApplyTagViewModelFactory implements e_2<ApplyTagViewModel> {
    private final a_2<TagRepository> tagRepository;
    private final a_2<MessageRepository> messageRepository;
    private final a_2<Resources> resources;
    private final a_2<UserInfoRepository> userInfoRepository;
    private final a_2<Application> application;
    private final a_2<LogDispatcher> logDispatcher;
    private final a_2<ExecutorProvider> executorProvider;

    public SetApplyTagViewModelFactory(a_2<TagRepository> tagRepository, a_2<MessageRepository> messageRepository, a_2<Resources> resources, a_2<UserInfoRepository> userInfoRepository, a_2<Application> application, a_2<LogDispatcher> logDispatcher, a_2<ExecutorProvider> executorProvider) {
        this.tagRepository = tagRepository;
        this.messageRepository = messageRepository;
        this.resources = resources;
        this.userInfoRepository = userInfoRepository;
        this.application = application;
        this.logDispatcher = logDispatcher;
        this.executorProvider = executorProvider;
    }

    public static SetApplyTagViewModelFactory create(a_2<TagRepository> tagRepository, a_2<MessageRepository> messageRepository, a_2<Resources> resources, a_2<UserInfoRepository> userInfoRepository, a_2<Application> application, a_2<LogDispatcher> logDispatcher, a_2<ExecutorProvider> executorProvider) {
        return new SetApplyTagViewModelFactory(tagRepository, messageRepository, resources, userInfoRepository, application, logDispatcher, executorProvider);
    }

    /**
     * Keeps the ApplyTagViewModel constructor's argument order. A new dependency has to be added
     * to the fields, both static methods and get() alike.
     */
    public static ApplyTagViewModel newInstance(TagRepository tagRepository, MessageRepository messageRepository, Resources resources, UserInfoRepository userInfoRepository, Application application, LogDispatcher logDispatcher, ExecutorProvider executorProvider) {
        return new ApplyTagViewModel(tagRepository, messageRepository, resources, userInfoRepository, application, logDispatcher, executorProvider);
    }

    /**
     * Fields are read in the same order as the newInstance parameters.
     */
    @Override public ApplyTagViewModel get() {
        return newInstance(this.tagRepository.get(), this.messageRepository.get(), this.resources.get(), this.userInfoRepository.get(), this.application.get(), this.logDispatcher.get(), this.executorProvider.get());
    }
}
