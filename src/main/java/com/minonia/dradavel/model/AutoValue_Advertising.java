/*
 * Adds a Gson TypeAdapter that turns an Advertising value into a JSON object with a single enabled
 * key and back. Read results are built through Advertising.builder(). The Boolean adapter is
 * looked up from the owning Gson on first use and cached for later calls.
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_Advertising extends $AutoValue_Advertising {

  AutoValue_Advertising(
      Boolean enabled) {
    super(enabled);
  }

  static final class GsonTypeAdapter extends TypeAdapter<Advertising> {

    private final Gson gson;
    /**
     * Filled lazily by write or read. It is volatile, so a thread that sees it set also sees a
     * fully built adapter; a race between first calls only causes a repeated lookup.
     */
    private volatile TypeAdapter<Boolean> booleanAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, Advertising object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("enabled");
      // A null property is written as a JSON null rather than omitted; whether the key survives
      // depends on the writer's serializeNulls setting.
      if (object.getEnabled() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
        }
        booleanAdapter.write(jsonWriter, object.getEnabled());
      }
      jsonWriter.endObject();
    }

    @Override
    public Advertising read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Advertising.Builder builder = Advertising.builder();
      while (jsonReader.hasNext()) {
        String name = jsonReader.nextName();
        // Explicit JSON nulls are consumed and skipped, leaving the builder's value unset. Unknown
        // keys are skipped through skipValue, so extra fields in the input do not fail the read.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (name) {
          case "enabled": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            builder.enabled(booleanAdapter.read(jsonReader));
            break;
          }
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      return new StringBuilder("TypeAdapter(").append("Advertising").append(")").toString();
    }
  }
}
