/*
 * Recurrence frequencies DAILY through YEARLY, stored as lowercase JSON strings; WtRecurrence's
 * frequency field holds one of these.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public enum WtRecurrenceFrequency implements Serializable {
    @SerializedName("daily") DAILY,
    
    @SerializedName("weekly") WEEKLY,
    
    @SerializedName("monthly") MONTHLY,
    
    @SerializedName("yearly") YEARLY
}
