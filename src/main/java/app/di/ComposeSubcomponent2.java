/*
 * Dagger subcomponent injecting ComposeFragment, whose nested factory dagger.android uses to
 * create the fragment's injector.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.compose.ComposeFragment;

import dagger.android.AndroidInjector;

public interface ComposeSubcomponent2 extends
        AndroidInjector<ComposeFragment> {

    interface ComposeSubcomponentBuilder extends AndroidInjector.Factory<ComposeFragment> {
    }

}
