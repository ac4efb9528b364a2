/*
 * Declares the Dagger Android injector for MessageDetailsSwipeFragment, with a nested Builder that
 * creates it for a given fragment.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.messageswipe.MessageDetailsSwipeFragment;
import dagger.android.AndroidInjector;

public interface MessageDetailsSwipeSubcomponent extends AndroidInjector<MessageDetailsSwipeFragment> {
  public interface Builder extends AndroidInjector.Factory<MessageDetailsSwipeFragment> {
  }
}
