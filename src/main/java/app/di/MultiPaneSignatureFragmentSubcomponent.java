/*
 * Declares an injector for MultiPaneSignatureFragment; its nested Factory receives the fragment
 * instance and returns the injector for its members.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.settings.signature.MultiPaneSignatureFragment;
import dagger.android.AndroidInjector;

public interface MultiPaneSignatureFragmentSubcomponent
    extends AndroidInjector<MultiPaneSignatureFragment> {

  interface Factory extends AndroidInjector.Factory<MultiPaneSignatureFragment> {}
}
