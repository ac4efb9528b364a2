/*
 * Gson writes and reads these two constants as the strings apns and fcm.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public enum DeviceNotificationSettingsType implements Serializable {
    @SerializedName("apns") APNS,
    
    @SerializedName("fcm") FCM
}
