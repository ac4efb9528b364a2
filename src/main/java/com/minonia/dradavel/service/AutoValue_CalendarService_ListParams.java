/*
 * Maps CalendarService.ListParams, a type with no serialized properties, to and from JSON. Write
 * turns any non-null value into {}, and read consumes every member of the object, ignores it and
 * returns a fresh value from the builder.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_CalendarService_ListParams extends ListParams {

  static final class GsonTypeAdapter extends TypeAdapter<CalendarService.ListParams> {

    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, CalendarService.ListParams object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // With no properties to emit, every non-null value serializes as {}.
      jsonWriter.beginObject();
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public CalendarService.ListParams read(JsonReader jsonReader) throws IOException {
      // A null token gives a null result. Any other token that is not an object makes beginObject
      // throw IllegalStateException.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      CalendarService.ListParams.Builder builder = CalendarService.ListParams.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null members are consumed here and other members by the default case, so every key is
        // ignored; {"a":1,"b":null} reads the same as {}.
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
      // The builder receives no input, so the result depends only on what the builder's defaults
      // produce.
      return builder.build();
    }

    @Override
    public String toString() {
      return new StringBuilder()
          .append("TypeAdapter(")
          .append("CalendarService.ListParams")
          .append(")")
          .toString();
    }
  }
}
