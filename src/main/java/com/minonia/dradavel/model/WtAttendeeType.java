/*
 * Attendee kinds INTERNAL and EXTERNAL, exchanged with JSON as internal and external.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public enum WtAttendeeType implements Serializable {
    @SerializedName("internal") INTERNAL,
    
    @SerializedName("external") EXTERNAL
}
