/*
 * Three constants that Gson maps to the JSON strings public, private and confidential through
 * @SerializedName.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public enum WtComponentClazz implements Serializable {
    @SerializedName("public") PUBLIC,
    
    @SerializedName("private") PRIVATE,
    
    @SerializedName("confidential") CONFIDENTIAL
}
