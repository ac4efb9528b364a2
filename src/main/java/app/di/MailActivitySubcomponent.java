/*
 * Declares an injector for MailActivity whose nested Factory builds it from the activity instance.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.main.MailActivity;
import dagger.android.AndroidInjector;

public interface MailActivitySubcomponent
    extends AndroidInjector<MailActivity> {

  interface Factory extends AndroidInjector.Factory<MailActivity> {}
}
