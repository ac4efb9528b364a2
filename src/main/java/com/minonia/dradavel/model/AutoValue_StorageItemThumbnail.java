/*
 * Maps StorageItemThumbnail values to and from JSON objects keyed "accountId", "fileId" and
 * "type". Here the type property uses the plain key "type", unlike the "@type" key used by the
 * file and folder adapters. The nested adapter writes those three keys in a fixed order and reads
 * them back through StorageItemThumbnail's builder. Both directions share one String adapter,
 * which is looked up lazily from the given Gson and cached.
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_StorageItemThumbnail extends $AutoValue_StorageItemThumbnail {

  /**
   * The three Strings go to the superclass constructor by position, so accountId, fileId and type
   * must stay in this order.
   */
  AutoValue_StorageItemThumbnail(
      String accountId,
      String fileId,
      String type) {
    super(accountId, fileId, type);
  }

  static final class GsonTypeAdapter extends TypeAdapter<StorageItemThumbnail> {

    private final Gson gson;
    /**
     * Shared by all three properties and by both write and read. The field is volatile so a
     * reference cached by one thread is seen by others.
     */
    private volatile TypeAdapter<String> string_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * A null thumbnail becomes JSON null. Otherwise the object always carries accountId, fileId
     * and type in that order, with null properties as null values unless the writer's
     * serializeNulls setting drops them. For example, a thumbnail with fileId "9" and type "small"
     * writes {"accountId":null,"fileId":"9","type":"small"} when nulls are kept.
     */
    @Override
    public void write(JsonWriter jsonWriter, StorageItemThumbnail object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
      } else {
        jsonWriter.beginObject();
        jsonWriter.name("accountId");
        if (object.getAccountId() == null) {
          jsonWriter.nullValue();
        } else {
          TypeAdapter<String> string_adapter = this.string_adapter;
          if (string_adapter == null) {
            string_adapter = this.gson.getAdapter(String.class);
            this.string_adapter = string_adapter;
          }
          string_adapter.write(jsonWriter, object.getAccountId());
        }
        jsonWriter.name("fileId");
        if (object.getFileId() == null) {
          jsonWriter.nullValue();
        } else {
          TypeAdapter<String> string_adapter1 = this.string_adapter;
          if (string_adapter1 == null) {
            string_adapter1 = this.gson.getAdapter(String.class);
            this.string_adapter = string_adapter1;
          }
          string_adapter1.write(jsonWriter, object.getFileId());
        }
        jsonWriter.name("type");
        if (object.getType() == null) {
          jsonWriter.nullValue();
        } else {
          TypeAdapter<String> string_adapter2 = this.string_adapter;
          if (string_adapter2 == null) {
            string_adapter2 = this.gson.getAdapter(String.class);
            this.string_adapter = string_adapter2;
          }
          string_adapter2.write(jsonWriter, object.getType());
        }
        jsonWriter.endObject();
      }
    }

    /**
     * Walks the members in any order and sets only the builder properties whose keys are present
     * with non-null values, then builds. For {"fileId":"9","type":"small","accountId":null},
     * builder.fileId("9") and builder.type("small") are called, and accountId is left unset.
     */
    @Override
    @SuppressWarnings("unchecked")
    public StorageItemThumbnail read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      StorageItemThumbnail.Builder builder = StorageItemThumbnail.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() != JsonToken.NULL) {
          switch (_name) {
            case "accountId":
              TypeAdapter<String> string_adapter = this.string_adapter;
              if (string_adapter == null) {
                string_adapter = this.gson.getAdapter(String.class);
                this.string_adapter = string_adapter;
              }
              builder.accountId(string_adapter.read(jsonReader));
              break;

            case "fileId":
              TypeAdapter<String> string_adapter1 = this.string_adapter;
              if (string_adapter1 == null) {
                string_adapter1 = this.gson.getAdapter(String.class);
                this.string_adapter = string_adapter1;
              }
              builder.fileId(string_adapter1.read(jsonReader));
              break;

            // The key here is "type", not "@type", so an object that carries "@type" has that key
            // skipped by the default branch.
            case "type":
              TypeAdapter<String> string_adapter2 = this.string_adapter;
              if (string_adapter2 == null) {
                string_adapter2 = this.gson.getAdapter(String.class);
                this.string_adapter = string_adapter2;
              }
              builder.type(string_adapter2.read(jsonReader));
              break;

            // Skipping the whole value of an unrecognised key lets extra properties in the JSON
            // pass without error.
            default:
              jsonReader.skipValue();
              break;
          }
        } else {
          jsonReader.nextNull();
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    /**
     * Returns the fixed label "TypeAdapter(StorageItemThumbnail)", so the adapter can be
     * identified when printed.
     */
    @Override
    public String toString() {
      return "TypeAdapter(" + "StorageItemThumbnail" + ")";
    }
  }
}
