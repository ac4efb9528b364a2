/*
 * Fetches the client configuration and the bootstrap configuration from two remote services,
 * merges them through the entity mapper into a SyncAccount, and keeps that as the single local
 * config row in the DAO. syncConfig tolerates either fetch failing on its own. It then chooses
 * between insert, update or no write by comparing the merged result with the stored row. getConfig
 * only reads that row back.
 */
package com.minonia.messaging.whitelabelmail.repository.impl

import app.accounts.ConfigDao
import app.log.LogDispatcher
import app.repository.AuthenticationRepository
import app.repository.ConfigRepository
import com.minonia.messaging.whitelabelmail.entity.SyncAccount
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.dradavel.DradavelException
import com.minonia.dradavel.model.BootstrapConfig
import com.minonia.dradavel.model.ClientConfig
import com.minonia.dradavel.service.BootstrapService
import com.minonia.dradavel.service.ClientConfigService
import threading.ThreadGuard

class ConfigRepositoryImpl(
    threadUtils: ThreadGuard,
    log: LogDispatcher,
    dradavelConverter: EntityMapper,
    authenticationRepository: AuthenticationRepository,
    private val configDao: ConfigDao,
    private val clientConfigService: ClientConfigService,
    private val bootstrapService: BootstrapService
) : BaseRepository(threadUtils, log, dradavelConverter, authenticationRepository), ConfigRepository {

    override fun syncConfig() {
        checkThreading()

        // The stored row is read first; its id and limit steer the write at the end.
        val localConfig = configDao.getConfig()
        val authToken = localConfig?.token

        var clientConfig: ClientConfig? = null
        var bootstrapConfig: BootstrapConfig? = null

        // Each fetch has its own try, so a failure in one is logged and leaves that config null
        // without stopping the other.
        try {
            log.logFiner("ConfigRepositoryImpl", "clientConfig-sync-CLIENT_ID:$CONFIG_CLIENT_ID TOKEN:$authToken")
            clientConfig = clientConfigService.readBootstrap(ClientConfigService.ReadBootstrapParams.builder()
                    .clientId(CONFIG_CLIENT_ID)
                    .build())
            log.logFiner("ConfigRepositoryImpl", "clientConfig-${clientConfig?.getConfig()?.getMinAppVersion()}")
        } catch (e: DradavelException) {
            log.logSevereWithThrowable("ConfigRepositoryImpl", "Failed to get client config", e)
        }

        try {
            bootstrapConfig = bootstrapService.getConfig(BootstrapService.GetConfigParams.builder().build())
        } catch (e: DradavelException) {
            log.logSevereWithThrowable("ConfigRepositoryImpl","Failed to get bootstrap config", e)
        }

        // Only when both are null, whether from exceptions or from null results, does the sync
        // fail.
        if (clientConfig == null && bootstrapConfig == null) {
            throw RepositoryException("Failed to get any config")
        }

        var newConfig = dradavelConverter.createAppConfig(clientConfig, bootstrapConfig)
        log.logFiner("ConfigRepositoryImpl","convertConfig-${newConfig?.toString()}")

        // A null merge result stores nothing and raises no error.
        if (newConfig != null) {
            when {
                localConfig != null -> {
                    // An existing row is replaced only if the new limit is non-null, differs from
                    // the stored limit, and the whole config differs; for example, stored limit 5
                    // and new limit 5 writes nothing even when other fields changed.
                    if (newConfig.limit != null
                            && newConfig.limit != localConfig.limit
                            && newConfig != localConfig) {
                        // Carries over the stored row's id so the update targets that row.
                        newConfig = newConfig.toBuilder().setId(localConfig.id).build()
                        configDao.update(newConfig)
                    }
                }

                else -> configDao.insert(newConfig)
            }
        }
    }

    override fun getConfig(): SyncAccount? {
        checkThreading()
        return configDao.getConfig()
    }
}

private const val CONFIG_CLIENT_ID = "android"
