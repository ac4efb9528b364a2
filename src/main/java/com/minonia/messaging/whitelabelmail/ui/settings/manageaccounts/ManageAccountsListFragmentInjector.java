/*
 * Static setters that each write one dependency straight into a field of a
 * ManageAccountsListFragment, so those fields must be reachable from this package. None of them
 * validates its argument, so null passes through as is. Calling a setter again overwrites the
 * earlier value.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.manageaccounts;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.AccountNavigator;
import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;
import navigation.NavigationController;
import app.toast.ToastPresenter;

public final class ManageAccountsListFragmentInjector {

	public static void injectExecutorProvider(ManageAccountsListFragment instance, ExecutorProvider appExecutors) {
		instance.appExecutors = appExecutors;
	}

	public static void injectAccountNavigator(ManageAccountsListFragment instance, AccountNavigator navigator) {
		// The navigator is stored in the fragment's dialogFactory field.
		instance.dialogFactory = navigator;
	}

	public static void injectLogDispatcher(ManageAccountsListFragment instance, LogDispatcher logDispatcher) {
		instance.log = logDispatcher;
	}

	public static void injectNavigationController(ManageAccountsListFragment instance, NavigationController navigationController) {
		instance.navigationController = navigationController;
	}

	public static void injectToastPresenter(ManageAccountsListFragment instance, ToastPresenter toastPresenter) {
		instance.toast = toastPresenter;
	}

	public static void injectViewModelFactory(ManageAccountsListFragment instance, ViewModelProvider.Factory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}
}
