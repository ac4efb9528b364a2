/*
 * Pairs the injector interface with its AndroidInjector.Factory, which creates an injector for
 * each TagFragment instance it receives.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.settings.tag.TagFragment;
import dagger.android.AndroidInjector;

/**
 * Injects {@link TagFragment}s with Dagger.
 */
public interface TagFragmentInjector extends AndroidInjector<TagFragment> {

  interface TagFragmentInjectorFactory extends AndroidInjector.Factory<TagFragment> {

  }
}
