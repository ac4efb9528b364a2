/*
 * Declares an injector for AdvancedSettingsDialogFragment; its Factory is given the fragment
 * instance and returns an injector for its members.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.settings.account.AdvancedSettingsDialogFragment;
import dagger.android.AndroidInjector;

public interface AdvancedSettingsDialogFragmentSubcomponent
    extends AndroidInjector<AdvancedSettingsDialogFragment> {

  interface Factory extends AndroidInjector.Factory<AdvancedSettingsDialogFragment> {}
}
