/*
 * Static setters that inject TagFragment's dependencies by writing each value directly into one
 * fragment field. The field set is given by the body, so setTagRepository stores the
 * NavigationController and setMailAccount stores the ToastPresenter.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.tag;

import navigation.NavigationController;

import androidx.lifecycle.ViewModelProvider;

import app.factory.NetworkUtil;
import app.toast.ToastPresenter;

public final class TagFragmentBinder {
    public static void setTagRepository(TagFragment tagFragment, NavigationController navigationController) {
        tagFragment.navigationController = navigationController;
    }

    public static void setTagEventDispatcher(TagFragment tagFragment, NetworkUtil networkUtil) {
        tagFragment.networkUtil = networkUtil;
    }

    public static void setMailAccount(TagFragment tagFragment, ToastPresenter toast) {
        tagFragment.toast = toast;
    }

    public static void setViewModelFactory(TagFragment tagFragment, ViewModelProvider.Factory viewModelFactory) {
        tagFragment.viewModelFactory = viewModelFactory;
    }
}
