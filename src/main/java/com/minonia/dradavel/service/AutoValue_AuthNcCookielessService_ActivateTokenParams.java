/*
 * Converts AuthNcCookielessService.ActivateTokenParams to and from a JSON object with the keys
 * token and authenticatorId. Writing emits both keys in that order, with JSON null for any missing
 * value. Reading copies each recognized non-null key into a fresh builder, skips all others and
 * calls build. Both keys are strings, so a single String delegate, fetched from Gson on first use
 * and cached, serves both.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_AuthNcCookielessService_ActivateTokenParams extends ActivateTokenParams {

  AutoValue_AuthNcCookielessService_ActivateTokenParams(
      String token,
      String authenticatorId) {
    super(token, authenticatorId);
  }

  static final class GsonTypeAdapter extends TypeAdapter<AuthNcCookielessService.ActivateTokenParams> {
    private final Gson gson;
    /**
     * One cache serves token and authenticatorId alike; whichever key is handled first fills it,
     * and volatile makes the filled value visible to other threads.
     */
    private volatile TypeAdapter<String> stringAdapter;


    GsonTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public void write(JsonWriter writer, AuthNcCookielessService.ActivateTokenParams value) throws IOException {
      if (value == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      writer.name("token");
      // The key is written even when the value is null, so the output always has both keys, for
      // example {"token":null,"authenticatorId":"x"}.
      if (value.getToken() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, value.getToken());
      }
      writer.name("authenticatorId");
      if (value.getAuthenticatorId() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, value.getAuthenticatorId());
      }
      writer.endObject();
    }

    @Override
    public AuthNcCookielessService.ActivateTokenParams read(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      AuthNcCookielessService.ActivateTokenParams.Builder builder = AuthNcCookielessService.ActivateTokenParams.builder();
      while (reader.hasNext()) {
        String name = reader.nextName();
        // A null value is consumed and ignored, leaving that builder field unset.
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        // A repeated key overwrites the earlier value, and an unknown key is skipped, so
        // {"token":"a","x":1,"token":"b"} builds with token b and no authenticatorId.
        switch (name) {
          case "token": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.token(stringAdapter.read(reader));
            continue;
          }
          case "authenticatorId": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.authenticatorId(stringAdapter.read(reader));
            continue;
          }
          default: {
            reader.skipValue();
            break;
          }
        }

      }
      reader.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "AuthNcCookielessService.ActivateTokenParams" + ")";
    }
  }
}
