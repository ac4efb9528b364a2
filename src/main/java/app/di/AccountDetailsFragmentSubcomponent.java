/*
 * Declares an injector that fills AccountDetailsFragment's members, and a nested Factory that
 * creates that injector from a given fragment instance.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.settings.account.AccountDetailsFragment;
import dagger.android.AndroidInjector;

public interface AccountDetailsFragmentSubcomponent
    extends AndroidInjector<AccountDetailsFragment> {

  interface Factory extends AndroidInjector.Factory<AccountDetailsFragment> {}
}
