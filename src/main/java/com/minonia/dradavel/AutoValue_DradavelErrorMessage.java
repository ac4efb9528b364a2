/*
 * Backs DradavelErrorMessage with a concrete class and a Gson adapter. The adapter reads a JSON
 * object's key and parameters members into DradavelErrorMessage.Builder and writes them back as a
 * two-member object. Both member adapters come from the shared Gson on first use and are cached in
 * volatile fields that read and write both use. Parameter values are typed Object, so their Java
 * types come from whatever Gson resolves for Object.
 */
package com.minonia.dradavel;

import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Concrete DradavelErrorMessage: a key plus a map of parameters.
 */
final class AutoValue_DradavelErrorMessage extends $AutoValue_DradavelErrorMessage {

  /**
   * Stores nothing itself; both values are passed up to $AutoValue_DradavelErrorMessage.
   */
  AutoValue_DradavelErrorMessage(
      String key,
      ImmutableMap<String, Object> parameters) {
    super(key, parameters);
  }

  static final class GsonTypeAdapter extends TypeAdapter<DradavelErrorMessage> {

    private final Gson gson;
    private volatile TypeAdapter<String> keyAdapter;
    /**
     * Starts null and is filled by whichever of read or write first needs it. A race between
     * threads only means gson is asked twice.
     */
    private volatile TypeAdapter<ImmutableMap<String, Object>> parametersAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public DradavelErrorMessage read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null message, not one with empty fields.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      DradavelErrorMessage.Builder builder = DradavelErrorMessage.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null member is skipped, so "parameters": null leaves the builder's parameters unset
        // rather than making it an empty map.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "key": {
            TypeAdapter<String> keyAdapter = this.keyAdapter;
            if (keyAdapter == null) {
              this.keyAdapter = keyAdapter = gson.getAdapter(String.class);
            }
            builder.key(keyAdapter.read(jsonReader));
            break;
          }
          case "parameters": {
            TypeAdapter<ImmutableMap<String, Object>> parametersAdapter = this.parametersAdapter;
            if (parametersAdapter == null) {
              // The raw cast bridges the wildcard TypeToken from getParameterized to the declared
              // field type.
              this.parametersAdapter = parametersAdapter = (TypeAdapter) gson.getAdapter(
                  TypeToken.getParameterized(ImmutableMap.class, String.class, Object.class));
            }
            builder.parameters(parametersAdapter.read(jsonReader));
            break;
          }
          default:
            // Unknown members are skipped whole, so extra fields do not break parsing.
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // The builder is built only after endObject, once every member has been applied.
      return builder.build();
    }

    @Override
    public void write(JsonWriter jsonWriter, DradavelErrorMessage object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("key");
      // A null key still writes the "key" name; the writer's serializeNulls setting decides
      // whether it appears in the output.
      if (object.getKey() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> keyAdapter = this.keyAdapter;
        if (keyAdapter == null) {
          this.keyAdapter = keyAdapter = gson.getAdapter(String.class);
        }
        keyAdapter.write(jsonWriter, object.getKey());
      }
      jsonWriter.name("parameters");
      if (object.getParameters() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableMap<String, Object>> parametersAdapter = this.parametersAdapter;
        if (parametersAdapter == null) {
          this.parametersAdapter = parametersAdapter = (TypeAdapter) gson.getAdapter(
              TypeToken.getParameterized(ImmutableMap.class, String.class, Object.class));
        }
        parametersAdapter.write(jsonWriter, object.getParameters());
      }
      jsonWriter.endObject();
    }

    @Override
    public String toString() {
      // Yields the text TypeAdapter(DradavelErrorMessage), used only to describe the adapter.
      return new StringBuilder(36).append("TypeAdapter(").append("DradavelErrorMessage").append(")").toString();
    }
  }
}
