/*
 * Static setters assign each injectable field of MessageListFragment directly. This only works
 * because those fields are package-private and this class shares their package. No value is
 * checked for null; the fragment tests only subscription before using it.
 */
package app.message.list;

import android.content.res.Resources;

import androidx.lifecycle.ViewModelProvider;

import app.log.LogDispatcher;
import app.messaging.AttachmentPlayer;

public final class MessageListFragmentInjector {
  public static void setSubscription(MessageListFragment instance, AttachmentPlayer subscription) {
    instance.subscription = subscription;
  }

  public static void setMailSettings(MessageListFragment instance, LogDispatcher mailSettings) {
    instance.mailSettings = mailSettings;
  }

  public static void setMessageLoader(MessageListFragment instance, MessageLoader messageLoader) {
    instance.messageLoader = messageLoader;
  }

  public static void setResources(MessageListFragment instance, Resources resources) {
    instance.resources = resources;
  }

  public static void setViewModelFactory(
          MessageListFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
