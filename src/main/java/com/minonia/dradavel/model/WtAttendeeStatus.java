/*
 * Four attendee status constants: Gson uses needsAction for NEEDS_ACTION and the plain lowercase
 * name for the other three.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public enum WtAttendeeStatus implements Serializable {
    @SerializedName("needsAction") NEEDS_ACTION,
    
    @SerializedName("accepted") ACCEPTED,
    
    @SerializedName("declined") DECLINED,
    
    @SerializedName("tentative") TENTATIVE
}
