/*
 * Declares a Dagger Android injector for LoginFragment, with a nested factory type that creates
 * it.
 */
package com.minonia.messaging.whitelabelmail.ui.login;

import dagger.android.AndroidInjector;

public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {
  public interface LoginFragmentSubcomponentBuilder extends AndroidInjector.Factory<LoginFragment> {
  }
}
