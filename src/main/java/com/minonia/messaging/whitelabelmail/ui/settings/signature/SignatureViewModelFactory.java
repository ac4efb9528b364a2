package com.minonia.messaging.whitelabelmail.ui.settings.signature;

import Q5.e_2;

import T5.a_2;

import account.preferences.AccountPreferences;

import android.app.Application;
import android.content.res.Resources;

import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;

/**
 * Holds one a_2 per SignatureViewModel constructor argument. get() reads each of them again on
 * every call and builds a new view model each time.
 */
public final class SignatureViewModelFactory implements e_2<SignatureViewModel> {
    private final a_2<Application> application;
    private final a_2<LogDispatcher> settings;
    private final a_2<ExecutorProvider> analytics;
    private final a_2<AccountPreferences> preferenceStore;
    private final a_2<Resources> resources;

    public SignatureViewModelFactory(a_2<Application> application, a_2<LogDispatcher> settings, a_2<ExecutorProvider> analytics, a_2<AccountPreferences> preferenceStore, a_2<Resources> resources) {
        this.application = application;
        this.settings = settings;
        this.analytics = analytics;
        this.preferenceStore = preferenceStore;
        this.resources = resources;
    }

    public static SignatureViewModelFactory create(a_2<Application> application, a_2<LogDispatcher> settings, a_2<ExecutorProvider> analytics, a_2<AccountPreferences> preferenceStore, a_2<Resources> resources) {
        return new SignatureViewModelFactory(application, settings, analytics, preferenceStore, resources);
    }

    /**
     * Arguments follow the SignatureViewModel constructor order. Adding a dependency means
     * changing the fields, create, newInstance and get() together.
     */
    public static SignatureViewModel newInstance(Application application, LogDispatcher settings, ExecutorProvider analytics, AccountPreferences preferenceStore, Resources resources) {
        return new SignatureViewModel(application, settings, analytics, preferenceStore, resources);
    }

    @Override public SignatureViewModel get() {
        return newInstance(this.application.get(), this.settings.get(), this.analytics.get(), this.preferenceStore.get(), this.resources.get());
    }
}
