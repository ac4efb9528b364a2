/*
 * Declares the Dagger Android injector for MessageListFragment2, with a nested Builder that
 * creates it.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.messages.MessageListFragment2;
import dagger.android.AndroidInjector;

public interface MessagesSubcomponent extends AndroidInjector<MessageListFragment2> {
  public interface Builder extends AndroidInjector.Factory<MessageListFragment2> {
  }
}
