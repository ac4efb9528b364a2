/*
 * Declares an injector for BootstrapActivity; its Factory creates one from the activity instance
 * to fill its members.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.bootstrap.BootstrapActivity;
import dagger.android.AndroidInjector;

public interface BootstrapActivitySubcomponent
    extends AndroidInjector<BootstrapActivity> {

  interface Factory extends AndroidInjector.Factory<BootstrapActivity> {}
}
