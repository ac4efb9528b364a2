/*
 * Immutable value type for the message details carried inside a push notification: folder name and
 * type, message uid, subject, sender, first line, and unread counts for the folder and overall.
 * AutoValue supplies equals, hashCode and toString, and typeAdapter lets Gson read and write it
 * under the JSON keys named in the annotations.
 */
package com.minonia.messaging.whitelabelmail.push.model;

import com.google.gson.annotations.SerializedName;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.minonia.messaging.whitelabelmail.entity.Folder;

@AutoValue
public abstract class Fields {

  @SerializedName("foldername")
  public abstract String getFolderName();

  @SerializedName("foldertype")
  public abstract Folder.Type getFolderType();

  @SerializedName("uid")
  public abstract Integer getUid();

  @SerializedName("subject")
  public abstract String getSubject();

  @SerializedName("from")
  public abstract String getFrom();

  @SerializedName("firstline")
  public abstract String getFirstLine();

  @SerializedName("unreadinfolder")
  public abstract Integer getUnreadInFolder();

  @SerializedName("unreadtotal")
  public abstract Integer getUnreadTotal();

  /**
   * No property is marked nullable, so AutoValue's build() throws if any of the eight setters was
   * never called, and each setter rejects null.
   */
  public static Builder builder() {
    return new $AutoValue_Fields.Builder();
  }

  @AutoValue.Builder
  public interface Builder {

    Builder folderName(String folderName);

    Builder folderType(Folder.Type folderType);

    Builder uid(Integer uid);

    Builder subject(String subject);

    Builder from(String from);

    Builder firstLine(String firstLine);

    Builder unreadInFolder(Integer unreadInFolder);

    Builder unreadTotal(Integer unreadTotal);

    Fields build();
  }

  public abstract Builder toBuilder();

  public static TypeAdapter<Fields> typeAdapter(Gson gson) {
    return new AutoValue_Fields.GsonTypeAdapter(gson);
  }
}
