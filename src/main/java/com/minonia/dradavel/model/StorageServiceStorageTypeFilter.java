/*
 * Filter choices FILE, FOLDER and ALL, which Gson serializes as file, folder and all.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public enum StorageServiceStorageTypeFilter implements Serializable {
    @SerializedName("file") FILE,
    
    @SerializedName("folder") FOLDER,

    @SerializedName("all") ALL
}
