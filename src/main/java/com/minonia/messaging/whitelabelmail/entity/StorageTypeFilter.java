/*
 * Gson's SerializedName maps each constant to a lowercase JSON name, so FILE reads and writes as
 * "file".
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.gson.annotations.SerializedName;

public enum StorageTypeFilter {
    @SerializedName("file")
    FILE,

    @SerializedName("folder")
    FOLDER,

    @SerializedName("all")
    ALL,
}
