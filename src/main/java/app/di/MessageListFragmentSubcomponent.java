/*
 * Declares an injector for app.message.list.MessageListFragment. Builder is typed to that class,
 * while Factory is typed to a different MessageListFragment class with the same simple name.
 */
package app.di;

import dagger.android.AndroidInjector;
import app.message.list.MessageListFragment;

public interface MessageListFragmentSubcomponent extends AndroidInjector<MessageListFragment> {
  public interface Builder extends AndroidInjector.Factory<MessageListFragment> {
  }

  /**
   * Creates the injector for the mail screen's MessageListFragment.
   */
  interface Factory extends AndroidInjector.Factory<com.minonia.messaging.whitelabelmail.ui.messages.MessageListFragment> {}
}
