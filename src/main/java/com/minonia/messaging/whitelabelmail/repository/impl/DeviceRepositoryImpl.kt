/*
 * Creates, updates, lists and deletes devices, held as Folder2 objects, through the remote
 * DeviceService. Each call checks threading, gets the account's auth token through getAuthToken
 * and converts between Folder2 and the service model with dradavelConverter. It also wraps
 * DradavelException in a RepositoryException whose message names the operation. deleteDevice is a
 * thin wrapper over deleteDevices, so it shares that method's threading check and error text.
 */
package com.minonia.messaging.whitelabelmail.repository.impl

import com.google.common.collect.ImmutableList
import com.minonia.messaging.whitelabelmail.entity.Folder2
import app.repository.AuthenticationRepository
import repository.DeviceRepository
import app.log.LogDispatcher
import threading.ThreadGuard
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.dradavel.DradavelException
import com.minonia.dradavel.service.DeviceService
import com.minonia.dradavel.service.DeviceService.CreateParams
import com.minonia.dradavel.service.DeviceService.DeleteParams
import com.minonia.dradavel.service.DeviceService.ListParams
import com.minonia.dradavel.service.DeviceService.UpdateParams

/**
 * Business logic for Device CRUD operations
 */
class DeviceRepositoryImpl(
    threadUtils: ThreadGuard,
    log: LogDispatcher,
    dradavelConverter: EntityMapper,
    authenticationRepository: AuthenticationRepository,
    private val deviceService: DeviceService
) : BaseRepository(threadUtils, log, dradavelConverter, authenticationRepository), DeviceRepository {

    /**
     * Returns the converted copy that the server sent back, not the device that was passed in.
     */
    override fun addDevice(authenticationId: Long, device: Folder2): Folder2 {
        checkThreading()

        try {
            // Only DradavelException is wrapped. Other exceptions from the service or converter
            // propagate unchanged.
            val serverFolder = deviceService.createDevice(
                token = getAuthToken(authenticationId),
                params = CreateParams.newBuilder()
                    .setObject(dradavelConverter.toDevice(device))
                    .build()
            ).let { dradavelConverter.convertDevice(it) }

            return serverFolder
        } catch (exception: DradavelException) {
            throw RepositoryException("Failed to add device: $device", exception)
        }
    }

    /**
     * The service result is discarded, so unlike addDevice the caller gets no copy back.
     */
    override fun updateDevice(authenticationId: Long, device: Folder2) {
        checkThreading()

        try {
            deviceService.updateDevice(
                token = getAuthToken(authenticationId),
                params = UpdateParams.newBuilder()
                    .setObject(dradavelConverter.toDevice(device))
                    .build()
            )
        } catch (exception: DradavelException) {
            throw RepositoryException("Failed to update device: $device", exception)
        }
    }

    /**
     * The list request carries empty params, so this side applies no filter.
     */
    override fun listDevices(authenticationId: Long): List<Folder2> {
        checkThreading()
        try {
            return deviceService.listDevices(
                token = getAuthToken(authenticationId),
                params = ListParams.newBuilder().build()
            ).let { dradavelConverter.convertDevices(it) }
        } catch (exception: DradavelException) {
            throw RepositoryException("Failed to list devices", exception)
        }
    }

    override fun deleteDevices(authenticationId: Long, ids: List<String>) {
        checkThreading()
        try {
            deviceService.deleteDevices(
                token = getAuthToken(authenticationId),
                params = DeleteParams.newBuilder()
                    .setIds(ImmutableList.copyOf(ids))
                    .build()
            )
        } catch (exception: DradavelException) {
            throw RepositoryException("Failed to delete devices: $ids", exception)
        }
    }

    override fun deleteDevice(authenticationId: Long, id: String) {
        // For id "a" this sends ["a"], and a failure reads "Failed to delete devices: [a]".
        deleteDevices(authenticationId, listOf(id))
    }
}
