package com.minonia.messaging.whitelabelmail.ui.settings.tag;

import Q5.e_2;

import T5.a_2;

import android.app.Application;
import android.content.res.Resources;

import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;
import app.repository.TagRepository;
import app.repository.UserInfoRepository;

/**
 * Like the apply-tag factory but without a MessageRepository. get() builds a new TagViewModel from
 * six a_2 lookups each time.
 */
public final class TagViewModelFactory implements e_2<TagViewModel> {
    private final a_2<TagRepository> tagRepository;
    private final a_2<Resources> resources;
    private final a_2<UserInfoRepository> userInfoRepository;
    private final a_2<Application> application;
    private final a_2<LogDispatcher> logDispatcher;
    private final a_2<ExecutorProvider> executorProvider;

    public TagViewModelFactory(a_2<TagRepository> tagRepository, a_2<Resources> resources, a_2<UserInfoRepository> userInfoRepository, a_2<Application> application, a_2<LogDispatcher> logDispatcher, a_2<ExecutorProvider> executorProvider) {
        this.tagRepository = tagRepository;
        this.resources = resources;
        this.userInfoRepository = userInfoRepository;
        this.application = application;
        this.logDispatcher = logDispatcher;
        this.executorProvider = executorProvider;
    }

    public static TagViewModelFactory create(a_2<TagRepository> tagRepository, a_2<Resources> resources, a_2<UserInfoRepository> userInfoRepository, a_2<Application> application, a_2<LogDispatcher> logDispatcher, a_2<ExecutorProvider> executorProvider) {
        return new TagViewModelFactory(tagRepository, resources, userInfoRepository, application, logDispatcher, executorProvider);
    }

    /**
     * Mirrors the TagViewModel constructor order. A new dependency must be added to the fields,
     * create, newInstance and get() together.
     */
    public static TagViewModel newInstance(TagRepository tagRepository, Resources resources, UserInfoRepository userInfoRepository, Application application, LogDispatcher logDispatcher, ExecutorProvider executorProvider) {
        return new TagViewModel(tagRepository, resources, userInfoRepository, application, logDispatcher, executorProvider);
    }

    @Override public TagViewModel get() {
        return newInstance(this.tagRepository.get(), this.resources.get(), this.userInfoRepository.get(), this.application.get(), this.logDispatcher.get(), this.executorProvider.get());
    }
}
