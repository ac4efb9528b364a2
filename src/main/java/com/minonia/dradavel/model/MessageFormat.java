/*
 * Four message formats with camelCase JSON names, for example REDUCED_HTML as reducedHtml and
 * COMPOSE_RTE as composeRte.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public enum MessageFormat implements Serializable {
    @SerializedName("html") HTML,
    
    @SerializedName("reducedHtml") REDUCED_HTML,
    
    @SerializedName("plaintext") PLAINTEXT,
    
    @SerializedName("composeRte") COMPOSE_RTE
}
