/*
 * Converts logout parameters, an authenticator id and a token, to and from a JSON object with
 * Gson. The outer class passes both strings up to the LogoutParams constructor. The nested
 * GsonTypeAdapter writes authenticatorId and then token, with JSON null for a missing value.
 * Reading accepts the keys in any order, skips unknown ones and builds the result through a
 * LogoutParams builder. One String adapter is fetched from Gson on first use and cached for later
 * calls.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_AuthNcCookielessService_LogoutParams extends LogoutParams {

  AutoValue_AuthNcCookielessService_LogoutParams(
            String authenticatorId,
            String token) {
        super(authenticatorId, token);
  }

  /**
   * Both fields are strings, so one cached delegate adapter covers them.
   */
  static final class GsonTypeAdapter extends TypeAdapter<AuthNcCookielessService.LogoutParams> {
    private final Gson gson;
    /**
     * Null until the first non-null string is written or read. It is volatile so that a value
     * stored by one thread is visible to others; a race only causes an extra lookup.
     */
    private volatile TypeAdapter<String> stringAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, AuthNcCookielessService.LogoutParams object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Both keys always appear. For example, an id of "x" with a null token is written as
      // {"authenticatorId":"x","token":null}.
      jsonWriter.beginObject();
      jsonWriter.name("authenticatorId");
      if (object.getAuthenticatorId() == null) {
        jsonWriter.nullValue();
      } else {
        // The field is copied to a local so that the check and the use see one adapter, even if
        // another thread stores one meanwhile.
        TypeAdapter<String> tmpAdapter = stringAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(String.class);
          stringAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getAuthenticatorId());
      }
      jsonWriter.name("token");
      if (object.getToken() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = stringAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(String.class);
          stringAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getToken());
      }
      jsonWriter.endObject();
    }

    @Override
    public AuthNcCookielessService.LogoutParams read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null maps to a null result, mirroring write.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      AuthNcCookielessService.LogoutParams.Builder autoValue_AuthNcCookielessService_LogoutParams_LogoutParams_Propertys_builder = AuthNcCookielessService.LogoutParams.builder();
      while (jsonReader.hasNext()) {
        String _json_name = jsonReader.nextName();
        // A key whose value is null is consumed and ignored, so the builder is left as if the key
        // were absent.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            continue;
        }
        switch (_json_name) {

          case "authenticatorId": {
            TypeAdapter<String> tmpAdapter = stringAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(String.class);
              stringAdapter = tmpAdapter;
            }
            autoValue_AuthNcCookielessService_LogoutParams_LogoutParams_Propertys_builder
                    .authenticatorId(
                                     tmpAdapter.read(jsonReader)
                    );
            break;
          }
          case "token": {
            TypeAdapter<String> tmpAdapter = stringAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(String.class);
              stringAdapter = tmpAdapter;
            }
            autoValue_AuthNcCookielessService_LogoutParams_LogoutParams_Propertys_builder
                    .token(
                                     tmpAdapter.read(jsonReader)
                    );
            break;
          }
            // Any other key has its whole value skipped, nested structures included.
            default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The builder is built only after endObject, once every key has been consumed.
      return autoValue_AuthNcCookielessService_LogoutParams_LogoutParams_Propertys_builder.build();
    }

    @Override
    public String toString() {
      return ("TypeAdapter(" + "AuthNcCookielessService.LogoutParams" + ")");
    }
  }
}
