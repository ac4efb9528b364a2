/*
 * Sort order constants, carried in JSON as the strings ascending and descending.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public enum SortDirection implements Serializable {
    @SerializedName("ascending") ASCENDING,
    
    @SerializedName("descending") DESCENDING
}
