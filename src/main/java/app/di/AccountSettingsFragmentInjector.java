/*
 * Pairs the injector interface with its AndroidInjector.Factory, which dagger.android uses to
 * create one injector for each fragment instance.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.settings.account.AccountAdvancedSettingsFragment;
import dagger.android.AndroidInjector;

/**
 * Injects {@link AccountAdvancedSettingsFragment}s with Dagger.
 */
public interface AccountSettingsFragmentInjector extends AndroidInjector<AccountAdvancedSettingsFragment> {

  interface AccountSettingsFragmentInjectorFactory extends AndroidInjector.Factory<AccountAdvancedSettingsFragment> {

  }
}
