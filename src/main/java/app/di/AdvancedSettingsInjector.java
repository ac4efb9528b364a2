/*
 * Declares the dagger.android injector for AdvancedSettingsFragment and the factory that creates
 * one per fragment instance.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.settings.account.AdvancedSettingsFragment;
import dagger.android.AndroidInjector;

public interface AdvancedSettingsInjector extends AndroidInjector<AdvancedSettingsFragment> {

  interface AdvancedSettingsInjectorFactory extends AndroidInjector.Factory<AdvancedSettingsFragment> {

  }
}
