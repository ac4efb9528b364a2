/*
 * Converts StorageItemThumbnail values to and from JSON objects with Gson, using the keys
 * accountId, fileId and type. write always emits the three members in that order, writing JSON
 * null for absent values. read takes members in any order, skips null-valued and unknown members,
 * and passes the rest to a StorageItemThumbnail builder whose result it returns. Every field goes
 * through one String adapter, which is fetched from Gson the first time it is needed and cached.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Only forwards its three strings to the parent constructor, which holds the fields.
 */
final class AutoValue_StorageItemThumbnail extends $AutoValue_StorageItemThumbnail {
  AutoValue_StorageItemThumbnail(
    String accountId,
    String fileId,
    String type) {
    super(accountId, fileId, type);
  }

  static final class GsonTypeAdapter extends TypeAdapter<StorageItemThumbnail> {
    private final Gson gson;
    /**
     * Shared by all three fields and by read and write. It is volatile so a reference stored by
     * one thread is seen by others; racing first calls may each fetch one, and the last one stored
     * wins.
     */
    private volatile TypeAdapter<String> nullableStringAdapter;
    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }
    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, StorageItemThumbnail object) throws IOException {
      // A null thumbnail becomes a JSON null, matching what read returns for a null token.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("accountId");
      String accountIdValue = object.getAccountId();
      // Emits null for an absent account id; the writer's serializeNulls setting decides whether
      // the member is kept in the output.
      if (accountIdValue == null) {
        jsonWriter.nullValue();
      }
      else {
        // Copied to a local so the null test and the call use one reference even if another thread
        // fills the field meanwhile.
        TypeAdapter<String> nullableStringAdapter = this.nullableStringAdapter;
        if (nullableStringAdapter == null) {
          this.nullableStringAdapter = nullableStringAdapter = gson.getAdapter(String.class);
        }
        nullableStringAdapter.write(jsonWriter, accountIdValue);
      }
      jsonWriter.name("fileId");
      String fileIdValue = object.getFileId();
      if (fileIdValue == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> nullableStringAdapter = this.nullableStringAdapter;
        if (nullableStringAdapter == null) {
          this.nullableStringAdapter = nullableStringAdapter = gson.getAdapter(String.class);
        }
        nullableStringAdapter.write(jsonWriter, fileIdValue);
      }
      jsonWriter.name("type");
      String typeValue = object.getType();
      if (typeValue == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> nullableStringAdapter = this.nullableStringAdapter;
        if (nullableStringAdapter == null) {
          this.nullableStringAdapter = nullableStringAdapter = gson.getAdapter(String.class);
        }
        nullableStringAdapter.write(jsonWriter, typeValue);
      }
      jsonWriter.endObject();
    }
    @Override
    @SuppressWarnings("unchecked")
    public StorageItemThumbnail read(JsonReader jsonReader) throws IOException {
      // Checks for a JSON null before beginObject, which would throw on a null token.
      JsonToken peek = jsonReader.peek();
      if (peek == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      StorageItemThumbnail.StorageItemThumbnailBuilder builder = StorageItemThumbnail.builder();
      while (jsonReader.hasNext()) {
        String jsonName = jsonReader.nextName();
        // For example, {"accountId":"a","extra":1,"type":null} sets only accountId: type is
        // skipped here and extra in the default branch, and fileId is never touched.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (jsonName) {
          case "accountId": {
            TypeAdapter<String> nullableStringAdapter = this.nullableStringAdapter;
            if (nullableStringAdapter == null) {
              this.nullableStringAdapter = nullableStringAdapter = gson.getAdapter(String.class);
            }
            builder.accountId(nullableStringAdapter.read(jsonReader));
            break;
          }
          case "fileId": {
            TypeAdapter<String> nullableStringAdapter = this.nullableStringAdapter;
            if (nullableStringAdapter == null) {
              this.nullableStringAdapter = nullableStringAdapter = gson.getAdapter(String.class);
            }
            builder.fileId(nullableStringAdapter.read(jsonReader));
            break;
          }
          case "type": {
            TypeAdapter<String> nullableStringAdapter = this.nullableStringAdapter;
            if (nullableStringAdapter == null) {
              this.nullableStringAdapter = nullableStringAdapter = gson.getAdapter(String.class);
            }
            builder.type(nullableStringAdapter.read(jsonReader));
            break;
          }
          // skipValue consumes the whole value, including nested objects or arrays, so parsing
          // resumes at the next member.
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      // Only properties present with non-null values have been set; the rest keep whatever the
      // builder starts with.
      return builder.build();
    }
    @Override
    public String toString() {
      return "TypeAdapter(" + "StorageItemThumbnail" + ")";
    }
  }

}
