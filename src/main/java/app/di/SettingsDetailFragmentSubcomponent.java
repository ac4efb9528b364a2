package app.di;

import com.minonia.messaging.whitelabelmail.ui.settings.SettingsDetailFragment;
import dagger.android.AndroidInjector;

/**
 * Injects the members of a SettingsDetailFragment; its Factory creates one injector per instance.
 */
public interface SettingsDetailFragmentSubcomponent
    extends AndroidInjector<SettingsDetailFragment> {

  interface Factory extends AndroidInjector.Factory<SettingsDetailFragment> {}
}
