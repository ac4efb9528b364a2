/*
 * Declares the Dagger injector, with its factory Builder, that performs member injection into
 * ManageAccountsListFragment.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.settings.manageaccounts.ManageAccountsListFragment;
import dagger.android.AndroidInjector;

public interface ManageAccountsSubcomponent extends AndroidInjector<ManageAccountsListFragment> {
  interface Builder extends AndroidInjector.Factory<ManageAccountsListFragment> {}
}
