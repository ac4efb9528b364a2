/*
 * Dagger subcomponent injecting ThemesFragment, with a nested factory that dagger.android uses to
 * build its injector.
 */
package app.di;

import app.navigation.ThemesFragment;

import dagger.android.AndroidInjector;

public interface BindingSubcomponent extends
        AndroidInjector<ThemesFragment> {

    interface BindingSubcomponentBuilder extends AndroidInjector.Factory<ThemesFragment> {
    }

}
