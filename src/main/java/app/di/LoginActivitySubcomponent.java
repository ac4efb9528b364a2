/*
 * Declares an injector for LoginActivity; its Factory creates one from the activity instance.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.login.LoginActivity;
import dagger.android.AndroidInjector;

public interface LoginActivitySubcomponent
    extends AndroidInjector<LoginActivity> {

  interface Factory extends AndroidInjector.Factory<LoginActivity> {}
}
