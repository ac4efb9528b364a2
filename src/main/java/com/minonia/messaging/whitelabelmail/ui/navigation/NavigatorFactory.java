/*
 * Supplies ToolbarPresenter instances for dependency injection. Each get call resolves the
 * activity provider and hands it to newInstance, which constructs a new presenter.
 */
package com.minonia.messaging.whitelabelmail.ui.navigation;

import javax.inject.Provider;

import android.app.Activity;

import dagger.internal.Factory;

public final class NavigatorFactory implements Factory<ToolbarPresenter> {
    private final Provider<Activity> activityProvider;

    public NavigatorFactory(Provider<Activity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public ToolbarPresenter get() {
        return newInstance(activityProvider.get());
    }

    public static NavigatorFactory create(Provider<Activity> activityProvider) {
        return new NavigatorFactory(activityProvider);
    }

    public static ToolbarPresenter newInstance(Activity activity) {
        return new ToolbarPresenter(activity);
    }
}
