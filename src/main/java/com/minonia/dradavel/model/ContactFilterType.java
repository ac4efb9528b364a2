/*
 * Gives Gson the JSON names contact, group and any for these three filter constants.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public enum ContactFilterType implements Serializable {
    @SerializedName("contact") CONTACT,
    
    @SerializedName("group") GROUP,
    
    @SerializedName("any") ANY
}
