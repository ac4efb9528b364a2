/*
 * Holds the concrete immutable StorageResourceDescriptor value, which passes all nine fields to
 * $AutoValue_StorageResourceDescriptor, and a nested Gson TypeAdapter that converts it to and from
 * a flat JSON object. Writing walks the getters in a fixed order and sends every field through the
 * writer, null or not. Reading accepts keys in any order, feeds each non-null value into
 * StorageResourceDescriptor.builder(), and calls build() once at the end. Adapters for each field
 * type are looked up from the shared Gson on first use and cached in volatile fields, so one
 * stringAdapter serves all four string fields and one longAdapter serves both sizes.
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_StorageResourceDescriptor extends $AutoValue_StorageResourceDescriptor {

  /**
   * The argument order must match the superclass constructor exactly; because most parameters
   * share a type (four Strings, two Longs), a swapped pair such as size and estimatedSize still
   * compiles and silently mixes the values.
   */
  AutoValue_StorageResourceDescriptor(
      String resolver,
      Long size,
      Long estimatedSize,
      String filename,
      String contentType,
      SmartObject smartObject,
      String accountId,
      String fileId,
      StorageResourceType type) {
    super(resolver, size, estimatedSize, filename, contentType, smartObject, accountId, fileId, type);
  }

  /**
   * Keeps the Gson it was created with and asks it for every nested adapter, so any adapter
   * registered on that Gson for SmartObject or StorageResourceType also applies inside this
   * object.
   */
  static final class GsonTypeAdapter extends TypeAdapter<StorageResourceDescriptor> {
    private final Gson gson;
    /**
     * These caches start null and are filled by whichever of write or read first meets a non-null
     * field of that type; after that, both methods reuse the same instance.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Long> longAdapter;
    private volatile TypeAdapter<SmartObject> smartObjectAdapter;
    private volatile TypeAdapter<StorageResourceType> storageResourceTypeAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, StorageResourceDescriptor object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The JSON key is "@resolver", not "resolver", and read matches the same literal, so
      // renaming only one side breaks round trips.
      jsonWriter.name("@resolver");
      // Null fields go through nullValue(); whether the key then appears depends on the writer's
      // serializeNulls setting, because JsonWriter drops a pending name with a null value when
      // that setting is off.
      if (object.getResolver() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local so the null check and the write call see
        // the same reference; if two threads race, both may call getAdapter and the last
        // assignment wins, which only repeats the lookup.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getResolver());
      }
      jsonWriter.name("size");
      if (object.getSize() == null) {
        jsonWriter.nullValue();
      } else {
        // size and estimatedSize share this single Long adapter cache.
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          longAdapter = gson.getAdapter(Long.class);
          this.longAdapter = longAdapter;
        }
        longAdapter.write(jsonWriter, object.getSize());
      }
      jsonWriter.name("estimatedSize");
      if (object.getEstimatedSize() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          longAdapter = gson.getAdapter(Long.class);
          this.longAdapter = longAdapter;
        }
        longAdapter.write(jsonWriter, object.getEstimatedSize());
      }
      jsonWriter.name("filename");
      if (object.getFilename() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getFilename());
      }
      jsonWriter.name("contentType");
      if (object.getContentType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getContentType());
      }
      jsonWriter.name("smartObject");
      if (object.getSmartObject() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<SmartObject> smartObjectAdapter = this.smartObjectAdapter;
        if (smartObjectAdapter == null) {
          smartObjectAdapter = gson.getAdapter(SmartObject.class);
          this.smartObjectAdapter = smartObjectAdapter;
        }
        smartObjectAdapter.write(jsonWriter, object.getSmartObject());
      }
      jsonWriter.name("accountId");
      if (object.getAccountId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getAccountId());
      }
      jsonWriter.name("fileId");
      if (object.getFileId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getFileId());
      }
      jsonWriter.name("type");
      if (object.getType() == null) {
        jsonWriter.nullValue();
      } else {
        // The JSON form of StorageResourceType is decided entirely by the adapter Gson returns for
        // it, so changes to that adapter change this key's value too.
        TypeAdapter<StorageResourceType> storageResourceTypeAdapter = this.storageResourceTypeAdapter;
        if (storageResourceTypeAdapter == null) {
          storageResourceTypeAdapter = gson.getAdapter(StorageResourceType.class);
          this.storageResourceTypeAdapter = storageResourceTypeAdapter;
        }
        storageResourceTypeAdapter.write(jsonWriter, object.getType());
      }
      jsonWriter.endObject();
    }

    @Override
    public StorageResourceDescriptor read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null descriptor rather than an empty one, mirroring the
      // null branch in write.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Builder fields start unset, and only keys that are present with non-null values are
      // applied before build().
      StorageResourceDescriptor.Builder builder = StorageResourceDescriptor.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key whose value is null is consumed and ignored, leaving that builder field untouched,
        // so {"size":null} reads the same as an object with no size key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Matching is exact and case-sensitive; if a key repeats, the same setter is called again
        // with the later value.
        switch (_name) {
          case "@resolver": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            builder.resolver(stringAdapter.read(jsonReader));
            break;
          }
          case "size": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              longAdapter = gson.getAdapter(Long.class);
              this.longAdapter = longAdapter;
            }
            builder.size(longAdapter.read(jsonReader));
            break;
          }
          case "estimatedSize": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              longAdapter = gson.getAdapter(Long.class);
              this.longAdapter = longAdapter;
            }
            builder.estimatedSize(longAdapter.read(jsonReader));
            break;
          }
          case "filename": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            builder.filename(stringAdapter.read(jsonReader));
            break;
          }
          case "contentType": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            builder.contentType(stringAdapter.read(jsonReader));
            break;
          }
          case "smartObject": {
            TypeAdapter<SmartObject> smartObjectAdapter = this.smartObjectAdapter;
            if (smartObjectAdapter == null) {
              smartObjectAdapter = gson.getAdapter(SmartObject.class);
              this.smartObjectAdapter = smartObjectAdapter;
            }
            builder.smartObject(smartObjectAdapter.read(jsonReader));
            break;
          }
          case "accountId": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            builder.accountId(stringAdapter.read(jsonReader));
            break;
          }
          case "fileId": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            builder.fileId(stringAdapter.read(jsonReader));
            break;
          }
          case "type": {
            TypeAdapter<StorageResourceType> storageResourceTypeAdapter = this.storageResourceTypeAdapter;
            if (storageResourceTypeAdapter == null) {
              storageResourceTypeAdapter = gson.getAdapter(StorageResourceType.class);
              this.storageResourceTypeAdapter = storageResourceTypeAdapter;
            }
            builder.type(storageResourceTypeAdapter.read(jsonReader));
            break;
          }
          // An unknown key has its whole value skipped, including any nested objects or arrays, so
          // extra properties in the input do not fail the read.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // The reader is at the closing brace here because the loop only exits once hasNext() reports
      // no more names.
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      // A fixed label naming the handled type; it never includes field values.
      return "TypeAdapter(" + "StorageResourceDescriptor" + ")";
    }
  }
}
