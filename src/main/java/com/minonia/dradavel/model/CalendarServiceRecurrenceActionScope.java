/*
 * Maps the recurrence action scopes INSTANCE, FUTURE and ALL to the lowercase JSON strings Gson
 * reads and writes.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public enum CalendarServiceRecurrenceActionScope implements Serializable {
    @SerializedName("instance") INSTANCE,
    
    @SerializedName("future") FUTURE,
    
    @SerializedName("all") ALL
}
