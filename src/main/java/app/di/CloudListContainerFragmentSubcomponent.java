/*
 * Declares an injector for CloudListContainerFragment, with a nested Factory that produces it from
 * the fragment instance being injected.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.cloud.CloudListContainerFragment;
import dagger.android.AndroidInjector;

public interface CloudListContainerFragmentSubcomponent
    extends AndroidInjector<CloudListContainerFragment> {

  interface Factory extends AndroidInjector.Factory<CloudListContainerFragment> {}
}
