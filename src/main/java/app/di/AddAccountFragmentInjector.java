/*
 * Pairs the injector interface with its AndroidInjector.Factory, which creates an injector for
 * each AddAccountFragment instance it receives.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.settings.account.AddAccountFragment;
import dagger.android.AndroidInjector;

/**
 * Injects {@link AddAccountFragment}s with Dagger.
 */
public interface AddAccountFragmentInjector extends AndroidInjector<AddAccountFragment> {

  interface AddAccountFragmentInjectorFactory extends AndroidInjector.Factory<AddAccountFragment> {

  }
}
