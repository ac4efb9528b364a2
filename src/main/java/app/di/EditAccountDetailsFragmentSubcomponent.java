/*
 * Declares an injector for EditAccountDetailsFragment; its Factory takes the fragment instance and
 * returns the injector that sets its fields.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.settings.account.EditAccountDetailsFragment;
import dagger.android.AndroidInjector;

public interface EditAccountDetailsFragmentSubcomponent
    extends AndroidInjector<EditAccountDetailsFragment> {

  interface Factory extends AndroidInjector.Factory<EditAccountDetailsFragment> {}
}
