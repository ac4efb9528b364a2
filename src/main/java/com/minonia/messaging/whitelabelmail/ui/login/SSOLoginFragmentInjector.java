/*
 * Static setters copy injected dependencies into package-visible fields of an SSOLoginFragment,
 * one field per call. Several names do not match what is set: setTracker stores an
 * ExecutorProvider, setSettings stores a LogDispatcher into log, setSession stores a NetworkUtil,
 * and setConfig stores a ToastPresenter.
 */
package com.minonia.messaging.whitelabelmail.ui.login;

import android.content.pm.PackageManager;

import androidx.lifecycle.ViewModelProvider;

import app.concurrency.ExecutorProvider;
import app.factory.NetworkUtil;
import app.log.LogDispatcher;
import app.toast.ToastPresenter;

public final class SSOLoginFragmentInjector {

    public static void setTracker(SSOLoginFragment instance, ExecutorProvider analyticsTracker) {
        instance.executorProvider = analyticsTracker;
    }

    public static void setSettings(SSOLoginFragment instance, LogDispatcher emailConfigStore) {
        instance.log = emailConfigStore;
    }

    public static void setSession(SSOLoginFragment instance, NetworkUtil networkChecker) {
        instance.networkChecker = networkChecker;
    }

    public static void setPackageManager(SSOLoginFragment instance, PackageManager packageManager) {
        instance.packageManager = packageManager;
    }

    public static void setConfig(SSOLoginFragment instance, ToastPresenter toast) {
        instance.toast = toast;
    }

    /**
     * A later call overwrites any view model factory already on the fragment.
     */
    public static void setViewModelFactory(SSOLoginFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

}
