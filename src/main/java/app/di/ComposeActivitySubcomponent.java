/*
 * Declares an injector for ComposeActivity; the nested Factory builds it from the activity
 * instance.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.compose.ComposeActivity;
import dagger.android.AndroidInjector;

public interface ComposeActivitySubcomponent
    extends AndroidInjector<ComposeActivity> {

  interface Factory extends AndroidInjector.Factory<ComposeActivity> {}
}
