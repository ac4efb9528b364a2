/*
 * Converts Pagination values to and from a JSON object with the number members "offset" and "size"
 * through a Gson TypeAdapter. write emits both members in a fixed order, and read fills a
 * Pagination.Builder member by member before calling build(). One Long adapter serves both
 * members; it is looked up from the Gson instance on first use and then kept.
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_Pagination extends $AutoValue_Pagination {
  AutoValue_Pagination(Long offset, Long size) {
    super(offset, size);
  }

  static final class GsonTypeAdapter extends TypeAdapter<Pagination> {
    private final Gson gson;
    /**
     * Starts null and is filled by whichever first read or write needs it. Being volatile, a store
     * made by one thread is seen by others; a race at worst repeats the lookup.
     */
    private volatile TypeAdapter<Long> longAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override public void write(JsonWriter jsonWriter, Pagination object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("offset");
      // A null offset is still written as the name followed by JSON null, so both names appear
      // unless the writer is set to drop null members.
      if (object.getOffset() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> tmpAdapter = this.longAdapter;
        if (tmpAdapter == null) {
          this.longAdapter = tmpAdapter = gson.getAdapter(Long.class);
        }
        tmpAdapter.write(jsonWriter, object.getOffset());
      }
      jsonWriter.name("size");
      if (object.getSize() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> tmpAdapter = this.longAdapter;
        if (tmpAdapter == null) {
          this.longAdapter = tmpAdapter = gson.getAdapter(Long.class);
        }
        tmpAdapter.write(jsonWriter, object.getSize());
      }
      jsonWriter.endObject();
    }

    @Override public Pagination read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Pagination.Builder builder0 = Pagination.builder();
      // Members may come in any order. A repeated name calls the setter again, so the last one
      // wins: {"size":5,"offset":2,"size":7} yields offset 2 and size 7.
      while (jsonReader.hasNext()) {
        String name = jsonReader.nextName();
        // An explicit null is consumed and the setter is skipped, so {"offset":null} reads the
        // same as an object with no offset at all.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (name) {
          case "offset": {
            TypeAdapter<Long> tmpAdapter = this.longAdapter;
            if (tmpAdapter == null) {
              this.longAdapter = tmpAdapter = gson.getAdapter(Long.class);
            }
            builder0.offset(tmpAdapter.read(jsonReader));
            break;
          }
          case "size": {
            TypeAdapter<Long> tmpAdapter = this.longAdapter;
            if (tmpAdapter == null) {
              this.longAdapter = tmpAdapter = gson.getAdapter(Long.class);
            }
            builder0.size(tmpAdapter.read(jsonReader));
            break;
          }
          default: {
            // Unknown members such as "page" are skipped whole, nested values included, so extra
            // fields do not fail the read.
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return builder0.build();
    }

    @Override
    public String toString() {
      return new StringBuilder().append("TypeAdapter(").append("Pagination").append(")")
          .toString();
    }
  }
}
