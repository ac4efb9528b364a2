/*
 * Static setters that each write one injected dependency into a package-visible field of
 * AiResponseBottomSheetDialog. Setter names and field names differ (setBus fills
 * navigationController, setAppConfig fills toast, setNavigator fills activeAccountManager), so
 * match them by parameter type.
 */
package com.minonia.messaging.whitelabelmail.ui.ai;

import navigation.NavigationController;

import account.preferences.AccountPreferences;

import app.toast.ToastPresenter;

import android.os.Handler;

import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccountStore;

public final class AiResponseBottomSheetDialog_MembersInjector {
    public static void setNavigator(AiResponseBottomSheetDialog instance, ActiveAccountStore activeAccountStore) {
        instance.activeAccountManager = activeAccountStore;
    }

    /**
     * Stores the Provider rather than a Handler, so the dialog obtains a Handler only when it
     * calls get().
     */
    public static void setMainHandler(AiResponseBottomSheetDialog instance, javax.inject.Provider<Handler> provider) {
        instance.handlerProvider = provider;
    }

    public static void setBus(AiResponseBottomSheetDialog instance, NavigationController navigationController) {
        instance.navigationController = navigationController;
    }

    public static void setPreferences(AiResponseBottomSheetDialog instance, AccountPreferences accountPreferences) {
        instance.settings = accountPreferences;
    }

    public static void setAppConfig(AiResponseBottomSheetDialog instance, ToastPresenter toastPresenter) {
        instance.toast = toastPresenter;
    }

    public static void setViewModelFactory(AiResponseBottomSheetDialog instance, androidx.lifecycle.ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }
}
