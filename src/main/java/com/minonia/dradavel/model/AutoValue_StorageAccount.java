/*
 * Converts StorageAccount to and from a JSON object with the string members "name", "id" and
 * "type" and a "properties" member holding a string-to-string map. The three strings share one
 * cached String adapter, and the map uses an adapter looked up for the parameterized type
 * ImmutableMap<String, String>. Both adapters are fetched from the Gson instance on first use. The
 * map's JSON form, and its handling of repeated keys, therefore follow whatever adapter that Gson
 * supplies. write emits the four members in a fixed order; read builds the result through
 * StorageAccount.Builder and takes the members in any order.
 */
package com.minonia.dradavel.model;

import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_StorageAccount extends $AutoValue_StorageAccount {
  /**
   * Passes all four values straight to the superclass constructor.
   */
  AutoValue_StorageAccount(String name, String id, String type,
      ImmutableMap<String, String> properties) {
    super(name, id, type, properties);
  }

  static final class GsonTypeAdapter extends TypeAdapter<StorageAccount> {
    private final Gson gson;
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * Held in its own slot because its type differs from the strings. It starts null and is filled
     * on the first map read or write.
     */
    private volatile TypeAdapter<ImmutableMap<String, String>> immutableMapStringStringAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Covers the unchecked cast of the map adapter in the lookup below.
     */
    @SuppressWarnings("unchecked")
    @Override public void write(JsonWriter jsonWriter, StorageAccount object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("name");
      if (object.getName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = this.stringAdapter;
        if (tmpAdapter == null) {
          this.stringAdapter = tmpAdapter = gson.getAdapter(String.class);
        }
        tmpAdapter.write(jsonWriter, object.getName());
      }
      jsonWriter.name("id");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = this.stringAdapter;
        if (tmpAdapter == null) {
          this.stringAdapter = tmpAdapter = gson.getAdapter(String.class);
        }
        tmpAdapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("type");
      if (object.getType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = this.stringAdapter;
        if (tmpAdapter == null) {
          this.stringAdapter = tmpAdapter = gson.getAdapter(String.class);
        }
        tmpAdapter.write(jsonWriter, object.getType());
      }
      jsonWriter.name("properties");
      // A null map is written as JSON null, not as an empty object {}.
      if (object.getProperties() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableMap<String, String>> tmpAdapter = this.immutableMapStringStringAdapter;
        if (tmpAdapter == null) {
          // getParameterized supplies the key and value types that ImmutableMap.class cannot
          // carry. The result is cast because Gson types it with a wildcard.
          this.immutableMapStringStringAdapter = tmpAdapter = (TypeAdapter<ImmutableMap<String, String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableMap.class, String.class, String.class));
        }
        tmpAdapter.write(jsonWriter, object.getProperties());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override public StorageAccount read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      StorageAccount.Builder builder0 = StorageAccount.builder();
      // Example: {"id":"a1","properties":{"k":"v"},"size":3} sets id and properties, skips size,
      // and leaves name and type unset.
      while (jsonReader.hasNext()) {
        String nextName = jsonReader.nextName();
        // An explicit null for any of the four members leaves that property in the builder's
        // initial state.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (nextName) {
          case "name": {
            TypeAdapter<String> tmpAdapter = this.stringAdapter;
            if (tmpAdapter == null) {
              this.stringAdapter = tmpAdapter = gson.getAdapter(String.class);
            }
            builder0.name(tmpAdapter.read(jsonReader));
            break;
          }
          case "id": {
            TypeAdapter<String> tmpAdapter = this.stringAdapter;
            if (tmpAdapter == null) {
              this.stringAdapter = tmpAdapter = gson.getAdapter(String.class);
            }
            builder0.id(tmpAdapter.read(jsonReader));
            break;
          }
          case "type": {
            TypeAdapter<String> tmpAdapter = this.stringAdapter;
            if (tmpAdapter == null) {
              this.stringAdapter = tmpAdapter = gson.getAdapter(String.class);
            }
            builder0.type(tmpAdapter.read(jsonReader));
            break;
          }
          case "properties": {
            TypeAdapter<ImmutableMap<String, String>> tmpAdapter = this.immutableMapStringStringAdapter;
            if (tmpAdapter == null) {
              // The same lookup as in write; whichever direction runs first fills the shared slot.
              this.immutableMapStringStringAdapter = tmpAdapter = (TypeAdapter<ImmutableMap<String, String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableMap.class, String.class, String.class));
            }
            builder0.properties(tmpAdapter.read(jsonReader));
            break;
          }
          default: {
            // Unknown members are skipped with their whole value, so nested objects do not confuse
            // the loop.
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      // build() runs only after endObject has consumed the closing brace, so a stream that ends
      // inside the object throws before any StorageAccount is made.
      return builder0.build();
    }

    @Override
    public String toString() {
      // Returns "TypeAdapter(StorageAccount)" for debugging output.
      return new StringBuilder().append("TypeAdapter(").append("StorageAccount").append(")")
          .toString();
    }
  }
}
