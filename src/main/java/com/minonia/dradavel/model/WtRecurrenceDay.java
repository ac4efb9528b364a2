/*
 * Seven day codes from MO to SU, serialized as lowercase two-letter strings. WtRecurrence.dayList
 * holds these values, so such a list reads like ["mo","fr"].
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public enum WtRecurrenceDay implements Serializable {
    @SerializedName("mo") MO,
    
    @SerializedName("tu") TU,
    
    @SerializedName("we") WE,
    
    @SerializedName("th") TH,
    
    @SerializedName("fr") FR,
    
    @SerializedName("sa") SA,
    
    @SerializedName("su") SU
}
