/*
 * Declares the dagger.android injector for AccountsToolbarFragment plus the factory that creates
 * one per fragment instance.
 */
package app.di;

import accounts.AccountsToolbarFragment;
import dagger.android.AndroidInjector;

public interface AccountSettingsInjector extends AndroidInjector<AccountsToolbarFragment> {

  interface AccountSettingsInjectorFactory extends AndroidInjector.Factory<AccountsToolbarFragment> {

  }
}
