package app.di;

import com.minonia.messaging.whitelabelmail.ui.settings.SettingsPaneFragment;
import dagger.android.AndroidInjector;

/**
 * Injects the members of a SettingsPaneFragment; its Factory creates one injector per instance.
 */
public interface SettingsDetailFragmentSubcomponent
    extends AndroidInjector<SettingsPaneFragment> {

  interface Factory extends AndroidInjector.Factory<SettingsPaneFragment> {}
}
