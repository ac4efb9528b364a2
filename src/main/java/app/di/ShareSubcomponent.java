/*
 * Dagger subcomponent injecting ThemesDialogFragment, with a nested factory for building its
 * injector.
 */
package app.di;

import app.navigation.ThemesDialogFragment;

import dagger.android.AndroidInjector;

public interface ShareSubcomponent extends
        AndroidInjector<ThemesDialogFragment> {

    interface ShareSubcomponentBuilder extends AndroidInjector.Factory<ThemesDialogFragment> {
    }

}
