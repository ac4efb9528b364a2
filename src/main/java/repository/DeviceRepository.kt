package repository

import com.minonia.messaging.whitelabelmail.entity.Folder2

/**
 * The account's push devices on the server (Folder2 is the device row: id, name, notification
 * settings).
 */
interface DeviceRepository {
    fun addDevice(authenticationId: Long, device: Folder2): Folder2
    fun updateDevice(authenticationId: Long, device: Folder2)
    fun listDevices(authenticationId: Long): List<Folder2>
    fun deleteDevices(authenticationId: Long, ids: List<String>)
    fun deleteDevice(authenticationId: Long, id: String)
}
