package repository

import com.minonia.messaging.whitelabelmail.entity.Folder2

/** The account's devices registered on the mail server (for push); [Folder2] is the device entry. */
interface DeviceRepository {
    fun addDevice(authenticationId: Long, device: Folder2): Folder2
    fun updateDevice(authenticationId: Long, device: Folder2)
    fun listDevices(authenticationId: Long): List<Folder2>
    fun deleteDevices(authenticationId: Long, ids: List<String>)
    fun deleteDevice(authenticationId: Long, id: String)
}
