/*
 * Converts ClientConfigService.ReadParams to and from a JSON object with the keys clientId and
 * token. The constructor passes the two values to ClientconfigReadParamsValue. The nested
 * GsonTypeAdapter handles the JSON. Its write emits clientId first and then token. Its read fills
 * the type's builder from whichever of those keys are present and not null. The String and Long
 * adapters it uses are fetched from the supplied Gson on first use and cached in volatile fields.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_ClientconfigService_ReadParams extends ClientconfigReadParamsValue {

  /**
   * The two values go to the superclass by position, in the order clientId, token.
   */
  AutoValue_ClientconfigService_ReadParams(
      String clientId,
      Long token) {
    super(clientId, token);
  }

  /**
   * Gson adapter for ClientConfigService.ReadParams. It writes clientId and token, and reads them
   * back in any order.
   */
  static final class GsonTypeAdapter extends TypeAdapter<ClientConfigService.ReadParams> {

    /**
     * Filled the first time a clientId is handled, in either direction.
     */
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * Filled the first time a token is handled, in either direction.
     */
    private volatile TypeAdapter<Long> longAdapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, ClientConfigService.ReadParams object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("clientId");
      if (object.getClientId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getClientId());
      }
      jsonWriter.name("token");
      // For a null token the writer gets nullValue; if serializeNulls is off the key is dropped,
      // so the output carries only clientId.
      if (object.getToken() == null) {
        jsonWriter.nullValue();
      } else {
        // A local copy keeps this write independent of later reassignments of the volatile field
        // by other threads.
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = this.gson.getAdapter(Long.class);
        }
        longAdapter.write(jsonWriter, object.getToken());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public ClientConfigService.ReadParams read(JsonReader jsonReader) throws IOException {
      // This check has to come before beginObject, which throws on a null token.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      ClientConfigService.ReadParams.Builder builder = ClientConfigService.ReadParams.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Consuming the null and continuing keeps the builder untouched for that key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Names match exactly and case-sensitively; "ClientId" would go to the default case and be
        // dropped.
        switch (_name) {
          case "clientId": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            builder.clientId(stringAdapter.read(jsonReader));
            break;
          }
          case "token": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = this.gson.getAdapter(Long.class);
            }
            // A token that is neither a number nor a numeric string fails inside the Long adapter,
            // and that failure propagates out of read.
            builder.token(longAdapter.read(jsonReader));
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // A repeated key leaves its last value in the builder, which build then uses.
      return builder.build();
    }

    @Override
    public String toString() {
      return new StringBuilder()
          .append("TypeAdapter(")
          .append("ClientConfigService.ReadParams")
          .append(")")
          .toString();
    }
  }
}
