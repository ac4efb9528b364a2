/*
 * Creates NotificationChannel objects from an id, name and importance.
 */
package app.notification

import android.app.NotificationChannel

class NotificationChannelFactory {
    fun createChannel(id: String, name: String, importance: Int) =
        NotificationChannel(id, name, importance)
}
