/*
 * Two constants that Gson reads and writes as the JSON strings any and all.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public enum MailRuleAnyOrAll implements Serializable {
    @SerializedName("any") ANY,
    
    @SerializedName("all") ALL
}
