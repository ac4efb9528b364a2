/*
 * Static helpers that each write one dependency straight into a field of a given ProfileFragment;
 * none checks for null or keeps state, so they can be called in any order.
 */
package com.minonia.messaging.whitelabelmail.ui.profile;

import app.concurrency.ExecutorProvider;
import app.toast.ToastPresenter;

import androidx.lifecycle.ViewModelProvider;

public final class ProfileFragmentMembersInjector {
    /**
     * Stores the ExecutorProvider in the fragment's appExecutors field.
     */
    public static void injectPreferences(ProfileFragment fragment, ExecutorProvider executorProvider) {
        fragment.appExecutors = executorProvider;
    }

    public static void injectNavigator(ProfileFragment fragment, ToastPresenter toastPresenter) {
        fragment.toast = toastPresenter;
    }

    public static void injectViewModelFactory(ProfileFragment fragment, ViewModelProvider.Factory factory) {
        fragment.viewModelFactory = factory;
    }
}
