/*
 * Converts Sort to and from a JSON object with a string member "field" and a SortDirection member
 * "direction". Each member type has its own lazily cached adapter, and both are fetched from the
 * same Gson instance. The JSON form of direction is therefore whatever that Gson produces for
 * SortDirection. write always emits field and then direction; read accepts them in any order and
 * builds the result through Sort.Builder.
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_Sort extends $AutoValue_Sort {
  AutoValue_Sort(String field, SortDirection direction) {
    super(field, direction);
  }

  static final class GsonTypeAdapter extends TypeAdapter<Sort> {
    private final Gson gson;
    /**
     * Kept separate from stringAdapter because each property type needs its own adapter. Each slot
     * starts null and is filled on first use.
     */
    private volatile TypeAdapter<SortDirection> sortDirectionAdapter;
    private volatile TypeAdapter<String> stringAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override public void write(JsonWriter jsonWriter, Sort object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("field");
      if (object.getField() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = this.stringAdapter;
        if (tmpAdapter == null) {
          this.stringAdapter = tmpAdapter = gson.getAdapter(String.class);
        }
        tmpAdapter.write(jsonWriter, object.getField());
      }
      jsonWriter.name("direction");
      // A null direction is written as JSON null and never reaches the SortDirection adapter.
      if (object.getDirection() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<SortDirection> tmpAdapter = this.sortDirectionAdapter;
        if (tmpAdapter == null) {
          this.sortDirectionAdapter = tmpAdapter = gson.getAdapter(SortDirection.class);
        }
        tmpAdapter.write(jsonWriter, object.getDirection());
      }
      jsonWriter.endObject();
    }

    @Override public Sort read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Sort.Builder builder0 = Sort.builder();
      // Example: {"field":"name","direction":null,"x":1} sets field to "name", leaves direction
      // unset and skips x.
      while (jsonReader.hasNext()) {
        String nextName = jsonReader.nextName();
        // Nulls are consumed before the switch, so neither adapter is ever handed a null token.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (nextName) {
          case "field": {
            TypeAdapter<String> tmpAdapter = this.stringAdapter;
            if (tmpAdapter == null) {
              this.stringAdapter = tmpAdapter = gson.getAdapter(String.class);
            }
            builder0.field(tmpAdapter.read(jsonReader));
            break;
          }
          case "direction": {
            TypeAdapter<SortDirection> tmpAdapter = this.sortDirectionAdapter;
            if (tmpAdapter == null) {
              this.sortDirectionAdapter = tmpAdapter = gson.getAdapter(SortDirection.class);
            }
            // The direction adapter decides which JSON values it accepts; if it fails, the failure
            // propagates out of read.
            builder0.direction(tmpAdapter.read(jsonReader));
            break;
          }
          default: {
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
      // Returns "TypeAdapter(Sort)" for debugging output.
      return new StringBuilder().append("TypeAdapter(").append("Sort").append(")").toString();
    }
  }
}
