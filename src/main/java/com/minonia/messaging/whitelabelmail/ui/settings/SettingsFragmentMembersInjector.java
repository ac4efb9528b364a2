/*
 * Static helpers that each write one dependency into a single field of a given SettingsFragment,
 * with no checks and no shared state, so they may run in any order. The field assigned in each
 * body, not the method name, tells which member is set.
 */
package com.minonia.messaging.whitelabelmail.ui.settings;

import navigation.ActionBarHost;
import navigation.NavigationController;

import account.preferences.AccountPreferences;
import account.preferences.AccountPreferencesStore;

import android.content.res.Resources;

import androidx.lifecycle.ViewModelProvider;

import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;
import app.messaging.AttachmentPlayer;
import app.toast.ToastPresenter;

public final class SettingsFragmentMembersInjector {
    public static void injectPreferences(SettingsFragment fragment, ExecutorProvider executorProvider) {
        fragment.appExecutors = executorProvider;
    }

    /**
     * Puts the AttachmentPlayer into the completionCallback field.
     */
    public static void injectResourceProvider(SettingsFragment fragment, AttachmentPlayer attachmentPlayer) {
        fragment.completionCallback = attachmentPlayer;
    }

    /**
     * Sets the log field to the LogDispatcher.
     */
    public static void injectAccountProvider(SettingsFragment fragment, LogDispatcher logDispatcher) {
        fragment.log = logDispatcher;
    }

    /**
     * Assigns the NavigationController to navigationController.
     */
    public static void injectRepository(SettingsFragment fragment, NavigationController navigationController) {
        fragment.navigationController = navigationController;
    }

    public static void injectResources(SettingsFragment fragment, Resources resources) {
        fragment.appResources = resources;
    }

    /**
     * settings and sharedPreferencesManager are separate fields: this method takes
     * AccountPreferences and injectSessionStore takes AccountPreferencesStore, and setting one
     * leaves the other unchanged.
     */
    public static void injectSettingsStore(SettingsFragment fragment, AccountPreferences accountPreferences) {
        fragment.settings = accountPreferences;
    }

    public static void injectSessionStore(SettingsFragment fragment, AccountPreferencesStore accountPreferencesStore) {
        fragment.sharedPreferencesManager = accountPreferencesStore;
    }

    public static void injectNavigator(SettingsFragment fragment, ToastPresenter toastPresenter) {
        fragment.toast = toastPresenter;
    }

    /**
     * Assigns the ActionBarHost to toolBarController.
     */
    public static void injectLogger(SettingsFragment fragment, ActionBarHost actionBarHost) {
        fragment.toolBarController = actionBarHost;
    }

    public static void injectViewModelFactory(SettingsFragment fragment, ViewModelProvider.Factory factory) {
        fragment.viewModelFactory = factory;
    }
}
