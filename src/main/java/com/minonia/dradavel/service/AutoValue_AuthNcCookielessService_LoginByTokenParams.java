/*
 * Converts AuthNcCookielessService.LoginByTokenParams to and from a JSON object with the keys
 * extendSessionToken, token, authenticatorId and clientGroup. Writing emits all four keys in that
 * order, using JSON null for missing values. Reading walks the object's members in whatever order
 * they arrive, sets each recognized non-null value on a fresh builder, skips unknown members and
 * calls build. A Boolean delegate and one shared String delegate are fetched from the Gson
 * instance on first use and cached.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_AuthNcCookielessService_LoginByTokenParams extends LoginByTokenParams {

  AutoValue_AuthNcCookielessService_LoginByTokenParams(
      Boolean extendSessionToken,
      String token,
      String authenticatorId,
      String clientGroup) {
    super(extendSessionToken, token, authenticatorId, clientGroup);
  }

  static final class GsonTypeAdapter extends TypeAdapter<AuthNcCookielessService.LoginByTokenParams> {
    private final Gson gson;
    /**
     * Cached Boolean delegate, filled on first use; volatile so a value cached by one thread is
     * seen by others, and a concurrent first use only repeats the lookup.
     */
    private volatile TypeAdapter<Boolean> booleanAdapter;
    /**
     * One String delegate serves token, authenticatorId and clientGroup, whichever is handled
     * first.
     */
    private volatile TypeAdapter<String> stringAdapter;


    GsonTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public void write(JsonWriter writer, AuthNcCookielessService.LoginByTokenParams value) throws IOException {
      if (value == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      // Key order in the output is fixed; a value with only token set writes
      // {"extendSessionToken":null,"token":"t","authenticatorId":null,"clientGroup":null}.
      writer.name("extendSessionToken");
      if (value.getExtendSessionToken() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
        }
        booleanAdapter.write(writer, value.getExtendSessionToken());
      }
      writer.name("token");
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
      writer.name("clientGroup");
      if (value.getClientGroup() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, value.getClientGroup());
      }
      writer.endObject();
    }

    @Override
    public AuthNcCookielessService.LoginByTokenParams read(JsonReader reader) throws IOException {
      // A top-level JSON null gives null without creating a builder.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      AuthNcCookielessService.LoginByTokenParams.Builder builder = AuthNcCookielessService.LoginByTokenParams.builder();
      while (reader.hasNext()) {
        String name = reader.nextName();
        // Null member values are consumed and skipped, so the builder keeps its default; a JSON
        // false, however, is not null and is read through the Boolean delegate.
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        switch (name) {
          // Trace: {"clientGroup":"g","extendSessionToken":true,"extra":{}} sets clientGroup g and
          // extendSessionToken true, skips extra, and leaves token and authenticatorId unset.
          case "extendSessionToken": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            builder.extendSessionToken(booleanAdapter.read(reader));
            continue;
          }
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
          case "clientGroup": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.clientGroup(stringAdapter.read(reader));
            continue;
          }
          // Unknown keys are skipped together with any nested value.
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
      return "TypeAdapter(" + "AuthNcCookielessService.LoginByTokenParams" + ")";
    }
  }
}
