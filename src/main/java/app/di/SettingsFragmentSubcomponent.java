/*
 * Declares an injector for SettingsFragment; its nested Factory creates one from the given
 * fragment instance.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.settings.SettingsFragment;
import dagger.android.AndroidInjector;

public interface SettingsFragmentSubcomponent
    extends AndroidInjector<SettingsFragment> {

  interface Factory extends AndroidInjector.Factory<SettingsFragment> {}
}
