/*
 * Declares the Dagger injector and its factory Builder for member injection into
 * MessageDetailFragment.
 */
package app.di;

import app.messagedetail.MessageDetailFragment;
import dagger.android.AndroidInjector;

public interface ComposeSubcomponent extends AndroidInjector<MessageDetailFragment> {
  interface Builder extends AndroidInjector.Factory<MessageDetailFragment> {}
}
