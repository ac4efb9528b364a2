/*
 * Static setters that place each dependency directly into a field of a RulesFragment, overwriting
 * any earlier value.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.rules;

import androidx.lifecycle.ViewModelProvider;

import app.concurrency.ExecutorProvider;
import navigation.NavigationController;
import app.toast.ToastPresenter;

public final class RulesFragmentInjector {

	public static void injectExecutorProvider(RulesFragment instance, ExecutorProvider appSettings) {
		// The ExecutorProvider is stored in the fragment's appSettings field.
		instance.appSettings = appSettings;
	}

	public static void injectNavigationController(RulesFragment instance, NavigationController navigationController) {
		instance.navigationController = navigationController;
	}

	public static void injectToastPresenter(RulesFragment instance, ToastPresenter toastPresenter) {
		instance.toast = toastPresenter;
	}

	public static void injectViewModelFactory(RulesFragment instance, ViewModelProvider.Factory viewModelFactory) {
		// Like the other setters, assigns without validation, so null passes through unchanged.
		instance.viewModelFactory = viewModelFactory;
	}
}
