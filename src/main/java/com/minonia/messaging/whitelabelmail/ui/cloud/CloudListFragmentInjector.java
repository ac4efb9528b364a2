/*
 * Static setters that write each supplied dependency straight into a field of the given
 * CloudListFragment: an attachment player, navigation controller, resources, toast presenter and
 * view-model factory. Nothing is checked, so a null argument is stored as is.
 */
package com.minonia.messaging.whitelabelmail.ui.cloud;

import android.content.res.Resources;

import androidx.lifecycle.ViewModelProvider;

import app.messaging.AttachmentPlayer;
import navigation.NavigationController;
import app.toast.ToastPresenter;

public final class CloudListFragmentInjector {

    /**
     * The player ends up in the fragment's completionCallback field; the target field, not the
     * method name, decides what each setter fills.
     */
    public static void injectPreferences(final CloudListFragment fragment, final AttachmentPlayer attachmentPlayer) {
        fragment.completionCallback = attachmentPlayer;
    }

    public static void injectAccountRepository(CloudListFragment fragment, NavigationController navigationController) {
        fragment.navigationController = navigationController;
    }

    public static void injectResources(CloudListFragment fragment, Resources resources) {
        fragment.resource = resources;
    }

    /**
     * Fills the fragment's toast field.
     */
    public static void injectAnalyticsTracker(CloudListFragment fragment, ToastPresenter toast) {
        fragment.toast = toast;
    }

    public static void injectViewModelFactory(CloudListFragment fragment, ViewModelProvider.Factory factory) {
        fragment.viewModelFactory = factory;
    }
}
