/*
 * Converts StorageFolder values to and from JSON objects with Gson, writing the type under "@type"
 * and the name and id under their own keys. write emits the three members in a fixed order. read
 * accepts them in any order, skips members whose value is null and ignores unknown keys, then
 * fills a StorageFolder builder and returns what it builds. One String adapter is fetched from the
 * Gson instance on first use and reused for every field and later call.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Only forwards its three strings to the parent constructor; the fields and accessors live there.
 */
final class AutoValue_StorageFolder extends $AutoValue_StorageFolder {
  AutoValue_StorageFolder(
    String type,
    String name,
    String id) {
    super(type, name, id);
  }

  static final class GsonTypeAdapter extends TypeAdapter<StorageFolder> {
    private final Gson gson;
    /**
     * Filled on first use. It is volatile so a reference stored by one thread is visible to
     * others; concurrent first calls may each fetch an adapter from Gson, and the last one stored
     * is kept.
     */
    private volatile TypeAdapter<String> nullableStringAdapter;
    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }
    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, StorageFolder object) throws IOException {
      // A null folder is written as a JSON null rather than as an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("@type");
      String typeValue = object.getType();
      if (typeValue == null) {
        // Writes an explicit null; whether the member then appears in the output depends on the
        // writer's serializeNulls setting.
        jsonWriter.nullValue();
      }
      else {
        // Reads the field once into a local, so the null check and the write below use the same
        // reference.
        TypeAdapter<String> nullableStringAdapter = this.nullableStringAdapter;
        if (nullableStringAdapter == null) {
          this.nullableStringAdapter = nullableStringAdapter = gson.getAdapter(String.class);
        }
        nullableStringAdapter.write(jsonWriter, typeValue);
      }
      jsonWriter.name("name");
      String nameValue = object.getName();
      if (nameValue == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> nullableStringAdapter = this.nullableStringAdapter;
        if (nullableStringAdapter == null) {
          this.nullableStringAdapter = nullableStringAdapter = gson.getAdapter(String.class);
        }
        nullableStringAdapter.write(jsonWriter, nameValue);
      }
      jsonWriter.name("id");
      String idValue = object.getId();
      if (idValue == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> nullableStringAdapter = this.nullableStringAdapter;
        if (nullableStringAdapter == null) {
          this.nullableStringAdapter = nullableStringAdapter = gson.getAdapter(String.class);
        }
        nullableStringAdapter.write(jsonWriter, idValue);
      }
      jsonWriter.endObject();
    }
    @Override
    @SuppressWarnings("unchecked")
    public StorageFolder read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields null without creating a builder.
      JsonToken peek = jsonReader.peek();
      if (peek == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      StorageFolder.StorageFolderBuilder builder = StorageFolder.builder();
      while (jsonReader.hasNext()) {
        String jsonName = jsonReader.nextName();
        // A null member is consumed and skipped, so that builder property stays unset instead of
        // being set to null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (jsonName) {
          case "name": {
            TypeAdapter<String> nullableStringAdapter = this.nullableStringAdapter;
            if (nullableStringAdapter == null) {
              this.nullableStringAdapter = nullableStringAdapter = gson.getAdapter(String.class);
            }
            builder.name(nullableStringAdapter.read(jsonReader));
            break;
          }
          case "id": {
            TypeAdapter<String> nullableStringAdapter = this.nullableStringAdapter;
            if (nullableStringAdapter == null) {
              this.nullableStringAdapter = nullableStringAdapter = gson.getAdapter(String.class);
            }
            builder.id(nullableStringAdapter.read(jsonReader));
            break;
          }
          case "@type": {
            TypeAdapter<String> nullableStringAdapter = this.nullableStringAdapter;
            if (nullableStringAdapter == null) {
              this.nullableStringAdapter = nullableStringAdapter = gson.getAdapter(String.class);
            }
            builder.type(nullableStringAdapter.read(jsonReader));
            break;
          }
          // Unknown keys are consumed with skipValue so the reader is left on the next name;
          // otherwise the next nextName call would meet a value.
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
      return "TypeAdapter(" + "StorageFolder" + ")";
    }
  }

}
