/*
 * Four search field constants that Gson maps to the strings from, body, subject and recipients.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public enum SearchField implements Serializable {
    @SerializedName("from") FROM,
    
    @SerializedName("body") BODY,
    
    @SerializedName("subject") SUBJECT,

    @SerializedName("recipients") RECIPIENTS
}
