/*
 * Converts Verification2 values, which carry one nullable Boolean enabled flag, to and from JSON
 * objects with Gson. write emits the flag under "enabled", or JSON null when it is absent. read
 * accepts that member, skips null and unknown members, and returns what the Verification2 builder
 * produces. The Boolean adapter is fetched from Gson the first time it is needed and then cached.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Only forwards the flag to AbstractVerification.
 */
final class AutoValue_Verification extends AbstractVerification {
  AutoValue_Verification(
    Boolean enabled) {
    super(enabled);
  }

  static final class GsonTypeAdapter extends TypeAdapter<Verification2> {
    private final Gson gson;
    /**
     * Filled lazily and volatile so a reference stored by one thread is seen by others; racing
     * first calls may each fetch one.
     */
    private volatile TypeAdapter<Boolean> nullableBooleanAdapter;
    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }
    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, Verification2 object) throws IOException {
      // A null object becomes a JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("enabled");
      Boolean enabledValue = object.getEnabled();
      // An absent flag is written as null; whether the member survives depends on the writer's
      // serializeNulls setting.
      if (enabledValue == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<Boolean> nullableBooleanAdapter = this.nullableBooleanAdapter;
        if (nullableBooleanAdapter == null) {
          this.nullableBooleanAdapter = nullableBooleanAdapter = gson.getAdapter(Boolean.class);
        }
        nullableBooleanAdapter.write(jsonWriter, enabledValue);
      }
      jsonWriter.endObject();
    }
    @Override
    @SuppressWarnings("unchecked")
    public Verification2 read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null returns null before beginObject is called.
      JsonToken peek = jsonReader.peek();
      if (peek == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Verification2.VerificationBuilder builder = Verification2.builder();
      while (jsonReader.hasNext()) {
        String jsonName = jsonReader.nextName();
        // For example, {"enabled":null} leaves the flag unset on the builder, as does an empty
        // object.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (jsonName) {
          case "enabled": {
            TypeAdapter<Boolean> nullableBooleanAdapter = this.nullableBooleanAdapter;
            if (nullableBooleanAdapter == null) {
              this.nullableBooleanAdapter = nullableBooleanAdapter = gson.getAdapter(Boolean.class);
            }
            builder.enabled(nullableBooleanAdapter.read(jsonReader));
            break;
          }
          // Any other key is consumed whole and ignored.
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
      return "TypeAdapter(" + "Verification" + ")";
    }
  }

}
