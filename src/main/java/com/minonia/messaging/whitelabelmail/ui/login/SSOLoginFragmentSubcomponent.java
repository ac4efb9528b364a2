/*
 * Dagger-Android subcomponent that injects an SSOLoginFragment, with a Builder serving as its
 * AndroidInjector.Factory.
 */
package com.minonia.messaging.whitelabelmail.ui.login;

import dagger.android.AndroidInjector;

public interface SSOLoginFragmentSubcomponent extends AndroidInjector<SSOLoginFragment> {

    interface Builder extends AndroidInjector.Factory<SSOLoginFragment> {
    }
}
