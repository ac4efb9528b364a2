/*
 * Declares the dagger.android injector for NotificationBroadcastReceiver and the factory that
 * creates one per receiver instance.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.app.NotificationBroadcastReceiver;
import dagger.android.AndroidInjector;

public interface NotificationReceiverInjector extends AndroidInjector<NotificationBroadcastReceiver> {

  interface NotificationReceiverInjectorFactory extends AndroidInjector.Factory<NotificationBroadcastReceiver> {

  }
}
