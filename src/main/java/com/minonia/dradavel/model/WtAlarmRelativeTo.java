/*
 * Two reference points, START and END, whose JSON forms are start and end.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public enum WtAlarmRelativeTo implements Serializable {
    @SerializedName("start") START,
    
    @SerializedName("end") END
}
