/*
 * Pairs the injector interface with its AndroidInjector.Factory, which creates an injector for
 * each AddAliasFragment instance it receives.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.settings.aliases.AddAliasFragment;
import dagger.android.AndroidInjector;

/**
 * Injects {@link AddAliasFragment}s with Dagger.
 */
public interface AddAliasFragmentInjector extends AndroidInjector<AddAliasFragment> {

  interface AddAliasFragmentInjectorFactory extends AndroidInjector.Factory<AddAliasFragment> {

  }
}
