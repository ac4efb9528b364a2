/*
 * Declares a member injector for AboutFragment, with a Factory that builds one per fragment
 * instance.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.settings.about.AboutFragment;
import dagger.android.AndroidInjector;

public interface AboutFragmentSubcomponent
    extends AndroidInjector<AboutFragment> {

  interface Factory extends AndroidInjector.Factory<AboutFragment> {}
}
