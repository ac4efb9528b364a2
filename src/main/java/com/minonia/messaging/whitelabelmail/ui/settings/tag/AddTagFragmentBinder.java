/*
 * Static setters that inject AddTagFragment's dependencies by assigning each one directly to a
 * fragment field. The field written is given by each body rather than the method name:
 * setTagRepository stores the NavigationController, setPreferenceStore fills tagHelper with
 * AccountPreferences, and setMailAccount stores the ToastPresenter.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.tag;

import navigation.NavigationController;

import account.preferences.AccountPreferences;

import android.content.res.Resources;

import androidx.lifecycle.ViewModelProvider;

import app.factory.NetworkUtil;
import app.toast.ToastPresenter;

public final class AddTagFragmentBinder {
    public static void setTagRepository(AddTagFragment addTagFragment, NavigationController navigationController) {
        addTagFragment.navigationController = navigationController;
    }

    public static void setTagEventDispatcher(AddTagFragment addTagFragment, NetworkUtil networkUtil) {
        addTagFragment.networkUtil = networkUtil;
    }

    public static void setResources(AddTagFragment addTagFragment, Resources res) {
        addTagFragment.res = res;
    }

    public static void setPreferenceStore(AddTagFragment addTagFragment, AccountPreferences preferenceStore) {
        addTagFragment.tagHelper = preferenceStore;
    }

    public static void setMailAccount(AddTagFragment addTagFragment, ToastPresenter toast) {
        addTagFragment.toast = toast;
    }

    public static void setViewModelFactory(AddTagFragment addTagFragment, ViewModelProvider.Factory viewModelFactory) {
        addTagFragment.viewModelFactory = viewModelFactory;
    }
}
