/*
 * Converts a quota with two nullable Long members, total and allowed, to and from JSON with Gson.
 * The adapter is typed for StorageQuota2 and reads into StorageQuota2's builder, while this class
 * itself only forwards the two values to AbstractStorageQuota. write emits both members in a fixed
 * order. read accepts any order, skips null and unknown members, and returns the built value. Both
 * members share one lazily fetched Long adapter.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Passes total and allowed straight up to AbstractStorageQuota.
 */
final class AutoValue_StorageQuota extends AbstractStorageQuota {
  AutoValue_StorageQuota(
    Long total,
    Long allowed) {
    super(total, allowed);
  }

  static final class GsonTypeAdapter extends TypeAdapter<StorageQuota2> {
    private final Gson gson;
    /**
     * Fetched from Gson on first use and then reused for both members; volatile so a stored
     * reference is visible across threads.
     */
    private volatile TypeAdapter<Long> nullableLongAdapter;
    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }
    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, StorageQuota2 object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("total");
      Long totalValue = object.getTotal();
      // A null total is written as JSON null and never passed to the Long adapter.
      if (totalValue == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<Long> nullableLongAdapter = this.nullableLongAdapter;
        if (nullableLongAdapter == null) {
          this.nullableLongAdapter = nullableLongAdapter = gson.getAdapter(Long.class);
        }
        nullableLongAdapter.write(jsonWriter, totalValue);
      }
      jsonWriter.name("allowed");
      Long allowedValue = object.getAllowed();
      if (allowedValue == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<Long> nullableLongAdapter = this.nullableLongAdapter;
        if (nullableLongAdapter == null) {
          this.nullableLongAdapter = nullableLongAdapter = gson.getAdapter(Long.class);
        }
        nullableLongAdapter.write(jsonWriter, allowedValue);
      }
      jsonWriter.endObject();
    }
    @Override
    @SuppressWarnings("unchecked")
    public StorageQuota2 read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null returns null instead of an empty quota.
      JsonToken peek = jsonReader.peek();
      if (peek == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      StorageQuota2.StorageQuotaBuilder builder = StorageQuota2.builder();
      while (jsonReader.hasNext()) {
        String jsonName = jsonReader.nextName();
        // For example, {"total":100,"allowed":null} sets total to 100 and leaves allowed unset on
        // the builder.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (jsonName) {
          case "total": {
            TypeAdapter<Long> nullableLongAdapter = this.nullableLongAdapter;
            if (nullableLongAdapter == null) {
              this.nullableLongAdapter = nullableLongAdapter = gson.getAdapter(Long.class);
            }
            builder.total(nullableLongAdapter.read(jsonReader));
            break;
          }
          case "allowed": {
            TypeAdapter<Long> nullableLongAdapter = this.nullableLongAdapter;
            if (nullableLongAdapter == null) {
              this.nullableLongAdapter = nullableLongAdapter = gson.getAdapter(Long.class);
            }
            builder.allowed(nullableLongAdapter.read(jsonReader));
            break;
          }
          // Unrecognised members are consumed and ignored, so extra keys in the input do not break
          // parsing.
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
      return "TypeAdapter(" + "StorageQuota" + ")";
    }
  }

}
