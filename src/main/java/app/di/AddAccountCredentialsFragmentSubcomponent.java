/*
 * Declares an injector for AddAccountCredentialsFragment; the nested Factory takes the fragment
 * instance and returns the injector that fills its members.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.settings.account.AddAccountCredentialsFragment;
import dagger.android.AndroidInjector;

public interface AddAccountCredentialsFragmentSubcomponent
    extends AndroidInjector<AddAccountCredentialsFragment> {

  interface Factory extends AndroidInjector.Factory<AddAccountCredentialsFragment> {}
}
