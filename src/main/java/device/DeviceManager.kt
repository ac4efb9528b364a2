package device

import android.os.Build
import app.repository.AuthenticationRepository
import com.minonia.dradavel.model.Device
import com.minonia.dradavel.model.DeviceNotificationSettings
import com.minonia.dradavel.model.DeviceNotificationSettingsType
import com.minonia.dradavel.service.DeviceService
import com.google.common.collect.ImmutableList
import javax.inject.Provider
import prefs.Preferences

/**
 * Registers this device on the mail server for push notifications, one device entry per account.
 * The id the server gives the entry is kept in the settings under the account id, so a later
 * registration updates that entry and unregister deletes it.
 */
class DeviceManager(
    private val deviceService: DeviceService,
    private val authenticationRepository: AuthenticationRepository,
    private val preferences: Preferences,
    private val pushToken: Provider<String?>
) {
    /** Creates the account's device entry, or updates it with the current push token. */
    fun registerDevice(authenticationId: Long) {
        saveDevice(authenticationId, pushToken.get())
    }

    /** After a (re-)login: the account starts over with a new device entry. */
    fun resetAccount(authenticationId: Long) {
        preferences.remove(key(authenticationId))
        registerDevice(authenticationId)
    }

    fun updateFcmToken(authenticationId: Long) = registerDevice(authenticationId)

    fun clearFcmToken(authenticationId: Long) {
        saveDevice(authenticationId, null)
    }

    /** Deletes the account's device entry on the server; nothing is sent when none was made. */
    fun unregister(authenticationId: Long) {
        val deviceId = preferences.getString(key(authenticationId), null) ?: return
        deviceService.deleteDevices(
            authToken(authenticationId),
            DeviceService.DeleteParams.newBuilder().setIds(ImmutableList.of(deviceId)).build()
        )
        preferences.remove(key(authenticationId))
    }

    private fun saveDevice(authenticationId: Long, token: String?) {
        val deviceId = preferences.getString(key(authenticationId), null)
        val device = Device.builder()
            .id(deviceId)
            .name(Build.MANUFACTURER + " " + Build.MODEL)
            .notificationSettings(
                DeviceNotificationSettings.builder()
                    .type(DeviceNotificationSettingsType.FCM)
                    .token(token)
                    .preferences(ImmutableList.of())
                    .build()
            )
            .build()
        val saved = if (deviceId == null) {
            deviceService.createDevice(authToken(authenticationId),
                DeviceService.CreateParams.newBuilder().setObject(device).build())
        } else {
            deviceService.updateDevice(authToken(authenticationId),
                DeviceService.UpdateParams.newBuilder().setObject(device).build())
        }
        preferences.putString(key(authenticationId), saved.getId())
    }

    private fun authToken(authenticationId: Long): String =
        authenticationRepository.getAuthentication(authenticationId).userName

    private fun key(authenticationId: Long) = "device_id_$authenticationId"
}
