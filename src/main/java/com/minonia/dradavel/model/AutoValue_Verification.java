/*
 * Converts Verification values to and from JSON objects holding a single "enabled" property, using
 * the nested Gson TypeAdapter. The outer class only forwards its constructor argument to
 * $AutoValue_Verification. Writing always emits the "enabled" name, even when its value is null.
 * Reading starts from Verification.builder(), fills in "enabled" if it is present and not null,
 * and then builds the result.
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_Verification extends $AutoValue_Verification {

  AutoValue_Verification(
      final Boolean enabled) {
    super(enabled);
  }

  /**
   * Keeps the Gson instance it was created with and asks it for the Boolean adapter only on first
   * use, caching that adapter in a volatile field so later reads and writes skip the lookup.
   */
  static final class GsonTypeAdapter extends TypeAdapter<Verification> {
    private final Gson gson;
    private volatile TypeAdapter<Boolean> booleanAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, Verification object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("enabled");
      if (object.getEnabled() == null) {
        jsonWriter.nullValue();
      } else {
        // Reading the volatile field once into a local means the null check and the later use see
        // the same reference; if two threads race here, getAdapter is simply called twice.
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
        }
        booleanAdapter.write(jsonWriter, object.getEnabled());
      }
      jsonWriter.endObject();
    }

    @Override
    public Verification read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Verification.Builder builder = Verification.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null is consumed and the setter is never called, so {"enabled":null} reads the
        // same as {}.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "enabled": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            builder.enabled(booleanAdapter.read(jsonReader));
            break;
          }
          default: {
            // Skips an unknown name's whole value, nested objects included, so extra properties
            // never fail the read.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      return new StringBuilder(30)
          .append("TypeAdapter(").append("Verification").append(")")
          .toString();
    }
  }
}
