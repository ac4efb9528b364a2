/*
 * Despite the name, only declares an injector for AccountsFragment and the factory that creates
 * one per fragment instance.
 */
package app.di;

import dagger.android.AndroidInjector;
import accounts.AccountsFragment;

/**
 * Injects {@link AccountsFragment}s with Dagger.
 */
public interface AccountSettingsViewModel extends AndroidInjector<AccountsFragment> {

  interface AccountSettingsViewModelFactory extends AndroidInjector.Factory<AccountsFragment> {}

}
