/*
 * Static setters for an AboutFragment's injected fields. The ViewModelProvider.Factory goes to
 * viewModelFactory, and the ToastPresenter passed as analyticsTracker goes to the field toast.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.about;

import app.toast.ToastPresenter;

import androidx.lifecycle.ViewModelProvider;

public final class AboutFragmentInjector {
    public static void injectViewModelFactory(
            AboutFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectAnalyticsTracker(AboutFragment instance, ToastPresenter analyticsTracker) {
        instance.toast = analyticsTracker;
    }
}
