/*
 * Converts StorageFile values to and from JSON objects with Gson's streaming API, covering the
 * eight properties passed to the constructor declared here. The nested adapter writes each
 * property under a fixed key, with "@type" holding the type value, and reads objects back by
 * feeding each recognised key into StorageFile's builder before building the result. String, Long
 * and StorageItemThumbnail values go through delegate adapters that are fetched from the supplied
 * Gson on first use and then cached in volatile fields shared by write and read.
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_StorageFile extends $AutoValue_StorageFile {

  /**
   * Passes the eight values to the superclass constructor in the same order. The five String
   * arguments are told apart only by position, so swapping two of them still compiles.
   */
  AutoValue_StorageFile(
      String type,
      String name,
      String id,
      StorageItemThumbnail thumbnail,
      Long size,
      String contentType,
      String parentId,
      String expirationDate) {
    super(type, name, id, thumbnail, size, contentType, parentId, expirationDate);
  }

  /**
   * Apart from the cached delegate adapters it keeps no state between calls, so each write or read
   * works only on the writer or reader it is given.
   */
  static final class GsonTypeAdapter extends TypeAdapter<StorageFile> {

    /**
     * Consulted only while the matching cache field is still null, so most calls never reach
     * getAdapter.
     */
    private final Gson gson;
    /**
     * One String adapter serves all six String properties in both directions. The field is
     * volatile so a reference stored by one thread is visible to others. If two threads race, each
     * may look it up and store it, and the last store is kept.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<Long> long__adapter;
    private volatile TypeAdapter<StorageItemThumbnail> storageItemThumbnail_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, StorageFile object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
      } else {
        jsonWriter.beginObject();
        jsonWriter.name("@type");
        if (object.getType() == null) {
          jsonWriter.nullValue();
        } else {
          // The volatile field is read once into a local, so the null check and the write call use
          // the same reference. The same lazy lookup repeats for every property below.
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
        jsonWriter.name("thumbnail");
        if (object.getThumbnail() == null) {
          jsonWriter.nullValue();
        } else {
          // A nested thumbnail is delegated to whatever adapter Gson returns for
          // StorageItemThumbnail, so its JSON shape is decided there.
          TypeAdapter<StorageItemThumbnail> storageItemThumbnail_adapter = this.storageItemThumbnail_adapter;
          if (storageItemThumbnail_adapter == null) {
            storageItemThumbnail_adapter = this.gson.getAdapter(StorageItemThumbnail.class);
            this.storageItemThumbnail_adapter = storageItemThumbnail_adapter;
          }
          storageItemThumbnail_adapter.write(jsonWriter, object.getThumbnail());
        }
        jsonWriter.name("size");
        if (object.getSize() == null) {
          jsonWriter.nullValue();
        } else {
          TypeAdapter<Long> long__adapter = this.long__adapter;
          if (long__adapter == null) {
            long__adapter = this.gson.getAdapter(Long.class);
            this.long__adapter = long__adapter;
          }
          long__adapter.write(jsonWriter, object.getSize());
        }
        jsonWriter.name("contentType");
        if (object.getContentType() == null) {
          jsonWriter.nullValue();
        } else {
          TypeAdapter<String> string_adapter3 = this.string_adapter;
          if (string_adapter3 == null) {
            string_adapter3 = this.gson.getAdapter(String.class);
            this.string_adapter = string_adapter3;
          }
          string_adapter3.write(jsonWriter, object.getContentType());
        }
        jsonWriter.name("parentId");
        if (object.getParentId() == null) {
          jsonWriter.nullValue();
        } else {
          TypeAdapter<String> string_adapter4 = this.string_adapter;
          if (string_adapter4 == null) {
            string_adapter4 = this.gson.getAdapter(String.class);
            this.string_adapter = string_adapter4;
          }
          string_adapter4.write(jsonWriter, object.getParentId());
        }
        jsonWriter.name("expirationDate");
        if (object.getExpirationDate() == null) {
          jsonWriter.nullValue();
        } else {
          TypeAdapter<String> string_adapter5 = this.string_adapter;
          if (string_adapter5 == null) {
            string_adapter5 = this.gson.getAdapter(String.class);
            this.string_adapter = string_adapter5;
          }
          string_adapter5.write(jsonWriter, object.getExpirationDate());
        }
        jsonWriter.endObject();
      }
    }

    /**
     * Returns null for a JSON null. Otherwise it walks the object's members in whatever order they
     * arrive and sets the builder property for each known key, then builds once the object ends. A
     * key that is absent or holds null leaves that builder property untouched. Unknown keys are
     * skipped along with their whole value. For example, {"id":"7","size":null,"extra":[1,2]}
     * calls only builder.id("7"). A repeated key calls the setter again with the later value.
     */
    @Override
    public StorageFile read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      StorageFile.Builder builder = StorageFile.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed here, before the switch, so no delegate adapter ever receives a
        // null token.
        if (jsonReader.peek() != JsonToken.NULL) {
          switch (_name) {
            // The JSON key "@type" feeds the type property, while every other key matches its
            // property name.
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

            case "thumbnail":
              TypeAdapter<StorageItemThumbnail> storageItemThumbnail_adapter = this.storageItemThumbnail_adapter;
              if (storageItemThumbnail_adapter == null) {
                storageItemThumbnail_adapter = this.gson.getAdapter(StorageItemThumbnail.class);
                this.storageItemThumbnail_adapter = storageItemThumbnail_adapter;
              }
              builder.thumbnail(storageItemThumbnail_adapter.read(jsonReader));
              break;

            case "size":
              TypeAdapter<Long> long__adapter = this.long__adapter;
              if (long__adapter == null) {
                long__adapter = this.gson.getAdapter(Long.class);
                this.long__adapter = long__adapter;
              }
              builder.size(long__adapter.read(jsonReader));
              break;

            case "contentType":
              TypeAdapter<String> string_adapter3 = this.string_adapter;
              if (string_adapter3 == null) {
                string_adapter3 = this.gson.getAdapter(String.class);
                this.string_adapter = string_adapter3;
              }
              builder.contentType(string_adapter3.read(jsonReader));
              break;

            case "parentId":
              TypeAdapter<String> string_adapter4 = this.string_adapter;
              if (string_adapter4 == null) {
                string_adapter4 = this.gson.getAdapter(String.class);
                this.string_adapter = string_adapter4;
              }
              builder.parentId(string_adapter4.read(jsonReader));
              break;

            case "expirationDate":
              TypeAdapter<String> string_adapter5 = this.string_adapter;
              if (string_adapter5 == null) {
                string_adapter5 = this.gson.getAdapter(String.class);
                this.string_adapter = string_adapter5;
              }
              builder.expirationDate(string_adapter5.read(jsonReader));
              break;

            // skipValue consumes an entire nested object or array, which keeps the reader
            // positioned at the next key.
            default:
              jsonReader.skipValue();
              break;
          }
        } else {
          jsonReader.nextNull();
        }
      }
      // Consumes the closing brace before building. Any checks on the collected values happen
      // inside StorageFile.Builder.build().
      jsonReader.endObject();
      return builder.build();
    }

    /**
     * Returns the fixed label "TypeAdapter(StorageFile)", so the adapter can be identified when
     * printed.
     */
    @Override
    public String toString() {
      return "TypeAdapter(" + "StorageFile" + ")";
    }
  }
}
