/*
 * Static setters that each write one dependency straight into a field of a LoginFragment,
 * overwriting what it held; none checks for null, and the dataStore argument is stored in
 * fragmentHelper.
 */
package com.minonia.messaging.whitelabelmail.ui.login;

import android.content.pm.PackageManager;

import androidx.lifecycle.ViewModelProvider;

import app.concurrency.ExecutorProvider;
import app.factory.NetworkUtil;

public final class LoginFragmentInjector {
  public static void injectSettings(LoginFragment instance, ExecutorProvider settings) {
    instance.appExecutors = settings;
  }

  public static void injectDataStore(LoginFragment instance, NetworkUtil dataStore) {
    instance.fragmentHelper = dataStore;
  }

  public static void injectPackageManager(LoginFragment instance, PackageManager packageManager) {
    instance.packageManager = packageManager;
  }

  public static void injectViewModelFactory(LoginFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
