/*
 * Declares an injector for EnvironmentSelectActivity, whose nested Factory creates the injector
 * from the activity instance that needs its dependencies.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.environmentselect.EnvironmentSelectActivity;
import dagger.android.AndroidInjector;

public interface EnvironmentSelectActivitySubcomponent
    extends AndroidInjector<EnvironmentSelectActivity> {

  interface Factory extends AndroidInjector.Factory<EnvironmentSelectActivity> {}
}
