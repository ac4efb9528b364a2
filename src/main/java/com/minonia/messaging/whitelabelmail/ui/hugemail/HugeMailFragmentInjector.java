/*
 * Static setters write injected dependencies straight into package-visible fields of a
 * HugeMailFragment: the HugeMailAdapterFactory and the ViewModelProvider.Factory.
 */
package com.minonia.messaging.whitelabelmail.ui.hugemail;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.AccountNavigator;
import app.concurrency.ExecutorProvider;
import navigation.NavigationController;
import app.toast.ToastPresenter;

/**
 * Each setter assigns exactly one fragment field.
 */
public final class HugeMailFragmentInjector {

    /**
     * A later call replaces any adapter factory already stored on the fragment.
     */
    public static void setAdapterFactory(HugeMailFragment instance, HugeMailAdapterFactory adapterFactory) {
        instance.hugeMailAdapterFactory = adapterFactory;
    }

    /**
     * The stored factory is the one the fragment has in its viewModelFactory field.
     */
    public static void setViewModelFactory(HugeMailFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

}
