/*
 * Dagger Factory for SignatureViewModel. It is made through create() or the constructor with five
 * Providers, and get() turns them into the five view model arguments via newInstance().
 */
package com.minonia.messaging.whitelabelmail.ui.settings.signature;

import dagger.internal.Factory;

import javax.inject.Provider;

import account.preferences.AccountPreferences;

import android.app.Application;
import android.content.res.Resources;

import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;

/**
 * Holds one Provider per SignatureViewModel constructor argument. get() reads each of them again on
 * every call and builds a new view model each time.
 */
public final class SignatureViewModelFactory implements Factory<SignatureViewModel> {
    private final Provider<Application> application;
    private final Provider<LogDispatcher> settings;
    private final Provider<ExecutorProvider> analytics;
    private final Provider<AccountPreferences> preferenceStore;
    private final Provider<Resources> resources;

    /**
     * Only stores the Providers; nothing is requested from them until get() runs.
     */
    public SignatureViewModelFactory(Provider<Application> application, Provider<LogDispatcher> settings, Provider<ExecutorProvider> analytics, Provider<AccountPreferences> preferenceStore, Provider<Resources> resources) {
        this.application = application;
        this.settings = settings;
        this.analytics = analytics;
        this.preferenceStore = preferenceStore;
        this.resources = resources;
    }

    public static SignatureViewModelFactory create(Provider<Application> application, Provider<LogDispatcher> settings, Provider<ExecutorProvider> analytics, Provider<AccountPreferences> preferenceStore, Provider<Resources> resources) {
        return new SignatureViewModelFactory(application, settings, analytics, preferenceStore, resources);
    }

    /**
     * Builds the view model from ready instances and skips the Providers; the argument order must
     * match SignatureViewModel's constructor.
     */
    public static SignatureViewModel newInstance(Application application, LogDispatcher settings, ExecutorProvider analytics, AccountPreferences preferenceStore, Resources resources) {
        return new SignatureViewModel(application, settings, analytics, preferenceStore, resources);
    }

    @Override public SignatureViewModel get() {
        // Providers are called left to right in constructor order, application first and resources
        // last, so one failing Provider stops the rest and no view model is built.
        return newInstance(this.application.get(), this.settings.get(), this.analytics.get(), this.preferenceStore.get(), this.resources.get());
    }
}
