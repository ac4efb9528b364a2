/*
 * Declares an injector for SignatureFragment; the nested Factory returns it for the fragment
 * instance passed in.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.settings.signature.SignatureFragment;
import dagger.android.AndroidInjector;

public interface SignatureFragmentSubcomponent
    extends AndroidInjector<SignatureFragment> {

  interface Factory extends AndroidInjector.Factory<SignatureFragment> {}
}
