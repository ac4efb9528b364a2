/*
 * Converts ClientConfigService.ReadBootstrapParams to and from a JSON object holding a clientId
 * string and a numeric token. The constructor passes both values to AbstractReadBootstrapParams.
 * The nested GsonTypeAdapter caches one String adapter and one Long adapter, each fetched from the
 * supplied Gson on first use. It writes clientId before token and, when reading, fills the type's
 * builder from the keys it recognizes.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_ClientconfigService_ReadBootstrapParams extends AbstractReadBootstrapParams {

  /**
   * Position matters here: the String and the Long reach the superclass in the order given.
   */
  AutoValue_ClientconfigService_ReadBootstrapParams(
      String clientId,
      Long token) {
    super(clientId, token);
  }

  /**
   * Gson adapter for ClientConfigService.ReadBootstrapParams. It writes clientId and token, and
   * reads them back in any order.
   */
  static final class GsonTypeAdapter extends TypeAdapter<ClientConfigService.ReadBootstrapParams> {

    /**
     * Fetched from Gson the first time a clientId is written or read.
     */
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * Fetched from Gson the first time a token is written or read, and then reused by both write
     * and read.
     */
    private volatile TypeAdapter<Long> longAdapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, ClientConfigService.ReadBootstrapParams object) throws IOException {
      // A null object becomes JSON null, and read maps that null back to a null result.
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
      // A null token goes through nullValue, so whether the key appears with null or not at all
      // depends on the writer's serializeNulls setting.
      if (object.getToken() == null) {
        jsonWriter.nullValue();
      } else {
        // Reading the volatile field into a local means a concurrent first use costs at most a
        // duplicate getAdapter call.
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
    public ClientConfigService.ReadBootstrapParams read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      ClientConfigService.ReadBootstrapParams.Builder builder = ClientConfigService.ReadBootstrapParams.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null is consumed without calling the builder, so {"token": null} leaves
        // token exactly as if the key were absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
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
            // With Gson's built-in Long adapter, the value must be a whole number: 42 reads as 42,
            // while 1.5 is rejected rather than truncated to 1.
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = this.gson.getAdapter(Long.class);
            }
            builder.token(longAdapter.read(jsonReader));
            break;
          }
          // Unknown keys are skipped with their whole value, nested structures included.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      return new StringBuilder()
          .append("TypeAdapter(")
          .append("ClientConfigService.ReadBootstrapParams")
          .append(")")
          .toString();
    }
  }
}
