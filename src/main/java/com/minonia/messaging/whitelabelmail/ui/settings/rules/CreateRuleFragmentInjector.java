/*
 * Static setters that write each dependency directly into a field of a CreateRuleFragment. Each
 * call replaces whatever value that field held.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.rules;

import androidx.lifecycle.ViewModelProvider;

import app.concurrency.ExecutorProvider;
import navigation.NavigationController;
import app.toast.ToastPresenter;

/**
 * Injects the members of {@link CreateRuleFragment}.
 */
public final class CreateRuleFragmentInjector {

	public static void injectExecutorProvider(CreateRuleFragment instance, ExecutorProvider actionsHelper) {
		// The ExecutorProvider is stored in the fragment's actionsHelper field, so fragment code
		// that reads that field gets this value.
		instance.actionsHelper = actionsHelper;
	}

	public static void injectNavigationController(CreateRuleFragment instance, NavigationController navigationController) {
		instance.navigationController = navigationController;
	}

	public static void injectToastPresenter(CreateRuleFragment instance, ToastPresenter toastPresenter) {
		instance.toast = toastPresenter;
	}

	public static void injectViewModelFactory(CreateRuleFragment instance, ViewModelProvider.Factory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}
}
