/*
 * Declares the dagger.android injector for TagsMessageFilterFragment and the factory that creates
 * one per fragment instance.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.messages.TagsMessageFilterFragment;
import dagger.android.AndroidInjector;

public interface TagsFilterFragmentInjector extends AndroidInjector<TagsMessageFilterFragment> {

  interface TagsFilterFragmentInjectorFactory extends AndroidInjector.Factory<TagsMessageFilterFragment> {

  }
}
