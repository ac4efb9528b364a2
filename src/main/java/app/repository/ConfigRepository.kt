package app.repository

import com.minonia.messaging.whitelabelmail.entity.SyncAccount

/** The app's server config: fetched from the server and kept in the local database. */
interface ConfigRepository {
    fun syncConfig()

    fun getConfig(): SyncAccount?
}
