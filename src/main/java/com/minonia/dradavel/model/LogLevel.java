/*
 * Five log levels with lowercase JSON names, where declaration order from ERROR to NEVER fixes
 * each constant's ordinal().
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public enum LogLevel implements Serializable {
    @SerializedName("error") ERROR,
    
    @SerializedName("warn") WARN,
    
    @SerializedName("info") INFO,
    
    @SerializedName("debug") DEBUG,
    
    @SerializedName("never") NEVER
}
