/*
 * Four busy states: OUT_OF_OFFICE travels as outOfOffice, and the others use their lowercase
 * names.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public enum WtEventBusyStatus implements Serializable {
    @SerializedName("free") FREE,
    
    @SerializedName("busy") BUSY,
    
    @SerializedName("tentative") TENTATIVE,
    
    @SerializedName("outOfOffice") OUT_OF_OFFICE
}
