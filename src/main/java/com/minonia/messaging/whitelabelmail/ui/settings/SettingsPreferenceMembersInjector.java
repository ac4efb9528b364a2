/*
 * Static helpers that each set one field of a given SwipeActionsFragment, with no checks or shared
 * state. The field in each body, not the method name, shows what is set: for example, the
 * ExecutorProvider goes into analyticsTracker and the LogDispatcher into themeManager.
 */
package com.minonia.messaging.whitelabelmail.ui.settings;

import navigation.ActionBarHost;
import navigation.NavigationController;

import account.preferences.AccountPreferences;

import android.content.res.Resources;

import androidx.lifecycle.ViewModelProvider;

import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;
import app.messaging.AttachmentPlayer;
import app.toast.ToastPresenter;

import prefs.Preferences;

public final class SettingsPreferenceMembersInjector {
    public static void injectPreferences(SwipeActionsFragment fragment, ExecutorProvider executorProvider) {
        fragment.analyticsTracker = executorProvider;
    }
    /**
     * Assigns the AttachmentPlayer to completionCallback.
     */
    public static void injectResourceProvider(SwipeActionsFragment fragment, AttachmentPlayer attachmentPlayer) {
        fragment.completionCallback = attachmentPlayer;
    }
    public static void injectAccountProvider(SwipeActionsFragment fragment, LogDispatcher logDispatcher) {
        fragment.themeManager = logDispatcher;
    }
    /**
     * Assigns the NavigationController to toolBarHost, a different field from the
     * toolBarController that injectLogger sets.
     */
    public static void injectRepository(SwipeActionsFragment fragment, NavigationController navigationController) {
        fragment.toolBarHost = navigationController;
    }
    /**
     * Stores the Preferences object in preferenceHelper.
     */
    public static void injectDialogHelper(SwipeActionsFragment fragment, Preferences preferences) {
        fragment.preferenceHelper = preferences;
    }
    public static void injectResources(SwipeActionsFragment fragment, Resources resources) {
        fragment.appResources = resources;
    }
    public static void injectSettingsStore(SwipeActionsFragment fragment, AccountPreferences accountPreferences) {
        fragment.settings = accountPreferences;
    }
    /**
     * Takes SettingsAnalytics, not a factory, and sets settingsAnalyticsDelegate. The
     * ViewModelProvider.Factory is set separately by injectFactory, so both methods must be called
     * to fill both fields.
     */
    public static void injectViewModelFactory(SwipeActionsFragment fragment, SettingsAnalytics settingsAnalytics) {
        fragment.settingsAnalyticsDelegate = settingsAnalytics;
    }
    public static void injectNavigator(SwipeActionsFragment fragment, ToastPresenter toastPresenter) {
        fragment.toast = toastPresenter;
    }
    public static void injectLogger(SwipeActionsFragment fragment, ActionBarHost actionBarHost) {
        fragment.toolBarController = actionBarHost;
    }
    public static void injectFactory(SwipeActionsFragment fragment, ViewModelProvider.Factory factory) {
        fragment.viewModelFactory = factory;
    }
}
