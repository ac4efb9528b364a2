/*
 * Turns StorageAccount2 values into JSON objects and back through a Gson TypeAdapter nested in a
 * value class that forwards name, id, type and properties to AbstractStorageAccount. Reading
 * passes each recognised key to a StorageAccount2 builder and skips unknown ones. Writing emits
 * name, id, type and properties in that fixed order. The three String keys share a single cached
 * String adapter, while properties uses an adapter for the parameterised ImmutableMap<String,
 * String> type, each fetched from Gson lazily and kept for later calls.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_StorageAccount extends AbstractStorageAccount {
  AutoValue_StorageAccount(
      String name,
      String id,
      String type,
      ImmutableMap<String, String> properties) {
    super(
        name,
        id,
        type,
        properties);
  }
  /**
   * Caches adapters per instance, so one adapter built for a given Gson serves every later read
   * and write.
   */
  static final class GsonTypeAdapter extends TypeAdapter<StorageAccount2> {
    private final Gson gson;
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * Typed as ImmutableMap<String, String>, so the adapter Gson supplies decides how the JSON
     * object's members become map entries.
     */
    private volatile TypeAdapter<ImmutableMap<String, String>> propertiesAdapter;
    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }
    @Override
    @SuppressWarnings("unchecked")
    public StorageAccount2 read(JsonReader jsonReader) throws IOException {
      // A bare JSON null returns null and consumes the token instead of producing an empty
      // account.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      StorageAccount2.StorageAccountBuilder storageAccountBuilder = StorageAccount2.builder();
      while (jsonReader.hasNext()) {
        String name = jsonReader.nextName();
        // Null member values are consumed and ignored, so {"type":null} leaves the builder's type
        // untouched.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (name) {
          case "name":
            // Whichever of name, id or type is met first fills the shared String cache for the
            // other two.
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            storageAccountBuilder.name(stringAdapter.read(jsonReader));
            break;
          case "id":
            TypeAdapter<String> stringAdapter1 = this.stringAdapter;
            if (stringAdapter1 == null) {
              stringAdapter1 = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter1;
            }
            storageAccountBuilder.id(stringAdapter1.read(jsonReader));
            break;
          case "type":
            TypeAdapter<String> stringAdapter2 = this.stringAdapter;
            if (stringAdapter2 == null) {
              stringAdapter2 = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter2;
            }
            storageAccountBuilder.type(stringAdapter2.read(jsonReader));
            break;
          case "properties":
            TypeAdapter<ImmutableMap<String, String>> propertiesAdapter = this.propertiesAdapter;
            if (propertiesAdapter == null) {
              // getParameterized describes ImmutableMap<String, String> at runtime; getAdapter
              // then returns a wildcard adapter, so the result is cast unchecked, which is why the
              // method carries @SuppressWarnings.
              propertiesAdapter = (TypeAdapter<ImmutableMap<String, String>>) gson.getAdapter(TypeToken.getParameterized(
                  com.google.common.collect.ImmutableMap.class, 
                  String.class, 
                  String.class));
              this.propertiesAdapter = propertiesAdapter;
            }
            storageAccountBuilder.properties(propertiesAdapter.read(jsonReader));
            break;
          default:
            // Unknown keys and any nested values under them are skipped in one call.
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return storageAccountBuilder.build();
    }
    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, StorageAccount2 object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("name");
      // A null field still gets its key followed by nullValue; the writer's serializeNulls setting
      // decides whether that pair is kept.
      if (object.getName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getName());
      }
      jsonWriter.name("id");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter1 = this.stringAdapter;
        if (stringAdapter1 == null) {
          stringAdapter1 = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter1;
        }
        stringAdapter1.write(jsonWriter, object.getId());
      }
      jsonWriter.name("type");
      if (object.getType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter2 = this.stringAdapter;
        if (stringAdapter2 == null) {
          stringAdapter2 = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter2;
        }
        stringAdapter2.write(jsonWriter, object.getType());
      }
      jsonWriter.name("properties");
      if (object.getProperties() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableMap<String, String>> propertiesAdapter = this.propertiesAdapter;
        if (propertiesAdapter == null) {
          // Same lookup as on the read side; whichever direction runs first fills the cache for
          // both.
          propertiesAdapter = (TypeAdapter<ImmutableMap<String, String>>) gson.getAdapter(TypeToken.getParameterized(
              com.google.common.collect.ImmutableMap.class, 
              String.class, 
              String.class));
          this.propertiesAdapter = propertiesAdapter;
        }
        propertiesAdapter.write(jsonWriter, object.getProperties());
      }
      // Closing only after all four keys keeps the key order fixed regardless of null fields.
      jsonWriter.endObject();
    }
    @Override
    public String toString() {
      return new StringBuilder("TypeAdapter(").append("StorageAccount").append(")").toString();
    }
  }
}
