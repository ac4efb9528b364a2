/*
 * Reads and writes ClientConfig as a JSON object with the members "id" (String), "config"
 * (JsonNode) and "token" (Long). The nested adapter fills a ClientConfig.Builder from whichever
 * known names are present and builds at the end of the object. Writing emits the three names in
 * the order id, config, token. Each of the three delegate adapters is fetched from Gson on first
 * use and cached in its own volatile field for later reads and writes.
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_ClientConfig extends $AutoValue_ClientConfig {

  /**
   * Values go to the superclass constructor in the order id, config, token.
   */
  AutoValue_ClientConfig(String id, JsonNode config, Long token) {
    super(id, config, token);
  }

  static final class GsonTypeAdapter extends TypeAdapter<ClientConfig> {
    private final Gson gson;
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * Holds whatever adapter the supplied Gson returns for JsonNode, so how config is encoded
     * depends entirely on that adapter.
     */
    private volatile TypeAdapter<JsonNode> jsonNodeAdapter;
    private volatile TypeAdapter<Long> longAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ClientConfig read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object gives null, and no builder is created.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      ClientConfig.Builder builder = ClientConfig.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null member values are consumed and skipped, so for example "token": null leaves token
        // unset on the builder.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Only the exact names id, config and token are recognized; every other name goes to the
        // default branch.
        switch (_name) {
          case "id": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = (TypeAdapter<String>) gson.getAdapter(String.class);
            }
            String id = stringAdapter.read(jsonReader);
            builder.id(id);
            continue;
          }
          case "config": {
            TypeAdapter<JsonNode> jsonNodeAdapter = this.jsonNodeAdapter;
            if (jsonNodeAdapter == null) {
              this.jsonNodeAdapter = jsonNodeAdapter = gson.getAdapter(JsonNode.class);
            }
            // The JsonNode adapter must consume exactly one complete value, because the loop next
            // expects either a name or the end of the object.
            JsonNode config = jsonNodeAdapter.read(jsonReader);
            builder.config(config);
            continue;
          }
          case "token": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = (TypeAdapter<Long>) gson.getAdapter(Long.class);
            }
            // With Gson's default Long adapter, a number outside the long range, such as
            // 9223372036854775808, fails with a JsonSyntaxException instead of being stored.
            Long token = longAdapter.read(jsonReader);
            builder.token(token);
            continue;
          }
          default: {
            // Extra members are skipped value and all, which keeps the reader in step.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // build runs only after endObject, that is, once the whole object has been read.
      return builder.build();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, ClientConfig object) throws IOException {
      // A null ClientConfig is written as a JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = (TypeAdapter<String>) gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getId());
      }
      // config is written through the same cached JsonNode adapter that read uses, so the two
      // directions stay symmetric.
      jsonWriter.name("config");
      if (object.getConfig() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<JsonNode> jsonNodeAdapter = this.jsonNodeAdapter;
        if (jsonNodeAdapter == null) {
          this.jsonNodeAdapter = jsonNodeAdapter = gson.getAdapter(JsonNode.class);
        }
        jsonNodeAdapter.write(jsonWriter, object.getConfig());
      }
      jsonWriter.name("token");
      if (object.getToken() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = (TypeAdapter<Long>) gson.getAdapter(Long.class);
        }
        longAdapter.write(jsonWriter, object.getToken());
      }
      // Closes the object after token, the last of the three names.
      jsonWriter.endObject();
    }

    @Override
    public String toString() {
      // Returns the label "TypeAdapter(ClientConfig)".
      return "TypeAdapter(" + "ClientConfig" + ")";
    }
  }
}
