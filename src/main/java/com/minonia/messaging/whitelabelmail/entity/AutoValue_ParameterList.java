/*
 * Maps a ParameterList2 to and from a JSON object with the single key empty, using a Gson
 * TypeAdapter nested in a value class that only forwards its one Boolean to AbstractParameterList.
 * The Boolean adapter is fetched from Gson on first use and cached for later reads and writes.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_ParameterList extends AbstractParameterList {
  AutoValue_ParameterList(
      Boolean empty) {
    super(
        empty);
  }
  static final class GsonTypeAdapter extends TypeAdapter<ParameterList2> {
    private final Gson gson;
    /**
     * Volatile so a cached adapter is visible across threads; a race at worst fetches it twice.
     */
    private volatile TypeAdapter<Boolean> booleanAdapter;
    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }
    @Override
    public ParameterList2 read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      ParameterList2.ParameterListBuilder parameterListBuilder = ParameterList2.builder();
      while (jsonReader.hasNext()) {
        String name = jsonReader.nextName();
        // A JSON null for empty is consumed and ignored, so the builder never receives it;
        // {"empty":null} and {} produce the same result.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (name) {
          case "empty":
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = gson.getAdapter(Boolean.class);
              this.booleanAdapter = booleanAdapter;
            }
            parameterListBuilder.empty(booleanAdapter.read(jsonReader));
            break;
          // Any other key is skipped, so {"empty":true,"x":[1]} reads as empty set to true.
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return parameterListBuilder.build();
    }
    @Override
    public void write(JsonWriter jsonWriter, ParameterList2 object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("empty");
      // When getEmpty is null the output is {"empty":null}, subject to the writer's serializeNulls
      // setting.
      if (object.getEmpty() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          booleanAdapter = gson.getAdapter(Boolean.class);
          this.booleanAdapter = booleanAdapter;
        }
        booleanAdapter.write(jsonWriter, object.getEmpty());
      }
      jsonWriter.endObject();
    }
    @Override
    public String toString() {
      return new StringBuilder("TypeAdapter(").append("ParameterList").append(")").toString();
    }
  }
}
