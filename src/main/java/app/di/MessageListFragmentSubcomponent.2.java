package app.di;

import com.minonia.messaging.whitelabelmail.ui.messages.MessageListFragment;
import dagger.android.AndroidInjector;

/**
 * Injects the members of a MessageListFragment; its Factory creates one injector per fragment.
 */
public interface MessageListFragmentSubcomponent
    extends AndroidInjector<MessageListFragment> {

  interface Factory extends AndroidInjector.Factory<MessageListFragment> {}
}
