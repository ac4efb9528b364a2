/*
 * Report kinds JUNK and NOT_JUNK, exchanged with JSON as junk and notJunk.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public enum MailMessageServiceAdapterReportType implements Serializable {
    @SerializedName("junk") JUNK,

    @SerializedName("notJunk") NOT_JUNK
}
