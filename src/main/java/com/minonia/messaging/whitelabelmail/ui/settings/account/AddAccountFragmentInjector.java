/*
 * Static setters that write dependencies straight into an AddAccountFragment. The
 * NavigationController parameter named presenter goes to navigationController, the ToastPresenter
 * named analyticsTracker goes to toast, and the factory goes to viewModelFactory.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.account;

import navigation.NavigationController;

import app.toast.ToastPresenter;

import androidx.lifecycle.ViewModelProvider;

public final class AddAccountFragmentInjector {
    public static void injectPresenter(
            AddAccountFragment instance,
            NavigationController presenter
    ) {
        instance.navigationController = presenter;
    }

    public static void injectAnalyticsTracker(
            AddAccountFragment instance, ToastPresenter analyticsTracker) {
        instance.toast = analyticsTracker;
    }

    public static void injectViewModelFactory(
            AddAccountFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
