/*
 * Four modes, NONE, ECHO, REPLY and VACATION, each read and written by Gson under its lowercase
 * name.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public enum OctaneVacationMessageMode implements Serializable {
    @SerializedName("none") NONE,
    
    @SerializedName("echo") ECHO,
    
    @SerializedName("reply") REPLY,
    
    @SerializedName("vacation") VACATION
}
