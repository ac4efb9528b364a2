package com.minonia.messaging.whitelabelmail.ui.hugemail;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.AccountNavigator;
import app.concurrency.ExecutorProvider;
import navigation.NavigationController;
import app.toast.ToastPresenter;

/**
 * Each setter assigns exactly one fragment field, and the method name does not tell which. For
 * example, setTracker fills resourceProvider and setResources fills analytics.
 */
public final class HugeMailFragmentInjector {

    public static void setTracker(HugeMailFragment instance, ExecutorProvider executorProvider) {
        instance.resourceProvider = executorProvider;
    }

    public static void setPreferences(HugeMailFragment instance, AccountNavigator preferenceStore) {
        instance.preferenceStore = preferenceStore;
    }

    public static void setAdapterFactory(HugeMailFragment instance, HugeMailAdapterFactory adapterFactory) {
        instance.hugeMailAdapterFactory = adapterFactory;
    }

    public static void setListener(HugeMailFragment instance, NavigationController navigationListener) {
        instance.navigator = navigationListener;
    }

    public static void setResources(HugeMailFragment instance, ToastPresenter resources) {
        instance.analytics = resources;
    }

    public static void setViewModelFactory(HugeMailFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

}
