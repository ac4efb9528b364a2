/*
 * Lowercase Gson names for three resource kinds, and the enum is still serializable through
 * java.lang.Enum.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

public enum StorageResourceType {
    @SerializedName("file") FILE,
    
    @SerializedName("thumbnail") THUMBNAIL,
    
    @SerializedName("link") LINK,
}
