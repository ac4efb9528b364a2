/*
 * Maps StorageQuota values, which hold two Long amounts, to and from JSON objects keyed "total"
 * and "allowed". The nested adapter writes both keys in that order and reads them back into
 * StorageQuota's builder. The numbers themselves go through a Long adapter that is fetched from
 * the given Gson on first use and cached in a volatile field.
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_StorageQuota extends $AutoValue_StorageQuota {

  /**
   * Both arguments are Longs, so swapping total and allowed would compile unnoticed. Their order
   * must match the superclass constructor.
   */
  AutoValue_StorageQuota(
      Long total,
      Long allowed) {
    super(total, allowed);
  }

  static final class GsonTypeAdapter extends TypeAdapter<StorageQuota> {

    private final Gson gson;
    /**
     * Serves both amounts in both directions. It is null until first needed, then holds whatever
     * Gson returned for Long.
     */
    private volatile TypeAdapter<Long> long__adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * A null quota becomes JSON null. Otherwise both keys are written, for example total 1000 and
     * allowed 500 give {"total":1000,"allowed":500}. A null allowed is written as "allowed":null,
     * or left out when the writer's serializeNulls setting is off.
     */
    @Override
    public void write(JsonWriter jsonWriter, StorageQuota object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
      } else {
        jsonWriter.beginObject();
        jsonWriter.name("total");
        if (object.getTotal() == null) {
          jsonWriter.nullValue();
        } else {
          TypeAdapter<Long> long__adapter = this.long__adapter;
          if (long__adapter == null) {
            long__adapter = this.gson.getAdapter(Long.class);
            this.long__adapter = long__adapter;
          }
          long__adapter.write(jsonWriter, object.getTotal());
        }
        jsonWriter.name("allowed");
        if (object.getAllowed() == null) {
          jsonWriter.nullValue();
        } else {
          TypeAdapter<Long> long__adapter1 = this.long__adapter;
          if (long__adapter1 == null) {
            long__adapter1 = this.gson.getAdapter(Long.class);
            this.long__adapter = long__adapter1;
          }
          long__adapter1.write(jsonWriter, object.getAllowed());
        }
        jsonWriter.endObject();
      }
    }

    /**
     * Reads "total" and "allowed" in either order, through the Long adapter. Null values are
     * consumed without calling the builder, and other keys are skipped whole. For example,
     * {"allowed":500,"used":3} calls only builder.allowed(500L) before build().
     */
    @Override
    @SuppressWarnings("unchecked")
    public StorageQuota read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      StorageQuota.Builder builder = StorageQuota.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() != JsonToken.NULL) {
          switch (_name) {
            case "total":
              TypeAdapter<Long> long__adapter = this.long__adapter;
              if (long__adapter == null) {
                long__adapter = this.gson.getAdapter(Long.class);
                this.long__adapter = long__adapter;
              }
              builder.total(long__adapter.read(jsonReader));
              break;

            case "allowed":
              TypeAdapter<Long> long__adapter1 = this.long__adapter;
              if (long__adapter1 == null) {
                long__adapter1 = this.gson.getAdapter(Long.class);
                this.long__adapter = long__adapter1;
              }
              builder.allowed(long__adapter1.read(jsonReader));
              break;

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
     * Returns the fixed label "TypeAdapter(StorageQuota)", so the adapter can be identified when
     * printed.
     */
    @Override
    public String toString() {
      return "TypeAdapter(" + "StorageQuota" + ")";
    }
  }
}
