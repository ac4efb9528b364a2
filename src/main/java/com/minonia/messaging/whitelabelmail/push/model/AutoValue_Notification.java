/*
 * Converts Notification values to and from JSON objects under the camel-case keys appId, userId,
 * uid, code, creationTime and fields. Each property is handed to the adapter the kept Gson
 * instance supplies for its type. The nested fields object is delegated to Gson's adapter for
 * Fields, so it is encoded with that type's own keys.
 */
package com.minonia.messaging.whitelabelmail.push.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * The value class of Notification with its Gson adapter: each property is read and written under its
 * @SerializedName key, a JSON null or a missing key leaves it null, and unknown keys are skipped.
 */
final class AutoValue_Notification extends $AutoValue_Notification {
  AutoValue_Notification(String appId, String userId, String uid, Integer code, Long creationTime, Fields fields) {
    super(appId, userId, uid, code, creationTime, fields);
  }

  static final class GsonTypeAdapter extends TypeAdapter<Notification> {
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter out, Notification value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      // Keys are written in a fixed order; uid is written as a string here, while Fields writes
      // its own uid as a number.
      out.beginObject();
      out.name("appId");
      if (value.getAppId() == null) {
        out.nullValue();
      } else {
        gson.getAdapter(String.class).write(out, value.getAppId());
      }
      out.name("userId");
      if (value.getUserId() == null) {
        out.nullValue();
      } else {
        gson.getAdapter(String.class).write(out, value.getUserId());
      }
      out.name("uid");
      if (value.getUid() == null) {
        out.nullValue();
      } else {
        gson.getAdapter(String.class).write(out, value.getUid());
      }
      out.name("code");
      if (value.getCode() == null) {
        out.nullValue();
      } else {
        gson.getAdapter(Integer.class).write(out, value.getCode());
      }
      out.name("creationTime");
      if (value.getCreationTime() == null) {
        out.nullValue();
      } else {
        gson.getAdapter(Long.class).write(out, value.getCreationTime());
      }
      out.name("fields");
      if (value.getFields() == null) {
        out.nullValue();
      } else {
        // The nested Fields is written into the same JsonWriter by whatever adapter this Gson
        // instance returns for Fields, giving a nested object.
        gson.getAdapter(Fields.class).write(out, value.getFields());
      }
      out.endObject();
    }

    @Override
    public Notification read(JsonReader in) throws IOException {
      // A top-level JSON null yields a null Notification; a JSON null under a key is consumed and
      // skipped below, leaving that property null unless it was set earlier in the same object.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      Notification.Builder builder = Notification.builder();
      in.beginObject();
      while (in.hasNext()) {
        String name = in.nextName();
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (name) {
          case "appId":
            builder.appId(gson.getAdapter(String.class).read(in));
            break;
          case "userId":
            builder.userId(gson.getAdapter(String.class).read(in));
            break;
          case "uid":
            builder.uid(gson.getAdapter(String.class).read(in));
            break;
          case "code":
            builder.code(gson.getAdapter(Integer.class).read(in));
            break;
          case "creationTime":
            builder.creationTime(gson.getAdapter(Long.class).read(in));
            break;
          case "fields":
            // The Fields adapter consumes the whole nested object, so the loop resumes at the next
            // key.
            builder.fields(gson.getAdapter(Fields.class).read(in));
            break;
          default:
            // Unrecognised keys are skipped together with their values, whatever their shape.
            in.skipValue();
        }
      }
      in.endObject();
      return builder.build();
    }
  }
}
