/*
 * Five image blocker options, each given a camelCase JSON name by @SerializedName. For example,
 * ALLOW_FROM_CONTACTS travels as allowFromContacts and DEFAULT as default.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public enum MailPreferenceImageBlockerOption implements Serializable {

    @SerializedName("alwaysAllow") ALWAYS_ALLOW,
    
    @SerializedName("alwaysBlock") ALWAYS_BLOCK,
    
    @SerializedName("allowFromContacts") ALLOW_FROM_CONTACTS,
    
    @SerializedName("blockFromSpam") BLOCK_FROM_SPAM,
    
    @SerializedName("default") DEFAULT
}
