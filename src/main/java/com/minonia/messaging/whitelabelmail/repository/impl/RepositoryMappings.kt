/*
 * Holds shared enum lookups between app and service types, a UTC timestamp format and a string
 * helper for repository code. Each pair of maps is an inverse lookup over the same entries. Adding
 * an enum value therefore means updating both maps of its pair. An unmapped key returns null from
 * the map.
 */
package com.minonia.messaging.whitelabelmail.repository.impl

import com.minonia.messaging.whitelabelmail.entity.NotificationType
import com.minonia.messaging.whitelabelmail.entity.VacationMessageMode
import com.minonia.dradavel.model.DeviceNotificationSettingsType
import com.minonia.dradavel.model.OctaneVacationMessageMode
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

val deviceNotificationTypes = mapOf(DeviceNotificationSettingsType.FCM to NotificationType.FCM,
    DeviceNotificationSettingsType.APNS to NotificationType.APNS)
val notificationDeviceTypes = mapOf(NotificationType.FCM to DeviceNotificationSettingsType.FCM,
    NotificationType.APNS to DeviceNotificationSettingsType.APNS)
val vacationModeToOctane = mapOf(VacationMessageMode.NONE to OctaneVacationMessageMode.NONE,
    VacationMessageMode.ECHO to OctaneVacationMessageMode.ECHO,
    VacationMessageMode.REPLY to OctaneVacationMessageMode.REPLY,
    VacationMessageMode.VACATION to OctaneVacationMessageMode.VACATION)
val octaneToVacationModes = mapOf(OctaneVacationMessageMode.NONE to VacationMessageMode.NONE,
    OctaneVacationMessageMode.ECHO to VacationMessageMode.ECHO,
    OctaneVacationMessageMode.REPLY to VacationMessageMode.REPLY,
    OctaneVacationMessageMode.VACATION to VacationMessageMode.VACATION)
/**
 * Produces a compact form with no separators: four-digit year, month, day, a literal T, then
 * hours, minutes and seconds. It always uses UTC, whatever the device zone. This one
 * SimpleDateFormat instance is shared by every caller.
 */
val timeStampFormat = SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US).apply { setTimeZone(TimeZone.getTimeZone("UTC")) }

/**
 * Removes each "~" or "-" that is followed by TimeStamp and at least one digit. For example,
 * "name-TimeStamp123.txt" becomes "name.txt". A bare "TimeStamp" with no prefix or no digits is
 * left alone.
 */
fun String.stripTimeStamps() = replace("[~-]TimeStamp\\d+".toRegex(), "")
