/*
 * Reads and writes ParameterList as a JSON object with a single boolean member, "empty". write
 * always opens and closes the object and writes JSON null for a null value; read builds through
 * ParameterList.Builder and ignores every other member. The Boolean adapter is fetched from the
 * Gson instance the first time it is needed and kept for later calls.
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_ParameterList extends $AutoValue_ParameterList {
  AutoValue_ParameterList(Boolean empty) {
    super(empty);
  }

  static final class GsonTypeAdapter extends TypeAdapter<ParameterList> {
    private final Gson gson;
    /**
     * Filled lazily from gson on first use; volatile makes that store visible to other threads.
     */
    private volatile TypeAdapter<Boolean> booleanAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override public void write(JsonWriter jsonWriter, ParameterList object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("empty");
      if (object.getEmpty() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> tmpAdapter = this.booleanAdapter;
        if (tmpAdapter == null) {
          this.booleanAdapter = tmpAdapter = gson.getAdapter(Boolean.class);
        }
        tmpAdapter.write(jsonWriter, object.getEmpty());
      }
      jsonWriter.endObject();
    }

    @Override public ParameterList read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null ParameterList rather than an empty one. nextNull
      // consumes the token so the stream stays aligned for the caller.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      ParameterList.Builder builder0 = ParameterList.builder();
      while (jsonReader.hasNext()) {
        String nextName = jsonReader.nextName();
        // Example: {"empty":null} never calls the setter, so build() sees empty unset, exactly as
        // it would for {}.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (nextName) {
          case "empty": {
            TypeAdapter<Boolean> tmpAdapter = this.booleanAdapter;
            if (tmpAdapter == null) {
              this.booleanAdapter = tmpAdapter = gson.getAdapter(Boolean.class);
            }
            builder0.empty(tmpAdapter.read(jsonReader));
            break;
          }
          default: {
            // Any other member is skipped along with its value.
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return builder0.build();
    }

    @Override
    public String toString() {
      // Names the target type, giving "TypeAdapter(ParameterList)" in debugging output.
      return new StringBuilder().append("TypeAdapter(").append("ParameterList").append(")")
          .toString();
    }
  }
}
