/*
 * Static setters that each assign one dependency directly to a matching field of an
 * AccountExpiryFragment, which must be reachable from this package. A repeated call overwrites the
 * earlier value.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.oauth;

import androidx.lifecycle.ViewModelProvider;

import app.log.LogDispatcher;
import app.factory.NetworkUtil;
import app.toast.ToastPresenter;

public final class AccountExpiryFragmentInjector {

	public static void injectLogDispatcher(AccountExpiryFragment instance, LogDispatcher logDispatcher) {
		instance.log = logDispatcher;
	}

	public static void injectNetworkUtil(AccountExpiryFragment instance, NetworkUtil networkUtil) {
		// Sets the fragment's networkUtil field without any null check.
		instance.networkUtil = networkUtil;
	}

	public static void injectToastPresenter(AccountExpiryFragment instance, ToastPresenter toastPresenter) {
		instance.toast = toastPresenter;
	}

	public static void injectViewModelFactory(AccountExpiryFragment instance, ViewModelProvider.Factory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}
}
