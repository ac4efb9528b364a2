/*
 * Declares an injector for GuidedTourActivity; the nested Factory returns it for a given activity
 * instance.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.guidedtour.GuidedTourActivity;
import dagger.android.AndroidInjector;

public interface GuidedTourActivitySubcomponent
    extends AndroidInjector<GuidedTourActivity> {

  interface Factory extends AndroidInjector.Factory<GuidedTourActivity> {}
}
