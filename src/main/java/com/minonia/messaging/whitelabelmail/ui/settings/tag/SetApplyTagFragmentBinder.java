/*
 * Static setters that inject SetApplyTagFragment's dependencies by assigning each one directly to
 * a fragment field, with the field named by the body rather than by the method.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.tag;

import navigation.ActionBarHost;
import navigation.NavigationController;

import javax.inject.Provider;

import android.os.Handler;

import androidx.lifecycle.ViewModelProvider;

import app.factory.NetworkUtil;
import app.toast.ToastPresenter;

public final class SetApplyTagFragmentBinder {
    /**
     * Stores the Provider itself, not a Handler taken from it.
     */
    public static void setHandler(SetApplyTagFragment setApplyTagFragment, Provider<Handler> handlerProvider) {
        setApplyTagFragment.handlerProvider = handlerProvider;
    }

    /**
     * Assigns the NavigationController to navigationController; no other state is touched.
     */
    public static void setTagRepository(SetApplyTagFragment setApplyTagFragment, NavigationController navigationController) {
        setApplyTagFragment.navigationController = navigationController;
    }

    public static void setTagEventDispatcher(SetApplyTagFragment setApplyTagFragment, NetworkUtil networkUtil) {
        setApplyTagFragment.networkUtil = networkUtil;
    }

    /**
     * Writes the ToastPresenter into the fragment's toast field.
     */
    public static void setMailAccount(SetApplyTagFragment setApplyTagFragment, ToastPresenter toastHelper) {
        setApplyTagFragment.toast = toastHelper;
    }

    /**
     * The ActionBarHost passed here is stored as the fragment's actionBar field.
     */
    public static void setTagSelectionListener(SetApplyTagFragment setApplyTagFragment, ActionBarHost actionBar) {
        setApplyTagFragment.actionBar = actionBar;
    }

    public static void setViewModelFactory(SetApplyTagFragment setApplyTagFragment,
            ViewModelProvider.Factory viewModelFactory) {
        setApplyTagFragment.viewModelFactory = viewModelFactory;
    }
}
