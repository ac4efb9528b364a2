/*
 * Converts SsoLogin values to and from JSON objects with a Gson TypeAdapter nested in a value
 * class whose constructor forwards its four fields to AbstractSsoLogin. Reading dispatches each
 * known key to an SsoLogin builder setter and skips unknown ones. Writing emits the keys error,
 * authToken, userId and errorMessage in that order, each filled from a getter. The three
 * String-valued keys share one cached String adapter and error uses a cached Boolean adapter, both
 * fetched from Gson on first use.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_SsoLogin extends AbstractSsoLogin {
  AutoValue_SsoLogin(
      Boolean error,
      String authToken,
      String userId,
      String id) {
    super(
        error,
        authToken,
        userId,
        id);
  }
  /**
   * Holds the Gson instance and two lazily filled adapter caches; it has no other state between
   * calls.
   */
  static final class GsonTypeAdapter extends TypeAdapter<SsoLogin> {
    private final Gson gson;
    /**
     * Volatile so a cached adapter stored by one thread is seen by others; a race only causes a
     * repeat lookup in Gson.
     */
    private volatile TypeAdapter<Boolean> booleanAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }
    @Override
    public SsoLogin read(JsonReader jsonReader) throws IOException {
      // A bare JSON null returns null and consumes the token, rather than building an empty
      // SsoLogin.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      SsoLogin.SsoLoginBuilder ssoLoginBuilder = SsoLogin.builder();
      while (jsonReader.hasNext()) {
        String name = jsonReader.nextName();
        // A null member is consumed and its setter skipped, so {"error":null} leaves error as if
        // the key were missing.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (name) {
          case "error":
            // Reads the cache once into a local; on a miss it asks Gson and stores the result so
            // later reads and writes reuse it.
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = gson.getAdapter(Boolean.class);
              this.booleanAdapter = booleanAdapter;
            }
            ssoLoginBuilder.error(booleanAdapter.read(jsonReader));
            break;
          case "authToken":
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            ssoLoginBuilder.authToken(stringAdapter.read(jsonReader));
            break;
          case "userId":
            TypeAdapter<String> stringAdapter1 = this.stringAdapter;
            if (stringAdapter1 == null) {
              stringAdapter1 = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter1;
            }
            ssoLoginBuilder.userId(stringAdapter1.read(jsonReader));
            break;
          case "errorMessage":
            TypeAdapter<String> stringAdapter2 = this.stringAdapter;
            if (stringAdapter2 == null) {
              stringAdapter2 = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter2;
            }
            ssoLoginBuilder.id(stringAdapter2.read(jsonReader));
            break;
          // Unknown keys are consumed whole, so extra members do not derail the loop.
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return ssoLoginBuilder.build();
    }
    @Override
    public void write(JsonWriter jsonWriter, SsoLogin object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("error");
      // A null field still produces its key followed by nullValue; serializeNulls on the writer
      // decides whether that member is kept.
      if (object.getError() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          booleanAdapter = gson.getAdapter(Boolean.class);
          this.booleanAdapter = booleanAdapter;
        }
        booleanAdapter.write(jsonWriter, object.getError());
      }
      jsonWriter.name("authToken");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("userId");
      if (object.getUserId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter1 = this.stringAdapter;
        if (stringAdapter1 == null) {
          stringAdapter1 = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter1;
        }
        stringAdapter1.write(jsonWriter, object.getUserId());
      }
      jsonWriter.name("errorMessage");
      if (object.getAuthToken() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter2 = this.stringAdapter;
        if (stringAdapter2 == null) {
          stringAdapter2 = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter2;
        }
        stringAdapter2.write(jsonWriter, object.getAuthToken());
      }
      // Closing the object after the fourth key keeps output order fixed regardless of which
      // fields are null.
      jsonWriter.endObject();
    }
    @Override
    public String toString() {
      return new StringBuilder("TypeAdapter(").append("SsoLogin").append(")").toString();
    }
  }
}
