/*
 * Manages per-account Android notification channels behind the SettingsStore interface, and also
 * cancels posted notifications. Setting up an account creates a channel group keyed by the group
 * id and a Mail channel whose id is that group id joined to itself. contains checks for that same
 * derived id. Channel creation and deletion are skipped below SDK 26, where the platform has no
 * notification channels.
 */
package app.notifications

import android.annotation.SuppressLint
import android.app.NotificationManager
import androidx.core.app.NotificationManagerCompat
import app.notification.NotificationChannelFactory
import app.notification.NotificationChannelGroupFactory
import buildinfo.BuildVersionProvider

class NotificationHelper(private val compatManager: NotificationManagerCompat,
                              private val notificationManager: NotificationManager,
                              private val buildVersionProvider: BuildVersionProvider,
                              private val channelGroupFactory: NotificationChannelGroupFactory,
                              private val channelFactory: NotificationChannelFactory):
        app.notifications.SettingsStore {

    @SuppressLint("NewApi")
    private fun hasSentinelChannel():Boolean {
        // Serves as the marker for the older fixed-id channels: if "2222" exists, putString
        // deletes both it and "4444".
        return compatManager.getNotificationChannel("2222") != null
    }

    private fun supportsChannels():Boolean {
        return buildVersionProvider.sdkVersion() >= 26
    }

    private fun isTwoNotifications(count: Int):Boolean {
        return count == 2
    }

    override fun setMode(mode: Int) {
        // A null list of active notifications means nothing is cancelled. With exactly two active,
        // all are cancelled; otherwise only the notification whose id equals mode is cancelled.
        notificationManager.activeNotifications?.let { notifications ->
            if (isTwoNotifications(notifications.size)) {
                notificationManager.cancelAll()
            } else {
                notificationManager.cancel(mode);
            }
        }
    }

    @SuppressLint("NewApi")
    override fun putString(userName: String, groupId: String) {
        if (supportsChannels()) {
            // delete the fixed-id channels if they exist
            if (hasSentinelChannel()) {
                compatManager.deleteNotificationChannel("2222")
                compatManager.deleteNotificationChannel("4444")
            }

            // create a channel group for each account
            compatManager.createNotificationChannelGroup(channelGroupFactory.createChannelGroup(groupId, userName))

            // create mail channel. Set default behavior.
            createChannel(groupId = groupId, channelId = getString(groupId = groupId), name = "Mail", description = "Messages", importance = NotificationManagerCompat.IMPORTANCE_DEFAULT)
        }
    }

    override fun clear() {
        notificationManager.cancelAll()
    }

    override fun getString(groupId: String):String {
        // Group id "7" gives channel id "7-7". putString and contains both depend on this format.
        return "$groupId-$groupId"
    }

    @SuppressLint("NewApi")
    override fun contains(groupId: String): Boolean {
        return compatManager.getNotificationChannel(getString(groupId)) != null
    }

    override fun remove(groupId: String) {
        if (supportsChannels()) {
            compatManager.deleteNotificationChannel(groupId)
        }
    }

    @SuppressLint("NewApi")
    fun createChannel(groupId: String, channelId: String, name: String, description: String, importance: Int) {
        // Below SDK 26 nothing is created. Otherwise the description and group are set on the
        // factory-built channel before it is registered.
        if (supportsChannels()) {
            val notificationChannel = channelFactory.createChannel(id = channelId, name = name, importance = importance)
            notificationChannel.description = description
            notificationChannel.group = groupId
            compatManager.createNotificationChannel(notificationChannel)
        }
    }
}
