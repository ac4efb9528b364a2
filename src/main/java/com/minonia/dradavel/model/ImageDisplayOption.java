/*
 * Three image display choices, which Gson stores in JSON as none, embeddedOnly and
 * embeddedAndRemote.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public enum ImageDisplayOption implements Serializable {
    @SerializedName("none") NONE,
    
    @SerializedName("embeddedOnly") EMBEDDED_ONLY,
    
    @SerializedName("embeddedAndRemote") EMBEDDED_AND_REMOTE
}
