/*
 * Declares an injector for AdvancedSettingsAccountDialogFragment, whose nested Factory receives
 * the dialog fragment instance and returns the injector that sets its dependencies.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.settings.account.AdvancedSettingsAccountDialogFragment;
import dagger.android.AndroidInjector;

public interface AdvancedSettingsAccountDialogFragmentSubcomponent
    extends AndroidInjector<AdvancedSettingsAccountDialogFragment> {

  interface Factory extends AndroidInjector.Factory<AdvancedSettingsAccountDialogFragment> {}
}
