/*
 * Immutable envelope of one push notification: app id, user id, a uid, a numeric code, a creation
 * time and the nested Fields payload. It is built through the AutoValue builder or copied and
 * changed via toBuilder, and typeAdapter maps it to and from JSON with Gson.
 */
package com.minonia.messaging.whitelabelmail.push.model;

import com.google.gson.annotations.SerializedName;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class Notification {

  @SerializedName("appId")
  public abstract String getAppId();

  @SerializedName("userId")
  public abstract String getUserId();

  /**
   * A String here, while Fields carries its own uid as an Integer.
   */
  @SerializedName("uid")
  public abstract String getUid();

  @SerializedName("code")
  public abstract Integer getCode();

  @SerializedName("creationTime")
  public abstract Long getCreationTime();

  @SerializedName("fields")
  public abstract Fields getFields();

  public static Builder builder() {
    return new $AutoValue_Notification.Builder();
  }

  @AutoValue.Builder
  public interface Builder {
    Builder appId(String appId);

    Builder userId(String userId);

    Builder uid(String uid);

    Builder code(Integer code);

    Builder creationTime(Long creationTime);

    Builder fields(Fields fields);

    Notification build();
  }

  public abstract Builder toBuilder();

  public static TypeAdapter<Notification> typeAdapter(Gson gson) {
    return new AutoValue_Notification.GsonTypeAdapter(gson);
  }
}
