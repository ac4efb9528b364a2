/*
 * Maps StorageFolder values to and from JSON objects with the keys "@type", "name" and "id", using
 * Gson's streaming reader and writer. The constructor hands the three Strings to the superclass.
 * The nested adapter writes them in that key order and rebuilds folders through StorageFolder's
 * builder. A single String adapter, fetched lazily from the supplied Gson and cached in a volatile
 * field, serves both directions.
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_StorageFolder extends $AutoValue_StorageFolder {

  /**
   * Argument order must match the superclass constructor. All three arguments are Strings, so the
   * compiler would not catch a swap.
   */
  AutoValue_StorageFolder(
      String type,
      String name,
      String id) {
    super(type, name, id);
  }

  static final class GsonTypeAdapter extends TypeAdapter<StorageFolder> {

    private final Gson gson;
    /**
     * Stays null until the first non-null String is written or read. Concurrent first uses may
     * each call getAdapter, and the last stored reference is kept.
     */
    private volatile TypeAdapter<String> string_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, StorageFolder object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
      } else {
        jsonWriter.beginObject();
        jsonWriter.name("@type");
        if (object.getType() == null) {
          jsonWriter.nullValue();
        } else {
          TypeAdapter<String> string_adapter = this.string_adapter;
          if (string_adapter == null) {
            string_adapter = this.gson.getAdapter(String.class);
            this.string_adapter = string_adapter;
          }
          string_adapter.write(jsonWriter, object.getType());
        }
        jsonWriter.name("name");
        if (object.getName() == null) {
          jsonWriter.nullValue();
        } else {
          TypeAdapter<String> string_adapter1 = this.string_adapter;
          if (string_adapter1 == null) {
            string_adapter1 = this.gson.getAdapter(String.class);
            this.string_adapter = string_adapter1;
          }
          string_adapter1.write(jsonWriter, object.getName());
        }
        jsonWriter.name("id");
        if (object.getId() == null) {
          jsonWriter.nullValue();
        } else {
          TypeAdapter<String> string_adapter2 = this.string_adapter;
          if (string_adapter2 == null) {
            string_adapter2 = this.gson.getAdapter(String.class);
            this.string_adapter = string_adapter2;
          }
          string_adapter2.write(jsonWriter, object.getId());
        }
        jsonWriter.endObject();
      }
    }

    @Override
    @SuppressWarnings("unchecked")
    public StorageFolder read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      StorageFolder.Builder builder = StorageFolder.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() != JsonToken.NULL) {
          switch (_name) {
            case "@type":
              TypeAdapter<String> string_adapter = this.string_adapter;
              if (string_adapter == null) {
                string_adapter = this.gson.getAdapter(String.class);
                this.string_adapter = string_adapter;
              }
              builder.type(string_adapter.read(jsonReader));
              break;

            case "name":
              TypeAdapter<String> string_adapter1 = this.string_adapter;
              if (string_adapter1 == null) {
                string_adapter1 = this.gson.getAdapter(String.class);
                this.string_adapter = string_adapter1;
              }
              builder.name(string_adapter1.read(jsonReader));
              break;

            case "id":
              TypeAdapter<String> string_adapter2 = this.string_adapter;
              if (string_adapter2 == null) {
                string_adapter2 = this.gson.getAdapter(String.class);
                this.string_adapter = string_adapter2;
              }
              builder.id(string_adapter2.read(jsonReader));
              break;

            default:
              jsonReader.skipValue();
              break;
          }
        } else {
          // Consuming the null keeps the reader in step, so the next loop pass starts at the
          // following key.
          jsonReader.nextNull();
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    /**
     * Returns the fixed label "TypeAdapter(StorageFolder)", so the adapter can be identified when
     * printed.
     */
    @Override
    public String toString() {
      return "TypeAdapter(" + "StorageFolder" + ")";
    }
  }
}
