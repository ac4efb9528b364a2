/*
 * Dagger subcomponent that injects CloudListFragment; the nested factory is how dagger.android
 * obtains an injector for each fragment.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.cloud.CloudListFragment;

import dagger.android.AndroidInjector;

public interface CloudListSubcomponent extends
        AndroidInjector<CloudListFragment> {
    interface CloudListSubcomponentBuilder extends
            AndroidInjector.Factory<CloudListFragment> {
    }
}
