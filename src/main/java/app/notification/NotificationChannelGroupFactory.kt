/*
 * Creates NotificationChannelGroup objects from an id and a name.
 */
package app.notification

import android.app.NotificationChannelGroup

class NotificationChannelGroupFactory {
    fun createChannelGroup(id: String, name: String) = NotificationChannelGroup(id, name)
}
