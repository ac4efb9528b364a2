/*
 * Pairs the injector interface with its AndroidInjector.Factory, which creates an injector for
 * each AddTagFragment instance it receives.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.settings.tag.AddTagFragment;
import dagger.android.AndroidInjector;

/**
 * Injects {@link AddTagFragment}s with Dagger.
 */
public interface AddTagFragmentInjector extends AndroidInjector<AddTagFragment> {

  interface AddTagFragmentInjectorFactory extends AndroidInjector.Factory<AddTagFragment> {

  }
}
