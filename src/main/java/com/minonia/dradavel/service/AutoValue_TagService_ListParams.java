/*
 * Concrete TagService.ListParams over TagListParams, whose Gson TypeAdapter maps it to an empty
 * JSON object. Reading accepts null or any object, discards every key and value, and then builds
 * from an untouched builder. Writing emits {} for a non-null value and JSON null otherwise.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_TagService_ListParams extends TagListParams {

  static final class GsonTypeAdapter extends TypeAdapter<com.minonia.dradavel.service.TagService.ListParams> {

    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public com.minonia.dradavel.service.TagService.ListParams read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      com.minonia.dradavel.service.TagService.ListParams.ListParamsBuilder builder = com.minonia.dradavel.service.TagService.ListParams.newBuilder();
      // Every key falls to the default branch, so input such as {"a":1,"b":[2]} is consumed in
      // full and read yields the same result as for {}.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public void write(JsonWriter jsonWriter, com.minonia.dradavel.service.TagService.ListParams object) throws IOException {
      // A null value is written as JSON null, and read turns that back into null, so null survives
      // a round trip.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.endObject();
    }

    @Override
    public String toString() {
      return new StringBuilder("TypeAdapter(").append("TagService.ListParams").append(")").toString();
    }
  }
}
