/*
 * Supplies ProgressDialogPresenter instances for dependency injection. Each get call resolves the
 * activity provider and passes the result to newInstance, which constructs the presenter.
 */
package com.minonia.messaging.whitelabelmail.ui.navigation;

import javax.inject.Provider;

import android.app.Activity;

import dagger.internal.Factory;

public final class NavigationControllerFactory implements Factory<ProgressDialogPresenter> {
    private final Provider<Activity> activityProvider;

    public NavigationControllerFactory(Provider<Activity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public ProgressDialogPresenter get() {
        // Builds a new presenter on every call, bound to whatever activity the provider returns at
        // that moment.
        return newInstance(activityProvider.get());
    }

    public static NavigationControllerFactory create(Provider<Activity> activityProvider) {
        return new NavigationControllerFactory(activityProvider);
    }

    public static ProgressDialogPresenter newInstance(Activity activity) {
        return new ProgressDialogPresenter(activity);
    }
}
