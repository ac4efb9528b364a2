/*
 * Converts GetConfigParams, which carries no properties, to and from JSON with Gson. write emits
 * {} for an object and null for a null reference. read accepts an object with any keys, ignores
 * all of them and returns the result of a fresh builder's build().
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_BootstrapService_GetConfigParams extends GetConfigParams {

  AutoValue_BootstrapService_GetConfigParams() {
        super();
  }

  static final class GsonTypeAdapter extends TypeAdapter<BootstrapService.GetConfigParams> {
    /**
     * Kept even though no field needs a delegate adapter.
     */
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, BootstrapService.GetConfigParams object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Even a parameter object with no properties is written as {} rather than null, so only a
      // null reference becomes JSON null.
      jsonWriter.beginObject();
      jsonWriter.endObject();
    }

    @Override
    public BootstrapService.GetConfigParams read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      BootstrapService.GetConfigParams.Builder autoValue_BootstrapService_GetConfigParams_GetConfigParams_Propertys_builder = BootstrapService.GetConfigParams.builder();
      while (jsonReader.hasNext()) {
        String _json_name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            continue;
        }
        // With no cases, every key reaches default. For example, {"a":1,"b":null} is read the same
        // as {}.
        switch (_json_name) {

            default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return autoValue_BootstrapService_GetConfigParams_GetConfigParams_Propertys_builder.build();
    }

    @Override
    public String toString() {
      return ("TypeAdapter(" + "BootstrapService.GetConfigParams" + ")");
    }
  }
}
