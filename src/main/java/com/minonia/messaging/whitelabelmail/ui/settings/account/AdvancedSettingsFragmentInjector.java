/*
 * Static setters that put a ViewModelProvider.Factory and a ToastPresenter into an
 * AdvancedSettingsFragment. The ToastPresenter, passed as analyticsTracker, is stored in the field
 * accountSettingsStore.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.account;

import app.toast.ToastPresenter;

import androidx.lifecycle.ViewModelProvider;

public final class AdvancedSettingsFragmentInjector {
    public static void injectViewModelFactory(
            AdvancedSettingsFragment instance,
            ViewModelProvider.Factory viewModelFactory
    ) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectAnalyticsTracker(
            AdvancedSettingsFragment instance, ToastPresenter analyticsTracker) {
        instance.accountSettingsStore = analyticsTracker;
    }
}
