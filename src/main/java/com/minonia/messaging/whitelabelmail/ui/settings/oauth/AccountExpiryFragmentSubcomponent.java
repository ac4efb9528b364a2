/*
 * Dagger Android injector for AccountExpiryFragment, with a nested factory interface for creating
 * it.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.oauth;

import dagger.android.AndroidInjector;

public interface AccountExpiryFragmentSubcomponent
    extends AndroidInjector<AccountExpiryFragment> {

  interface Builder extends AndroidInjector.Factory<AccountExpiryFragment> {}
}
