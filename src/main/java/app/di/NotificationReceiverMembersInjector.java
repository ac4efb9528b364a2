/*
 * Sets the receiver's notificationEventListener field directly from this package, storing whatever
 * listener is passed, null included.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.app.NotificationBroadcastReceiver;

public final class NotificationReceiverMembersInjector {
  public static void injectAccount(NotificationBroadcastReceiver instance, NotificationEventListener listener) {
    instance.notificationEventListener = listener;
  }
}
