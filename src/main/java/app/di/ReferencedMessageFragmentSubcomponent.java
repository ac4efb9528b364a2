/*
 * Declares an injector for ReferencedMessageFragment, with a Factory that creates it from the
 * fragment instance being injected.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.hugemail.ReferencedMessageFragment;
import dagger.android.AndroidInjector;

public interface ReferencedMessageFragmentSubcomponent
    extends AndroidInjector<ReferencedMessageFragment> {

  interface Factory extends AndroidInjector.Factory<ReferencedMessageFragment> {}
}
