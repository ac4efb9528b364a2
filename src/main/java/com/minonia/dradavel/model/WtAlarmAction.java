/*
 * Alarm actions DISPLAY and EMAIL, written to JSON as display and email.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public enum WtAlarmAction implements Serializable {
    @SerializedName("display") DISPLAY,
    
    @SerializedName("email") EMAIL
}
