/*
 * Holds the concrete JsonNode value, which carries a single minAppVersion string, and a Gson
 * TypeAdapter that writes it as a one-key JSON object and reads it back from one.
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Concrete JsonNode and its Gson adapter, keyed by the JSON names of the value body.
 */
final class AutoValue_JsonNode extends $AutoValue_JsonNode {

  /**
   * Forwards the single value to the superclass constructor; read passes null here when the key is
   * absent or null.
   */
  AutoValue_JsonNode(String minAppVersion) {
    super(minAppVersion);
  }

  static final class GsonTypeAdapter extends TypeAdapter<JsonNode> {
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, JsonNode object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("minAppVersion");
      // The version is written through the String adapter as plain text, with no parsing or
      // comparison here.
      gson.getAdapter(new TypeToken<String>() {}).write(jsonWriter, object.getMinAppVersion());
      jsonWriter.endObject();
    }

    @Override
    public JsonNode read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      String minAppVersion = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and ignored, so {"minAppVersion":null} and {} both produce a
        // node whose minAppVersion is null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "minAppVersion":
            minAppVersion = gson.getAdapter(new TypeToken<String>() {}).read(jsonReader);
            break;
          // Any other key is skipped, so an object holding only unmatched keys still yields a
          // JsonNode; only a top-level JSON null makes read return null.
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return new AutoValue_JsonNode(minAppVersion);
    }
  }
}
