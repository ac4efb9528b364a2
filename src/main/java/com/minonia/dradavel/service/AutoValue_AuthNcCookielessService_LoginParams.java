/*
 * Converts login parameters (username, password, authenticator id, client group and a CSRF
 * protection flag) to and from a JSON object with Gson. The outer class only passes its five
 * values up to the LoginParams constructor, and the nested GsonTypeAdapter does the conversion.
 * Writing emits all five keys in a fixed order, with JSON null for any null value. Reading accepts
 * the keys in any order, feeds each non-null one to a LoginParams builder and returns what build()
 * yields. The adapter keeps its Gson instance and caches the String and Boolean adapters it
 * fetches from it on first use, so later calls reuse them.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Holds no state of its own; each value goes straight to the LoginParams constructor in the order
 * username, password, authenticatorId, clientGroup, csrfProtection.
 */
final class AutoValue_AuthNcCookielessService_LoginParams extends LoginParams {

  AutoValue_AuthNcCookielessService_LoginParams(
            String username,
            String password,
            String authenticatorId,
            String clientGroup,
            Boolean csrfProtection) {
        super(username, password, authenticatorId, clientGroup, csrfProtection);
  }

  /**
   * One instance can serve many calls, because its only changing state is the two cached delegate
   * adapters.
   */
  static final class GsonTypeAdapter extends TypeAdapter<AuthNcCookielessService.LoginParams> {
    private final Gson gson;
    /**
     * Starts null and is filled on first use. It is volatile so that a thread can see an adapter
     * stored by another thread. If two threads race, both fetch from Gson and the last store wins,
     * which only repeats the lookup. All four string fields share this one adapter.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Boolean> booleanAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, AuthNcCookielessService.LoginParams object) throws IOException {
      // A null object becomes JSON null rather than an object, which matches read returning null
      // for a JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Every key is written even when its value is null, so a LoginParams with nothing set comes
      // out as
      // {"username":null,"password":null,"authenticatorId":null,"clientGroup":null,"csrfProtection":null}.
      jsonWriter.beginObject();
      jsonWriter.name("username");
      if (object.getUsername() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local, so the null check and the write below use
        // the same adapter reference.
        TypeAdapter<String> tmpAdapter = stringAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(String.class);
          stringAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getUsername());
      }
      jsonWriter.name("password");
      if (object.getPassword() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = stringAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(String.class);
          stringAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getPassword());
      }
      jsonWriter.name("authenticatorId");
      if (object.getAuthenticatorId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = stringAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(String.class);
          stringAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getAuthenticatorId());
      }
      jsonWriter.name("clientGroup");
      if (object.getClientGroup() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = stringAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(String.class);
          stringAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getClientGroup());
      }
      jsonWriter.name("csrfProtection");
      if (object.getCsrfProtection() == null) {
        jsonWriter.nullValue();
      } else {
        // The flag goes through the Boolean adapter registered in this Gson. With Gson's built-in
        // one, true is written as the JSON literal true, not as a string.
        TypeAdapter<Boolean> tmpAdapter = booleanAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(Boolean.class);
          booleanAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getCsrfProtection());
      }
      jsonWriter.endObject();
    }

    @Override
    public AuthNcCookielessService.LoginParams read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null gives a null result without creating a builder. nextNull consumes
      // the token so the reader stays in step with its caller.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each call starts a fresh builder, so values never carry over between reads. Properties
      // whose keys never appear are not set on it.
      AuthNcCookielessService.LoginParams.Builder autoValue_AuthNcCookielessService_LoginParams_LoginParams_Propertys_builder = AuthNcCookielessService.LoginParams.builder();
      while (jsonReader.hasNext()) {
        String _json_name = jsonReader.nextName();
        // An explicit null value is consumed and skipped, so {"username":null} has the same effect
        // as leaving username out: the setter is never called. This is where read differs from
        // write, which always emits the nulls.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            continue;
        }
        // Keys are matched exactly and case-sensitively, so "Username" falls through to default. A
        // key that appears twice calls its setter twice.
        switch (_json_name) {

          case "username": {
            TypeAdapter<String> tmpAdapter = stringAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(String.class);
              stringAdapter = tmpAdapter;
            }
            autoValue_AuthNcCookielessService_LoginParams_LoginParams_Propertys_builder
                    .username(
                                     tmpAdapter.read(jsonReader)
                    );
            break;
          }
          case "password": {
            TypeAdapter<String> tmpAdapter = stringAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(String.class);
              stringAdapter = tmpAdapter;
            }
            autoValue_AuthNcCookielessService_LoginParams_LoginParams_Propertys_builder
                    .password(
                                     tmpAdapter.read(jsonReader)
                    );
            break;
          }
          case "authenticatorId": {
            TypeAdapter<String> tmpAdapter = stringAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(String.class);
              stringAdapter = tmpAdapter;
            }
            autoValue_AuthNcCookielessService_LoginParams_LoginParams_Propertys_builder
                    .authenticatorId(
                                     tmpAdapter.read(jsonReader)
                    );
            break;
          }
          case "clientGroup": {
            TypeAdapter<String> tmpAdapter = stringAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(String.class);
              stringAdapter = tmpAdapter;
            }
            autoValue_AuthNcCookielessService_LoginParams_LoginParams_Propertys_builder
                    .clientGroup(
                                     tmpAdapter.read(jsonReader)
                    );
            break;
          }
          case "csrfProtection": {
            TypeAdapter<Boolean> tmpAdapter = booleanAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(Boolean.class);
              booleanAdapter = tmpAdapter;
            }
            autoValue_AuthNcCookielessService_LoginParams_LoginParams_Propertys_builder
                    .csrfProtection(
                                     tmpAdapter.read(jsonReader)
                    );
            break;
          }
            // Unknown keys are skipped with skipValue, which also consumes a nested object or
            // array whole, so extra fields from a sender do not break parsing. As the last branch
            // it needs no break.
            default: {
            jsonReader.skipValue();
          }
        }
      }
      // hasNext returned false, so the reader is at the closing brace that endObject consumes.
      jsonReader.endObject();
      // build() runs only after the whole object has been read, so it sees every key the input
      // supplied.
      return autoValue_AuthNcCookielessService_LoginParams_LoginParams_Propertys_builder.build();
    }

    @Override
    public String toString() {
      // Gives the label TypeAdapter(AuthNcCookielessService.LoginParams) instead of the default
      // Object identity string.
      return ("TypeAdapter(" + "AuthNcCookielessService.LoginParams" + ")");
    }
  }
}
