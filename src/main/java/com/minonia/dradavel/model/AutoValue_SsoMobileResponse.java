/*
 * Serializes SsoMobileResponse as a JSON object with the members "authToken", "userId", "error"
 * and "errorMsg", and reads it back through SsoMobileResponse.Builder. The three string members
 * share one cached String adapter, and "error" uses a cached Boolean adapter; each is fetched from
 * the Gson instance on first use. write emits all four names in a fixed order, with JSON null for
 * values that are absent. read accepts any order, drops explicit nulls and skips unknown names, so
 * partial objects such as an error-only reply still parse.
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_SsoMobileResponse extends $AutoValue_SsoMobileResponse {
  /**
   * Passes the four values to the superclass constructor in the order authToken, userId, error,
   * errorMsg.
   */
  AutoValue_SsoMobileResponse(String authToken, String userId, Boolean error, String errorMsg) {
    super(authToken, userId, error, errorMsg);
  }

  static final class GsonTypeAdapter extends TypeAdapter<SsoMobileResponse> {
    private final Gson gson;
    /**
     * Two adapter slots cover four properties: the string slot is reused by authToken, userId and
     * errorMsg.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Boolean> booleanAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override public void write(JsonWriter jsonWriter, SsoMobileResponse object)
        throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The names written here must match the case labels in read, or a written object would not
      // read back into the same properties.
      jsonWriter.name("authToken");
      if (object.getAuthToken() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = this.stringAdapter;
        if (tmpAdapter == null) {
          this.stringAdapter = tmpAdapter = gson.getAdapter(String.class);
        }
        tmpAdapter.write(jsonWriter, object.getAuthToken());
      }
      jsonWriter.name("userId");
      if (object.getUserId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = this.stringAdapter;
        if (tmpAdapter == null) {
          this.stringAdapter = tmpAdapter = gson.getAdapter(String.class);
        }
        tmpAdapter.write(jsonWriter, object.getUserId());
      }
      // error is a Boolean rather than a boolean, so it can be null, and it is then written as
      // JSON null.
      jsonWriter.name("error");
      if (object.getError() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> tmpAdapter = this.booleanAdapter;
        if (tmpAdapter == null) {
          this.booleanAdapter = tmpAdapter = gson.getAdapter(Boolean.class);
        }
        tmpAdapter.write(jsonWriter, object.getError());
      }
      jsonWriter.name("errorMsg");
      if (object.getErrorMsg() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = this.stringAdapter;
        if (tmpAdapter == null) {
          this.stringAdapter = tmpAdapter = gson.getAdapter(String.class);
        }
        tmpAdapter.write(jsonWriter, object.getErrorMsg());
      }
      jsonWriter.endObject();
    }

    @Override public SsoMobileResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      SsoMobileResponse.Builder builder0 = SsoMobileResponse.builder();
      // Example: {"error":true,"errorMsg":"denied"} sets only error and errorMsg; authToken and
      // userId are never passed to the builder.
      while (jsonReader.hasNext()) {
        String nextName = jsonReader.nextName();
        // Because nulls are dropped here, {"authToken":null} reads the same as an object that has
        // no authToken.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (nextName) {
          case "authToken": {
            TypeAdapter<String> tmpAdapter = this.stringAdapter;
            if (tmpAdapter == null) {
              this.stringAdapter = tmpAdapter = gson.getAdapter(String.class);
            }
            builder0.authToken(tmpAdapter.read(jsonReader));
            break;
          }
          case "userId": {
            TypeAdapter<String> tmpAdapter = this.stringAdapter;
            if (tmpAdapter == null) {
              this.stringAdapter = tmpAdapter = gson.getAdapter(String.class);
            }
            builder0.userId(tmpAdapter.read(jsonReader));
            break;
          }
          case "error": {
            TypeAdapter<Boolean> tmpAdapter = this.booleanAdapter;
            if (tmpAdapter == null) {
              this.booleanAdapter = tmpAdapter = gson.getAdapter(Boolean.class);
            }
            builder0.error(tmpAdapter.read(jsonReader));
            break;
          }
          case "errorMsg": {
            TypeAdapter<String> tmpAdapter = this.stringAdapter;
            if (tmpAdapter == null) {
              this.stringAdapter = tmpAdapter = gson.getAdapter(String.class);
            }
            builder0.errorMsg(tmpAdapter.read(jsonReader));
            break;
          }
          default: {
            // Unrecognized members are skipped whole, so additions to the payload do not break
            // reading.
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      // Whether build() accepts an unset authToken or userId is decided by the Builder, not here.
      return builder0.build();
    }

    @Override
    public String toString() {
      // Returns "TypeAdapter(SsoMobileResponse)", which identifies the adapter in debugging
      // output.
      return new StringBuilder().append("TypeAdapter(").append("SsoMobileResponse").append(")")
          .toString();
    }
  }
}
