package app.repository

import com.minonia.messaging.whitelabelmail.entity.SyncAccount

/** The client configuration the server hands out, stored in the Config table. */
interface ConfigRepository {
    /** Fetches the configuration from the server and stores it. */
    fun syncConfig()

    /** The stored configuration, or null before the first sync. */
    fun getConfig(): SyncAccount?
}
