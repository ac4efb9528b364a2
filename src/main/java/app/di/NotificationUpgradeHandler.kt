/*
 * Records the active account's display name against its user id in notification settings;
 * scheduleNotificationUpgrade posts this to the main executor.
 */
package app.di

import app.concurrency.ExecutorProvider
import app.log.LogDispatcher
import app.notifications.SettingsStore
import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccountStore

class NotificationUpgradeHandler(
    private val appExecutors: ExecutorProvider,
    private val activeAccountManager: ActiveAccountStore,
    private val notificationConfig: SettingsStore,
    private val log: LogDispatcher
) {
    /**
     * Writes the entry only when the account, its name and its user id all exist and the settings
     * do not yet contain the user id string. Otherwise it logs, or returns without writing.
     */
    private fun ensureNotificationRegistered() {
        val activeAccount = activeAccountManager.getActiveAccount()
        val userName = activeAccount?.displayName()
        val groupId = activeAccount?.accountId()?.userId

        if (userName != null && groupId != null) {
            if (!notificationConfig.contains(groupId.toString())) {
                notificationConfig.putString(userName, groupId.toString())
            }
            return
        }

        log.logFiner(TAG, "Active username / groupId is empty")
    }

    fun scheduleNotificationUpgrade() {
        appExecutors.mainExecutor.execute {
            ensureNotificationRegistered()
        }
    }

    companion object {
        private const val TAG = "NotificationUpgradeHandler"
    }
}
