/*
 * Reads and writes StorageFile values as JSON objects with eight keys using a Gson TypeAdapter
 * nested in a value class whose constructor forwards its arguments to $AutoValue_StorageFile.
 * Reading dispatches each recognised key to a StorageFile builder setter, including the key @type
 * for the type field, and skips everything else. Writing emits @type, name, id, thumbnail, size,
 * contentType, parentId and expirationDate in that order. Six String keys share one cached String
 * adapter, with separate cached adapters for the thumbnail object and the Long size, all fetched
 * from Gson lazily on first use.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_StorageFile extends $AutoValue_StorageFile {
  AutoValue_StorageFile(
      String type,
      String name,
      String id,
      StorageItemThumbnail thumbnail,
      Long size,
      String id2,
      String parentId2,
      String name2) {
    super(
        type,
        name,
        id,
        thumbnail,
        size,
        id2,
        parentId2,
        name2);
  }
  /**
   * One instance serves many reads and writes; its only mutable state is the three adapter caches.
   */
  static final class GsonTypeAdapter extends TypeAdapter<StorageFile> {
    private final Gson gson;
    /**
     * Shared by six keys, so the first String key met in either direction fills it for all of
     * them; volatile keeps the stored adapter visible across threads.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<StorageItemThumbnail> thumbnailAdapter;
    private volatile TypeAdapter<Long> longAdapter;
    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }
    @Override
    public StorageFile read(JsonReader jsonReader) throws IOException {
      // A bare JSON null returns null and consumes the token instead of building an empty
      // StorageFile.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      StorageFile.StorageFileBuilder storageFileBuilder = StorageFile.builder();
      while (jsonReader.hasNext()) {
        String name = jsonReader.nextName();
        // A null member is consumed without calling the builder, so {"size":null} leaves size
        // unset.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (name) {
          // The JSON key carries an @ prefix while the builder setter is type; a payload using a
          // plain "type" key falls to the default branch and is skipped.
          case "@type":
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            storageFileBuilder.type(stringAdapter.read(jsonReader));
            break;
          case "name":
            TypeAdapter<String> stringAdapter1 = this.stringAdapter;
            if (stringAdapter1 == null) {
              stringAdapter1 = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter1;
            }
            storageFileBuilder.name(stringAdapter1.read(jsonReader));
            break;
          case "id":
            TypeAdapter<String> stringAdapter2 = this.stringAdapter;
            if (stringAdapter2 == null) {
              stringAdapter2 = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter2;
            }
            storageFileBuilder.id(stringAdapter2.read(jsonReader));
            break;
          case "thumbnail":
            TypeAdapter<StorageItemThumbnail> thumbnailAdapter = this.thumbnailAdapter;
            if (thumbnailAdapter == null) {
              // Nested thumbnail objects are handed to whatever adapter Gson has for
              // StorageItemThumbnail, so their format is decided there.
              thumbnailAdapter = gson.getAdapter(StorageItemThumbnail.class);
              this.thumbnailAdapter = thumbnailAdapter;
            }
            storageFileBuilder.thumbnail(thumbnailAdapter.read(jsonReader));
            break;
          case "size":
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              // size is the only Long field, so its adapter is cached apart from the String one.
              longAdapter = gson.getAdapter(Long.class);
              this.longAdapter = longAdapter;
            }
            storageFileBuilder.size(longAdapter.read(jsonReader));
            break;
          case "contentType":
            TypeAdapter<String> stringAdapter3 = this.stringAdapter;
            if (stringAdapter3 == null) {
              stringAdapter3 = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter3;
            }
            storageFileBuilder.contentType(stringAdapter3.read(jsonReader));
            break;
          case "parentId":
            TypeAdapter<String> stringAdapter4 = this.stringAdapter;
            if (stringAdapter4 == null) {
              stringAdapter4 = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter4;
            }
            storageFileBuilder.parentId(stringAdapter4.read(jsonReader));
            break;
          case "expirationDate":
            TypeAdapter<String> stringAdapter5 = this.stringAdapter;
            if (stringAdapter5 == null) {
              stringAdapter5 = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter5;
            }
            storageFileBuilder.expirationDate(stringAdapter5.read(jsonReader));
            break;
          default:
            // Unknown keys are consumed whole, nested values included, keeping the loop on the
            // next member name.
            jsonReader.skipValue();
        }
      }
      // endObject after the loop leaves the reader just past the closing brace for the caller.
      jsonReader.endObject();
      return storageFileBuilder.build();
    }
    @Override
    public void write(JsonWriter jsonWriter, StorageFile object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Writes the type under @type so the output matches the key the read switch recognises.
      jsonWriter.name("@type");
      if (object.getType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getType());
      }
      jsonWriter.name("name");
      if (object.getName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter1 = this.stringAdapter;
        if (stringAdapter1 == null) {
          stringAdapter1 = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter1;
        }
        stringAdapter1.write(jsonWriter, object.getName());
      }
      jsonWriter.name("id");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter2 = this.stringAdapter;
        if (stringAdapter2 == null) {
          stringAdapter2 = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter2;
        }
        stringAdapter2.write(jsonWriter, object.getId());
      }
      jsonWriter.name("thumbnail");
      // From here values come from plain accessors such as thumbnail() instead of get-prefixed
      // getters; a null value still produces its key followed by nullValue, kept or dropped
      // according to the writer's serializeNulls setting.
      if (object.thumbnail() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<StorageItemThumbnail> thumbnailAdapter = this.thumbnailAdapter;
        if (thumbnailAdapter == null) {
          thumbnailAdapter = gson.getAdapter(StorageItemThumbnail.class);
          this.thumbnailAdapter = thumbnailAdapter;
        }
        thumbnailAdapter.write(jsonWriter, object.thumbnail());
      }
      jsonWriter.name("size");
      if (object.size() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          longAdapter = gson.getAdapter(Long.class);
          this.longAdapter = longAdapter;
        }
        longAdapter.write(jsonWriter, object.size());
      }
      jsonWriter.name("contentType");
      if (object.contentType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter3 = this.stringAdapter;
        if (stringAdapter3 == null) {
          stringAdapter3 = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter3;
        }
        stringAdapter3.write(jsonWriter, object.contentType());
      }
      jsonWriter.name("parentId");
      if (object.parentId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter4 = this.stringAdapter;
        if (stringAdapter4 == null) {
          stringAdapter4 = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter4;
        }
        stringAdapter4.write(jsonWriter, object.parentId());
      }
      jsonWriter.name("expirationDate");
      if (object.expirationDate() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter5 = this.stringAdapter;
        if (stringAdapter5 == null) {
          stringAdapter5 = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter5;
        }
        stringAdapter5.write(jsonWriter, object.expirationDate());
      }
      // Closing only after all eight keys keeps the output key order fixed regardless of null
      // fields.
      jsonWriter.endObject();
    }
    @Override
    public String toString() {
      return new StringBuilder("TypeAdapter(").append("StorageFile").append(")").toString();
    }
  }
}
