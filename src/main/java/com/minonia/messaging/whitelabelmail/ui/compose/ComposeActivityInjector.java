/*
 * Writes dependencies into a ComposeActivity's fields: the navigation controller goes into its
 * presenter field and the dispatching injector into androidInjector.
 */
package com.minonia.messaging.whitelabelmail.ui.compose;

import navigation.NavigationController;

import dagger.android.DispatchingAndroidInjector;

public final class ComposeActivityInjector {

  public static void setNavigationController(ComposeActivity instance,
      NavigationController navigationController) {
    instance.presenter = navigationController;
  }

  public static void setAndroidInjector(ComposeActivity instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
