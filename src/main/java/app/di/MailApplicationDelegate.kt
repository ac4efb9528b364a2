/*
 * Runs startup work on the IO executor in a fixed order: the upgrade check against the running
 * version code, then the legacy preference migration, then device registration for each stored
 * authentication.
 */
package app.di

import android.content.Context
import app.concurrency.ExecutorProvider
import device.DeviceManager
import app.log.LogDispatcher
import app.repository.AuthenticationRepository
import account.preferences.AccountPreferencesStore
import com.minonia.messaging.whitelabelmail.app.MailApplication

class MailApplicationDelegate(
    private val log: LogDispatcher,
    private val appExecutors: ExecutorProvider,
    private val authenticationRepository: dagger.Lazy<AuthenticationRepository>,
    private val deviceManager: dagger.Lazy<DeviceManager>,
    private val sharedPreferencesManager: dagger.Lazy<AccountPreferencesStore>,
    private val upgradeChecker: dagger.Lazy<UpgradeChecker>,
    private val context: Context
) {
    fun start() {
        // Off the main thread: the tasks open the database and call the server.
        appExecutors.ioExecutor.execute {
            runStartupTasks()
        }
    }

    /**
     * Each dagger.Lazy dependency is created on its first get, here on the IO thread. Each
     * registration is wrapped on its own, so a failing id is logged and the rest still register. A
     * failure in the upgrade check or the migration is not caught and stops the remaining steps.
     */
    private fun runStartupTasks() {
        upgradeChecker
            .get()
            .checkForUpgrade((context.applicationContext as MailApplication).appVersionCode)

        sharedPreferencesManager.get().migrateLegacyPreferences()

        authenticationRepository.get().getAll().forEach {
            try {
                deviceManager.get().registerDevice(it.id)
            } catch (t: Throwable) {
                log.logSevereWithThrowable(TAG, "Failed to register device for authentication id: " + it.id, t)
            }
        }
    }

    companion object {
        private const val TAG = "MailApplicationDelegate"
    }
}
