/*
 * Declares an injector for SwipeActionsFragment; its Factory creates one from the fragment
 * instance to be injected.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.settings.SwipeActionsFragment;
import dagger.android.AndroidInjector;

public interface SwipeActionsFragmentSubcomponent
    extends AndroidInjector<SwipeActionsFragment> {

  interface Factory extends AndroidInjector.Factory<SwipeActionsFragment> {}
}
