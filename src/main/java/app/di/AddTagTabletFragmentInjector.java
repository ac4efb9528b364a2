/*
 * Pairs the injector interface with its AndroidInjector.Factory, which creates an injector for
 * each tablet AddTagFragmentTablet instance it receives.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.settings.tag.AddTagFragmentTablet;
import dagger.android.AndroidInjector;

/**
 * Injects {@link AddTagFragmentTablet}s with Dagger.
 */
public interface AddTagTabletFragmentInjector extends AndroidInjector<AddTagFragmentTablet> {

  interface AddTagTabletFragmentInjectorFactory extends AndroidInjector.Factory<AddTagFragmentTablet> {

  }
}
